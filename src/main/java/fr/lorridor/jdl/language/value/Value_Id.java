/*
 * Identifier reference: evaluating it looks the name up through the evaluation context's get_label
 * at this origin, and both the code and string forms print the bare name.
 */
package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;

public class Value_Id extends Value {
	final String id;

	public Value_Id(I_Chunk_Origin _origin, String id) {
		super(_origin);
		this.id = id;
	}

	@Override
	public Value eval(Eval_Context e_c) {
		return e_c.get_label(origin, id);
	}

	@Override
	public String to_code(Context_To_String_Code tcc) {
		return id;
	}

	@Override
	public String to_string(Context_To_String_Code tcc) {
		return id;
	}

}
