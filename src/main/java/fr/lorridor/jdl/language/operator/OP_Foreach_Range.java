/*
 * Counting loop over a numeric range: both bounds are evaluated once, checked to be numbers, and a
 * new scope holding the loop variable is pushed. The counter starts at the lower bound and steps
 * by one while it does not exceed the upper bound, binding the variable before each body run. The
 * scope is popped however the loop ends, and a void value is returned.
 */
package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Context;
import fr.lorridor.jdl.language.value.Value_Context_Holder_Basic;
import fr.lorridor.jdl.language.value.Value_Integer;
import fr.lorridor.jdl.language.value.Value_Label;
import fr.lorridor.jdl.language.value.Value_Number;
import fr.lorridor.jdl.language.value.Value_Special;

public class OP_Foreach_Range  extends OP
{
	final Chunk exp_min;
	final Chunk exp_max;
	final Chunk expr;
	final String id;
	
	public OP_Foreach_Range(I_Chunk_Origin origin, String id, Chunk exp_min, Chunk exp_max, Chunk expr)
	{
		super(origin);
		this.id = id;
		this.exp_min = exp_min;
		this.exp_max = exp_max;
		this.expr = expr;
	}

	@Override
	public Value eval(Eval_Context e_c) throws Language_Throwable
	{
		// Both bounds are evaluated exactly once, lower bound first, so a body that changes what
		// the upper expression would yield does not change how many passes run.
		Value v_val = exp_min.eval(e_c).get_ground_value();
		Value v_max = exp_max.eval(e_c).get_ground_value();
		
		// Type checks come only after both bounds are evaluated and before any scope is pushed.
		if(!(v_val instanceof Value_Number))
			throw_type_error("The left bound of a range must be a number "+exp_min + " -> " + v_val);
		if(!(v_max instanceof Value_Number))
			throw_type_error("The right bound of a range must be a number "+exp_max + " -> " + v_max);

		//Create the new context
		Value_Context vc = new Value_Context(origin);
		e_c.push_block(new Value_Context_Holder_Basic(origin, e_c.get_current_block(), vc));
		//insert the loop variable
		Value_Label var = new Value_Label(origin, id, vc);
		
		vc.register_label(var);

		Value_Number val = (Value_Number) v_val;
		Value_Number max = (Value_Number) v_max;

		try
		{
			// Bounds are inclusive: with min 1 and max 3 the body runs with 1, 2 and 3; with min 4
			// and max 3 it never runs.
			while(val.compare_to(max) <= 0)
			{
				var.set_value(val);
				expr.eval(e_c);
				// The counter is a local variable, so assigning to the loop variable inside the
				// body does not alter the iteration; the next pass rebinds it from val.
				val = val.add(origin, Value_Integer.ONE);
			}
		}
		finally
		{
			// Pops the loop scope however the loop ends, a return or an error included, so the
			// block stack stays balanced.
			e_c.pop_block();
		}
				
		return new Value_Special.Value_Void(origin);


	}
	
	@Override
	public String to_code(Context_To_String_Code tcc) 
	{
		return "foreach" + " ( " + id + " :"+" "+exp_min.to_code(tcc)+" " + "..." +" " + exp_max.to_code(tcc)+" " + ") " + expr.to_code(tcc);
	}

	@Override
	public String to_string(Context_To_String_Code tcc) 
	{
		return "foreach" + " ( " + id + " :"+exp_min.to_string(tcc)+" " + "..." +" " + exp_max.to_string(tcc)+")" + " " + expr.to_string(tcc);
	}
}
