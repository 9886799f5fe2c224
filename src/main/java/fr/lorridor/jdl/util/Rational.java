/*
 * Exact rational numbers held as a normalized BigInteger numerator and denominator, extended with
 * three shared constants for plus infinity, minus infinity and an undefined result. The private
 * constructor normalizes finite values: positive denominator, lowest terms, and zero as 0/1. Every
 * operation first sorts out the special constants, which are recognized by reference identity
 * rather than by value, and then does cross-multiplied integer arithmetic, handing the raw result
 * back to that constructor. Text goes through value_of and toString, which use the same names for
 * the constants.
 */
package fr.lorridor.jdl.util;

import java.math.BigInteger;

/**
 * This class represents a LIA Rational
 */
public final class Rational implements Field<Rational> {

    /**
     * This string is put at the case of an attempt to divide by 0.
     */
    private final static String STRING_DIVISION_BY_0 = "Division by 0";

    private final static BigInteger _BI_MINUS_ONE = BigInteger.valueOf(-1), _BI_ONE = BigInteger.ONE, _BI_ZERO = BigInteger.ZERO;

    /**
     * The three special values carry a zero denominator. They pass the flag that skips
     * normalization, because the normalizing path rejects a zero denominator.
     */
    public static final Rational PLUS_INFINITY = new Rational(_BI_ONE, _BI_ZERO, true);

    public static final Rational MINUS_INFINITY = new Rational(_BI_MINUS_ONE, _BI_ZERO, true);

    public static final Rational UNDEFINED = new Rational(_BI_ZERO, _BI_ZERO, true);

    /**
     * When the two compare equal, max returns a and min returns b.
     */
    public static Rational max(Rational a, Rational b) {
        return a.compareTo(b) < 0 ? b : a;
    }

    public static Rational min(Rational a, Rational b) {
        return a.compareTo(b) < 0 ? a : b;
    }

    /**
     * Matches an optional minus sign and an integer without leading zeros. It then allows an
     * optional slash, with spaces around it, followed by a nonzero denominator that may be
     * negative, e.g. "-3 / 4".
     */
    public static final String RATIONAL_REG_EXP = "(?:|-)(?:0|[1-9][0-9]*)(?:| */ *(?:|-)[1-9][0-9]*)";

    /**
     * Accepts the constant names that toString prints, "p/q" fractions and decimals, so toString
     * output parses back. A decimal such as "3.25" joins its digits into 325 over 10^2, which
     * normalizes to 13/4; "-0.5" gives -05/10, that is -1/2.
     */
    public static final Rational value_of(String s) {
        if (s.equals("UNDEFINED")) {
            return UNDEFINED;
        }
        if (s.equals("PLUS_INFINITY")) {
            return PLUS_INFINITY;
        }
        if (s.equals("MINUS_INFINITY")) {
            return MINUS_INFINITY;
        }
        final int pos = s.indexOf('/');
        if (-1 != pos) {
            return new Rational(new BigInteger(s.substring(0, pos).trim()), new BigInteger(s.substring(pos + 1).trim()));
        }
        final int posP = s.indexOf('.');
        if (-1 == posP) {
            return new Rational(new BigInteger(s.trim()), _BI_ONE);
        }
        final String after = s.substring(posP + 1).trim();
        return new Rational(new BigInteger(s.substring(0, posP).trim() + after), BigInteger.TEN.pow(after.length()));
    }

    /**
     * Take a BigInteger and return a rational equals to it.
     */
    public Rational(BigInteger p) {
        //No gcd computation, this is always simpler.
        this(p, BigInteger.ONE, true);
    }

    public Rational(BigInteger p, BigInteger q) {
        this(p, q, false);
    }

