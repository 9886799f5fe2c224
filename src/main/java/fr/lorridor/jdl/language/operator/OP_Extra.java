/*
 * Binary operator with a free-form symbol whose meaning comes from a context: the symbol and both
 * operand values are handed to eval_extra of either the current search context or the holder
 * produced by an explicit OP_Get_Context. Errors whose origin is a library are re-attributed to
 * this node before being rethrown.
 */
package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Chunk_Origin_Libray;
import fr.lorridor.jdl.language.Constant_Operator;
import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Context_Holder_Abstract;

public class OP_Extra extends OP_Binary
{
	/**
	 * Serves both as the printed symbol and as the key eval_extra receives.
	 */
	final String op;
	/**
	 * Optional; null means the current search context is used.
	 */
	final OP_Get_Context get_context;
	
	public OP_Extra(I_Chunk_Origin origin, String op,Chunk exp_left, Chunk exp_right, OP_Get_Context get_context)
	{
		super(origin, exp_left, exp_right);
		this.op = op;
		this.get_context = get_context;
	}

	@Override
	public Value eval(Eval_Context e_c) throws Language_Throwable
	{
		try 
		{
			Value_Context_Holder_Abstract context;
			if(get_context == null)
			{
				context = e_c.get_current_search();
			}
			else
			{
				// OP_Get_Context.eval returns the context holder it resolved, which makes this
				// cast hold.
				context = (Value_Context_Holder_Abstract) get_context.eval(e_c);
			}
			// The context is resolved before any operand, then the left operand is evaluated
			// before the right, following Java's argument order.
			return context.eval_extra(e_c, op, eval_left(e_c), eval_right(e_c));

		} 
		catch (Language_Throwable lt) 
		{
			// Only library-origin errors get this node's origin, so the report points at the
			// user's expression; errors with any other origin keep theirs, and the same throwable
			// is rethrown.
			if(lt.get_origin() instanceof Chunk_Origin_Libray)
			{
				lt.set_origin(origin);
			}
			throw lt;
		}
	}
	
	@Override
	public Constant_Operator.Priority get_priority() {return Constant_Operator.PRIORITY_EXTRA;}

	@Override
	public String get_symbol() {return op;}

	/**
	 * The explicit context is printed before the operator: l m . --> r
	 */
	@Override
	protected String to_code_symbol(Context_To_String_Code ctsc) {return (get_context == null ? "" : get_context.to_code(ctsc)) + op;}
}
