package fr.lorridor.jdl.language.exception;

import fr.lorridor.jdl.language.I_Chunk_Origin;

/**
 * exception for same argument several times in defintion
 */
public class Exception_Argument_Already_Present extends Language_Runtime_Exception {
	/**version of this class to serialize instances*/
	private static final long serialVersionUID = 1L;
	/**
	 * constructor
	 * @param origin function definition
	 * @param argument repeated argument
	 */
	public Exception_Argument_Already_Present(I_Chunk_Origin origin, String argument) {
		// The argument name is not included in the message, so the text does not say which name
		// was repeated.
		super(origin,"repeated argument for function definition");
	}
	
}
