/*
 * Binary "_" operator: the left operand's ground value must be concatenable, and that value then
 * concatenates itself with the right operand's ground value.
 */
package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Constant_Operator;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Exception_Value_Unconcatanable;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.value.I_Value_Concatenable;
import fr.lorridor.jdl.language.value.Value;

public class OP_Concatenation extends OP_Binary
{
	public OP_Concatenation(I_Chunk_Origin origin, Chunk operand_left, Chunk operand_right)
	{
		super(origin, operand_left, operand_right);
	}

	@Override
	public Value eval(Eval_Context e_c) throws Language_Throwable
	{
		Value v_l = eval_left(e_c).get_ground_value();
		
		// The left side is checked before the right side is evaluated, so with a non-concatenable
		// left value the right operand is never evaluated and its side effects never occur.
		if(!(v_l instanceof I_Value_Concatenable))
			throw new Exception_Value_Unconcatanable(origin, "Left value");

		Value v_r = eval_right(e_c).get_ground_value();		
		// The right value is not type-checked here; the left value's concatenate decides what it
		// accepts.
		return ((I_Value_Concatenable) v_l).concatenate(origin, v_r);
	}


	@Override
	public Constant_Operator.Priority get_priority() {return Constant_Operator.PRIORITY_CONCATENATION;}

	@Override
	public String get_symbol() {return "_";}

}
