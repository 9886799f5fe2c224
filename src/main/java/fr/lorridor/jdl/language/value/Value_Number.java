/*
 * Abstract number type listing the arithmetic every number class must supply, each operation
 * taking the origin to give its result; a number is its own get_number result. simplify_integral
 * maps a Rational to a Value_Integer when it is whole and to a Value_Rational otherwise.
 */
package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Exception_Impossible_Operation;
import fr.lorridor.jdl.util.Rational;

public abstract class Value_Number extends Value_Atomic
		implements I_Value_Comparable {

	public static Value_Number simplify_integral(I_Chunk_Origin origin, Rational nbr) {
		// Example: a Rational reporting itself integral becomes a Value_Integer holding its
		// numerator, while 1/2 stays a Value_Rational.
		if (nbr.is_integral()) {
			return new Value_Integer(origin, nbr.get_numerator());
		} else {
			return new Value_Rational(origin, nbr);
		}
	}

	public Value_Number(I_Chunk_Origin _origin) {
		super(_origin);
	}

	public abstract Value_Number add(I_Chunk_Origin _origin, Value_Number num_val)
			throws Exception_Impossible_Operation;

	public abstract Value_Number divide(I_Chunk_Origin _origin, Value_Number num_val)
			throws Exception_Impossible_Operation;

	public abstract Value_Integer division_integral(I_Chunk_Origin _origin, Value_Number num_val)
			throws Exception_Impossible_Operation;

	public abstract long get_int_value();

	@Override
	public Value_Number get_number() {
		return this;
	}

	public abstract Rational get_rational_value();

	public abstract Value_Number inverse();

	public abstract boolean is_integer();

	protected abstract boolean is_zero();

	public abstract Value_Number multiply(I_Chunk_Origin _origin, Value_Number num_val)
			throws Exception_Impossible_Operation;

	public abstract Value_Number negate(I_Chunk_Origin _origin);

	public abstract Value_Number remainder(I_Chunk_Origin _origin, Value_Number num_val)
			throws Exception_Impossible_Operation;

	public abstract Value_Number subtract(I_Chunk_Origin _origin, Value_Number num_val)
			throws Exception_Impossible_Operation;

}
