package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Language_Throwable;

/**
 * Abstract class for values as variables. Values can be constant.
 */
public abstract class Value_Variable_Abstract extends Value_Holder_Abstract {

	/**
	 * Once set by turn_constant it is never cleared here.
	 */
	private boolean is_constant = false;

	public Value_Variable_Abstract(final I_Chunk_Origin origin) {
		super(origin);
	}

	@Override
	boolean is_constant() {
		return is_constant;
	}

	/**
	 * Change the register value. If the register is constant, forbid it.
	 * 
	 * @param value
	 *            Register value.
	 * @throws Language_Throwable
	 *             if the variable is constant.
	 */
	public abstract void set_value(final Value value) throws Language_Throwable;

	/**
	 * Turn the variable into a constant.
	 * 
	 * @throws Language_Throwable
	 *             if the transmutation fail (unlikely).
	 */
	public void turn_constant() throws Language_Throwable {
		// Idempotent; calling it on a constant leaves it constant.
		is_constant = true;
	}

}
