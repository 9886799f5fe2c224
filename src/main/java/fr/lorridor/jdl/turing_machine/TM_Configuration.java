/*
 * Holds one running configuration of a Turing machine: a growable tape of integer symbols, the
 * head index and the current state. A transition changes it by calling write_symbol, set_state and
 * then one head move. Moving right onto the cell just past the end appends a blank, and moving
 * left below index zero is what marks the machine as halted. Every method that reads the tape
 * first calls test_empty, so an empty tape acts as a single blank cell.
 */
package fr.lorridor.jdl.turing_machine;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class TM_Configuration implements Iterable<Integer> {
    private final Turing_Machine   tm;
    private final LinkedList<Integer> tape;
    private int               head_position = 0;
    private int               state         = Turing_Machine.STATE_INITIAL;

    public TM_Configuration(final Turing_Machine tm) {
        this.tm = tm;
        tape = new LinkedList<Integer>();
    }

    /**
     * The tape goes into a new list, so stepping the copy leaves the source tape unchanged; the
     * machine reference is shared, not copied.
     */
    public TM_Configuration(final TM_Configuration conf) {
        tm = conf.tm;
        head_position = conf.head_position;
        state = conf.state;
        tape = new LinkedList<Integer>(conf.tape);
    }

    public void add(final int symbol) {
        tape.add(symbol);
    }

    public int get_head_position() {
        return head_position;
    }

    public int get_state() {
        return state;
    }

    protected List<Integer> get_tape() {
        test_empty();
        return (LinkedList<Integer>) tape.clone();
    }

    public int get_tape_length() {
        test_empty();
        return tape.size();
    }

    /** @return the tm */
    public Turing_Machine get_TM() {
        return tm;
    }

    public boolean has_halted() {
        // A negative head index is the only halting condition checked here.
        if (head_position < 0)  { return true; }
        return false;
    }

    /* (non-Javadoc)
     * @see java.lang.Iterable#iterator() */
    @Override
    public Iterator<Integer> iterator() {
        test_empty();
        return tape.iterator();
    }

    public void move_head_left() {
        head_position--;
    }

    public void move_head_right() {
        head_position++;
        // A head index equal to the size means the head just left the tape, so a blank cell is
        // appended to keep read_symbol in range; for example, with three cells and the head at 2,
        // a right move puts it at 3 and adds a fourth cell.
        if (tape.size() == head_position) {
            add(Turing_Machine.SYMBOL_BLANK);
        }
    }

    public int read_symbol() {
        test_empty();
        return tape.get(head_position);
    }

    public void set_state(final int state) {
        this.state = state;
    }

    /**
     * Tape readers call this first, so a never-filled tape gains one blank cell the first time it
     * is read.
     */
    private void test_empty() {
        if (tape.isEmpty()) {
            add(Turing_Machine.SYMBOL_BLANK);
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString() */
    @Override
    public String toString() {
        test_empty();
        final StringBuilder res = new StringBuilder(new StringBuilder("State: ").append(this.state).append(" \tTape: ").toString());
        int i = 0;
        for (final int s : tape) {
            // Only the cell under the head is bracketed; the other cells are appended with no
            // separator.
            res.append((i == head_position) ? new StringBuilder(" [").append(s).append("]").toString() : s);
            i++;
        }
        return res.append("\t").toString();
    }

    public int write_symbol(final int symbol) {
        test_empty();
        // List.set returns the symbol that was in the cell before the write.
        return tape.set(head_position, symbol);
    }

}
