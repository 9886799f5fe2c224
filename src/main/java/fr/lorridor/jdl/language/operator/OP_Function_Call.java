/*
 * Calls a function value with its evaluated arguments and, when the call carries a trailing block
 * of statements, runs that block inside the context the function returned. The function expression
 * is evaluated first, then every argument left to right as ground values. A returned bare context
 * is wrapped in a holder; that holder or any other result is what the call yields. Printing
 * mirrors this as callee, parenthesised arguments and an indented statement block.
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
import fr.lorridor.jdl.language.value.Value_Context_Holder_Abstract;
import fr.lorridor.jdl.language.value.Value_Context_Holder_Basic;
import fr.lorridor.jdl.language.value.Value_Function_Abstract;

import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

public class OP_Function_Call extends OP_Block
{
	/**
	 * Argument expressions in the order add_arg received them; they are re-evaluated at every
	 * call.
	 */
	final List<Chunk> args = new LinkedList<Chunk>(); 
	final Chunk function_chk;
	
	public OP_Function_Call(I_Chunk_Origin origin, Chunk function_chk)
	{
		super(origin);
		this.function_chk = function_chk;
	}
	
	public void add_arg(Chunk arg)
	{
		args.add(arg);
	}
	
	@Override
	public Value eval(Eval_Context e_c) throws Language_Throwable
	{
		Value fct = function_chk.eval(e_c).get_ground_value();
		// The callee is checked before any argument is evaluated, so a bad callee skips argument
		// side effects.
		if(!(fct instanceof Value_Function_Abstract))
			throw_type_error("Does not define a function: "+function_chk +": "+ fct );
			Value_Function_Abstract f = (Value_Function_Abstract) fct;
		//Evaluate all arguments
		List<Value> args_val = new LinkedList<Value>();
		
		for(Chunk ar : args)
		{
			// Arguments are reduced to ground values, so the function receives values rather than
			// labels.
			args_val.add(ar.eval(e_c).get_ground_value());
		}
		//call the function
		Value res = f.call(origin, e_c, args_val);
		
		// A bare context is wrapped: its own initial holder is reused if it has one, otherwise a
		// new holder is built whose parent is the current block.
		if(res instanceof Value_Context)
		{
			Value_Context vc = (Value_Context)res;
			Value_Context_Holder_Abstract vch = vc.get_initial_holder();
			if(vch == null)
				vch  = new Value_Context_Holder_Basic(origin, e_c.get_current_block(), vc);
			res = vch;
		}
		
		// The sequence inherited from OP_Block holds the trailing statements; only when it is
		// non-empty must the result be a context holder, and otherwise any value is returned as
		// is.
		if(!sequence.isEmpty())
		{
			if(!(res instanceof Value_Context_Holder_Abstract))
				throw_type_error("Function did not return a context: "+function_chk );
			// The statements run inside the returned holder; their result is discarded and the
			// holder itself is returned.
			super.eval(e_c, (Value_Context_Holder_Abstract) res);
		}
		return res;
	}

	@Override
	public Constant_Operator.Priority get_priority() {return Constant_Operator.PRIORITY_FUNCTION_CALL;}
	
	@Override
	public String to_code(Context_To_String_Code ctsc)
	{
		// For a callee f and arguments a and b this yields "f ( a , b )"; without arguments it
		// yields "f ()".
		String res = to_code_opt_parenthesis(ctsc, function_chk) + " ("; 
		if(!args.isEmpty())
		{
			res += " " +args.stream().map(ch -> ch.to_code(ctsc)).collect(Collectors.joining(" , "))+" ";
		}
		res += ")";
		if(!sequence.isEmpty())
		{
			// The base prefix is saved for the closing brace, statements use the increased prefix,
			// and pop_prefix restores the previous depth for later output.
			String pref_base = ctsc.get_prefix();
			ctsc.increase_prefix();
			String pref = ctsc.get_prefix();
			res += " {\n" + 
			sequence.stream().map(ch->pref+ch.to_code(ctsc)+" ;\n").collect(Collectors.joining("")) + 
			pref_base+"}";
			ctsc.pop_prefix();
		}
		return res;
	}

	@Override
	public String to_string(Context_To_String_Code ctsc)
	{
		String res = to_string_opt_parenthesis(ctsc, function_chk) + " ("; 
		if(!args.isEmpty())
		{
			res += " " +args.stream().map(ch -> ch.to_string(ctsc)).collect(Collectors.joining(" , "))+" ";
		}
		res += ")";
		if(!sequence.isEmpty())
		{
			String pref_base = ctsc.get_prefix();
			ctsc.increase_prefix();
			String pref = ctsc.get_prefix();
			res += " {\n" + 
			sequence.stream().map(ch->pref+ch.to_string(ctsc)+" ;\n").collect(Collectors.joining("")) + 
			pref_base+"}";
			ctsc.pop_prefix();
		}
		return res;
	}

}
