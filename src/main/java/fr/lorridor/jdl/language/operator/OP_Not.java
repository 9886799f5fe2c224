/*
 * Logical negation "!": the operand's ground value must be a boolean, and the result comes from
 * Value_Boolean.not. Rendering prints "! " followed by the operand, with parentheses chosen by the
 * shared helper.
 */
package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Constant_Operator;
import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Boolean;

public class OP_Not extends OP {
	
	final Chunk operand ;
	
	public OP_Not(I_Chunk_Origin origin, Chunk operand) {
		super(origin);
		this.operand = operand ;
	}
	
	@Override
	public Value eval(Eval_Context e_c) throws Language_Throwable {
		Value v = operand.eval(e_c).get_ground_value() ;
		// Non-boolean operands, such as numbers or lists, are rejected as type errors before any
		// negation happens.
		if(!(v instanceof Value_Boolean)) { throw_type_error("expecting boolean") ; }
		return ((Value_Boolean) v).not() ;
	}

	@Override
	public Constant_Operator.Priority get_priority() {
		return Constant_Operator.PRIORITY_NOT ;
	}

	@Override
	public String to_code(Context_To_String_Code tcc) {
		return "! " + to_code_opt_parenthesis(tcc, operand) ;
	}

	@Override
	public String to_string(Context_To_String_Code tsc) {
		return "! " + to_string_opt_parenthesis(tsc, operand) ;
	}

	
	
}
