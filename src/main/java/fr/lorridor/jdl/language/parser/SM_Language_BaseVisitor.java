package fr.lorridor.jdl.language.parser;

import org.antlr.v4.runtime.tree.AbstractParseTreeVisitor;

/**
 * This class provides an empty implementation of {@link SM_Language_Visitor},
 * which can be extended to create a visitor which only needs to handle a subset
 * of the available methods.
 *
 * @param <T>
 *            The return type of the visit operation. Use {@link Void} for
 *            operations with no return type.
 */
public class SM_Language_BaseVisitor<T> extends AbstractParseTreeVisitor<T> implements SM_Language_Visitor<T> {
	/**
	 * {@inheritDoc}
	 *
	 * <p>
	 * The default implementation returns the result of calling {@link #visitChildren} on {@code ctx}.
	 * </p>
	 */
	@Override public T visitProgram(SM_Language_Parser.ProgramContext ctx) {
		// Delegating to visitChildren is what carries a visit down the tree; an override that
		// drops this call stops traversal of every nested rule below program.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>
	 * The default implementation returns the result of calling {@link #visitChildren} on {@code ctx}.
	 * </p>
	 */
	@Override public T visitBlock_inside(SM_Language_Parser.Block_insideContext ctx) {
		// The default aggregateResult keeps only the last child's result, so earlier children's
		// values are discarded unless a subclass overrides it.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>
	 * The default implementation returns the result of calling {@link #visitChildren} on {@code ctx}.
	 * </p>
	 */
	@Override public T visitInstruction(SM_Language_Parser.InstructionContext ctx) {
		// A subclass that overrides this method and still needs nested rules visited must call
		// visitChildren or visit the children itself.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>
	 * The default implementation returns the result of calling {@link #visitChildren} on {@code ctx}.
	 * </p>
	 */
	@Override public T visitConstruct(SM_Language_Parser.ConstructContext ctx) {
		// Children are visited in parse order, from left to right.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>
	 * The default implementation returns the result of calling {@link #visitChildren} on {@code ctx}.
	 * </p>
	 */
	@Override public T visitExpression_right(SM_Language_Parser.Expression_rightContext ctx) {
		// With the default aggregateResult, an expression with several children returns only the
		// rightmost child's value.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>
	 * The default implementation returns the result of calling {@link #visitChildren} on {@code ctx}.
	 * </p>
	 */
	@Override public T visitContext(SM_Language_Parser.ContextContext ctx) {
		// A node with no children returns defaultResult(), which is null unless overridden.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>
	 * The default implementation returns the result of calling {@link #visitChildren} on {@code ctx}.
	 * </p>
	 */
	@Override public T visitExpresion_extra(SM_Language_Parser.Expresion_extraContext ctx) {
		// If shouldVisitNextChild returns false, traversal stops early and the result gathered so
		// far is returned.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>
	 * The default implementation returns the result of calling {@link #visitChildren} on {@code ctx}.
	 * </p>
	 */
	@Override public T visitExpression_right_priority(SM_Language_Parser.Expression_right_priorityContext ctx) {
		// Grouping in the parse tree is kept because children are visited recursively, not
		// flattened.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>
	 * The default implementation returns the result of calling {@link #visitChildren} on {@code ctx}.
	 * </p>
	 */
	@Override public T visitExpression_left(SM_Language_Parser.Expression_leftContext ctx) {
		// Terminal tokens among the children go to visitTerminal, which by default returns
		// defaultResult().
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>
	 * The default implementation returns the result of calling {@link #visitChildren} on {@code ctx}.
	 * </p>
	 */
	@Override public T visitSymbol_context(SM_Language_Parser.Symbol_contextContext ctx) {
		// A subclass that returns a value here without visiting the children skips every rule
		// nested under this node.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>
	 * The default implementation returns the result of calling {@link #visitChildren} on {@code ctx}.
	 * </p>
	 */
	@Override public T visitChunk_foreach(SM_Language_Parser.Chunk_foreachContext ctx) {
		// Loop bodies are visited exactly once during traversal; the visitor does not repeat them.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>
	 * The default implementation returns the result of calling {@link #visitChildren} on {@code ctx}.
	 * </p>
	 */
	@Override public T visitChunk_foreach_range(SM_Language_Parser.Chunk_foreach_rangeContext ctx) {
		// Range bounds are visited as ordinary children, in the order they were parsed.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>
	 * The default implementation returns the result of calling {@link #visitChildren} on {@code ctx}.
	 * </p>
	 */
	@Override public T visitChunk_while(SM_Language_Parser.Chunk_whileContext ctx) {
		// The condition and body are visited once each, in source order.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>
	 * The default implementation returns the result of calling {@link #visitChildren} on {@code ctx}.
	 * </p>
	 */
	@Override public T visitChunk_do_while(SM_Language_Parser.Chunk_do_whileContext ctx) {
		// The children are visited in the order they were parsed, whatever order the loop would
		// execute them in.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>
	 * The default implementation returns the result of calling {@link #visitChildren} on {@code ctx}.
	 * </p>
	 */
	@Override public T visitBlock(SM_Language_Parser.BlockContext ctx) {
		// The statements nested in a block are reached only through this call.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>
	 * The default implementation returns the result of calling {@link #visitChildren} on {@code ctx}.
	 * </p>
	 */
	@Override public T visitList(SM_Language_Parser.ListContext ctx) {
		// An empty list node yields defaultResult(), which is null by default.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>
	 * The default implementation returns the result of calling {@link #visitChildren} on {@code ctx}.
	 * </p>
	 */
	@Override public T visitRational_big_integer(SM_Language_Parser.Rational_big_integerContext ctx) {
		// Callers using the default aggregation get only the last child's value back.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>
	 * The default implementation returns the result of calling {@link #visitChildren} on {@code ctx}.
	 * </p>
	 */
	@Override public T visitRational_form(SM_Language_Parser.Rational_formContext ctx) {
		// The pieces of the form are combined only by aggregateResult, which by default keeps the
		// last one.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>
	 * The default implementation returns the result of calling {@link #visitChildren} on {@code ctx}.
	 * </p>
	 */
	@Override public T visitRational(SM_Language_Parser.RationalContext ctx) {
		// Children are visited in parse order, so numerator-side nodes come before
		// denominator-side nodes.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>
	 * The default implementation returns the result of calling {@link #visitChildren} on {@code ctx}.
	 * </p>
	 */
	@Override public T visitRational_integer(SM_Language_Parser.Rational_integerContext ctx) {
		// With no override, the token's text is not turned into a number; visitTerminal returns
		// defaultResult().
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>
	 * The default implementation returns the result of calling {@link #visitChildren} on {@code ctx}.
	 * </p>
	 */
	@Override public T visitRational_integer_negative(SM_Language_Parser.Rational_integer_negativeContext ctx) {
		// Any negation has to be applied by an override; this default only passes along the last
		// child's result.
		return visitChildren(ctx);
	}
}
