/*
 * A return statement ":= exp". It evaluates its expression and leaves through a Return_Throw that
 * carries the value and this operator's origin. The rendering methods print ":= " followed by the
 * expression.
 */
package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.exception.Return_Throw;
import fr.lorridor.jdl.language.value.Value;

public class OP_Return extends OP{
	
	private final Chunk exp ;
	
	public OP_Return(I_Chunk_Origin origin, Chunk exp) {
		super(origin) ;
		this.exp = exp ;
	}
	
	
	@Override
	public String to_code(Context_To_String_Code tcc) {
		return ":= " + exp.to_code(tcc) ;
	}

	@Override
	public String to_string(Context_To_String_Code tcc) {
		return ":= " + exp.to_string(tcc) ;
	}
	
	@Override
	public Value eval(Eval_Context e_c) throws Language_Throwable{
		// The expression is evaluated before throwing, so a failure in it propagates as that
		// failure and not as a return. eval never completes normally.
		throw new Return_Throw(origin, exp.eval(e_c));
	}
}
