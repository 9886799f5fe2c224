package fr.lorridor.jdl.language.exception;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.I_Chunk_Origin;

/**
 * exception for undefined methode inside a chunk
 */
public class Exception_Undefined_Priority extends Language_Runtime_Exception {
	/**version of this class to serialize instances*/
	private static final long serialVersionUID = 1L;

	/**
	 * constructor
	 * @param origin position in code of the exception
	 * @param ch which do not implement get_priority
	 */
	public Exception_Undefined_Priority(I_Chunk_Origin origin, Chunk ch) {
		// Only the runtime class of the chunk goes into the message, naming the type that lacks
		// get_priority.
		super(origin,"Unimplemented get_priority in "+ch.getClass());
	}

}
