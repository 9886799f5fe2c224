/*
 * Top-level block of a program: eval runs the inherited sequence in the context's current block
 * and gives that block holder back, or the value carried by a Return_Throw when the code returns
 * early. to_code and to_string produce identical text.
 */
package fr.lorridor.jdl.language;

import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.exception.Return_Throw;
import fr.lorridor.jdl.language.operator.OP_Block;
import fr.lorridor.jdl.language.value.Value;

import java.util.stream.Collectors;

public class Program
extends OP_Block
{
	public Program(
		final I_Chunk_Origin origin )
	{
		super( origin );
	}

    /**
     * Evaluates the sequence in the current block; a return from the top
     * level gives the returned value.
     *
     * @param e_c Eval_Context
     * @return Value
     * @exception Language_Throwable
     */
	@Override
	public Value eval( Eval_Context e_c )
	throws Language_Throwable
	{
		try
		{
			super.eval(e_c, e_c.get_current_block());
			return e_c.get_current_block();
		}
		catch( final Return_Throw rt )
		{
			return rt.get_val();
		}
	}

	@Override
	public String to_code(
		final Context_To_String_Code tcc )
	{
		// Each child is printed on its own line with the current prefix and a " ;\n" ending, so
		// children a and b at prefix "" give "a ;\nb ;\n"; an empty program gives "".
		if( sequence.isEmpty() )
		{
			return "";
		}
		final String pref = tcc.get_prefix();

		return sequence
			.stream()
			.map(
				(ch) -> {
					return (pref + ch.to_code(tcc) + " ;\n");
				})
			.collect( Collectors.joining() );
	}

	@Override
	public String to_string( final Context_To_String_Code tcc )
	{
		// Children are rendered through to_code, so a child that keeps Chunk's default to_code
		// makes this throw IllegalAccessError.
		if( sequence.isEmpty() )
		{
			return "";
		}
		final String pref = tcc.get_prefix();

		return sequence
			.stream()
			.map(
				(ch) -> {
					return (pref + ch.to_code(tcc) + " ;\n");
				})
			.collect( Collectors.joining() );
	}

}
