/*
 * Loop over an iterable value: the list expression is evaluated once, a new scope holding the loop
 * variable is pushed, and the variable is rebound to each element before the body runs. The body's
 * results are discarded, the scope is popped even on abrupt exit, and the loop yields a fresh void
 * value.
 */
package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.value.I_Value_Iterable;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Context;
import fr.lorridor.jdl.language.value.Value_Context_Holder_Basic;
import fr.lorridor.jdl.language.value.Value_Label;
import fr.lorridor.jdl.language.value.Value_Special;

public class OP_Foreach extends OP
{
	final Chunk list;
	final Chunk expr;
	/**
	 * Name of the loop variable registered in the loop's own scope.
	 */
	final String id;
	
	
	public OP_Foreach(I_Chunk_Origin origin, String id, Chunk list, Chunk expr)
	{
		super(origin);
		this.id = id;
		this.list = list;
		this.expr = expr;
	}

	@Override
	public Value eval(Eval_Context e_c) throws Language_Throwable
	{
		Value vl = list.eval(e_c).get_ground_value();
		
		// The check happens before any scope is pushed, so this error leaves the block stack
		// unchanged.
		if(!(vl instanceof I_Value_Iterable))
			throw_type_error("Error list or set (or iterable) expected "+list + " -> " + vl);

		//Create the new context
		Value_Context vc = new Value_Context(origin);
		// The new scope's parent is the block current when the loop starts.
		e_c.push_block(new Value_Context_Holder_Basic(origin, e_c.get_current_block(), vc));
		//insert the loop variable
		Value_Label var = new Value_Label(origin, id, vc);
		
		// A single label is created and rebound on every pass rather than one label per element.
		vc.register_label(var);
		
		try
		{
			for(Value v : ((I_Value_Iterable)vl))
			{
				var.set_value(v);
				// The body's value is ignored; with an empty iterable the body never runs, but the
				// scope is still pushed and popped.
				expr.eval(e_c);
			}
		}
		finally
		{
			// The loop scope is popped however the loop ends, a return or an error inside the body
			// included, or the block stack would stay unbalanced.
			e_c.pop_block();
		}
				
		return new Value_Special.Value_Void(origin);
	}
	
	@Override
	public String to_code(Context_To_String_Code tcc) 
	{
		return "foreach" + " ( " + id + " :"+" "+list.to_code(tcc)+" " + ") " + expr.to_code(tcc);
	}

	@Override
	public String to_string(Context_To_String_Code tcc) 
	{
		return "foreach" + " ( " + id + " :"+" "+list.to_string(tcc)+" " + ") " + expr.to_string(tcc);
	}
	
}
