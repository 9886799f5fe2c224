package fr.lorridor.jdl.language.exception;

import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.value.Value;

/**
 * Exception (Throwable) to return from a function with a return
 */
public class Return_Throw extends Language_Throwable {

	/**
	 * message for return
	 */
	public static final String MESSAGE_RETURN = "Return value from function";
	/**version of this class to serialize instances*/
	private static final long serialVersionUID = 5576237285275845364L;
	
	/**
	 * constructor 
	 * @param origin of the exception
	 * @param val value you want to see as return of the function
	 */
	public Return_Throw(I_Chunk_Origin origin, Value val) {
		// Used for control flow: a return statement throws this, and the function call catches it
		// and takes the value from get_val.
		super(origin,MESSAGE_RETURN);
		this.val=val;
	}
	/**
	 * accessor
	 * @return val
	 */
	public Value get_val() {
		return val;
	}
	
	/** value you with to return*/
	private final Value val;
}
