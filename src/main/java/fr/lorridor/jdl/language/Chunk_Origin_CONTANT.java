package fr.lorridor.jdl.language;

/**
 * 
 * {@link I_Chunk_Origin} used when a {@link Chunk} should be implemented when its line number
 * is not relevant: for example for a {@link Chunk} built by the remaining part of {@link Chunk}
 * going down in recursion of the walking of the AST. The children of the Implemented
 * {@link Chunk} gets the same {@link I_Chunk_Origin} as the parents. Thus the initialisation of
 * global variables or global function declaration.
 * 
 *
 */
public final class Chunk_Origin_CONTANT
{
	/**
	 * 
	 * {@link I_Chunk_Origin} used when a {@link Chunk} should be implemented when its line number
	 * is not relevant: for example for a {@link Chunk} built by the remaining part of
	 * {@link Chunk} 
	 * going down in recursion of the walking of the AST. The children of the Implemented
	 * {@link Chunk} gets the same {@link I_Chunk_Origin} as the parents. Thus the initialisation
	 * of global variables or global function definition.
	 * 
	 * 
	 */
	public static final I_Chunk_Origin ORIGIN_TOP_LEVEL = new I_Chunk_Origin()
	{
		// The origin that represents top-level initialisation only shows itself through this text,
		// so error messages depend on it.
		@Override
		public String toString()
		{
			return "Top level initialisation";
		}
	};

	/**
	 * The private constructor keeps this class as a holder for the shared constant only.
	 */
	private Chunk_Origin_CONTANT()
	{
		super();
	}
}
