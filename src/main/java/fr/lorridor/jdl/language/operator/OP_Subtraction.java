/*
 * Binary numeric subtraction node. The inherited binary-number evaluation supplies both operands
 * as Value_Number, and eval_binary returns the left one minus the right one, passing this node's
 * origin for error reporting.
 */
package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Constant_Operator;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Exception_Impossible_Operation;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Number;

public class OP_Subtraction extends OP_Binary_Number {
	public OP_Subtraction(I_Chunk_Origin origin,Chunk operand_left, Chunk operand_rigth) {
		super(origin, operand_left, operand_rigth);
	}
	@Override
	Value eval_binary(Value_Number v_l, Value_Number v_r) throws Exception_Impossible_Operation{
		return v_l.subtract(origin, v_r);
	}

	@Override
	public Constant_Operator.Priority get_priority() {return Constant_Operator.PRIORITY_ADDITION;}

	@Override
	public String get_symbol() {return "-";	}
}
