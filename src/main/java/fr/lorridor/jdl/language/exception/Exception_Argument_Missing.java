package fr.lorridor.jdl.language.exception;

import fr.lorridor.jdl.language.I_Chunk_Origin;

/**
 * exception for badly defined agument stack
 */
public class Exception_Argument_Missing extends Language_Throwable {
	/**version of this class to serialize instances*/
	private static final long serialVersionUID = 1L;
	/**
	 * constructor
	 * @param origin of the call
	 * @param function_name name of the function called
	 * @param argument_name name of the argument unfound
	 */
	public Exception_Argument_Missing(I_Chunk_Origin origin, String function_name, String argument_name) {
		// This is a checked Throwable rather than a RuntimeException, so every caller has to
		// handle or declare it.
		super(origin,"There not enough argument for the call\n\t"
				+ "function:"+function_name+"\n\t"
				+ "Argument unvalueable:"+argument_name);
	}
}
