package fr.lorridor.jdl.language.exception;

import fr.lorridor.jdl.language.I_Chunk_Origin;

/**
 * exception for impossible runtime operation
 */
public class Exception_Impossible_Operation extends Language_Throwable {
	/**version of this class to serialize instances*/
	private static final long serialVersionUID = 1L;

	/**
	 * constructor
	 * @param origin of the operation
	 * @param op operation for errors
	 */
	public Exception_Impossible_Operation(I_Chunk_Origin origin, String op) {
		// The op text is added to the message to say which operation could not be carried out.
		super(origin,"impossible operation "+op);
	}
}
