/*
 * JUnit 4 tests that fix how Rational builds, parses, orders and computes values, including its
 * special constants PLUS_INFINITY, MINUS_INFINITY and UNDEFINED. Each test method builds its own
 * values and reads only the class's static constants, so the methods need no order. The
 * construction test checks that fractions with the same value compare equal whatever their signs
 * and common factors. The comparison test fixes an order in which UNDEFINED sits above every
 * finite value and below PLUS_INFINITY. The arithmetic tests check how the infinities and
 * UNDEFINED carry through add, subtract, multiply, divide, mod and negate.
 */
package fr.lorridor.jdl.test.util;

import fr.lorridor.jdl.util.Rational;

import java.math.BigInteger;

import org.junit.Assert;
import org.junit.Test;

/**
 * Assertions on int-returning methods compare against long literals such as -1l, so the int result
 * is widened and assertEquals(long, long) is chosen rather than the Object overload.
 */
public class JUnit_Rational
{
  /**
   * Every way of writing a value, by int constructor, by numerator and denominator, or by parsed
   * string, must equal the matching constant.
   */
  @Test
  public void test_create()
  {
    // Zero is expected to equal ZERO with any denominator, including a negative one, so equality
    // cannot depend on the denominator a zero was built with.
    Assert.assertEquals(new Rational (0 ), Rational.ZERO);
    Assert.assertEquals(new Rational (0, 100), Rational.ZERO);
    Assert.assertEquals(new Rational (0, -100), Rational.ZERO);
    // value_of accepts both "n/d" and a bare "n", and later cases show spaces around the slash and
    // a minus sign on either part.
    Assert.assertEquals(Rational.value_of("0/10"), Rational.ZERO);
    Assert.assertEquals(Rational.value_of("0"), Rational.ZERO);
    // "-0" parses to the same value as "0", so a minus sign on a zero numerator is not kept.
    Assert.assertEquals(Rational.value_of("-0 / 10"), Rational.ZERO);
    Assert.assertEquals(Rational.value_of("-0 / -10"), Rational.ZERO);

    Assert.assertEquals(new Rational (1), Rational.ONE);
    Assert.assertEquals(new Rational (1, 1), Rational.ONE);
    // Both (100, 100) and (-100, -100) must equal ONE, so the common factor 100 cancels and two
    // negative signs cancel each other.
    Assert.assertEquals(new Rational (100, 100), Rational.ONE);
    Assert.assertEquals(new Rational (-1, -1), Rational.ONE);
    Assert.assertEquals(new Rational (-100, -100), Rational.ONE);
    Assert.assertEquals(Rational.value_of("10/10"), Rational.ONE);
    Assert.assertEquals(Rational.value_of("1"), Rational.ONE);
    Assert.assertEquals(Rational.value_of("-100 / -100"), Rational.ONE);

    Assert.assertEquals(new Rational (-1), Rational.MINUS_ONE);
    Assert.assertEquals(new Rational (-1, 1), Rational.MINUS_ONE);
    Assert.assertEquals(new Rational (-100, 100), Rational.MINUS_ONE);
    // A minus sign on the denominator alone gives a negative value: 1/-1 and 100/-100 both equal
    // MINUS_ONE.
    Assert.assertEquals(new Rational (1, -1), Rational.MINUS_ONE);
    Assert.assertEquals(new Rational (100, -100), Rational.MINUS_ONE);
    Assert.assertEquals(Rational.value_of("-10/10"), Rational.MINUS_ONE);
    Assert.assertEquals(Rational.value_of("-1"), Rational.MINUS_ONE);
    Assert.assertEquals(Rational.value_of("100 / -100"), Rational.MINUS_ONE);

    Assert.assertEquals(new Rational (2), Rational.TWO);
    Assert.assertEquals(new Rational (2, 1), Rational.TWO);
    // 200/100 has common factor 100, which leaves 2/1, equal to TWO.
    Assert.assertEquals(new Rational (200, 100), Rational.TWO);
    Assert.assertEquals(new Rational (-2, -1), Rational.TWO);
    Assert.assertEquals(new Rational (-200, -100), Rational.TWO);
    Assert.assertEquals(Rational.value_of("20/10"), Rational.TWO);
    Assert.assertEquals(Rational.value_of("2"), Rational.TWO);
    Assert.assertEquals(Rational.value_of("200 / 100"), Rational.TWO);
    Assert.assertEquals(Rational.value_of("-200 / -100"), Rational.TWO);

    // 207 is 9 times 23 and 97 is prime, so no factor cancels; only the two minus signs must
    // cancel to match the parsed positive string.
    Assert.assertEquals(new Rational(-207, -97), Rational.value_of("207/97"));

    // A finite value is never UNDEFINED, whichever side asks.
    Assert.assertNotEquals(Rational.ZERO, Rational.UNDEFINED);
    Assert.assertNotEquals(Rational.UNDEFINED, Rational.ZERO);
  }

