/*
 * Homothety of ratio coef: the four coefficients passed to super make both toggle_speed and
 * homot_dir_speed fixed points of s -> (as+b)/(cs+d), provided the two speeds differ and coef is
 * not zero.
 */
package fr.lorridor.jdl.agc.operator;

import fr.lorridor.jdl.agc.I_Signal_Machine;
import fr.lorridor.jdl.util.Rational;

public class Homothety extends Homothety_Operation {
	public final Rational toggle_speed, homot_dir_speed, coef;

	public Homothety(I_Signal_Machine sig_mach, Rational toggle_speed,
			Rational homot_dir_speed, Rational coef) {
		super(sig_mach, toggle_speed, toggle_speed.subtract(coef
				.multiply(homot_dir_speed)), toggle_speed.multiply(
				homot_dir_speed).multiply(coef.subtract(Rational.ONE)),
				Rational.ONE.subtract(coef), coef.multiply(toggle_speed)
						.subtract(homot_dir_speed));
		this.toggle_speed = toggle_speed;
		this.homot_dir_speed = homot_dir_speed;
		this.coef = coef;
	}

}
