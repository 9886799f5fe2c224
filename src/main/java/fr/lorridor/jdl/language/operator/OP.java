/*
 * Base class for operator chunks, supplying helpers that print an operand as code or as text,
 * wrapped in "( ... )" only when needed; toString renders the operator as code with a fresh
 * Context_To_String_Code.
 */
package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.I_Chunk_Origin;

public abstract class OP extends Chunk {

	protected OP(final I_Chunk_Origin origin) {
		super(origin);
	}

	protected String to_code_opt_parenthesis(final Context_To_String_Code ctsc,
			final Chunk ch) {
		final String res = ch.to_code(ctsc);
		// Parentheses are left out only when the context does not force them and this operator's
		// priority compares less than or equal to the operand's; for the left operand of a - b - c
		// the compare gives 0, so no parentheses are written.
		return !ctsc.are_parenthesis_forced()
				&& get_priority().compareTo(ch.get_priority()) <= 0 ? res
						: "( " + res + " )";
	}

	/**
	 * A right operand of the same priority keeps its parentheses: a - ( b - c ).
	 */
	protected String to_code_opt_parenthesis_right(final Context_To_String_Code ctsc,
			final Chunk ch) {
		return get_priority() == ch.get_priority() ? "( " + ch.to_code(ctsc) + " )"
				: to_code_opt_parenthesis(ctsc, ch);
	}

	protected String to_string_opt_parenthesis_right(final Context_To_String_Code ctsc,
			final Chunk ch) {
		return get_priority() == ch.get_priority() ? "( " + ch.to_string(ctsc) + " )"
				: to_string_opt_parenthesis(ctsc, ch);
	}

	protected String to_string_opt_parenthesis(final Context_To_String_Code ctsc,
			final Chunk ch) {
		final String res = ch.to_string(ctsc);
		return !ctsc.are_parenthesis_forced()
				&& get_priority().compareTo(ch.get_priority()) <= 0 ? res
						: "( " + res + " )";
	}

	@Override
	public String toString() {
		return to_code(new Context_To_String_Code());
	}
}