    /**
     * Generic constructor, used by all others constructors.
     */
    private Rational(BigInteger p_, final BigInteger q_, final boolean is_already_simplified) {
        // Without the flag, the sign is moved to the numerator and the pair is divided by the gcd,
        // which BigInteger returns non-negative. For example (4, -6) becomes (-4, 6) and then (-2,
        // 3). A zero numerator forces the denominator to 1, so every zero is stored as 0/1.
        BigInteger p = p_, q = q_;
        if (!is_already_simplified) {
            if (BigInteger.ZERO.equals(q)) {
                throw new IllegalArgumentException(STRING_DIVISION_BY_0);
            }
            if (q.signum() == -1) {
                p = p.negate();
                q = q.negate();
            }
            //Special case if p is +/-infinity or 0/0.
            if (!is_special()) {
                if (q.signum() == 0) {
                    throw new IllegalArgumentException(" Denominator is zero");
                }

                if (p.signum() == 0) {
                    q = _BI_ONE;
                } else {
                    //Computation of gcd to simplify rational.
                    final BigInteger gcd = p.gcd(q);
                    p = p.divide(gcd);
                    q = q.divide(gcd);
                }
            }
        }
        this.p = p;
        this.q = q;
    }

    public Rational(final long l) {
        this(BigInteger.valueOf(l));
    }

    /**
     * The sign of q is moved onto p before conversion; the result is still normalized by the
     * generic constructor.
     */
    public Rational(final long p, final long q) {
        this(
                BigInteger.valueOf(q < 0 ? -p : p),
                BigInteger.valueOf(q < 0 ? -q : q));
    }

    //Numeric 
    public Rational abs() {

        if (this == UNDEFINED || this == PLUS_INFINITY) {
            return this;
        }
        if (this == MINUS_INFINITY) {
            return PLUS_INFINITY;
        }

        // Changing only the sign of p keeps q positive and the gcd at 1, so no new normalization
        // is needed.
        return new Rational(this.p.abs(), this.q, true);
    }

    //Operation
    public Rational add(final BigInteger bi) {
        if (is_special()) {
            return this;
        }
        // Computes p/q + bi as (p + bi*q)/q. Special values are returned unchanged.
        return new Rational(p.add(bi.multiply(q)), q);
    }

    public Rational add(final long l) {

        if (is_special()) {
            return this;
        }

        return new Rational(p.add(q.multiply(BigInteger.valueOf(l))), q);
    }

    public Rational add(final long p, final long q) {

        // The zero check comes before the special check, so a zero q throws even when this is
        // special.
        if (0 == q) {
            throw new IllegalArgumentException(STRING_DIVISION_BY_0);
        }

        if (is_special()) {
            return this;
        }

        BigInteger qq = BigInteger.valueOf(q);
        // Cross-multiplies; a negative q is fixed by the normalizing constructor.
        return new Rational(
                this.p.multiply(qq).add(this.q.multiply(BigInteger.valueOf(p))),
                this.q.multiply(qq));
    }

    @Override
    public Rational add(final Rational r) {
        // Equal infinities keep their sign, while opposite infinities or any UNDEFINED operand
        // give UNDEFINED. A single infinity absorbs any finite operand.
        if (this == PLUS_INFINITY && r == PLUS_INFINITY) {
            return PLUS_INFINITY;
        }
        if ((this == MINUS_INFINITY && r == MINUS_INFINITY)) {
            return MINUS_INFINITY;
        }
        if (this == PLUS_INFINITY && r == MINUS_INFINITY
                || (this == MINUS_INFINITY && r == PLUS_INFINITY)
                || this == UNDEFINED
                || r == UNDEFINED) {
            return UNDEFINED;
        }

        if (is_special()) {
            return this;
        }

        if (r.is_special()) {
            return r;
        }

        return new Rational(p.multiply(r.q).add(q.multiply(r.p)), q.multiply(r.q));
    }

    public double approx() {

        if (MINUS_INFINITY == this) {
            return Double.NEGATIVE_INFINITY;
        }
        if (PLUS_INFINITY == this) {
            return Double.POSITIVE_INFINITY;
        }
        if (UNDEFINED == this) {
            return Double.NaN;
        }

        // Converts numerator and denominator to double separately before dividing.
        return p.doubleValue() / q.doubleValue();
    }

    /**
     * Returns null for special values. Truncating division already rounds toward zero, so only a
     * positive value with a nonzero remainder is bumped up: 7/2 gives 3 rem 1, then 4, while -7/2
     * gives -3.
     */
    public BigInteger ceil() {
        if (is_special()) {
            return null;
        }
        final BigInteger[] res = p.divideAndRemainder(q);
        return (-1 == signum() || BigInteger.ZERO.equals(res[1]))
                ? res[0]
                : res[0].add(_BI_ONE);
    }

