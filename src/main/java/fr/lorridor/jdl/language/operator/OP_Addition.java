/*
 * Addition, printed as +, applied after OP_Binary_Number.eval has checked that both operands are
 * numbers.
 */
package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Constant_Operator;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Exception_Impossible_Operation;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Number;

public class OP_Addition extends OP_Binary_Number {

	public OP_Addition(final I_Chunk_Origin origin, final Chunk operand_left,
			final Chunk operand_right) {
		super(origin, operand_left, operand_right);
	}

	@Override
	Value eval_binary(final Value_Number v_l, final Value_Number v_r)
			throws Exception_Impossible_Operation {
		// add also gets this chunk's origin; if it returns null, the inherited eval raises an
		// impossible-operation error built from the + symbol.
		return v_l.add(origin, v_r);
	}

	@Override
	public Constant_Operator.Priority get_priority() {
		return Constant_Operator.PRIORITY_ADDITION;
	}

	@Override
	public String get_symbol() {
		return "+";
	}
}
