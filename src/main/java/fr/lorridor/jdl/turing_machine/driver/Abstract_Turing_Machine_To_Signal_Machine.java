/*
 * Builds a signal machine that replays a Turing machine. Each state gets one right-moving and one
 * left-moving meta-signal, each symbol gets a stationary one, and each defined transition becomes
 * two collision rules. When a state signal reaches a symbol signal, the collision emits the
 * written symbol in its place and the next state signal moving in the transition's direction, so
 * the head's walk along the tape is carried by signals. put_initial_signals lays out the tape and
 * the start state signal in an I_Configuration; a factor below one makes the gaps between symbols
 * shrink geometrically.
 */
package fr.lorridor.jdl.turing_machine.driver;

import fr.lorridor.jdl.agc.I_Configuration;
import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.kernel.Signal_Machine;
import fr.lorridor.jdl.turing_machine.E_Undefined_Turing_Transition_Exception;
import fr.lorridor.jdl.turing_machine.TM_Transition_Abstract;
import fr.lorridor.jdl.turing_machine.Turing_Machine;
import fr.lorridor.jdl.util.Rational;

import java.awt.Color;

public abstract class Abstract_Turing_Machine_To_Signal_Machine extends Signal_Machine {
    /**
     * The one-argument put_initial_signals passes the right-end constant, zero, as left_end and
     * this constant, one, as the step.
     */
    public static final Rational    CONFIGURATION_LEFT_END_DEFAULT  = Rational.ONE;
    public static final Rational    CONFIGURATION_RIGHT_END_DEFAULT = Rational.ZERO;
    public static final Rational    FACTOR_DEFAULT                  = Rational.ONE;
    public static final Rational    FACTOR_MAXIMUM                  = Rational.ONE;
    public static final Rational    SPEED_LEFT_DEFAULT              = Rational.MINUS_ONE;
    /**
     * The right speed is the negation of the left one, so the defaults are -1 and +1.
     */
    public static final Rational    SPEED_RIGHT_DEFAULT             = SPEED_LEFT_DEFAULT.negate();
    public static final String      STATE_MS_PREFIX_LEFT            = "state_left_";
    public static final String      STATE_MS_PREFIX_RIGHT           = "state_right_";
    public static final String      SYMBOL_MS_PREFIX                = "symbol_";
    private final I_Meta_Signal[] a_ms_state_left;

    private final I_Meta_Signal[] a_ms_state_right;

    private final I_Meta_Signal[] a_ms_symbol;
    public final Rational        factor;
    public final Rational        speed_left;

    public final Rational        speed_right;
    public final Turing_Machine  tm;

    /**
     * @param tm
     * */
    public Abstract_Turing_Machine_To_Signal_Machine(final Turing_Machine tm) {
        this(tm, FACTOR_DEFAULT);
    }

    /**
     * @param tm
     * @param factor
     *            les symboles se rapproche de cette facteur
     * 
     */
    public Abstract_Turing_Machine_To_Signal_Machine(final Turing_Machine tm, final Rational factor) {
        this(tm, factor, SPEED_LEFT_DEFAULT, SPEED_RIGHT_DEFAULT);
    }

