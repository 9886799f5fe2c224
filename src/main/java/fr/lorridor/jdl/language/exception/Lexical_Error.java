package fr.lorridor.jdl.language.exception;

/**
 * Indicates a lexical error
 */
public class Lexical_Error extends RuntimeException {
	/**version of this class to serialize instances*/
	private static final long serialVersionUID = -7218007649590753010L;
	
	/**
	 * constructor
	 * @param message indicating the exception
	 * @param cause exception cause
	 */
	public Lexical_Error(String message, Throwable cause) {
		// Thrown by both ANTLR error listeners in Driver_Import, carrying the line and column in
		// the message.
		super(message,cause);
	}
}
