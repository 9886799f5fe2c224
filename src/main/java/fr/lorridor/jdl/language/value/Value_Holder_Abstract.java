package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Exception_Undefined_Id;

/**
 * A value that stands in for another one, reached through get_ground_value.
 */
public abstract class Value_Holder_Abstract extends Value {

	public Value_Holder_Abstract(I_Chunk_Origin _origin) {
		super(_origin);
	}

	@Override
	public abstract Value get_ground_value();

	abstract boolean is_constant();

	/**
	 * Tangible states that it is relevant to print out the value. By default, a
	 * holder is tangible.
	 */
	boolean is_tangible() {
		return true;
	}

	@Override
	public Value_Number get_number() throws Exception_Undefined_Id {
		// Numeric access always goes through the held ground value.
		return get_ground_value().get_number();
	}

}
