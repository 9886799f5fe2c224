/*
 * Builds a Turing machine from a text file read as a stream of tokens. The file gives the state
 * count and symbol count after the words states and symbols, then the transitions as five items
 * each (state read, symbol read, next state, symbol written, direction), then the word input
 * followed by the initial tape symbols. Only a "+" direction moves right; any other token moves
 * left.
 */
package fr.lorridor.jdl.turing_machine.driver;

import fr.lorridor.jdl.turing_machine.Turing_Machine;
import fr.lorridor.jdl.util.File_Util;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;

public class Turing_Machine_Reader {
     public static final String EXTENTION_TURING_MACHINE = ".tm";

    private Turing_Machine_Reader() {
        // Static class non-instanciable
    }

    /**
     * Each call takes exactly one token: it checks that the token is a number, keeps it, and
     * advances. The cast drops any fractional part.
     */
    private static int get_int(final StreamTokenizer st) throws IOException {
        if (StreamTokenizer.TT_NUMBER != st.ttype) { throw new IOException("Number expected"); }
        final int n = (int) st.nval;
        st.nextToken();
        return n;
    }

    private static Turing_Machine read(final Reader reader) throws IOException {
        final StreamTokenizer st = new StreamTokenizer(reader);
        // Line breaks are not tokens, so the file's layout does not matter.
        st.eolIsSignificant(false);
        int states = 0, symbols = 0;
        try {
            // states
            st.nextToken();
            if (!st.sval.equalsIgnoreCase("states")) { throw new RuntimeException(new StringBuilder("states is not ").append(st.sval).toString()); }
            st.nextToken();
            states = get_int(st);
            // symbols
            if (!st.sval.equalsIgnoreCase("symbols")) { throw new RuntimeException(new StringBuilder("symbols is not ").append(st.sval).toString()); }
            st.nextToken();
            symbols = get_int(st);
        } catch (final RuntimeException ioe) {
            // The expected header is printed and the same exception is rethrown.
            System.err.println("File should start with:\nstate N\nsymbols M\n");
            throw ioe;
        }

        final Turing_Machine tm = new Turing_Machine(states, symbols);
        // Transitions are read until end of file or the word input; number tokens have a null
        // sval, so they pass the null check. For example, "0 1 1 0 +" maps state 0 reading 1 to
        // state 1, writes 0 and moves right.
        while (st.ttype != StreamTokenizer.TT_EOF && (null == st.sval || !st.sval.equalsIgnoreCase("input"))) {
            final int state_in = get_int(st);
            final int symbol_in = get_int(st);
            final int state_out = get_int(st);
            final int symbol_out = get_int(st);
            // "+" is an ordinary character for StreamTokenizer, so ttype holds the character
            // itself.
            final boolean go_right = (st.ttype == '+');
            st.nextToken();
            tm.set_transition(state_in, symbol_in, state_out, symbol_out, go_right);
        }
        // Skips the input word; at end of file this has no effect and the tape loop below does not
        // run.
        st.nextToken();
        while (st.ttype != StreamTokenizer.TT_EOF) {
            // Tape symbols are appended in file order, so the first one is under the head at index
            // 0.
            tm.add_to_tape(get_int(st));
        }
        return tm;
    }

    public static Turing_Machine read(final String fileName) throws IOException {
        // The name goes through File_Util.ensureSuffix with the .tm extension, and
        // try-with-resources closes the reader even when parsing throws.
        try (final Reader reader = new FileReader(File_Util.ensureSuffix(fileName, EXTENTION_TURING_MACHINE))) {
            return read(reader);
        }
    }
}
