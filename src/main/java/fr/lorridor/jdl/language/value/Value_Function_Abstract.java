/*
 * Base type for callable values: subclasses implement call, which gets the call-site origin, the
 * evaluation context and the already evaluated arguments; the default printed form is the
 * canonical class name.
 */
package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Language_Throwable;

import java.util.List;

public abstract class Value_Function_Abstract extends Value {

	public Value_Function_Abstract(I_Chunk_Origin _origin) {
		super(_origin);
	}

	public abstract Value call(I_Chunk_Origin origin, Eval_Context e_c, List<Value> args_val)
			throws Language_Throwable;

	@Override
	public String to_string(Context_To_String_Code tsc) {
		return getClass().getCanonicalName();
	}

}
