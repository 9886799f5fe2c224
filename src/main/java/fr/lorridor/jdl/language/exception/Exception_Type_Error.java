package fr.lorridor.jdl.language.exception;

import fr.lorridor.jdl.language.I_Chunk_Origin;

/**
 * Indicates a type error
 */
public class Exception_Type_Error extends Language_Throwable {
	/**version of this class to serialize instances*/
	private static final long serialVersionUID = 1L;

	/**
	 * constructor
	 * @param origin of the exception
	 * @param msg indicatingthe exception
	 */
	public Exception_Type_Error(I_Chunk_Origin origin, String msg) {
		// The message is passed on unchanged; getMessage adds the origin.
		super(origin,msg);
	}
}