  /**
   * Covers compareTo against BigInteger, then lt and le between every pair of the seven constants,
   * in both directions.
   */
  @Test
  public void test_compare_lt()
  {
    // compareTo
    Assert.assertEquals(Rational.MINUS_INFINITY.compareTo(BigInteger.ZERO), -1l);
    // compareTo takes a BigInteger directly, and MINUS_INFINITY is below each integer tried.
    Assert.assertEquals(Rational.MINUS_INFINITY.compareTo(BigInteger.ONE), -1l);
    Assert.assertEquals(Rational.MINUS_INFINITY.compareTo(BigInteger.TWO), -1l);
    Assert.assertEquals(Rational.MINUS_INFINITY.compareTo(BigInteger.TEN), -1l);

    Assert.assertEquals(Rational.MINUS_ONE.compareTo(BigInteger.ZERO), -1l);
    Assert.assertEquals(Rational.MINUS_ONE.compareTo(BigInteger.ONE), -1l);
    Assert.assertEquals(Rational.MINUS_ONE.compareTo(BigInteger.TWO), -1l);
    Assert.assertEquals(Rational.MINUS_ONE.compareTo(BigInteger.TEN), -1l);

    // A finite value gives 0 only against the integer it equals, as ZERO with 0 and TWO with 2
    // show.
    Assert.assertEquals(Rational.ZERO.compareTo(BigInteger.ZERO), 0l);
    Assert.assertEquals(Rational.ZERO.compareTo(BigInteger.ONE), -1l);
    Assert.assertEquals(Rational.ZERO.compareTo(BigInteger.TWO), -1l);
    Assert.assertEquals(Rational.ZERO.compareTo(BigInteger.TEN), -1l);

    Assert.assertEquals(Rational.ONE.compareTo(BigInteger.ZERO), 1l);
    Assert.assertEquals(Rational.ONE.compareTo(BigInteger.ONE), 0l);
    Assert.assertEquals(Rational.ONE.compareTo(BigInteger.TWO), -1l);
    Assert.assertEquals(Rational.ONE.compareTo(BigInteger.TEN), -1l);

    Assert.assertEquals(Rational.TWO.compareTo(BigInteger.ZERO), 1l);
    Assert.assertEquals(Rational.TWO.compareTo(BigInteger.ONE), 1l);
    Assert.assertEquals(Rational.TWO.compareTo(BigInteger.TWO), 0l);
    Assert.assertEquals(Rational.TWO.compareTo(BigInteger.TEN), -1l);

    // UNDEFINED compares greater than every BigInteger tried, just as PLUS_INFINITY does, so
    // compareTo against an integer cannot tell the two apart.
    Assert.assertEquals(Rational.UNDEFINED.compareTo(BigInteger.ZERO), 1l);
    Assert.assertEquals(Rational.UNDEFINED.compareTo(BigInteger.ONE), 1l);
    Assert.assertEquals(Rational.UNDEFINED.compareTo(BigInteger.TWO), 1l);
    Assert.assertEquals(Rational.UNDEFINED.compareTo(BigInteger.TEN), 1l);

    Assert.assertEquals(Rational.PLUS_INFINITY.compareTo(BigInteger.ZERO), 1l);
    Assert.assertEquals(Rational.PLUS_INFINITY.compareTo(BigInteger.ONE), 1l);
    Assert.assertEquals(Rational.PLUS_INFINITY.compareTo(BigInteger.TWO), 1l);
    Assert.assertEquals(Rational.PLUS_INFINITY.compareTo(BigInteger.TEN), 1l);

    // Compare lt
    Assert.assertEquals(Rational.MINUS_INFINITY.lt(Rational.MINUS_INFINITY), false);
    // lt is strict, so no value is less than itself, including both infinities and UNDEFINED.
    Assert.assertEquals(Rational.MINUS_ONE.lt(Rational.MINUS_ONE), false);
    Assert.assertEquals(Rational.ZERO.lt(Rational.ZERO), false);
    Assert.assertEquals(Rational.ONE.lt(Rational.ONE), false);
    Assert.assertEquals(Rational.TWO.lt(Rational.TWO), false);
    Assert.assertEquals(Rational.UNDEFINED.lt(Rational.UNDEFINED), false);
    Assert.assertEquals(Rational.PLUS_INFINITY.lt(Rational.PLUS_INFINITY), false);

    Assert.assertEquals(Rational.MINUS_INFINITY.lt(Rational.MINUS_ONE), true);
    Assert.assertEquals(Rational.MINUS_INFINITY.lt(Rational.ZERO), true);
    Assert.assertEquals(Rational.MINUS_INFINITY.lt(Rational.ONE), true);
    Assert.assertEquals(Rational.MINUS_INFINITY.lt(Rational.TWO), true);
    // UNDEFINED ranks above the finite values, so MINUS_INFINITY and every finite constant are
    // less than it.
    Assert.assertEquals(Rational.MINUS_INFINITY.lt(Rational.UNDEFINED), true);
    Assert.assertEquals(Rational.MINUS_INFINITY.lt(Rational.PLUS_INFINITY), true);

    Assert.assertEquals(Rational.MINUS_ONE.lt(Rational.ZERO), true);
    Assert.assertEquals(Rational.MINUS_ONE.lt(Rational.ONE), true);
    Assert.assertEquals(Rational.MINUS_ONE.lt(Rational.TWO), true);
    Assert.assertEquals(Rational.MINUS_ONE.lt(Rational.UNDEFINED), true);
    Assert.assertEquals(Rational.MINUS_ONE.lt(Rational.PLUS_INFINITY), true);

    Assert.assertEquals(Rational.ZERO.lt(Rational.ONE), true);
    Assert.assertEquals(Rational.ZERO.lt(Rational.TWO), true);
    Assert.assertEquals(Rational.ZERO.lt(Rational.UNDEFINED), true);
    Assert.assertEquals(Rational.ZERO.lt(Rational.PLUS_INFINITY), true);

    Assert.assertEquals(Rational.ONE.lt(Rational.TWO), true);
    Assert.assertEquals(Rational.ONE.lt(Rational.UNDEFINED), true);
    Assert.assertEquals(Rational.ONE.lt(Rational.PLUS_INFINITY), true);

    Assert.assertEquals(Rational.TWO.lt(Rational.UNDEFINED), true);
    // UNDEFINED is less than PLUS_INFINITY, which leaves PLUS_INFINITY as the greatest element of
    // the order.
    Assert.assertEquals(Rational.UNDEFINED.lt(Rational.PLUS_INFINITY), true);

    // The reverse pairs are all false, so for these values lt never holds in both directions.
    Assert.assertEquals(Rational.PLUS_INFINITY.lt(Rational.UNDEFINED), false);
    Assert.assertEquals(Rational.PLUS_INFINITY.lt(Rational.TWO), false);
    Assert.assertEquals(Rational.PLUS_INFINITY.lt(Rational.ONE), false);
    Assert.assertEquals(Rational.PLUS_INFINITY.lt(Rational.ZERO), false);
    Assert.assertEquals(Rational.PLUS_INFINITY.lt(Rational.MINUS_ONE), false);
    Assert.assertEquals(Rational.PLUS_INFINITY.lt(Rational.MINUS_INFINITY), false);

    Assert.assertEquals(Rational.UNDEFINED.lt(Rational.TWO), false);
    Assert.assertEquals(Rational.UNDEFINED.lt(Rational.ONE), false);
    Assert.assertEquals(Rational.UNDEFINED.lt(Rational.ZERO), false);
    Assert.assertEquals(Rational.UNDEFINED.lt(Rational.MINUS_ONE), false);
    Assert.assertEquals(Rational.UNDEFINED.lt(Rational.MINUS_INFINITY), false);

    Assert.assertEquals(Rational.TWO.lt(Rational.ONE), false);
    Assert.assertEquals(Rational.TWO.lt(Rational.ZERO), false);
    Assert.assertEquals(Rational.TWO.lt(Rational.MINUS_ONE), false);
    Assert.assertEquals(Rational.TWO.lt(Rational.MINUS_INFINITY), false);

    Assert.assertEquals(Rational.ONE.lt(Rational.ZERO), false);
    Assert.assertEquals(Rational.ONE.lt(Rational.MINUS_ONE), false);
    Assert.assertEquals(Rational.ONE.lt(Rational.MINUS_INFINITY), false);

    Assert.assertEquals(Rational.ZERO.lt(Rational.MINUS_ONE), false);
    Assert.assertEquals(Rational.ZERO.lt(Rational.MINUS_INFINITY), false);

    Assert.assertEquals(Rational.MINUS_ONE.lt(Rational.MINUS_INFINITY), false);

    // Compare le
    Assert.assertEquals(Rational.MINUS_INFINITY.le(Rational.MINUS_INFINITY), true);
    Assert.assertEquals(Rational.MINUS_ONE.le(Rational.MINUS_ONE), true);
    Assert.assertEquals(Rational.ZERO.le(Rational.ZERO), true);
    Assert.assertEquals(Rational.ONE.le(Rational.ONE), true);
    Assert.assertEquals(Rational.TWO.le(Rational.TWO), true);
    // le holds for UNDEFINED against itself, so UNDEFINED counts as equal to itself, unlike a
    // floating-point NaN.
    Assert.assertEquals(Rational.UNDEFINED.le(Rational.UNDEFINED), true);
    Assert.assertEquals(Rational.PLUS_INFINITY.le(Rational.PLUS_INFINITY), true);

    Assert.assertEquals(Rational.MINUS_INFINITY.le(Rational.MINUS_ONE), true);
    Assert.assertEquals(Rational.MINUS_INFINITY.le(Rational.ZERO), true);
    Assert.assertEquals(Rational.MINUS_INFINITY.le(Rational.ONE), true);
    Assert.assertEquals(Rational.MINUS_INFINITY.le(Rational.TWO), true);
    Assert.assertEquals(Rational.MINUS_INFINITY.le(Rational.UNDEFINED), true);
    Assert.assertEquals(Rational.MINUS_INFINITY.le(Rational.PLUS_INFINITY), true);

    Assert.assertEquals(Rational.MINUS_ONE.le(Rational.ZERO), true);
    Assert.assertEquals(Rational.MINUS_ONE.le(Rational.ONE), true);
    Assert.assertEquals(Rational.MINUS_ONE.le(Rational.TWO), true);
    Assert.assertEquals(Rational.MINUS_ONE.le(Rational.UNDEFINED), true);
    Assert.assertEquals(Rational.MINUS_ONE.le(Rational.PLUS_INFINITY), true);

    Assert.assertEquals(Rational.ZERO.le(Rational.ONE), true);
    Assert.assertEquals(Rational.ZERO.le(Rational.TWO), true);
    Assert.assertEquals(Rational.ZERO.le(Rational.UNDEFINED), true);
    Assert.assertEquals(Rational.ZERO.le(Rational.PLUS_INFINITY), true);

    Assert.assertEquals(Rational.ONE.le(Rational.TWO), true);
    Assert.assertEquals(Rational.ONE.le(Rational.UNDEFINED), true);
    Assert.assertEquals(Rational.ONE.le(Rational.PLUS_INFINITY), true);

    Assert.assertEquals(Rational.TWO.le(Rational.UNDEFINED), true);
    Assert.assertEquals(Rational.UNDEFINED.le(Rational.PLUS_INFINITY), true);

    // PLUS_INFINITY is not le UNDEFINED, in line with lt placing UNDEFINED strictly below it.
    Assert.assertEquals(Rational.PLUS_INFINITY.le(Rational.UNDEFINED), false);
    Assert.assertEquals(Rational.PLUS_INFINITY.le(Rational.TWO), false);
    Assert.assertEquals(Rational.PLUS_INFINITY.le(Rational.ONE), false);
    Assert.assertEquals(Rational.PLUS_INFINITY.le(Rational.ZERO), false);
    Assert.assertEquals(Rational.PLUS_INFINITY.le(Rational.MINUS_ONE), false);
    Assert.assertEquals(Rational.PLUS_INFINITY.le(Rational.MINUS_INFINITY), false);

    Assert.assertEquals(Rational.UNDEFINED.le(Rational.TWO), false);
    Assert.assertEquals(Rational.UNDEFINED.le(Rational.ONE), false);
    Assert.assertEquals(Rational.UNDEFINED.le(Rational.ZERO), false);
    Assert.assertEquals(Rational.UNDEFINED.le(Rational.MINUS_ONE), false);
    Assert.assertEquals(Rational.UNDEFINED.le(Rational.MINUS_INFINITY), false);

    Assert.assertEquals(Rational.TWO.le(Rational.ONE), false);
    Assert.assertEquals(Rational.TWO.le(Rational.ZERO), false);
    Assert.assertEquals(Rational.TWO.le(Rational.MINUS_ONE), false);
    Assert.assertEquals(Rational.TWO.le(Rational.MINUS_INFINITY), false);

    Assert.assertEquals(Rational.ONE.le(Rational.ZERO), false);
    Assert.assertEquals(Rational.ONE.le(Rational.MINUS_ONE), false);
    Assert.assertEquals(Rational.ONE.le(Rational.MINUS_INFINITY), false);

    Assert.assertEquals(Rational.ZERO.le(Rational.MINUS_ONE), false);
    Assert.assertEquals(Rational.ZERO.le(Rational.MINUS_INFINITY), false);

    Assert.assertEquals(Rational.MINUS_ONE.le(Rational.MINUS_INFINITY), false);
  }

