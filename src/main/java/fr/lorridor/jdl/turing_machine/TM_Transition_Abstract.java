/*
 * Abstract step that a Turing machine applies to a configuration to change it.
 */
package fr.lorridor.jdl.turing_machine;

import java.io.IOException;

public abstract class TM_Transition_Abstract {

	protected abstract void make_transition(TM_Configuration conf)
			throws IOException;
}
