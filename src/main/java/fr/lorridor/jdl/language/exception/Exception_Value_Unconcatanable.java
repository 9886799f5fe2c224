package fr.lorridor.jdl.language.exception;

import fr.lorridor.jdl.language.I_Chunk_Origin;

/**
 * exception for unconcatenable values
 */
public class Exception_Value_Unconcatanable extends Language_Throwable {
	/**version of this class to serialize instances*/
	private static final long serialVersionUID = 1L;

	/**
	 * constructor
	 * @param origin position of the exception 
	 * @param message to construct
	 */
	public Exception_Value_Unconcatanable(I_Chunk_Origin origin, String message) {
		// The message describes the operands and is added after a fixed prefix.
		super(origin,"impossible concatenation "+message);
	}

}
