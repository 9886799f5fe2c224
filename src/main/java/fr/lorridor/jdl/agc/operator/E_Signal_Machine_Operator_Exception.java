/*
 * Failure raised by signal-machine operators, with a message built from the text the caller
 * passes; Homothety_Operation throws it on bad parameters.
 */
package fr.lorridor.jdl.agc.operator;

import fr.lorridor.jdl.agc.exception.E_Abstract_Geometrical_Computation_Exception;

/**
 * <p>
 * Exception thrown when an operator fail. 
 * </p>
 */
public class E_Signal_Machine_Operator_Exception extends
		E_Abstract_Geometrical_Computation_Exception {

	private static final long serialVersionUID = 1L;

	public E_Signal_Machine_Operator_Exception(String sig_mach_operator_type) {
		super("Impossible to provide " + sig_mach_operator_type);
	}

}
