package fr.lorridor.jdl.agc.operator;

import fr.lorridor.jdl.agc.I_Signal_Machine;

/**
 * <p>
 * Generic form for operators over signal machines.
 * </p>
 */
public abstract class Signal_Machine_Operator {
	
	public final I_Signal_Machine sig_mach;
	
	/**
	 * Every operator works on one signal machine and changes it in place.
	 */
	public Signal_Machine_Operator(I_Signal_Machine sig_mach){
		this.sig_mach = sig_mach;
	}

}