  /**
   * Only PLUS_INFINITY is added here, to itself or to a finite value of either sign, with the
   * operands in both orders.
   */
  @Test
  public void test_add()
  {
    {
      // PLUS_INFINITY plus itself stays PLUS_INFINITY rather than becoming UNDEFINED.
      Rational r = Rational.PLUS_INFINITY.add(Rational.PLUS_INFINITY);
      Assert.assertEquals(r, Rational.PLUS_INFINITY);
    }

     {
      Rational r = Rational.PLUS_INFINITY.add(Rational.ONE);
      Assert.assertEquals(r, Rational.PLUS_INFINITY);
    }

    {
      Rational r = Rational.TWO.add(Rational.PLUS_INFINITY);
      Assert.assertEquals(r, Rational.PLUS_INFINITY);
    }

    {
      // Adding a negative finite value leaves PLUS_INFINITY unchanged.
      Rational r = Rational.PLUS_INFINITY.add(Rational.MINUS_ONE);
      Assert.assertEquals(r, Rational.PLUS_INFINITY);
    }

    {
      Rational r = Rational.MINUS_ONE.add(Rational.PLUS_INFINITY);
      Assert.assertEquals(r, Rational.PLUS_INFINITY);
    }

  }

  @Test
  public void test_ceil_floor()
  {
    {
      // ceil and floor of an infinity return null rather than a BigInteger or an exception, so a
      // caller must check the result before using it.
      BigInteger bi = Rational.PLUS_INFINITY.ceil();
      Assert.assertEquals(bi, null);
    }

    {
      BigInteger bi = Rational.PLUS_INFINITY.floor();
      Assert.assertEquals(bi, null);
    }
  }

