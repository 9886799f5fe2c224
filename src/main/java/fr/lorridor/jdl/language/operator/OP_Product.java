/*
 * The "*" operator. OP_Binary_Number supplies both operands as numbers, and the product is
 * computed by Value_Number.multiply with this operator's origin.
 */
package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Constant_Operator;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Exception_Impossible_Operation;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Number;

public class OP_Product extends OP_Binary_Number {


	public OP_Product(I_Chunk_Origin origin, Chunk operand_left, Chunk operand_right) {
		super(origin, operand_left, operand_right) ;
	}

	@Override
	Value eval_binary(Value_Number v_l, Value_Number v_r) throws Exception_Impossible_Operation {
		// Passing the origin lets the resulting number, or any Exception_Impossible_Operation,
		// refer back to this operator.
		return v_l.multiply(origin, v_r) ;
	}

	@Override
	public Constant_Operator.Priority get_priority() {
		return Constant_Operator.PRIORITY_MULTIPLICATION ;
	}

	@Override
	public String get_symbol() {
		return "*";
	}

}
