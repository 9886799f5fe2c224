/*
 * Resolves which context holder an expression opens. With no context expression the reopen type
 * supplies the holder from the evaluation context alone. Otherwise the expression is evaluated and
 * may yield an undefined label, which becomes a new ghost context bound to that label, an existing
 * holder, or a bare context, which gets a parentless holder. The chosen holder is then passed
 * through the reopen type, whose result is returned.
 */
package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Constant_Operator;
import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Context;
import fr.lorridor.jdl.language.value.Value_Context_Ghost;
import fr.lorridor.jdl.language.value.Value_Context_Holder_Abstract;
import fr.lorridor.jdl.language.value.Value_Context_Holder_Basic;
import fr.lorridor.jdl.language.value.Value_Label;
import fr.lorridor.jdl.language.value.Value_Label_Ghost;
import fr.lorridor.jdl.language.value.Value_Special;

public class OP_Get_Context extends OP
{
	/**
	 * Optional; null means the reopen type builds the holder from the evaluation context alone.
	 */
	final Chunk context_chunk;
	/**
	 * Decides the final holder through provide_context_holder and supplies the printed symbol
	 * op_string.
	 */
	final OP_Reopen.OP_Reopen_Type op; 
	
	public OP_Get_Context(I_Chunk_Origin origin, OP_Reopen.OP_Reopen_Type type, Chunk context)
	{
		super(origin);
		op = type;
		context_chunk = context;
	}

	@Override
	public Value eval(Eval_Context e_c) throws Language_Throwable
	{
		Value_Context_Holder_Abstract open;
		
		if(context_chunk == null)
 		{
			 open = op.provide_context_holder(origin, e_c);
		}
		else
		{
			//either an undefined label
			//either a context holder
			//either a context
			Value val_ct_ch = context_chunk.eval(e_c);
			// The unreduced value is kept alongside the ground one so the code can tell whether
			// the expression named a label.
			Value val_ct = val_ct_ch.get_ground_value();
			
			// For an undefined label, a ghost label with the same id is made in the current search
			// context, a holder around a ghost context for it is built, and the label is set to
			// that holder, so label and holder refer to each other.
			if((val_ct instanceof Value_Special.Value_Undefined) && (val_ct_ch instanceof Value_Label))
			{
				Value_Label_Ghost vlg = new Value_Label_Ghost(origin, ((Value_Label) val_ct_ch).id, e_c.get_current_search().get_context());
				open = new Value_Context_Holder_Basic(origin, e_c.get_current_search(), new Value_Context_Ghost(origin, vlg));
				vlg.set_value(open);
			}
			else if (val_ct instanceof Value_Context_Holder_Abstract)
			{
				open =  (Value_Context_Holder_Abstract)val_ct;
			}
			else if (val_ct instanceof Value_Context)
			{
				// A bare context gets a holder with a null parent.
				open =  new Value_Context_Holder_Basic(origin, null, (Value_Context)val_ct );
			}
			else
			{
				throw_type_error("Does not label a context: "+context_chunk +" -> "+ val_ct + val_ct.getClass());
				// Gives open a value on this path too, because Java requires it to be definitely
				// assigned before the call below.
				open = null;
			}
			// Every resolved holder, the ghost one included, passes through the reopen type before
			// being returned.
			open = op.provide_context_holder(origin, open);
		}
		
		return open;
	}

	@Override
	public Constant_Operator.Priority get_priority() {return Constant_Operator.PRIORITY_LABEL;}
	
	@Override
	public String to_code(Context_To_String_Code ctsc)
	{
		// Prints "context op " when a context expression is present, and only "op " otherwise.
		return (context_chunk == null ? "" : to_code_opt_parenthesis(ctsc,  context_chunk)+" " )+op.op_string +' ';
	}

	@Override
	public String to_string(Context_To_String_Code ctsc)
	{
		return (context_chunk == null ? "" : to_string_opt_parenthesis(ctsc,  context_chunk)+" " )+op.op_string +' ';
	}
}
