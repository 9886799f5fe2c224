/*
 * Defines a Turing machine as a table of transitions indexed by state and read symbol, together
 * with one live configuration that the machine steps. Callers fill the table with set_transition
 * and the tape with add_to_tape, then call make_transition repeatedly until has_halted reports
 * that the head has gone left of cell zero. get_configuration returns a copy of the live
 * configuration and get_tape returns a copy of its tape. The extract_ helpers cast to
 * TM_Transition, so they only accept that subclass.
 */
package fr.lorridor.jdl.turing_machine;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

public class Turing_Machine {
    /**
     * Every new configuration starts in state 0.
     */
    public final static int        STATE_INITIAL   = 0;

    /**
     * Symbol 0 is the blank used to pad the tape as the head moves right.
     */
    public static final int        SYMBOL_BLANK    = 0;
    protected final TM_Configuration      configuration;
    private final int              state_number;
    private final int              symbol_number;
    private final TM_Transition_Abstract[][]    transitions;

    public Turing_Machine(final int state_number, final int symbol_number) {
        this.state_number = state_number;
        this.symbol_number = symbol_number;
        // A null cell means the transition is undefined; states and symbols must lie in 0 to count
        // minus 1, or array access throws.
        transitions = new TM_Transition_Abstract[state_number][symbol_number];
        configuration = generate_new_configuration();
    }

    public void add_to_tape(final int symbol) {
        configuration.add(symbol);
    }

    public boolean extract_go_right_from_transition(final TM_Transition_Abstract transition) {
        return ((TM_Transition) transition).is_right_move();
    }

    public int extract_state_from_transition(final TM_Transition_Abstract transition) {
        return ((TM_Transition) transition).get_state_next();
    }

    public int extract_symbol_from_transition(final TM_Transition_Abstract transition) {
        return ((TM_Transition) transition).get_symbol_written();
    }

    public TM_Configuration generate_new_configuration() {
        return new TM_Configuration(this);
    }

    public TM_Configuration get_configuration() {
        return new TM_Configuration(configuration);
    }

    public int get_state_current() {
        return configuration.get_state();
    }

    public int get_state_number() {
        return state_number;
    }

    public int get_symbol_number() {
        return symbol_number;
    }

    /** @return the tape */
    public List<Integer> get_tape() {
        return configuration.get_tape();
    }

    public TM_Transition_Abstract get_transition(final int state, final int symbol) {
        final TM_Transition_Abstract res = transitions[state][symbol];
        // An undefined pair throws instead of returning null, and the signal machine builder
        // catches this to skip such pairs.
        if (res == null) { throw new E_Undefined_Turing_Transition_Exception(state, symbol); }
        return res;
    }

    public boolean has_halted() {
        return configuration.has_halted();
    }

    public boolean is_transition_defined(final int state, final int symbol) {
        if (transitions[state][symbol] != null)  { return true; }
        return false;
    }

    public void make_transition() {
        // Once the machine has halted, further calls do nothing.
        if (!has_halted()) {
            // If no rule exists for the current state and symbol, this throws and the
            // configuration is left as it was.
            final TM_Transition_Abstract transition = get_transition(configuration.get_state(), configuration.read_symbol());
            try {
                transition.make_transition(configuration);
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void set_transition(final int state_current, final int symbol_read, final int state_next, final int symbol_written, boolean is_right_move) {
        set_transition(state_current, symbol_read, new TM_Transition(state_next, symbol_written, is_right_move));
    }

    /**
     * The protected overload lets subclasses install other transition types; setting the same pair
     * again replaces the earlier transition.
     */
    protected void set_transition(final int state_current, final int symbol_read, final TM_Transition_Abstract transition) {
        transitions[state_current][symbol_read] = transition;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString() */
    @Override
    public String toString() {
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw);
        pw.print("sta \\ sym |");
        for (int i = 0; i < symbol_number; i++) {
            pw.printf("%6d    |", i);
        }
        pw.println();
        for (int state = 0; state < state_number; state++) {
            pw.printf(" %6d   |", state);
            for (int symbol = 0; symbol < symbol_number; symbol++) {
                // undefined transitions are shown as "-"
                final TM_Transition_Abstract transition = transitions[state][symbol];
                if (transition == null) {
                    pw.print("    -     |");
                } else {
                    // The %9s format right-aligns the transition text in nine columns; "1, 0, >"
                    // has seven characters and gets two leading spaces.
                    pw.printf("%9s | ", transition);
                }
            }
            pw.println();
        }
        return sw.toString();
    }

}
