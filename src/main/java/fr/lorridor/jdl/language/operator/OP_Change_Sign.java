/*
 * Unary minus: evaluates its single operand, takes its number and returns the negation, printed as
 * "- " before the operand, in parentheses when priority requires it.
 */
package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Constant_Operator;
import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Number;

public class OP_Change_Sign extends OP
{
	/**
	 * Checked non-null in the constructor, though a Java assert only runs when assertions are
	 * enabled.
	 */
	private final Chunk operand;
	
	public OP_Change_Sign(I_Chunk_Origin origin, Chunk operand)
	{
		super(origin);
		assert(operand != null);
		this.operand = operand;
	}

	@Override
	public Value eval(Eval_Context e_c) throws Language_Throwable
	{
		// No type check is made here; get_number alone decides what happens with a non-numeric
		// operand.
		Value_Number vn = operand.eval(e_c).get_ground_value().get_number();
		// The operator's origin is passed so a failure points at this expression.
		return vn.negate(origin);
	}

	@Override
	public Constant_Operator.Priority get_priority() {return Constant_Operator.PRIORITY_CHANGE_SIGN;}
	
	@Override
	public String to_code(Context_To_String_Code tcc) {return "- " + to_code_opt_parenthesis(tcc, operand);}
	
	@Override
	public String to_string(Context_To_String_Code tsc)
	{
		return "- " + to_string_opt_parenthesis(tsc, operand);
	}
	
	
	
}
