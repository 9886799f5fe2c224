/*
 * Logical conjunction, printed as &&, built on the boolean binary evaluation: it receives the
 * already checked boolean left value and a supplier for the right one.
 */
package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Constant_Operator;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Boolean;
import fr.lorridor.jdl.language.value.Value_Supplier;

public class OP_AND extends OP_Binary_Boolean {

	public OP_AND(final I_Chunk_Origin origin, final Chunk operand_left,
			final Chunk operand_right) {
		super(origin, operand_left, operand_right);
	}

	@Override
	protected Value eval_binary_boolean(final Value_Boolean v_l,
			final Value_Supplier v_r_supplier) throws Language_Throwable {
		// In lazy mode the right operand is evaluated only if Value_Boolean.and calls the
		// supplier.
		return v_l.and(v_r_supplier);
	}

	@Override
	public Constant_Operator.Priority get_priority() {
		return Constant_Operator.PRIORITY_AND;
	}

	@Override
	public String get_symbol() {
		return "&&";
	}
}
