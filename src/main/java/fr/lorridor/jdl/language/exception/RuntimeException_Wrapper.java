package fr.lorridor.jdl.language.exception;

/**
 * Runtime exception wrapper for Language throwable
 */
public class RuntimeException_Wrapper extends RuntimeException {
	/**version of this class to serialize instances*/
	private static final long serialVersionUID = 1L;
	private final Language_Throwable lt;
	
	/**
	 * Lets a checked Language_Throwable pass through code that cannot declare it; the caller
	 * unwraps it with get_Language_Throwable. No message or cause is set.
	 */
	public RuntimeException_Wrapper(Language_Throwable lt) {
		this.lt=lt;
	}
	
	public Language_Throwable get_Language_Throwable() {
		return lt;
	}
}
