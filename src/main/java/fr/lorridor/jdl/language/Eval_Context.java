/*
 * Holds the runtime state of an evaluation: two stacks of context holders, one for blocks and one
 * for name lookup, both starting with the global holder, plus the output stream and the lazy
 * boolean switch. push_block and pop_block move both stacks together, while push_search and
 * pop_search move only the lookup stack.
 */
package fr.lorridor.jdl.language;

import fr.lorridor.jdl.language.value.Value_Context_Holder_Abstract;
import fr.lorridor.jdl.language.value.Value_Context_Holder_Top;
import fr.lorridor.jdl.language.value.Value_Holder_Abstract;

import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.Deque;

public class Eval_Context
{
	private final Deque<Value_Context_Holder_Abstract> block = new ArrayDeque<>();
	private final Deque<Value_Context_Holder_Abstract> search = new ArrayDeque<>();

	private final Value_Context_Holder_Top global_context_holder = new Value_Context_Holder_Top();

	private boolean do_lazy_boolean_evaluation = true;

	/**
	 * Defaults to System.out; the print and println built-ins write here.
	 */
	private PrintStream print_out_stream = System.out;

	public Eval_Context()
	{
		super();
		push_block( global_context_holder );
		push_search( global_context_holder );
	}

	public Value_Context_Holder_Top get_context_holder_Top()
	{
		return global_context_holder;
	}

	public Value_Context_Holder_Abstract get_current_block()
	{
		return block.peekLast();
	}

	public Value_Context_Holder_Abstract get_current_search()
	{
		return search.peekLast();
	}

	/**
	 * Lookup starts at the top of the search stack only; any fallback to outer holders is left to
	 * that holder.
	 */
	public Value_Holder_Abstract get_label(
		final I_Chunk_Origin origin,
		final String id )
	{
		return get_current_search().get_label( origin, id );
	}

	public PrintStream get_print_out_stream()
	{
		return print_out_stream;
	}

	public boolean is_boolean_evaluation_lazy()
	{
		return do_lazy_boolean_evaluation;
	}

	public void make_boolean_evaluation_lazy( final boolean should_evaluation_be_lazy )
	{
		do_lazy_boolean_evaluation = should_evaluation_be_lazy;
	}

	/**
	 * The top search entry is removed whatever it is, so any push_search made inside a block must
	 * be popped before the block is, or the two stacks fall out of step.
	 */
	public void pop_block()
	{
		block.removeLast();
		pop_search();
	}

	public void pop_search()
	{
		search.removeLast();
	}

	public void push_block(
		final Value_Context_Holder_Abstract context_holder )
	{
		block.addLast( context_holder );
		push_search( context_holder );
	}

	public void push_search(
		final Value_Context_Holder_Abstract context_holder )
	{
		search.addLast( context_holder );
	}

	public void set_print_out_stream(
		final PrintStream print_out_stream )
	{
		this.print_out_stream = print_out_stream;
	}

}