  @Test
  public void test_negate()
  {
    {
      // negate swaps the two infinities and leaves UNDEFINED and ZERO as they are.
      Rational r = Rational.PLUS_INFINITY.negate();
      Assert.assertEquals(r, Rational.MINUS_INFINITY);
    }

    {
      Rational r = Rational.MINUS_INFINITY.negate();
      Assert.assertEquals(r, Rational.PLUS_INFINITY);
    }

    {
      Rational r = Rational.UNDEFINED.negate();
      Assert.assertEquals(r, Rational.UNDEFINED);
    }

    {
      Rational r = Rational.ZERO.negate();
      Assert.assertEquals(r, Rational.ZERO);
    }

    {
      Rational r = Rational.ONE.negate();
      Assert.assertEquals(r, Rational.MINUS_ONE);
    }

    {
      Rational r = Rational.MINUS_ONE.negate();
      Assert.assertEquals(r, Rational.ONE);
    }

    {
      // The result is compared with new Rational(-2), since no constant for minus two is used.
      Rational r = Rational.TWO.negate();
      Assert.assertEquals(r, new Rational(-2));
    }

    {
      // Only the sign flips; 25/66 is already in lowest terms because 25 is 5 squared and 66 is 2
      // times 3 times 11.
      Rational r = new Rational(-25, 66).negate();
      Assert.assertEquals(r, new Rational(25, 66));
    }
  }

