package fr.lorridor.jdl.language.parser;

import org.antlr.v4.runtime.tree.ParseTreeListener;

/**
 * This interface defines a complete listener for a parse tree produced by
 * {@link rational_Parser}.
 */
public interface rational_Listener extends ParseTreeListener {
	/**
	 * Enter a parse tree produced by
	 * {@link rational_Parser#rational_big_integer}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterRational_big_integer(
			rational_Parser.Rational_big_integerContext ctx);

	/**
	 * Exit a parse tree produced by
	 * {@link rational_Parser#rational_big_integer}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitRational_big_integer(
			rational_Parser.Rational_big_integerContext ctx);

	/**
	 * Enter a parse tree produced by {@link rational_Parser#rational_form}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterRational_form(rational_Parser.Rational_formContext ctx);

	/**
	 * Exit a parse tree produced by {@link rational_Parser#rational_form}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitRational_form(rational_Parser.Rational_formContext ctx);

	/**
	 * Enter a parse tree produced by {@link rational_Parser#rational}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterRational(rational_Parser.RationalContext ctx);

	/**
	 * Exit a parse tree produced by {@link rational_Parser#rational}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitRational(rational_Parser.RationalContext ctx);

	/**
	 * Enter a parse tree produced by {@link rational_Parser#rational_integer}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterRational_integer(rational_Parser.Rational_integerContext ctx);

	/**
	 * Exit a parse tree produced by {@link rational_Parser#rational_integer}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitRational_integer(rational_Parser.Rational_integerContext ctx);

	/**
	 * Enter a parse tree produced by
	 * {@link rational_Parser#rational_integer_negative}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterRational_integer_negative(
			rational_Parser.Rational_integer_negativeContext ctx);

	/**
	 * Exit a parse tree produced by
	 * {@link rational_Parser#rational_integer_negative}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitRational_integer_negative(
			rational_Parser.Rational_integer_negativeContext ctx);
}