    public int compareTo(BigInteger bi) {
        if (this == UNDEFINED || this == PLUS_INFINITY) {
            return 1;
        }
        if (this == MINUS_INFINITY) {
            return -1;
        }

        // Because q is always positive, comparing p with bi*q orders p/q against bi without any
        // division.
        return p.compareTo(bi.multiply(q));
    }

    @Override
    public int compareTo(final Rational rr) {
        // Special operands are ordered by which constant they are. When only rr is special, the
        // comparison is done from rr's side and the sign flipped. Finite values cross-multiply,
        // which is valid because both denominators are positive.
        if (is_special()) {
            if (this == rr) {
                return 0;
            }
            if (this == MINUS_INFINITY) {
                return -1;
            }
            if (this == PLUS_INFINITY) {
                return 1;
            }
            //This = UNDEFINED
            return (rr == PLUS_INFINITY) ? -1 : 1;
        } else if (rr.is_special()) {
            return -rr.compareTo(this);
        }

        return p.multiply(rr.q).compareTo(rr.p.multiply(q));
    }

    public Rational divide(final BigInteger bi) {
        if (is_special()) {
            // For a special value, a negative divisor swaps the infinities and a positive one
            // keeps this. Zero, or UNDEFINED with a negative divisor, gives UNDEFINED.
            switch (bi.signum()) {
                case -1:
                    if (this == PLUS_INFINITY) {
                        return MINUS_INFINITY;
                    }
                    if (this == MINUS_INFINITY) {
                        return PLUS_INFINITY;
                    }
                    return UNDEFINED;
                case 1:
                    return this;
                default:
                    return UNDEFINED;
            }
        }

        if (bi.signum() == 0) {
            throw new IllegalArgumentException(STRING_DIVISION_BY_0);
        }
        // A negative bi puts the sign in the denominator, and the constructor moves it back:
        // (1/2)/(-3) becomes (1, -6), then (-1, 6).
        return new Rational(p, q.multiply(bi));
    }

    public Rational divide(final long divisor) {
        if (is_special()) {
            if (0 == divisor) return UNDEFINED;
            if (divisor < 0) {
                if (this == PLUS_INFINITY) {
                    return MINUS_INFINITY;
                }
                if (this == MINUS_INFINITY) {
                    return PLUS_INFINITY;
                }
            }
            return this;

        }
        if (divisor == 0) {
            throw new IllegalArgumentException(STRING_DIVISION_BY_0);
        }
        return new Rational(p, q.multiply(BigInteger.valueOf(divisor)));
    }

    @Override
    public Rational divide(final Rational r) {
        // Checks run in order: two specials or any UNDEFINED give UNDEFINED, a finite value over
        // an infinity gives ZERO, and zero divisors throw. Only then does an infinity over a
        // nonzero finite value keep or flip its sign.
        if (is_special() && r.is_special()
                || this == UNDEFINED
                || r == UNDEFINED) {
            return UNDEFINED;
        }
        if (r.is_special()) {
            return ZERO;
        }
        if (r.is_zero()) {
            throw new IllegalArgumentException(STRING_DIVISION_BY_0);
        }
        if (is_special()) {
            if (r.signum() > 0) {
                return this;
            }
            return negate();
        }
        return new Rational(p.multiply(r.q), q.multiply(r.p));
    }

    /**
     * Return true iff this represent the rational corresponding to
     * the BigInteger <code>bi</code>.
     */
    public boolean equals(final BigInteger bi) {
        // Cross-multiplication tests p/q == bi. Special values never equal an integer.
        return is_special() || bi == null ? false : p.equals(q.multiply(bi));
    }

    public boolean equals(final Object o) {
        return o instanceof BigInteger ? equals((BigInteger) o) : o instanceof Rational && equals((Rational) o);
    }

