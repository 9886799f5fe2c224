/*
 * Carries layout state while chunks are printed as source: an indentation prefix kept on a stack,
 * plus a flag for forcing parentheses.
 */
package fr.lorridor.jdl.language;

import java.util.ArrayDeque;
import java.util.Deque;

public class Context_To_String_Code
{
	static final String PREFIX_EACH_DEPTH = "  ";
	static final String PREFIX_INITIAL = "";

	boolean is_instruction = true;

	private String prefix_current = PREFIX_INITIAL;

	private boolean do_force_parenthesis = false;

	public void force_parenthesis(
		final boolean are_parenthesis_forced )
	{
		this.do_force_parenthesis = are_parenthesis_forced;
	}

	public boolean are_parenthesis_forced()
	{
		return do_force_parenthesis;
	}

	/**
	 * Each entry holds the full cumulative prefix, not the added piece; starting from "", two
	 * increase_prefix calls give "  " then "    ", and one pop_prefix returns to "  ".
	 */
	private final Deque<String> prefix_stack = new ArrayDeque<>();

	public Context_To_String_Code()
	{
		this( PREFIX_INITIAL );
	}

	public Context_To_String_Code( final String prefix_initial )
	{
		super();
		prefix_stack.addLast( prefix_initial );
		prefix_current = prefix_initial;
	}

	void add_to_prefix(
		final String prefix_extention )
	{
		this.prefix_current = prefix_current + prefix_extention;
		prefix_stack.addLast( this.prefix_current );
	}

	public String get_prefix()
	{
		return prefix_current;
	}

	/**
	 * Calls must pair with earlier add_to_prefix or increase_prefix calls; popping the
	 * constructor's entry leaves the prefix null, and a further pop throws.
	 */
	public void pop_prefix()
	{
		prefix_stack.removeLast();
		prefix_current = prefix_stack.peekLast();
	}

	public void increase_prefix()
	{
		add_to_prefix( PREFIX_EACH_DEPTH );
	}

}
