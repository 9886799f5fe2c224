/*
 * Makes a block whose scope, created again on every evaluation, is a new associative context, and
 * prints it between double braces in both code and string form.
 */
package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.value.Value_Context_Associative;
import fr.lorridor.jdl.language.value.Value_Context_Holder_Abstract;
import fr.lorridor.jdl.language.value.Value_Context_Holder_Basic;

public class OP_Block_Assocaitive extends OP_Block
{
	public OP_Block_Assocaitive(I_Chunk_Origin origin)
	{
		super(origin);
	}

	@Override
	protected Value_Context_Holder_Abstract create_new_context(Eval_Context e_c)
	{
		// The holder links the new associative context to whichever block is current when
		// evaluation happens, so each run of the block gets its own context rather than one kept
		// on the operator.
		return new Value_Context_Holder_Basic(origin, e_c.get_current_block(), new Value_Context_Associative(origin));
	}

	@Override
	protected String to_code_addition(Context_To_String_Code tsc) {return "";}
	
	@Override
	protected String to_code_closing(Context_To_String_Code tsc) {return "}}";}
			
	@Override
	protected String to_code_opening(Context_To_String_Code tsc) {return "{{";}

	/**
	 * Returns an empty string, so nothing is printed between the opening braces and the block
	 * contents.
	 */
	protected String to_string_addition(Context_To_String_Code tsc) {return "";}
	
	@Override
	protected String to_string_closing(Context_To_String_Code tsc) {return "}}";}
			
	@Override
	protected String to_string_opening(Context_To_String_Code tsc) {return "{{";}
}
