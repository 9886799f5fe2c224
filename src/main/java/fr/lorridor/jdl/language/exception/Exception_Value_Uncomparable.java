package fr.lorridor.jdl.language.exception;

import fr.lorridor.jdl.language.I_Chunk_Origin;

/**
 * exception (Throwable) for incomparable values
 */
public class Exception_Value_Uncomparable extends Language_Throwable {
	/**version of this class to serialize instances*/
	private static final long serialVersionUID = 1L;
	public Exception_Value_Uncomparable(I_Chunk_Origin origin, String comparable) {
		// The comparable argument does not appear in the message.
		super(origin,"impossible comparison");
	}
}
