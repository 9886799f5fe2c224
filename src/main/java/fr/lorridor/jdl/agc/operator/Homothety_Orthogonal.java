/*
 * Its coefficients keep toggle_speed fixed under (as+b)/(cs+d), since both sides reduce to
 * t(t*t+1)/(t*t+1) for toggle t. With toggle 0 and coef 2 they are a=-2, b=0, c=0, d=-1, so s
 * becomes 2s.
 */
package fr.lorridor.jdl.agc.operator;

import fr.lorridor.jdl.agc.I_Signal_Machine;
import fr.lorridor.jdl.util.Rational;

public class Homothety_Orthogonal extends Homothety_Operation {

public final Rational toggle_speed, coef;
	

	public Homothety_Orthogonal(I_Signal_Machine mach, Rational toggle_speed, Rational coef) {
		super(mach,
				toggle_speed, // toggle speed
				coef.add(toggle_speed.multiply(toggle_speed)).negate(), // numerateur mult
				toggle_speed.multiply(coef.add(-1L)), // numerateur add
				toggle_speed.multiply(coef.add(-1L)), // denominteur mult
				coef.multiply(toggle_speed.multiply(toggle_speed)).add(1L).negate() //denominateur add
				);
		this.toggle_speed = toggle_speed;
		this.coef = coef;
	}


}
