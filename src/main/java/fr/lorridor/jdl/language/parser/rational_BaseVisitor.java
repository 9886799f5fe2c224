package fr.lorridor.jdl.language.parser;

import org.antlr.v4.runtime.tree.AbstractParseTreeVisitor;

/**
 * This class provides an empty implementation of {@link rational_Visitor},
 * which can be extended to create a visitor which only needs to handle a subset
 * of the available methods.
 *
 * @param <T>
 *            The return type of the visit operation. Use {@link Void} for
 *            operations with no return type.
 */
public class rational_BaseVisitor<T> extends AbstractParseTreeVisitor<T> implements rational_Visitor<T> {
	/**
	 * {@inheritDoc}
	 *
	 * <p>
	 * The default implementation returns the result of calling {@link #visitChildren} on {@code ctx}.
	 * </p>
	 */
	@Override public T visitRational_big_integer(rational_Parser.Rational_big_integerContext ctx) {
		// Delegating to visitChildren visits every child in order and, by default, returns only
		// the last child's result.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>
	 * The default implementation returns the result of calling {@link #visitChildren} on {@code ctx}.
	 * </p>
	 */
	@Override public T visitRational_form(rational_Parser.Rational_formContext ctx) {
		// Nested rational rules are reached only through this call; an override that skips it
		// stops the traversal here.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>
	 * The default implementation returns the result of calling {@link #visitChildren} on {@code ctx}.
	 * </p>
	 */
	@Override public T visitRational(rational_Parser.RationalContext ctx) {
		// A node with no children returns defaultResult(), which is null unless a subclass
		// overrides it.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>
	 * The default implementation returns the result of calling {@link #visitChildren} on {@code ctx}.
	 * </p>
	 */
	@Override public T visitRational_integer(rational_Parser.Rational_integerContext ctx) {
		// Terminal children go to visitTerminal, which by default returns defaultResult(), so no
		// numeric value comes back.
		return visitChildren(ctx);
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>
	 * The default implementation returns the result of calling {@link #visitChildren} on {@code ctx}.
	 * </p>
	 */
	@Override public T visitRational_integer_negative(rational_Parser.Rational_integer_negativeContext ctx) {
		// A negative sign is not applied here; any subclass that needs the value must handle it.
		return visitChildren(ctx);
	}
}
