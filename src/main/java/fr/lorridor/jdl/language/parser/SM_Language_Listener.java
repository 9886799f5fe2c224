package fr.lorridor.jdl.language.parser;

import org.antlr.v4.runtime.tree.ParseTreeListener;

/**
 * This interface defines a complete listener for a parse tree produced by
 * {@link SM_Language_Parser}.
 */
public interface SM_Language_Listener extends ParseTreeListener {
	/**
	 * Enter a parse tree produced by {@link SM_Language_Parser#program}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterProgram(SM_Language_Parser.ProgramContext ctx);

	/**
	 * Exit a parse tree produced by {@link SM_Language_Parser#program}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitProgram(SM_Language_Parser.ProgramContext ctx);

	/**
	 * Enter a parse tree produced by {@link SM_Language_Parser#block_inside}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterBlock_inside(SM_Language_Parser.Block_insideContext ctx);

	/**
	 * Exit a parse tree produced by {@link SM_Language_Parser#block_inside}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitBlock_inside(SM_Language_Parser.Block_insideContext ctx);

	/**
	 * Enter a parse tree produced by {@link SM_Language_Parser#instruction}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterInstruction(SM_Language_Parser.InstructionContext ctx);

	/**
	 * Exit a parse tree produced by {@link SM_Language_Parser#instruction}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitInstruction(SM_Language_Parser.InstructionContext ctx);

	/**
	 * Enter a parse tree produced by {@link SM_Language_Parser#construct}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterConstruct(SM_Language_Parser.ConstructContext ctx);

	/**
	 * Exit a parse tree produced by {@link SM_Language_Parser#construct}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitConstruct(SM_Language_Parser.ConstructContext ctx);

	/**
	 * Enter a parse tree produced by
	 * {@link SM_Language_Parser#expression_right}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterExpression_right(SM_Language_Parser.Expression_rightContext ctx);

	/**
	 * Exit a parse tree produced by
	 * {@link SM_Language_Parser#expression_right}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitExpression_right(SM_Language_Parser.Expression_rightContext ctx);

	/**
	 * Enter a parse tree produced by {@link SM_Language_Parser#context}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterContext(SM_Language_Parser.ContextContext ctx);

	/**
	 * Exit a parse tree produced by {@link SM_Language_Parser#context}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitContext(SM_Language_Parser.ContextContext ctx);

	/**
	 * Enter a parse tree produced by
	 * {@link SM_Language_Parser#expresion_extra}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterExpresion_extra(SM_Language_Parser.Expresion_extraContext ctx);

	/**
	 * Exit a parse tree produced by
	 * {@link SM_Language_Parser#expresion_extra}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitExpresion_extra(SM_Language_Parser.Expresion_extraContext ctx);

	/**
	 * Enter a parse tree produced by
	 * {@link SM_Language_Parser#expression_right_priority}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterExpression_right_priority(
			SM_Language_Parser.Expression_right_priorityContext ctx);

	/**
	 * Exit a parse tree produced by
	 * {@link SM_Language_Parser#expression_right_priority}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitExpression_right_priority(
			SM_Language_Parser.Expression_right_priorityContext ctx);

	/**
	 * Enter a parse tree produced by
	 * {@link SM_Language_Parser#expression_left}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterExpression_left(SM_Language_Parser.Expression_leftContext ctx);

	/**
	 * Exit a parse tree produced by
	 * {@link SM_Language_Parser#expression_left}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitExpression_left(SM_Language_Parser.Expression_leftContext ctx);

	/**
	 * Enter a parse tree produced by
	 * {@link SM_Language_Parser#symbol_context}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterSymbol_context(SM_Language_Parser.Symbol_contextContext ctx);

	/**
	 * Exit a parse tree produced by
	 * {@link SM_Language_Parser#symbol_context}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitSymbol_context(SM_Language_Parser.Symbol_contextContext ctx);

	/**
	 * Enter a parse tree produced by
	 * {@link SM_Language_Parser#chunk_foreach}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterChunk_foreach(SM_Language_Parser.Chunk_foreachContext ctx);

	/**
	 * Exit a parse tree produced by {@link SM_Language_Parser#chunk_foreach}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitChunk_foreach(SM_Language_Parser.Chunk_foreachContext ctx);

	/**
	 * Enter a parse tree produced by
	 * {@link SM_Language_Parser#chunk_foreach_range}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterChunk_foreach_range(
			SM_Language_Parser.Chunk_foreach_rangeContext ctx);

	/**
	 * Exit a parse tree produced by
	 * {@link SM_Language_Parser#chunk_foreach_range}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitChunk_foreach_range(
			SM_Language_Parser.Chunk_foreach_rangeContext ctx);

	/**
	 * Enter a parse tree produced by {@link SM_Language_Parser#chunk_while}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterChunk_while(SM_Language_Parser.Chunk_whileContext ctx);

	/**
	 * Exit a parse tree produced by {@link SM_Language_Parser#chunk_while}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitChunk_while(SM_Language_Parser.Chunk_whileContext ctx);

	/**
	 * Enter a parse tree produced by {@link SM_Language_Parser#chunk_do_while}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterChunk_do_while(SM_Language_Parser.Chunk_do_whileContext ctx);

	/**
	 * Exit a parse tree produced by {@link SM_Language_Parser#chunk_do_while}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitChunk_do_while(SM_Language_Parser.Chunk_do_whileContext ctx);

	/**
	 * Enter a parse tree produced by {@link SM_Language_Parser#block}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterBlock(SM_Language_Parser.BlockContext ctx);

	/**
	 * Exit a parse tree produced by {@link SM_Language_Parser#block}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitBlock(SM_Language_Parser.BlockContext ctx);

	/**
	 * Enter a parse tree produced by {@link SM_Language_Parser#list}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterList(SM_Language_Parser.ListContext ctx);

	/**
	 * Exit a parse tree produced by {@link SM_Language_Parser#list}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitList(SM_Language_Parser.ListContext ctx);

	/**
	 * Enter a parse tree produced by
	 * {@link SM_Language_Parser#rational_big_integer}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterRational_big_integer(
			SM_Language_Parser.Rational_big_integerContext ctx);

	/**
	 * Exit a parse tree produced by
	 * {@link SM_Language_Parser#rational_big_integer}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitRational_big_integer(
			SM_Language_Parser.Rational_big_integerContext ctx);

	/**
	 * Enter a parse tree produced by
	 * {@link SM_Language_Parser#rational_form}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterRational_form(SM_Language_Parser.Rational_formContext ctx);

	/**
	 * Exit a parse tree produced by {@link SM_Language_Parser#rational_form}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitRational_form(SM_Language_Parser.Rational_formContext ctx);

	/**
	 * Enter a parse tree produced by {@link SM_Language_Parser#rational}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterRational(SM_Language_Parser.RationalContext ctx);

	/**
	 * Exit a parse tree produced by {@link SM_Language_Parser#rational}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitRational(SM_Language_Parser.RationalContext ctx);

	/**
	 * Enter a parse tree produced by
	 * {@link SM_Language_Parser#rational_integer}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterRational_integer(
			SM_Language_Parser.Rational_integerContext ctx);

	/**
	 * Exit a parse tree produced by
	 * {@link SM_Language_Parser#rational_integer}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitRational_integer(
			SM_Language_Parser.Rational_integerContext ctx);

	/**
	 * Enter a parse tree produced by
	 * {@link SM_Language_Parser#rational_integer_negative}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void enterRational_integer_negative(
			SM_Language_Parser.Rational_integer_negativeContext ctx);

	/**
	 * Exit a parse tree produced by
	 * {@link SM_Language_Parser#rational_integer_negative}.
	 * 
	 * @param ctx
	 *            the parse tree
	 */
	void exitRational_integer_negative(
			SM_Language_Parser.Rational_integer_negativeContext ctx);
}
