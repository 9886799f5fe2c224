package fr.lorridor.jdl.language;

public interface I_Chunk_Origin
{
	/**
	 * A {@link I_Chunk_Origin} MUST implement {@link Object#toString()} for error display to
	 * the user.
	 * 
	 * 
	 */
	public abstract String toString();
}
