/*
 * Post-test loop node: eval runs exp first and then checks cnd, so the body always runs at least
 * once. to_code and to_string print it as do exp while ( cnd ).
 */
package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Boolean;

public class OP_While_Do extends OP {
	final Chunk cnd;
	final Chunk exp;

	public  OP_While_Do(I_Chunk_Origin origin, Chunk cnd, Chunk exp) {
		super(origin);
		this.cnd = cnd;
		this.exp = exp;
	}
	@Override
	public Value eval(Eval_Context e_c) throws Language_Throwable {
		// No Void default is needed, because the body assigns res before the first condition
		// check.
		Value res;
		Value cnd_val;
		while(true) {
			res = exp.eval(e_c);
			// The condition must ground to a Value_Boolean, and other values go to
			// throw_type_error; the loop's result is the body value from the final pass.
			cnd_val = cnd.eval(e_c).get_ground_value();
			if(cnd_val instanceof Value_Boolean) {
				if(!((Value_Boolean)cnd_val).get_value_bool()) {
					break;
				}
			}else {
				this.throw_type_error("Error boolean expected for condition not "+cnd_val);
			}
		}
		return res;
	}

	@Override
	public String to_code(Context_To_String_Code tcc) {
		return "do "+exp.to_code(tcc)+" "+"while"+" "+"("+" "+cnd.to_code(tcc)+" "+")";
	}

	@Override
	public String to_string(Context_To_String_Code tcc) {
		return "do "+exp.to_string(tcc)+" "+"while"+" "+"("+" "+cnd.to_string(tcc)+" "+")";
	}


}
