/*
 * Pre-test loop node: eval re-evaluates cnd before each run of exp, and to_code and to_string
 * print it back as while ( cnd ) exp.
 */
package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Boolean;
import fr.lorridor.jdl.language.value.Value_Special;

public class OP_While extends OP {
	final Chunk cnd;
	final Chunk exp;

	public  OP_While(I_Chunk_Origin origin, Chunk cnd, Chunk exp) {
		super(origin);
		this.cnd = cnd;
		this.exp = exp;
	}

	@Override
	public Value eval(Eval_Context e_c) throws Language_Throwable {
		// Void is the result when the condition is false on the first check, because the body
		// never runs.
		Value res = new Value_Special.Value_Void(origin);
		Value cnd_val;
		while(true) {
			cnd_val = cnd.eval(e_c).get_ground_value();
			// The condition must ground to a Value_Boolean; any other value is reported through
			// throw_type_error.
			if(cnd_val instanceof Value_Boolean) {
				if(!((Value_Boolean)cnd_val).get_value_bool()) {
					break;
				}
			}else {
				this.throw_type_error("Error boolean expected for condition not "+cnd_val);
			}
			// Only the last body result is kept, and that is the value returned.
			res = exp.eval(e_c);		
		}
		return res;
	}

	@Override
	public String to_code(Context_To_String_Code tcc) {
		return "while ( "+cnd.to_code(tcc)+ " "+")"+" "+exp.to_code(tcc);
	}

	@Override
	public String to_string(Context_To_String_Code tcc) {
		return "while ( "+cnd.to_string(tcc)+ " "+")"+" "+exp.to_string(tcc);
	}

}
