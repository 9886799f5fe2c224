/*
 * Wraps a Rational as a language number value and implements arithmetic, comparison and equality
 * against other Value_Rational and Value_Integer operands. Each binary operation dispatches on the
 * runtime class of its operand. A Value_Rational passes its own Rational. A Value_Integer is
 * passed to the Rational overload through its bi field. Any other Value_Number raises
 * Exception_Impossible_Operation. Results of add, subtract, multiply, divide, remainder and
 * inverse go through simplify_integral, while negate and division_integral build their result
 * class directly.
 */
package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Exception_Impossible_Operation;
import fr.lorridor.jdl.language.exception.Exception_Value_Uncomparable;
import fr.lorridor.jdl.util.Rational;

/**
 * Class of values that are rational numbers.
 */
public class Value_Rational extends Value_Number {

	/**
	 * Fixed value wrapping Rational.MINUS_INFINITY; only the constructor differs, so every
	 * operation is inherited unchanged from Value_Rational.
	 */
	public static class Minus_Infinity extends Value_Rational {
		public Minus_Infinity(final I_Chunk_Origin origin) {
			super(origin, Rational.MINUS_INFINITY);
		}
	}

	public static class Plus_Infinity extends Value_Rational {
		public Plus_Infinity(final I_Chunk_Origin origin) {
			super(origin, Rational.PLUS_INFINITY);
		}
	}

	private final Rational rat;

	/**
	 * The null check is an assert, so it runs only when assertions are enabled.
	 */
	public Value_Rational(final I_Chunk_Origin origin, final Rational rat) {
		super(origin);
		assert (rat != null);
		this.rat = rat;
	}

	/**
	 * Parsing is left wholly to Rational.value_of, and its result is stored without any check.
	 */
	public Value_Rational(final I_Chunk_Origin origin, final String s) {
		super(origin);
		assert (s != null);
		rat = Rational.value_of(s);
	}

	@Override
	public Value_Number add(final I_Chunk_Origin origin, final Value_Number num)
			throws Exception_Impossible_Operation {
		if (num instanceof Value_Rational) {
			return simplify_integral(origin, rat.add(((Value_Rational) num).rat));

		} else if (num instanceof Value_Integer) {
			return simplify_integral(origin, rat.add(((Value_Integer) num).bi));
		}
		throw new Exception_Impossible_Operation(origin, "Incompatible type for addition: " + num);
	}

	/**
	 * Order comes from Rational.compareTo, so a Value_Integer is ordered by its value rather than
	 * rejected for its class.
	 */
	@Override
	public int compare_to(final I_Value_Comparable v_c) throws Exception_Value_Uncomparable {
		if (v_c instanceof Value_Rational) {
			return rat.compareTo(((Value_Rational) v_c).rat);
		} else if (v_c instanceof Value_Integer) {
			return rat.compareTo(((Value_Integer) v_c).bi);
		}
		// 200 is returned only if throw_uncomparable comes back normally.
		throw_uncomparable(this, v_c);
		return 200;
	}

	@Override
	public Value_Number divide(final I_Chunk_Origin origin, final Value_Number num)
			throws Exception_Impossible_Operation {
		// The zero test runs before the type dispatch, so a zero divisor reports division by zero
		// whatever its class.
		if (num.is_zero()) {
			throw new Exception_Impossible_Operation(origin, "Division by zero");
		} else {
			Rational res = null;
			if (num instanceof Value_Rational) {
				res = rat.divide(((Value_Rational) num).rat);
			} else if (num instanceof Value_Integer) {
				res = rat.divide(((Value_Integer) num).bi);
			} else {
				throw new Exception_Impossible_Operation(origin, "Incompatible type for integral division: " + num);
			}
			return simplify_integral(origin, res);
		}
	}

