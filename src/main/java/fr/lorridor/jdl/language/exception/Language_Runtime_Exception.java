package fr.lorridor.jdl.language.exception;

import fr.lorridor.jdl.language.I_Chunk_Origin;

/**
 * Exception root for runtime errors 
 */
public class Language_Runtime_Exception extends RuntimeException {
	/**version of this class to serialize instances*/
	private static final long serialVersionUID = 9196651672167899299L;
	
	/**
	 * constructor
	 * @param origin position in code of the exception
	 * @param message to construct
	 */
	public Language_Runtime_Exception(I_Chunk_Origin origin, String message) {
		// The origin is folded into the message text here and not stored, so it cannot be read
		// back later.
		super(message+" at "+origin);
	}
}
