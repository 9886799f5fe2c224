/*
 * A concrete transition that stores the next state, the symbol to write and the move direction,
 * and applies them to a configuration. The write comes before the move, so the symbol lands in the
 * cell that was just read.
 */
package fr.lorridor.jdl.turing_machine;

import java.io.IOException;

public class TM_Transition extends TM_Transition_Abstract {
    private final boolean is_right_move;
    private final int   state_next;
    private final int   symbol_writen;

    public TM_Transition(final int state_next, final int symbol_writen, final boolean is_right_move) {
        this.state_next = state_next;
        this.symbol_writen = symbol_writen;
        this.is_right_move = is_right_move;
    }

    public int get_state_next() {
        return state_next;
    }

    public int get_symbol_written() {
        return symbol_writen;
    }

    /** @return the is_right_move */
    public boolean is_right_move() {
        return is_right_move;
    }

    /* (non-Javadoc)
     * @see fr.lorridor.jdl.turing_machine.TM_Transition_Abstract#make_transition(fr.lorridor.jdl.turing_machine.TM_Configuration) */
    @Override
    protected void make_transition(final TM_Configuration conf) throws IOException {
        conf.write_symbol(symbol_writen);
        conf.set_state(state_next);
        if (is_right_move) {
            conf.move_head_right();
        } else {
            conf.move_head_left();
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString() */
    @Override
    public String toString() {
        // The text is "next, written, >" for a right move or "<" for a left move, for example "2,
        // 1, <"; Turing_Machine.toString pads it to fit a table cell.
        return new StringBuilder().append(state_next).append(", ").append(symbol_writen).append(", ").append(is_right_move ? '>' : '<').toString();
    }
}