	/**
	 * The quotient is first computed as a Rational, then round_to_zero_bi gives the integer held
	 * by a new Value_Integer; this result never passes through simplify_integral.
	 */
	@Override
	public Value_Integer division_integral(final I_Chunk_Origin origin, final Value_Number num)
			throws Exception_Impossible_Operation {
		if (num.is_zero()) {
			throw new Exception_Impossible_Operation(origin, "Integral division by zero");
		}
		if (num instanceof Value_Rational) {
			return new Value_Integer(origin, rat.divide(((Value_Rational) num).rat).round_to_zero_bi());
		} else if (num instanceof Value_Integer) {
			return new Value_Integer(origin, rat.divide(((Value_Integer) num).bi).round_to_zero_bi());
		}
		throw new Exception_Impossible_Operation(origin, "Incompatible type for integral division: " + num);
	}

	/**
	 * A Value_Integer can equal this value when rat.equals accepts its bi field; any other object,
	 * null included, gives false.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (obj instanceof Value_Rational) {
			return rat.equals(((Value_Rational) obj).rat);
		} else if (obj instanceof Value_Integer) {
			return rat.equals(((Value_Integer) obj).bi);
		}
		return false;
	}

	/**
	 * Goes through Rational.round, so any fraction is dropped from the long returned here.
	 */
	@Override
	public long get_int_value() {
		return rat.round();
	}

	@Override
	public Rational get_rational_value() {
		return rat;
	}

	/**
	 * Hashes only the Rational, matching equals between two Value_Rational objects.
	 */
	@Override
	public int hashCode() {
		return rat.hashCode();
	}

	/**
	 * Uses this value's own origin, since inverse takes no origin argument.
	 */
	@Override
	public Value_Number inverse() {
		return simplify_integral(origin, rat.inverse());
	}

	@Override
	public boolean is_integer() {
		return rat.is_integral();
	}

	@Override
	protected boolean is_zero() {
		if (rat.signum() == 0) {
			return true;
		}
		return false;
	}

	@Override
	public Value_Number multiply(final I_Chunk_Origin origin, final Value_Number num)
			throws Exception_Impossible_Operation {
		if (num instanceof Value_Rational) {
			return simplify_integral(origin, rat.multiply(((Value_Rational) num).rat));
		} else if (num instanceof Value_Integer) {
			return simplify_integral(origin, rat.multiply(((Value_Integer) num).bi));
		}
		throw new Exception_Impossible_Operation(origin, "Incompatible type for multiplication: " + num);
	}

	/**
	 * Built directly as a Value_Rational, without simplify_integral, and tagged with the caller's
	 * origin.
	 */
	@Override
	public Value_Number negate(final I_Chunk_Origin origin) {
		return new Value_Rational(origin, rat.negate());
	}

	@Override
	public Value_Number remainder(final I_Chunk_Origin origin, final Value_Number num)
			throws Exception_Impossible_Operation {
		if (num.is_zero()) {
			throw new Exception_Impossible_Operation(origin, "Modulo by zero");
		}
		if (num instanceof Value_Rational) {
			return simplify_integral(origin, rat.remainder(((Value_Rational) num).rat));
		} else if (num instanceof Value_Integer) {
			return simplify_integral(origin, rat.remainder(((Value_Integer) num).bi));
		}
		throw new Exception_Impossible_Operation(origin, "Incompatible type for modulo: " + num);
	}

	@Override
	public Value_Number subtract(final I_Chunk_Origin origin, final Value_Number num)
			throws Exception_Impossible_Operation {
		if (num instanceof Value_Rational) {
			return simplify_integral(origin, rat.subtract(((Value_Rational) num).rat));
		} else if (num instanceof Value_Integer) {
			return simplify_integral(origin, rat.subtract(((Value_Integer) num).bi));
		}
		throw new Exception_Impossible_Operation(origin, "Incompatible type for subtraction: " + num);
	}

	/**
	 * Asks Rational.toString for the text with ":" as its separator argument.
	 */
	@Override
	public String to_string(final Context_To_String_Code tsc) {
		return rat.toString(":");
	}

}
