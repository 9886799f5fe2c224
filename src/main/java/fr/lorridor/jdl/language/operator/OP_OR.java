/*
 * The "||" operator. OP_Binary_Boolean supplies the left operand as a Value_Boolean and the right
 * one as a Value_Supplier, and Value_Boolean.or combines them under the PRIORITY_OR priority.
 */
package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Constant_Operator;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Boolean;
import fr.lorridor.jdl.language.value.Value_Supplier;

public class OP_OR extends OP_Binary_Boolean {

	public OP_OR(I_Chunk_Origin origin, Chunk operand_left, Chunk operand_right) {
		super(origin, operand_left, operand_right);
	}

	@Override
	protected Value eval_binary_boolean(Value_Boolean v_l, Value_Supplier v_r_supplier) throws Language_Throwable {
		// The right operand is passed unevaluated as a supplier, so Value_Boolean.or decides
		// whether to request it.
		return v_l.or(v_r_supplier) ;
	}

	@Override
	public Constant_Operator.Priority get_priority() {
		return Constant_Operator.PRIORITY_OR ;
	}

	@Override
	public String get_symbol() {
		return "||";
	}
	
	
}
