package fr.lorridor.jdl.language.parser;

import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * This interface defines a complete generic visitor for a parse tree produced
 * by {@link rational_Parser}.
 *
 * @param <T> The return type of the visit operation. Use {@link Void} for
 * operations with no return type.
 */
public interface rational_Visitor<T> extends ParseTreeVisitor<T> {
	/**
	 * Visit a parse tree produced by {@link rational_Parser#rational_big_integer}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRational_big_integer(rational_Parser.Rational_big_integerContext ctx);
	/**
	 * Visit a parse tree produced by {@link rational_Parser#rational_form}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRational_form(rational_Parser.Rational_formContext ctx);
	/**
	 * Visit a parse tree produced by {@link rational_Parser#rational}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRational(rational_Parser.RationalContext ctx);
	/**
	 * Visit a parse tree produced by {@link rational_Parser#rational_integer}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRational_integer(rational_Parser.Rational_integerContext ctx);
	/**
	 * Visit a parse tree produced by {@link rational_Parser#rational_integer_negative}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRational_integer_negative(rational_Parser.Rational_integer_negativeContext ctx);
}
