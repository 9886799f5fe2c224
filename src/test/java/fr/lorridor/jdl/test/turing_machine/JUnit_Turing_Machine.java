/*
 * Checks the Turing-machine conversions by running each signal machine and the Turing machine
 * itself on the same input and comparing their final tapes, then checks the LaTeX transition table
 * writer. tape() reads the tape off a run by ordering its symbol signals by position.
 */
package fr.lorridor.jdl.test.turing_machine;

import fr.lorridor.jdl.agc.I_Run;
import fr.lorridor.jdl.agc.I_Signal;
import fr.lorridor.jdl.turing_machine.Turing_Machine;
import fr.lorridor.jdl.turing_machine.driver.Abstract_Turing_Machine_To_Signal_Machine;
import fr.lorridor.jdl.turing_machine.driver.Turing_Machine_Reader;
import fr.lorridor.jdl.turing_machine.driver.Turing_Machine_To_Latex;
import fr.lorridor.jdl.turing_machine.driver.Turing_Machine_To_Signal_Machine_3_Speed;
import fr.lorridor.jdl.turing_machine.driver.Turing_Machine_To_Signal_Machine_4_Speed;
import fr.lorridor.jdl.util.Rational;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.TreeMap;

import org.junit.Test;

/**
 * Turing machines turned into signal machines, and their transition table in LaTeX.
 */
public class JUnit_Turing_Machine {

	static final String TEST_MACHINE = "./Data/Test/Turing_Machine/test.tm";

	/**
	 * The symbols left on the tape: the symbol signals, from left to right.
	 */
	static String tape(I_Run run) {
		// A TreeMap keyed by position orders the cells left to right; two symbol signals at one
		// position keep only the last one seen.
		TreeMap<Rational, String> cells = new TreeMap<>();
		for (I_Signal s : run.get_signals()) {
			String id = s.get_meta_signal().get_id();
			// Only symbol signals count, and the symbol kept is the last character of the id, so
			// each symbol is taken as one character.
			if (id.startsWith(Abstract_Turing_Machine_To_Signal_Machine.SYMBOL_MS_PREFIX))
				cells.put(s.get_position_at(run.get_date()), id.substring(id.length() - 1));
		}
		return String.join("", cells.values());
	}

	@Test
	public void test_conversion_computes_the_same_tape() throws Exception {
		for (int kind = 3; kind <= 4; kind++)
			for (Rational last : new Rational[] { new Rational(-10), Rational.ONE }) {
				// The machine is read anew on each pass because make_transition below advances it
				// in place.
				Turing_Machine tm = Turing_Machine_Reader.read(TEST_MACHINE);
				Abstract_Turing_Machine_To_Signal_Machine sm = kind == 3 ? new Turing_Machine_To_Signal_Machine_3_Speed(tm)
						: new Turing_Machine_To_Signal_Machine_4_Speed(tm);
				I_Run run = sm.create_configuration().run();
				sm.put_initial_signals(run, Rational.ZERO, last);
				run.make_collision_step(100);
				while (!tm.has_halted())
					tm.make_transition();
				StringBuilder expected = new StringBuilder();
				// Each symbol is appended as its decimal digits, which lines up with tape() only
				// for single-digit symbols.
				for (int symbol : tm.get_configuration())
					expected.append(symbol);
				assertEquals(kind + " speeds, " + last, expected.toString(), tape(run));
			}
	}

	@Test
	public void test_table_with_an_undefined_transition() throws Exception {
		File file = File.createTempFile("table", ".tex");
		new Turing_Machine_To_Latex(Turing_Machine_Reader.read(TEST_MACHINE)).write_transition_table(file.getPath());
		String table = Files.readString(file.toPath());
		// The dashes mark the cell of the undefined transition, and the table must close with its
		// tabular environment.
		assertTrue(table, table.contains(" &   -     ") && table.endsWith("\\end{tabular}\n"));
	}
}