    public boolean equals(final Rational rr) {
        if (rr == null) {
            return false;
        }

        // Special values are equal only to the very same constant.
        if (is_special() || rr.is_special()) {
            if (this == rr) return true;
            else return false;
        }

        // Both sides are normalized, so this agrees with comparing p and q directly, which keeps
        // hashCode consistent.
        return p.multiply(rr.q).equals(rr.p.multiply(q));
    }

    public BigInteger floor() {
        if (is_special()) {
            return null;
        }
        final BigInteger[] res = p.divideAndRemainder(q);
        // Truncation already floors non-negative values; negative values with a remainder step
        // down one more: -7/2 gives -3 rem -1, then -4.
        return (-1 == signum() && !BigInteger.ZERO.equals(res[1]))
                ? res[0].add(_BI_MINUS_ONE)
                : res[0];
    }

    /**
     * For special values these return the stored pair, whose denominator is 0.
     */
    public BigInteger get_denominator() {
        return q;
    }

    public BigInteger get_numerator() {
        return p;
    }

    @Override
    public int hashCode() {
        return p.hashCode() * q.hashCode();
    }

    @Override
    public Rational inverse() {
        if (UNDEFINED == this) {
            return UNDEFINED;
        }
        if (PLUS_INFINITY == this || MINUS_INFINITY == this) {
            return ZERO;
        }

        // A zero value inverts to PLUS_INFINITY rather than throwing.
        if (_BI_ZERO.equals(p)) {
            return PLUS_INFINITY;
        }

        if (is_zero()) {
            throw new IllegalArgumentException(STRING_DIVISION_BY_0);
        }

        // The constructor moves a negative sign back up: the inverse of -2/3 is (3, -2), stored as
        // (-3, 2).
        return new Rational(q, p);
    }

    public boolean is_integral() {
        // A rational is integral only if q is 1; special values have q equal to 0.
        return BigInteger.ONE.equals(q);
    }

