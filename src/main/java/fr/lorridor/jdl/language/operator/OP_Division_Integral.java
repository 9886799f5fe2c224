/*
 * Binary "/%" on two numbers: OP_Binary_Number supplies the numeric operands to eval_binary, which
 * delegates to division_integral; it shares multiplication's priority.
 */
package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Constant_Operator;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Exception_Impossible_Operation;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Number;

public class OP_Division_Integral extends OP_Binary_Number
{
	public OP_Division_Integral(I_Chunk_Origin origin, Chunk operand_left, Chunk operand_right)
	{
		super(origin, operand_left, operand_right);
	}

	@Override
	Value eval_binary(Value_Number v_l, Value_Number v_r) throws Exception_Impossible_Operation
	{
		// How the quotient is made integral, and which divisors are rejected, is decided entirely
		// by division_integral.
		return v_l.division_integral(origin, v_r);
	}

	@Override
	public Constant_Operator.Priority get_priority() {return Constant_Operator.PRIORITY_MULTIPLICATION;}

	@Override
	public String get_symbol() {return "/%";}

}
