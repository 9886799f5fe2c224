package fr.lorridor.jdl.language.parser;

import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * This interface defines a complete generic visitor for a parse tree produced
 * by {@link SM_Language_Parser}.
 *
 * @param <T>
 *            The return type of the visit operation. Use {@link Void} for
 *            operations with no return type.
 */
public interface SM_Language_Visitor<T> extends ParseTreeVisitor<T> {
	/**
	 * Visit a parse tree produced by {@link SM_Language_Parser#program}.
	 * 
	 * @param ctx
	 *            the parse tree
	 * @return the visitor result
	 */
	T visitProgram(SM_Language_Parser.ProgramContext ctx);

	/**
	 * Visit a parse tree produced by {@link SM_Language_Parser#block_inside}.
	 * 
	 * @param ctx
	 *            the parse tree
	 * @return the visitor result
	 */
	T visitBlock_inside(SM_Language_Parser.Block_insideContext ctx);

	/**
	 * Visit a parse tree produced by {@link SM_Language_Parser#instruction}.
	 * 
	 * @param ctx
	 *            the parse tree
	 * @return the visitor result
	 */
	T visitInstruction(SM_Language_Parser.InstructionContext ctx);

	/**
	 * Visit a parse tree produced by {@link SM_Language_Parser#construct}.
	 * 
	 * @param ctx
	 *            the parse tree
	 * @return the visitor result
	 */
	T visitConstruct(SM_Language_Parser.ConstructContext ctx);

	/**
	 * Visit a parse tree produced by
	 * {@link SM_Language_Parser#expression_right}.
	 * 
	 * @param ctx
	 *            the parse tree
	 * @return the visitor result
	 */
	T visitExpression_right(SM_Language_Parser.Expression_rightContext ctx);

	/**
	 * Visit a parse tree produced by {@link SM_Language_Parser#context}.
	 * 
	 * @param ctx
	 *            the parse tree
	 * @return the visitor result
	 */
	T visitContext(SM_Language_Parser.ContextContext ctx);

	/**
	 * Visit a parse tree produced by
	 * {@link SM_Language_Parser#expresion_extra}.
	 * 
	 * @param ctx
	 *            the parse tree
	 * @return the visitor result
	 */
	T visitExpresion_extra(SM_Language_Parser.Expresion_extraContext ctx);

	/**
	 * Visit a parse tree produced by
	 * {@link SM_Language_Parser#expression_right_priority}.
	 * 
	 * @param ctx
	 *            the parse tree
	 * @return the visitor result
	 */
	T visitExpression_right_priority(
			SM_Language_Parser.Expression_right_priorityContext ctx);

	/**
	 * Visit a parse tree produced by
	 * {@link SM_Language_Parser#expression_left}.
	 * 
	 * @param ctx
	 *            the parse tree
	 * @return the visitor result
	 */
	T visitExpression_left(SM_Language_Parser.Expression_leftContext ctx);

	/**
	 * Visit a parse tree produced by
	 * {@link SM_Language_Parser#symbol_context}.
	 * 
	 * @param ctx
	 *            the parse tree
	 * @return the visitor result
	 */
	T visitSymbol_context(SM_Language_Parser.Symbol_contextContext ctx);

	/**
	 * Visit a parse tree produced by
	 * {@link SM_Language_Parser#chunk_foreach}.
	 * 
	 * @param ctx
	 *            the parse tree
	 * @return the visitor result
	 */
	T visitChunk_foreach(SM_Language_Parser.Chunk_foreachContext ctx);

	/**
	 * Visit a parse tree produced by
	 * {@link SM_Language_Parser#chunk_foreach_range}.
	 * 
	 * @param ctx
	 *            the parse tree
	 * @return the visitor result
	 */
	T visitChunk_foreach_range(
			SM_Language_Parser.Chunk_foreach_rangeContext ctx);

	/**
	 * Visit a parse tree produced by {@link SM_Language_Parser#chunk_while}.
	 * 
	 * @param ctx
	 *            the parse tree
	 * @return the visitor result
	 */
	T visitChunk_while(SM_Language_Parser.Chunk_whileContext ctx);

	/**
	 * Visit a parse tree produced by {@link SM_Language_Parser#chunk_do_while}.
	 * 
	 * @param ctx
	 *            the parse tree
	 * @return the visitor result
	 */
	T visitChunk_do_while(SM_Language_Parser.Chunk_do_whileContext ctx);

	/**
	 * Visit a parse tree produced by {@link SM_Language_Parser#block}.
	 * 
	 * @param ctx
	 *            the parse tree
	 * @return the visitor result
	 */
	T visitBlock(SM_Language_Parser.BlockContext ctx);

	/**
	 * Visit a parse tree produced by {@link SM_Language_Parser#list}.
	 * 
	 * @param ctx
	 *            the parse tree
	 * @return the visitor result
	 */
	T visitList(SM_Language_Parser.ListContext ctx);

	/**
	 * Visit a parse tree produced by
	 * {@link SM_Language_Parser#rational_big_integer}.
	 * 
	 * @param ctx
	 *            the parse tree
	 * @return the visitor result
	 */
	T visitRational_big_integer(
			SM_Language_Parser.Rational_big_integerContext ctx);

	/**
	 * Visit a parse tree produced by
	 * {@link SM_Language_Parser#rational_form}.
	 * 
	 * @param ctx
	 *            the parse tree
	 * @return the visitor result
	 */
	T visitRational_form(SM_Language_Parser.Rational_formContext ctx);

	/**
	 * Visit a parse tree produced by {@link SM_Language_Parser#rational}.
	 * 
	 * @param ctx
	 *            the parse tree
	 * @return the visitor result
	 */
	T visitRational(SM_Language_Parser.RationalContext ctx);

	/**
	 * Visit a parse tree produced by
	 * {@link SM_Language_Parser#rational_integer}.
	 * 
	 * @param ctx
	 *            the parse tree
	 * @return the visitor result
	 */
	T visitRational_integer(
			SM_Language_Parser.Rational_integerContext ctx);

	/**
	 * Visit a parse tree produced by
	 * {@link SM_Language_Parser#rational_integer_negative}.
	 * 
	 * @param ctx
	 *            the parse tree
	 * @return the visitor result
	 */
	T visitRational_integer_negative(
			SM_Language_Parser.Rational_integer_negativeContext ctx);
}