    /**
     * Returns true only if the rational is strictly negative.
     */
    public boolean is_negative() {
        // Reads only the sign of p, so MINUS_INFINITY counts as negative and PLUS_INFINITY as
        // positive.
        if (this.p.signum() == -1) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only if the rational is strictly positive.
     */
    public boolean is_positive() {
        if (this.p.signum() == 1) {
            return true;
        }
        return false;
    }

    public boolean is_special() {
        // Identity test: a Rational built through the public constructors can never be special,
        // since a zero denominator throws there.
        return (this != PLUS_INFINITY && this != MINUS_INFINITY && this != UNDEFINED) ? false : true;
    }

    public boolean is_zero() {
        // UNDEFINED also reports zero, since its p is 0. Callers such as divide and multiply rule
        // out UNDEFINED before asking.
        if (this.p.signum() == 0) {
            return true;
        }
        return false;
    }

    public boolean lt(final Rational rr) {
        if (this.compareTo(rr) < 0) {
            return true;
        }
        return false;
    }

    public boolean le(final Rational rr) {
        if (this.compareTo(rr) <= 0) {
            return true;
        }
        return false;
    }

    public Rational mod(final BigInteger bi) {
        if (is_special()) {
            return UNDEFINED;
        }
        if (bi.signum() == 0) {
            throw new IllegalArgumentException(STRING_DIVISION_BY_0);
        }
        if (bi.signum() < 0) {
            throw new IllegalArgumentException("mod should have a positive left argument " + bi);
        }
        // BigInteger.mod yields a non-negative result, so (-7/2) mod 3 computes -7 mod 6 = 5 and
        // returns 5/2.
        return new Rational(p.mod(q.multiply(bi)), q);
    }

    public Rational mod(final Rational rr) {
        if (is_special() || rr.is_special()) {
            return UNDEFINED;
        }
        if (rr.is_zero()) {
            throw new IllegalArgumentException(STRING_DIVISION_BY_0);
        }
        // a/b mod c/d is taken as (a*d mod b*c)/(b*d). A negative rr makes the modulus negative,
        // and BigInteger.mod then throws ArithmeticException.
        return new Rational(p.multiply(rr.q).mod(q.multiply(rr.p)), q.multiply(rr.q));
    }

    public Rational multiply(final BigInteger bi) {
        if (is_special()) {
            // Same sign rules as divide(BigInteger): a negative factor swaps the infinities, a
            // positive one keeps this, and zero gives UNDEFINED.
            switch (bi.signum()) {
                case -1:
                    if (this == PLUS_INFINITY) {
                        return MINUS_INFINITY;
                    }
                    if (this == MINUS_INFINITY) {
                        return PLUS_INFINITY;
                    }
                    return UNDEFINED;
                case 1:
                    return this;
                default:
                    return UNDEFINED;
            }
        }

        return new Rational(p.multiply(bi), q);
    }

    public Rational multiply(final long l) {

        if (is_special()) {
            if (l < 0) {
                if (this == MINUS_INFINITY) {
                    return PLUS_INFINITY;
                }
                if (this == PLUS_INFINITY) {
                    return MINUS_INFINITY;
                }
            } else if (l == 0) {
                return UNDEFINED;
            }
            // UNDEFINED, or an infinity multiplied by a positive factor.
            return this;
        }
        return new Rational(p.multiply(BigInteger.valueOf(l)), q);
    }

    /**
     * Return this rational multiplied by pr / qr.
     */
    public Rational multiply(final long pr, final long qr) {

        if (UNDEFINED == this) {
            return UNDEFINED;
        }

        if (PLUS_INFINITY == this || MINUS_INFINITY == this) {
            if (0 == pr || 0 == qr) {
                return UNDEFINED;
            }

            // An infinity keeps its sign when pr and qr have the same sign and flips otherwise. A
            // zero qr gives UNDEFINED here instead of throwing.
            return ((0 < pr) == (0 < qr))
                    ? this
                    : (PLUS_INFINITY == this ? MINUS_INFINITY : PLUS_INFINITY);
        }

        if (qr == 0) {
            throw new IllegalArgumentException(STRING_DIVISION_BY_0);
        }

        return new Rational(this.p.multiply(BigInteger.valueOf(pr)), this.q.multiply(BigInteger.valueOf(qr)));
    }

    @Override
    public Rational multiply(Rational r) {
        if (this == UNDEFINED || r == UNDEFINED) {
            return UNDEFINED;
        }

        // Two infinities multiply as signs do. A single infinity keeps its sign for a positive
        // finite factor, flips for a negative one and becomes UNDEFINED for zero.
        if (is_special() && r.is_special()) {
            if (this == PLUS_INFINITY && r == PLUS_INFINITY || this == MINUS_INFINITY && r == MINUS_INFINITY) {
                return PLUS_INFINITY;
            }
            return MINUS_INFINITY;
        }

        if (is_special()) {
            if (r.signum() > 0) {
                return this;
            }
            if (r.is_zero()) {
                return UNDEFINED;
            }
            if (this == PLUS_INFINITY) {
                return MINUS_INFINITY;
            }
            return PLUS_INFINITY;
        }
        if (r.is_special()) {
            if (this.signum() > 0) {
                return r;
            }
            if (this.is_zero()) {
                return UNDEFINED;
            }
            if (r == PLUS_INFINITY) {
                return MINUS_INFINITY;
            }
            return PLUS_INFINITY;
        }
        return new Rational(p.multiply(r.p), q.multiply(r.q));
    }

    @Override
    public Rational negate() {
        // Negating keeps q and the gcd, so the pair stays normalized. The special values give the
        // matching constant, since they are recognized by identity.
        if (is_special()) {
            return this == PLUS_INFINITY ? MINUS_INFINITY : this == MINUS_INFINITY ? PLUS_INFINITY : UNDEFINED;
        }
        return new Rational(p.negate(), q, true);
    }

    public Rational pow(final int exponent) {
        // For special bases, exponent 0 and UNDEFINED give UNDEFINED, and negative exponents give
        // ZERO. MINUS_INFINITY stays negative only for odd exponents.
        if (is_special()) {
            if (this == UNDEFINED || exponent == 0) {
                return UNDEFINED;
            }

            if (exponent < 0) {
                return ZERO;
            }

            if (this == MINUS_INFINITY) {
                if (exponent % 2 != 0) {
                    return MINUS_INFINITY;
                }
            }

            return PLUS_INFINITY;
        }
        // Powers of coprime numbers stay coprime, and an exponent of 0 yields 1/1. BigInteger.pow
        // throws ArithmeticException for a negative exponent.
        return new Rational(p.pow(exponent), q.pow(exponent));
    }

    public Rational remainder(final BigInteger divisor) {
        if (is_special()) {
            return UNDEFINED;
        }
        if (divisor.signum() == 0) {
            throw new IllegalArgumentException(STRING_DIVISION_BY_0);
        }
        // BigInteger.remainder takes the dividend's sign, so the divisor's sign does not matter:
        // (-7/2) rem 3 computes -7 rem 6 = -1, giving -1/2.
        if (divisor.signum() > 0) {
            return new Rational(p.remainder(q.multiply(divisor)), q);
        }
        return new Rational(p.remainder(q.multiply(divisor).negate()), q);
    }

    public Rational remainder(final Rational divisor) {
        if (is_special() || divisor.is_special()) {
            return UNDEFINED;
        }
        if (divisor.is_zero()) {
            throw new IllegalArgumentException(STRING_DIVISION_BY_0);
        }

        return new Rational(
                p.multiply(divisor.q).remainder(q.multiply(divisor.p)),
                q.multiply(divisor.q));
    }

    public long round() {
        if (is_special()) {
            throw new IllegalCallerException("Special rational have no round");
        }
        // Rounds the double approximation, so the result is limited to the long range and to
        // double precision.
        return Math.round(this.approx());
    }

    public BigInteger round_to_zero_bi() {
        if (is_special()) {
            throw new IllegalCallerException("Special rational have no round");
        }
        // BigInteger.divide truncates toward zero: -7/2 gives -3.
        return p.divide(q);
    }

    public int signum() {
        // UNDEFINED reports a positive sign; the infinities report the sign of their ±1 numerator.
        if (UNDEFINED == this) {
            return 1;
        }

        return p.signum();
    }

    public Rational subtract(final BigInteger bi) {
        if (is_special()) {
            return this;
        }
        return new Rational(p.subtract(bi.multiply(q)), q);
    }

    @Override
    public Rational subtract(final Rational r) {

        // Opposite infinities keep the left sign, while equal infinities or any UNDEFINED give
        // UNDEFINED. A finite value minus an infinity gives the opposite infinity.
        if (this == UNDEFINED || r == UNDEFINED) {
            return UNDEFINED;
        }
        if (this == PLUS_INFINITY && r == MINUS_INFINITY) {
            return PLUS_INFINITY;
        }
        if (this == MINUS_INFINITY && r == PLUS_INFINITY) {
            return MINUS_INFINITY;
        }
        if (this == PLUS_INFINITY && r == PLUS_INFINITY
                || (this == MINUS_INFINITY && r == MINUS_INFINITY)) {
            return UNDEFINED;
        }
        if (is_special()) {
            return this;
        }
        if (r.is_special()) {
            return r.negate();
        }
        return new Rational(p.multiply(r.q).subtract(q.multiply(r.p)), q.multiply(r.q));
    }

    public String toString() {
        return toString("/");
    }

    /**
     * to_pres separates numerator and denominator, e.g. toString(" / ") prints "1 / 2". Integers
     * print without a denominator.
     */
    public String toString(final String to_pres) {
        if (UNDEFINED == this) {
            return "UNDEFINED";
        }
        if (MINUS_INFINITY == this) {
            return "MINUS_INFINITY";
        }
        if (PLUS_INFINITY == this) {
            return "PLUS_INFINITY";
        }

        return q.equals(BigInteger.ONE) ? p.toString() : p + to_pres + q;
    }

    public static final Rational TWO = new Rational(2);

    /**
     * Built with the flag that skips normalization, since these pairs are already in lowest terms.
     */
    public static final Rational MINUS_ONE = new Rational(_BI_MINUS_ONE, _BI_ONE, true);

    public static final Rational ZERO = new Rational(_BI_ZERO, _BI_ONE, true);

    public static final Rational ONE = new Rational(_BI_ONE, _BI_ONE, true);

    /**
     * Finite values always hold q > 0 with gcd(p, q) = 1; only the three special constants hold q
     * = 0.
     */
    private final BigInteger p, q;

}
