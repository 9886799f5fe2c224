package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Exception_Impossible_Operation;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Number;

/**
 * Base class for arithmetic operators: it evaluates both operands to ground values, requires
 * numbers and delegates the actual computation to eval_binary.
 */
public abstract class OP_Binary_Number extends OP_Binary {

	/**
	 * Binary Number Type Enum
	 */

	public enum OP_Binary_Number_Type {
		OP_ADDITION,

		OP_DIVISION,

		OP_DIVISION_INTEGRAL,

		OP_PRODUCT,

		OP_REMAINDER,

		OP_SUBTRACTION
	}

	/**
	 * Numeric Binary Operators factory
	 *
	 * @param origin
	 *            The host JDL code reference
	 * @param chunk_left
	 *            The left hand side of operator
	 * @param chunk_right
	 *            The right hand side of operator
	 * @param type
	 *            The sort of operator required
	 * @return the new operator, or null for an unknown type
	 */
	public static OP_Binary_Number create_operator_binary_number(
			final I_Chunk_Origin origin,
			final Chunk chunk_left,
			final Chunk chunk_right,
			final OP_Binary_Number_Type type) {
		switch (type) {

		case OP_ADDITION:
			return new OP_Addition(origin, chunk_left, chunk_right);

		case OP_DIVISION:
			return new OP_Division(origin, chunk_left, chunk_right);

		case OP_DIVISION_INTEGRAL:
			return new OP_Division_Integral(origin, chunk_left, chunk_right);

		case OP_PRODUCT:
			return new OP_Product(origin, chunk_left, chunk_right);

		case OP_REMAINDER:
			return new OP_Remainder(origin, chunk_left, chunk_right);

		case OP_SUBTRACTION:
			return new OP_Subtraction(origin, chunk_left, chunk_right);

		default:
			break;
		}
		// Reached only if the type matches none of the cases.
		return null;
	}

	/**
	 * Creates a new numeric binary operator
	 *
	 * @param origin
	 *            The host JDL code reference
	 * @param operand_left
	 *            The left hand side of operator
	 * @param operand_right
	 *            The right hand side of operator
	 */
	public OP_Binary_Number(final I_Chunk_Origin origin,
			final Chunk operand_left,
			final Chunk operand_right) {
		super(origin, operand_left, operand_right);
	}

	@Override
	public Value eval(final Eval_Context e_c) throws Language_Throwable {
		// Both operands are evaluated before either is type-checked, so the right side's side
		// effects happen even when the left one is not a number.
		final Value v_l = eval_left(e_c);
		final Value v_r = eval_right(e_c);
		if (!(v_l instanceof Value_Number)) {
			throw_type_error("expecting number as left operand: \"" + v_l + "\"");
		}
		if (!(v_r instanceof Value_Number)) {
			throw_type_error("expecting number as right operand: \"" + v_r + "\"");
		}
		final Value res = eval_binary((Value_Number) v_l, (Value_Number) v_r);
		// A null result from eval_binary is the signal that the operation is not possible; it is
		// turned into an exception naming the symbol.
		if (res == null) {
			throw_operation_impossible(get_symbol());
		}
		return res;
	}

	abstract Value eval_binary(Value_Number v_l, Value_Number v_r)
			throws Exception_Impossible_Operation;
}
