/*
 * Reads a Turing machine from ./Data/Test/Turing_Machine/test.tm, simulates it as a signal machine
 * and exports that diagram to PDF. It then runs seven direct transitions, printing each
 * configuration, and finally writes the transition table, configuration and run as LaTeX. The same
 * tm object serves all three stages and make_transition changes it, so the LaTeX stage starts from
 * the configuration reached after those transitions.
 */
package fr.lorridor.jdl.test.turing_machine;

import com.itextpdf.text.DocumentException;

import fr.lorridor.jdl.agc.I_Run;
import fr.lorridor.jdl.agc.driver.Driver_Export_Pdf;
import fr.lorridor.jdl.turing_machine.Turing_Machine;
import fr.lorridor.jdl.turing_machine.driver.Turing_Machine_Reader;
import fr.lorridor.jdl.turing_machine.driver.Turing_Machine_To_Latex;
import fr.lorridor.jdl.turing_machine.driver.Turing_Machine_To_Signal_Machine;
import fr.lorridor.jdl.util.Rational;

import java.io.IOException;

public class Test_Turing_Machine
{
	private static final String STRING_TEST_TUR_MACH = "test_tur_mach";

	static final String FILES = "test.tm";

	public static void main(String[] args) throws DocumentException, IOException
	{
		Turing_Machine tm = Turing_Machine_Reader.read("./Data/Test/Turing_Machine/" + "test.tm");

		System.out.print(tm);

		// --- Run
		Turing_Machine_To_Signal_Machine sm = new Turing_Machine_To_Signal_Machine(tm, new Rational(1, 1));
		// The run is created before put_initial_signals, which places the machine's starting
		// signals into that run.
		I_Run run = sm.create_configuration().run();
		sm.put_initial_signals(run);
		run.make_collision_step(12);
		Driver_Export_Pdf dpdf = new Driver_Export_Pdf(run);
		System.out.println("./Output/Test/Pdf/" + STRING_TEST_TUR_MACH);
		dpdf.write_diagram("./Output/Test/Pdf/" + STRING_TEST_TUR_MACH);

		// --- Simulation
		System.out.println(tm.get_configuration());

		for (int i = 0; i < 7; i++)
		{
			tm.make_transition();
			System.out.println(tm.get_configuration());
		}

		// --- Latex
		Turing_Machine_To_Latex tm_l = new Turing_Machine_To_Latex(tm);

		// The Java literal \\# yields the LaTeX escape \# for symbol 0.
		tm_l.set_symbol_latex(0, "\\#");
		tm_l.set_state_latex(0, "\\ensuremath{q_0}");
		tm_l.set_state_latex(1, "\\ensuremath{q_1}");

		tm_l.write_transition_table("./Output/Test/Latex/" + STRING_TEST_TUR_MACH);
		tm_l.write_configuration("./Output/Test/Latex/" + STRING_TEST_TUR_MACH + "_conf");
		System.out.println("./Output/Test/Latex/" + STRING_TEST_TUR_MACH);
		tm_l.write_run("./Output/Test/Latex/" + STRING_TEST_TUR_MACH + "_run", 2);

		System.out.println("### FINISHED ###");

	}

}
