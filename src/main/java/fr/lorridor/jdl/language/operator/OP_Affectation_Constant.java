/*
 * Constant assignment, written as .=, that evaluates the expression, requires the left side to
 * evaluate to a variable, stores the value, then marks the variable constant and returns the
 * value.
 */
package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Constant_Operator;
import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Variable_Abstract;

public class OP_Affectation_Constant extends OP {
	final Chunk expression;

	final Chunk label_chunk;

	public OP_Affectation_Constant(final I_Chunk_Origin origin,
			final Chunk label,
			final Chunk expression) {
		super(origin);
		this.label_chunk = label;
		this.expression = expression;
	}

	@Override
	public Value eval(final Eval_Context e_c) throws Language_Throwable {
		// The expression runs before the label is evaluated, so its side effects happen even if
		// the label check fails.
		final Value v = expression.eval(e_c);
		// As in OP_Affectation, a label that is not a variable raises a type error.
		final Value vlab = label_chunk.eval(e_c);
		if (!(vlab instanceof Value_Variable_Abstract))
			throw_type_error("Should be a variable: " + label_chunk + " -> " + vlab);
		final Value_Variable_Abstract vl = (Value_Variable_Abstract) vlab;
		vl.set_value(v);
		// turn_constant is called only after set_value has stored the value, so within this method
		// the variable is not marked constant before it holds v.
		vl.turn_constant();
		return v;
	}

	@Override
	public Constant_Operator.Priority get_priority() {
		return Constant_Operator.PRIORITY_AFFECTATION;
	}

	@Override
	public String to_code(final Context_To_String_Code tcc) {
		// Same layout as the := assignment, differing only in the .= symbol.
		return to_code_opt_parenthesis(tcc, label_chunk) + " " + ".=" + " "
				+ to_code_opt_parenthesis(tcc, expression);
	}

	@Override
	public String to_string(final Context_To_String_Code tcc) {
		return to_string_opt_parenthesis(tcc, label_chunk) + " " + ".=" + " "
				+ to_string_opt_parenthesis(tcc, expression);
	}
}
