package fr.lorridor.jdl.language.exception;

import fr.lorridor.jdl.language.I_Chunk_Origin;

/**
 * Root for exceptions (Throwable) 
 */
public class Language_Throwable extends Throwable {
	
	
	public I_Chunk_Origin get_origin() {
		return origin;
	}
	/**version of this class to serialize instances*/
	private static final long serialVersionUID = 7252423148256168414L;
	
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	/**
	 * constructor 
	 * @param origin of the exception
	 * @param message of the exception
	 */
	public Language_Throwable(I_Chunk_Origin origin, String message) {
		super(message);
		this.origin=origin;
	}
	
	/**
	 * return string message for this exception
	 */
	@Override
	public String getMessage()  {
		// The origin is read each time getMessage is called, so a later set_origin changes the
		// reported position.
		return super.getMessage()+"\nat "+origin+"\n";
	}
	
	/**
	 * change exception origin
	 * @param origin
	 */
	public void  set_origin(I_Chunk_Origin origin) {
		// Lets a handler replace the position, for example to report it at a call site rather than
		// where the error first arose.
		this.origin=origin;
	}
	
	/** origin of the exception*/
	private I_Chunk_Origin origin;
}