  @Test
  public void test_divide()
  {
    {
      // Infinity over infinity has no value, so the result is UNDEFINED rather than an exception.
      Rational r = Rational.PLUS_INFINITY.divide(Rational.PLUS_INFINITY);
      Assert.assertEquals(r, Rational.UNDEFINED);
    }

    {
      // Zero over a nonzero fraction is ZERO.
      Rational r = Rational.ZERO.divide(Rational.value_of("3/4"));
      Assert.assertEquals(r, Rational.ZERO);
    }
  }

  @Test
  public void test_mod()
  {
    {
      // The remainder of an infinity by ONE is UNDEFINED.
      Rational r1 = Rational.PLUS_INFINITY.mod (Rational.ONE);
      Assert.assertEquals(r1, Rational.UNDEFINED);
    }

    {
      // 101 is 50 times 2 plus 1, so 101 mod 2 equals ONE.
      Rational r1 = new Rational (101);
      Rational r = r1.mod(Rational.TWO);
      Assert.assertEquals(r, Rational.ONE);
    }
  }

  @Test
  public void test_multiply()
  {
    {
      // Multiplying PLUS_INFINITY by ONE leaves it unchanged.
      Rational r1 = Rational.PLUS_INFINITY.multiply (Rational.ONE);
      Assert.assertEquals(r1, Rational.PLUS_INFINITY);
    }

    {
      // An infinity times zero, on either side, has no defined value.
      Assert.assertSame(Rational.UNDEFINED, Rational.PLUS_INFINITY.multiply (Rational.ZERO));
      // assertSame checks identity, so multiply must return the UNDEFINED constant itself, not an
      // equal new object, with zero on either side.
      Assert.assertSame(Rational.UNDEFINED, Rational.ZERO.multiply (Rational.MINUS_INFINITY));
    }

    {
      // 101 times 2 gives 202, compared with a newly built Rational.
      Rational r1 = new Rational (101);
      Rational r = r1.multiply(Rational.TWO);
      Assert.assertEquals(r, new Rational(202));
    }
  }

