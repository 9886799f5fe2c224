package fr.lorridor.jdl.language.exception;

import fr.lorridor.jdl.language.I_Chunk_Origin;

/**
 * exception (Throwable) for an assignemnt to a constant
 */
public class Exception_Constant_Assignment extends Language_Throwable {

	/**version of this class to serialize instances*/
	private static final long serialVersionUID = 1L;
	
	/**
	 * constructor
	 * @param origin of the exception
	 * @param id of a constant you want to assign
	 */
	public Exception_Constant_Assignment(I_Chunk_Origin origin, String id) {
		// A checked Language_Throwable raised when code assigns to an id that holds a constant.
		super(origin,"Affectation to constant id: "+id);
	}
}
