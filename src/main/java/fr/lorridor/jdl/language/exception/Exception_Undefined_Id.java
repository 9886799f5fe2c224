package fr.lorridor.jdl.language.exception;

import fr.lorridor.jdl.language.I_Chunk_Origin;

/**
 * Indicates an undefined id
 */
public class Exception_Undefined_Id extends Language_Throwable {
	/**version of this class to serialize instances*/
	private static final long serialVersionUID = 1L;

	/**
	 * constructor
	 * @param origin of the exception
	 * @param id of the searched value
	 */
	public Exception_Undefined_Id(I_Chunk_Origin origin, String id) {
		// A checked error for a lookup of an id that has no definition.
		super(origin,"Undefinef id: "+id);
	}

}
