package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.exception.Language_Throwable;

/**
 * Deferred source of a value, read each time get is called.
 */
public interface Value_Supplier {

	/**
	 * Get the value of register
	 * 
	 * @return register value.
	 * @throws Language_Throwable
	 *             if the register access fail.
	 */
	Value get() throws Language_Throwable;
}
