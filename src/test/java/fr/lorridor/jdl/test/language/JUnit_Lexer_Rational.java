/*
 * Checks that the ANTLR-generated rational lexer and parser read an optional sign, an integer and
 * an optional ':' denominator, ignoring spaces, and return the reduced Rational.
 */
package fr.lorridor.jdl.test.language;

import fr.lorridor.jdl.language.parser.rational_Lexer;
import fr.lorridor.jdl.language.parser.rational_Parser;
import fr.lorridor.jdl.util.Rational;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.TokenStream;
import org.junit.Assert;
import org.junit.Test;

public class JUnit_Lexer_Rational
{

	@Test
	public void test_lexer_rational()
	{

		Assert.assertEquals(test_rational_val(" -1 "), Rational.MINUS_ONE);
		Assert.assertEquals(test_rational_val(" - 1 "), Rational.MINUS_ONE);
		// These operands exceed the long range (about 9.2 × 10^18), so the parse must use
		// arbitrary-size integers. Equal numerator and denominator under a minus sign reduce to
		// -1.
		Assert.assertEquals(test_rational_val(" - 17774575522115577511 :  17774575522115577511"), Rational.MINUS_ONE);

		Assert.assertEquals(test_rational_val(" 0 "), Rational.ZERO);
		Assert.assertEquals(test_rational_val(" 0 :  457 "), Rational.ZERO);
		Assert.assertEquals(test_rational_val(" 0 :  8674531268513878798979854622215376753457 "), Rational.ZERO);

		Assert.assertEquals(test_rational_val(" 1 "), Rational.ONE);
		Assert.assertEquals(test_rational_val(" 5946871357436735413716717171713755744665464752 : 5946871357436735413716717171713755744665464752"), Rational.ONE);

		Assert.assertEquals(test_rational_val(" 2 "), Rational.TWO);
		// Passing requires reduction: 2000 : 1000 gives 2/1, equal to Rational.TWO.
		Assert.assertEquals(test_rational_val(" 2000 : 1000 "), Rational.TWO);

		Assert.assertEquals(test_rational_val(" 23 "), new Rational(23, 1));
		Assert.assertEquals(test_rational_val(" 23 : 5 "), new Rational(23, 5));
	}

	/**
	 * Runs the usual ANTLR chain, from character stream to lexer to token stream to parser, and
	 * returns the rat value set by the start rule rational.
	 */
	static Rational test_rational_val(String s)
	{
		CharStream cs = CharStreams.fromString(s);

		rational_Lexer lexer = new rational_Lexer(cs);

		TokenStream tokens = new CommonTokenStream(lexer);

		rational_Parser sm = new rational_Parser(tokens);
		return sm.rational().rat;
	}
}
