/*
 * Base for drivers that draw one collision rule of a signal machine. Each incoming and outgoing
 * meta-signal becomes a ray through the centre (radius, radius) of a square of side 2*radius, and
 * the ray is handed to the subclass through draw_signal. The class also holds a shared number
 * format.
 */
package fr.lorridor.jdl.agc.driver;

import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.I_Signal_Machine;
import fr.lorridor.jdl.agc.exception.E_No_Such_Rule_Exception;
import fr.lorridor.jdl.agc.util.Util_Meta_Signal;
import fr.lorridor.jdl.util.Rational;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public abstract class Driver_Export_Machine {
	public static final Rational RULE_RADIUS_DEFAULT = new Rational(40);
	/**
	 * At most three decimals, no grouping, and '.' as separator whatever the locale (set below):
	 * 3.14159 prints as 3.142 and 2.0 as 2.
	 */
	public static final DecimalFormat df = new DecimalFormat("###.###");
	static {
		final DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		dfs.setDecimalSeparator('.');
		df.setDecimalFormatSymbols(dfs);
	}

	public static String ensureSuffix(String string_base, String suffix) {
		return string_base.endsWith(suffix) ? string_base : string_base + suffix;
	}

	private final I_Signal_Machine signal_machine;

	protected Driver_Export_Machine(final I_Signal_Machine signal_machine) {
		this.signal_machine = signal_machine;
	}

	/**
	 * Draws one ray from the centre, with sign -1 for incoming signals (earlier dates) and 1 for
	 * outgoing ones. Whichever of |speed| and |1/speed| exceeds 1 is capped at 1, so the ray ends
	 * on the square's edge. With radius 40, speed 2 and sign 1 end at (80, 60); speed -2 and sign
	 * -1 end at (80, 20). Speed 0 gives a vertical ray to date 0 or 2*radius.
	 */
	private void draw_rule(final I_Meta_Signal ms_ray, final Rational radius, final int sign) {
		switch (ms_ray.get_speed().signum()) {
		case -1:
			this.draw_signal(ms_ray, radius, radius, radius.multiply(
					Rational.ONE.add(Rational.max(Rational.MINUS_ONE, ms_ray.get_speed()).multiply(sign))),
					radius.multiply(Rational.ONE.add(
							Rational.max(Rational.MINUS_ONE, ms_ray.get_speed().inverse()).multiply(-sign))));
			break;
		case 1:
			this.draw_signal(ms_ray, radius, radius,
					radius.multiply(Rational.ONE
							.add(Rational.min(Rational.ONE, ms_ray.get_speed()).multiply(sign))),
					radius.multiply(Rational.ONE.add(
							Rational.min(Rational.ONE, ms_ray.get_speed().inverse()).multiply(sign))));
			break;
		default: // speed = 0
			this.draw_signal(ms_ray, radius, radius, radius, radius.add(radius.multiply(sign)));
			break;
		}
	}

	protected void draw_rule(final I_Meta_Signal[] in_coming_ms) {
		this.draw_rule(in_coming_ms, RULE_RADIUS_DEFAULT);
	}

	protected void draw_rule(final I_Meta_Signal[] in_coming_ms, final Rational radius) {
		// A null output means the machine has no rule for these incoming signals; the exception
		// carries their text.
		final I_Meta_Signal[] after = this.signal_machine.get_collision_rule_output(in_coming_ms);
		if (after == null) {
			throw new E_No_Such_Rule_Exception(Util_Meta_Signal.to_string(in_coming_ms));
		}
		for (final I_Meta_Signal ms : in_coming_ms) {
			this.draw_rule(ms, radius, -1);
		}
		for (final I_Meta_Signal ms : after) {
			this.draw_rule(ms, radius, 1);
		}

	}

	protected abstract void draw_signal(I_Meta_Signal ms, Rational from_pos, Rational from_date,
			Rational to_pos, Rational to_date);

	public I_Signal_Machine get_signal_machine() {
		return this.signal_machine;
	}

}
