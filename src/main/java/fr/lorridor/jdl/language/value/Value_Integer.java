/*
 * Arbitrary-precision integer backed by a BigInteger. Arithmetic with another Value_Integer stays
 * integral. With a Value_Rational it either delegates to the rational's own method or computes
 * through Rational; divide returns an integer only when simplify_integral finds the quotient
 * whole. Any other Value_Number type throws Exception_Impossible_Operation, and zero divisors are
 * rejected before the type is checked.
 */
package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.Chunk_Origin_CONTANT;
import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Exception_Impossible_Operation;
import fr.lorridor.jdl.language.exception.Exception_Value_Uncomparable;
import fr.lorridor.jdl.util.Rational;

import java.math.BigInteger;

public class Value_Integer extends Value_Number {
	/**
	 * Shared integer one, tied to the top-level origin.
	 */
	public static final Value_Number ONE = new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, 1);

	public final BigInteger bi;

	public Value_Integer(I_Chunk_Origin _origin, int n) {
		this(_origin, BigInteger.valueOf(n));
	}

	public Value_Integer(I_Chunk_Origin _origin, BigInteger _bi) {
		super(_origin);
		assert _bi != null;
		bi = _bi;
	}

	@Override
	public Value_Number add(I_Chunk_Origin _origin, Value_Number num) throws Exception_Impossible_Operation {
		if (num instanceof Value_Integer) {
			return new Value_Integer(_origin, bi.add(((Value_Integer) num).bi));
		} else if (num instanceof Value_Rational) {
			// Addition commutes, so the rational operand does the work.
			return num.add(_origin, this);
		} else {
			throw new Exception_Impossible_Operation(_origin, "Incompatible type for addition: " + num);
		}
	}

	@Override
	public int compare_to(I_Value_Comparable v_c) throws Exception_Value_Uncomparable {
		if (v_c instanceof Value_Integer) {
			return bi.compareTo(((Value_Integer) v_c).bi);
		} else if (v_c instanceof Value_Rational) {
			// The rational compares itself with bi and the sign is flipped, giving this compared
			// with the rational.
			return -((Value_Rational) v_c).get_rational_value().compareTo(bi);
		} else {
			throw_uncomparable(this, v_c);
		}
		return 200;
	}

	@Override
	public Value_Number divide(I_Chunk_Origin _origin, Value_Number num) throws Exception_Impossible_Operation {
		if (num.is_zero()) {
			throw new Exception_Impossible_Operation(_origin, "Division by zero");
		} else if (num instanceof Value_Integer) {
			// Integer operands become a Rational first: 1 / 2 stays Value_Rational, while a
			// quotient the Rational reports as integral becomes a Value_Integer.
			return simplify_integral(_origin, new Rational(bi, ((Value_Integer) num).bi));
		} else if (num instanceof Value_Rational) {
			// This branch always yields a Value_Rational, even for a whole result such as 2
			// divided by 1/2.
			final Rational r = new Rational(bi).divide(((Value_Rational) num).get_rational_value());
			return new Value_Rational(_origin, r);
		} else {
			throw new Exception_Impossible_Operation(_origin, "Incompatible type for division: " + num);
		}
	}

	@Override
	public Value_Integer division_integral(I_Chunk_Origin _origin, Value_Number num) throws Exception_Impossible_Operation {
		if (num.is_zero()) {
			throw new Exception_Impossible_Operation(_origin, "Integral division by zero");
		} else if (num instanceof Value_Integer) {
			final BigInteger num_bi = ((Value_Integer) num).bi;
			// BigInteger.divide truncates toward zero: -7 integral-divided by 2 gives -3.
			final BigInteger res = bi.divide(num_bi);
			return new Value_Integer(_origin, res);
		} else if (num instanceof Value_Rational) {
			// Computes this divided by the rational, truncated toward zero.
			return new Value_Integer(_origin, new Rational(bi)
					.divide(((Value_Rational) num).get_rational_value()).round_to_zero_bi());
		} else {
			throw new Exception_Impossible_Operation(_origin, "Incompatible type for integral division: " + num);
		}
	}

	@Override
	public boolean equals(Object obj) {
		// Comparison with a Value_Rational defers to the rational's equals so that both classes
		// agree; && binds tighter than ||.
		if (obj instanceof Value_Integer && bi.equals(((Value_Integer) obj).bi)
				|| obj instanceof Value_Rational && obj.equals(this)) {
			return true;
		}
		return false;
	}

	@Override
	public long get_int_value() {
		// Only the low 64 bits survive; values beyond long range are not preserved.
		return bi.longValue();
	}

	@Override
	public Rational get_rational_value() {
		return new Rational(bi);
	}

	@Override
	public int hashCode() {
		return bi.hashCode();
	}

	@Override
	public Value_Number inverse() {
		// The inverse of 1 simplifies to the integer 1, and the inverse of 4 to the rational 1/4.
		return simplify_integral(origin, new Rational(BigInteger.ONE, bi));
	}

	@Override
	public boolean is_integer() {
		return true;
	}

	@Override
	protected boolean is_zero() {
		if (bi.signum() == 0) {
			return true;
		}
		return false;
	}

	@Override
	public Value_Number multiply(I_Chunk_Origin _origin, Value_Number num)
			throws Exception_Impossible_Operation {
		if (num instanceof Value_Integer) {
			return new Value_Integer(_origin, bi.multiply(((Value_Integer) num).bi));
		} else if (num instanceof Value_Rational) {
			return num.multiply(_origin, this);
		} else {
			throw new Exception_Impossible_Operation(_origin, "Incompatible type for multiplication: " + num);
		}

	}

	@Override
	public Value_Number negate(I_Chunk_Origin _origin) {
		return new Value_Integer(_origin, bi.negate());
	}

	@Override
	public Value_Number remainder(I_Chunk_Origin _origin, Value_Number num)
			throws Exception_Impossible_Operation {
		if (num.is_zero()) {
			throw new Exception_Impossible_Operation(_origin, "Modulo by zero");
		} else if (num instanceof Value_Integer) {
			final BigInteger num_bi = ((Value_Integer) num).bi;
			// BigInteger.remainder keeps the dividend's sign: -7 modulo 3 gives -1.
			return new Value_Integer(_origin, bi.remainder(num_bi));
		} else if (num instanceof Value_Rational) {
			// For a rational with numerator p and denominator q, the result is (bi·q rem p)/q: 7
			// modulo 3/2 gives 14 rem 3 = 2 over 2, i.e. one.
			final Rational rat = ((Value_Rational) num).get_rational_value();
			return new Value_Rational(_origin,
					new Rational(bi.multiply(rat.get_denominator()).remainder(rat.get_numerator()),
							rat.get_denominator()));
		} else {
			throw new Exception_Impossible_Operation(_origin, "Incompatible type for modulo: " + num);
		}

	}

	@Override
	public Value_Number subtract(I_Chunk_Origin _origin, Value_Number num)
			throws Exception_Impossible_Operation {
		if (num instanceof Value_Integer) {
			return new Value_Integer(_origin, bi.subtract(((Value_Integer) num).bi));
		} else if (num instanceof Value_Rational) {
			// this − r is computed as −(r − this), reusing the rational's subtraction.
			return num.subtract(_origin, this).negate(_origin);
		} else {
			throw new Exception_Impossible_Operation(_origin, "Incompatible type for subtraction: " + num);
		}
	}

	@Override
	public String to_string(Context_To_String_Code tsc) {
		return bi.toString();
	}

}