  @Test
  public void test_substract()
  {
    {
      // Subtracting a finite value from PLUS_INFINITY leaves PLUS_INFINITY.
      Rational r1 = Rational.PLUS_INFINITY.subtract (Rational.ONE);
      Assert.assertEquals(r1, Rational.PLUS_INFINITY);
    }

    {
      // 101 minus 2 gives 99.
      Rational r1 = new Rational (101);
      Rational r = r1.subtract(Rational.TWO);
      Assert.assertEquals(r, new Rational(99));
    }
  }

  @Test
  public void test_signum()
  {
    {
      // signum gives -1, 0 or 1, and each infinity takes its own sign.
      Assert.assertEquals(Rational.MINUS_INFINITY.signum(), -1l);
      Assert.assertEquals(Rational.MINUS_ONE.signum(), -1l);
      Assert.assertEquals(Rational.ZERO.signum(), 0l);
      Assert.assertEquals(Rational.ONE.signum(), 1l);
      Assert.assertEquals(Rational.TWO.signum(), 1l);
      // UNDEFINED reports 1, in line with its place above zero in the ordering.
      Assert.assertEquals(Rational.UNDEFINED.signum(), 1l);
      Assert.assertEquals(Rational.PLUS_INFINITY.signum(), 1l);
    }

  }
}