    public Abstract_Turing_Machine_To_Signal_Machine(final Turing_Machine tm, final Rational factor, final Rational speed_left, final Rational speed_right) {
        super();
        this.tm = tm;
        // Both checks are strict, so a zero speed is rejected in either direction.
        if (-1 != speed_left.signum()) { throw new IllegalArgumentException(new StringBuilder("Left speed should be negatiive ").append(speed_left).toString()); }
        if (1 != speed_right.signum()) { throw new IllegalArgumentException(new StringBuilder("Right speed should be positive ").append(speed_right).toString()); }
        this.speed_left = speed_left;
        this.speed_right = speed_right;
        // A factor that is not strictly between 0 and 1 is replaced by 1; for example, 2 or -1/2
        // becomes 1, while 1/2 is kept.
        if (FACTOR_MAXIMUM.compareTo(factor) <= 0 || factor.signum() <= 0) {
            this.factor = FACTOR_MAXIMUM;
        } else {
            this.factor = factor;
        }

        a_ms_state_left = new I_Meta_Signal[tm.get_state_number()];
        a_ms_state_right = new I_Meta_Signal[tm.get_state_number()];
        a_ms_symbol = new I_Meta_Signal[tm.get_symbol_number()];
        // The signals are named with the prefix and the number, such as state_right_0, and they
        // are red; symbol signals are blue with speed 0, so they stay where they are placed.
        for (int q = 0; q < tm.get_state_number(); q++) {
            a_ms_state_right[q] = add_meta_signal(new StringBuilder(STATE_MS_PREFIX_RIGHT).append(q).toString(), speed_right, Color.RED);
            a_ms_state_left[q] = add_meta_signal(new StringBuilder(STATE_MS_PREFIX_LEFT).append(q).toString(), speed_left, Color.RED);
        }
        for (int symbol = 0; symbol < tm.get_symbol_number(); symbol++) {
            a_ms_symbol[symbol] = add_meta_signal(new StringBuilder(SYMBOL_MS_PREFIX).append(symbol).toString(), 0, Color.BLUE);
        }
        for (int q = 0; q < tm.get_state_number(); q++) {
            for (int symbol = 0; symbol < tm.get_symbol_number(); symbol++) {
                final TM_Transition_Abstract t;
                try {
                    // Undefined pairs throw and are skipped by the catch below, so they get no
                    // collision rule.
                    t = tm.get_transition(q, symbol);

                    final I_Meta_Signal ms_a = a_ms_symbol[symbol];
                    final I_Meta_Signal ms_a_out = a_ms_symbol[tm.extract_symbol_from_transition(t)];
                    final int q_out = tm.extract_state_from_transition(t);
                    final boolean go_right_from_transition = tm.extract_go_right_from_transition(t);
                    final I_Meta_Signal mt_q_out = go_right_from_transition ? a_ms_state_right[q_out] : a_ms_state_left[q_out];
                    // A left-moving state signal meets symbol a: the result is the written symbol
                    // and the next state signal in the new direction.
                    add_collision_rule(new I_Meta_Signal[] { a_ms_state_left[q], ms_a }, new I_Meta_Signal[] { mt_q_out, ms_a_out });
                    final I_Meta_Signal q_right = a_ms_state_right[q];
                    // The same rule for a right-moving state signal, so the head can reach a
                    // symbol from either side.
                    add_collision_rule(new I_Meta_Signal[] { q_right, ms_a }, new I_Meta_Signal[] { mt_q_out, ms_a_out });
                } catch (final E_Undefined_Turing_Transition_Exception e) {
                    // No transitions.
                }
            }
        }
    }

    public final I_Meta_Signal get_ms_state_left(final int state) {
        return a_ms_state_left[state];
    }

    public final I_Meta_Signal get_ms_state_right(final int state) {
        return a_ms_state_right[state];
    }

    public final I_Meta_Signal get_ms_symbol(final int symbol) {
        return a_ms_symbol[symbol];
    }

    public void put_initial_signals(final I_Configuration conf) {
        put_initial_signals(conf, CONFIGURATION_RIGHT_END_DEFAULT, CONFIGURATION_LEFT_END_DEFAULT);
    }

    public void put_initial_signals(final I_Configuration conf, final Rational left_end, final Rational righ_end_or_step) {
        // sep is the gap used to place the initial state signal, whose position is left_end -
        // sep / 2. With factor 1 and the defaults 0 and 1, sep is 1, which puts the state 0 right
        // signal at -1/2, left of the first symbol.
        final Rational sep = factor.compareTo(Rational.ONE) < 0 ? righ_end_or_step.subtract(left_end).multiply(Rational.ONE.subtract(factor)) : righ_end_or_step;
        conf.add_signal(a_ms_state_right[Turing_Machine.STATE_INITIAL], left_end.subtract(sep.divide(2L)));
        Rational pos = left_end;
        // tm.get_tape returns a copy, but if the live tape is empty it first gains a blank cell,
        // so at least one symbol is always placed.
        for (final int symbol : tm.get_tape()) {
            conf.add_signal(a_ms_symbol[symbol], pos);
            // Each position is 1 plus the previous one times the factor: with factor 1 the
            // positions are 0, 1, 2, 3; with factor 1/2 they are 0, 1, 3/2, 7/4, which approach 2.
            pos = Rational.ONE.add(pos.multiply(factor));
        }
    }
}
