/*
 * Unchecked exception thrown when no transition is defined for a state and read symbol; the
 * message holds both numbers.
 */
package fr.lorridor.jdl.turing_machine;

public class E_Undefined_Turing_Transition_Exception extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public E_Undefined_Turing_Transition_Exception(final int state, final int symbol) {
		super(new StringBuilder("Undefined transition ").append(state).append(" ").append(symbol).toString());
	}
}
