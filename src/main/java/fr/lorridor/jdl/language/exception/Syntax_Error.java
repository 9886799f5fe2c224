package fr.lorridor.jdl.language.exception;

/**
 * Indicate a syntax error
 */
public class Syntax_Error extends RuntimeException {
	/**version of this class to serialize instances*/
	private static final long serialVersionUID = -7218007649590753010L;

	/**
	 * constructor
	 * @param message indicating the exception
	 * @param cause exception cause
	 */
	public Syntax_Error(String message, Throwable cause) {
		// It shares its serialVersionUID with Lexical_Error.
		super(message,cause);
	}
}
