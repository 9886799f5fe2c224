package fr.lorridor.jdl.agc.kernel;

import fr.lorridor.jdl.agc.I_Collision;
import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.I_Undefined_Collision_Rule;
import fr.lorridor.jdl.agc.util.Util_Signal;

/**
 * Class that provides the function call when collision rule is not specified
 * Default implementation is that every signal remains untouched.
 */
public class Undefined_Collision_Rule_Function implements I_Undefined_Collision_Rule {
	/**
	 * A constant false flag, which nothing reads.
	 */
	public static final boolean DEBUG_PRINT_UNDEFINED = false;

	/**
	 * When two signals cross if there is no specified collision rule it is
	 * accepted (or desired) to keep two signals that continues through its own
	 * way.
	 */
	public final boolean signals_cross_unaffected;

	public Undefined_Collision_Rule_Function() {
		this(true);
	}

	/**
	 * Constructor for this function
	 * 
	 * @param signals_cross_unaffected
	 *            whether signals go on unaffected when no rule is specified
	 */
	public Undefined_Collision_Rule_Function(boolean signals_cross_unaffected) {
		this.signals_cross_unaffected = signals_cross_unaffected;
	}

	/**
	 * Gives, if signal_cross_unaffected is true the only possible rule for
	 * vi(sion), that is the incoming meta-signals; otherwise null.
	 * 
	 * @param col
	 *            the collision
	 */
	@Override
	public I_Meta_Signal[] get_undefined_rule_output(I_Collision col) {
		// When signals are allowed to cross, the outgoing signals are the incoming ones, so each
		// signal keeps its course.
		if (signals_cross_unaffected) {
			return Util_Signal.signal_to_meta_signal(col.get_signals_in());
		}

		// null means no outgoing signal is defined for this collision.
		return null;
	}
}
