/*
 * Scales speeds around the toggle: s maps to coef*s + toggle*(1-coef), so the toggle speed is
 * fixed; with toggle 0 and coef 2, speed 3 becomes 6.
 */
package fr.lorridor.jdl.agc.operator;

import fr.lorridor.jdl.agc.I_Signal_Machine;
import fr.lorridor.jdl.util.Rational;

public class Homothety_Horizontal extends Homothety_Operation{
	public final Rational toggle_speed, coef;
	public Homothety_Horizontal(I_Signal_Machine mach, Rational toggleSpeed, Rational coef) {
		super(mach, toggleSpeed, coef, toggleSpeed.subtract(coef.multiply(toggleSpeed)), Rational.ZERO, Rational.ONE);
		this.toggle_speed = toggleSpeed;
		this.coef = coef;

	}

}
