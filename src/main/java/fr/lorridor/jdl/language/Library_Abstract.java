/*
 * Base for Java-coded libraries that answer get_predefined lookups by id; it sits in the tree as a
 * Chunk, but eval and to_string throw IllegalAccessError, so the inherited toString also throws
 * unless a subclass overrides to_string.
 */
package fr.lorridor.jdl.language;

import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Holder_Abstract;

/**
 * 
 * {@link Library_Abstract} can be a {@link Chunk} because it can be followed by a chunk.
 * 
 * 
 */
public abstract class Library_Abstract
extends Chunk
{
	public Library_Abstract( final I_Chunk_Origin origin )
	{
		super( origin );
	}

	public abstract Value_Holder_Abstract get_predefined( String id );

	@Override
	public Value eval( Eval_Context e_c ) throws Language_Throwable
	{
		throw new IllegalAccessError(
			"Unimplemented eval in " + this.getClass().toString() );
	}

	@Override
	public String to_string( final Context_To_String_Code tcc )
	{
		throw new IllegalAccessError(
			"Unimplemented to_string in " + this.getClass().toString() );
	}

}
