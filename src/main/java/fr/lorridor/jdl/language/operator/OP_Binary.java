/*
 * Base for two-operand operators: it holds the left and right chunks, evaluates each to its ground
 * value for subclasses, and prints them around the symbol using the priority-based parenthesis
 * helpers.
 */
package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Exception_Impossible_Operation;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.value.Value;

public abstract class OP_Binary extends OP {

	private final Chunk operand_left;

	private final Chunk operand_right;

	public OP_Binary(final I_Chunk_Origin origin, final Chunk operand_left,
			final Chunk operand_right) {
		super(origin);
		this.operand_left = operand_left;
		this.operand_right = operand_right;
	}

	/**
	 * Subclasses only see get_ground_value of the result, never the value the operand chunk
	 * returned directly.
	 */
	protected Value eval_left(final Eval_Context e_c) throws Language_Throwable {
		return operand_left.eval(e_c).get_ground_value();
	}

	protected Value eval_right(final Eval_Context e_c) throws Language_Throwable {
		return operand_right.eval(e_c).get_ground_value();
	}

	public abstract String get_symbol();

	@Override
	protected void throw_operation_impossible(final String msg)
			throws Exception_Impossible_Operation {
		// The symbol is appended with no separator, so a subclass passing "+" gets the message
		// "non implemented+".
		throw new Exception_Impossible_Operation(origin, "non implemented" + msg);
	}

	@Override
	public String to_code(final Context_To_String_Code ctsc) {
		// The right operand uses the right-hand helper, so an equal-priority right operand stays
		// wrapped while an equal-priority left one does not.
		return to_code_opt_parenthesis(ctsc, operand_left) + " " + to_code_symbol(ctsc)
				+ " " + to_code_opt_parenthesis_right(ctsc, operand_right);
	}

	@Override
	public String to_string(final Context_To_String_Code ctsc) {
		return to_string_opt_parenthesis(ctsc, operand_left) + " " + to_code_symbol(ctsc)
				+ " " + to_string_opt_parenthesis_right(ctsc, operand_right);
	}

	protected String to_code_symbol(final Context_To_String_Code ctsc) {
		return get_symbol();
	}
}
