/*
 * Base for boolean binary operators: eval checks that the left operand is a boolean, then passes
 * it, together with a supplier of the checked right operand, to eval_binary_boolean.
 */
package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Boolean;
import fr.lorridor.jdl.language.value.Value_Supplier;

public abstract class OP_Binary_Boolean extends OP_Binary {

	public OP_Binary_Boolean(final I_Chunk_Origin origin, final Chunk operand_left,
			final Chunk operand_right) {
		super(origin, operand_left, operand_right);
	}

	private Value_Boolean eval_right_boolean(final Eval_Context e_c)
			throws Language_Throwable {
		final Value v_r = eval_right(e_c);
		if (!(v_r instanceof Value_Boolean)) {
			throw_type_error("expecting boolean as right operand");
		}
		return (Value_Boolean) v_r;
	}

	@Override
	public Value eval(final Eval_Context e_c) throws Language_Throwable {
		final Value v_l = eval_left(e_c);
		if (!(v_l instanceof Value_Boolean)) {
			throw_type_error("expecting boolean as left operand");
		}
		// lazy mode defers the right operand until the operator asks for it
		if (e_c.is_boolean_evaluation_lazy()) {
			// Here a non-boolean right operand raises a type error only if the operator calls the
			// supplier.
			return eval_binary_boolean((Value_Boolean) v_l,
					() -> eval_right_boolean(e_c));
		}
		// Eager mode evaluates and checks the right operand first, so its type error surfaces even
		// if the operator would never call the supplier.
		final Value v_r = eval_right_boolean(e_c);
		return eval_binary_boolean((Value_Boolean) v_l, () -> v_r);
	}

	protected abstract Value eval_binary_boolean(Value_Boolean v_l,
			Value_Supplier v_r_supplier) throws Language_Throwable;
}
