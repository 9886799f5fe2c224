package fr.lorridor.jdl.language.exception;

import fr.lorridor.jdl.language.I_Chunk_Origin;

/**
 * Indicates an error called from a library
 */
public class Exception_Library extends Language_Throwable {
	/**version of this class to serialize instances*/
	private static final long serialVersionUID = 1L;
	
	final Throwable e;

	/**
	 * constructor
	 * @param origin position of the exception
	 * @param e exception cause
	 */
	public Exception_Library(I_Chunk_Origin origin, Throwable e) {
		// The cause is kept in a field and not passed to super, so getCause() returns null; the
		// stack trace is printed here, at construction.
		super(origin,"Library error");
		this.e = e;
		e.printStackTrace();
	}
}
