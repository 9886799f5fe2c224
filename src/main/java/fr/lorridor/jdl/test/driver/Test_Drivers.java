/*
 * Builds a signal machine and run like the export test, then exercises the LaTeX export, an
 * on-screen Swing rendering and the import of a machine description file. Static fields are
 * initialized in textual order. machine is set first, black is created in its own declaration, and
 * then the static block adds the other meta-signals, rules and signals. main calls the three tests
 * in turn, and only the import test lets an IOException reach it.
 */
package fr.lorridor.jdl.test.driver;

import fr.lorridor.jdl.agc.AGC_Center;
import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.I_Run;
import fr.lorridor.jdl.agc.I_Signal_Machine;
import fr.lorridor.jdl.agc.driver.Driver_Export_Graphics2D;
import fr.lorridor.jdl.agc.driver.Driver_Export_LaTeX;
import fr.lorridor.jdl.agc.driver.Driver_Import_AGC;
import fr.lorridor.jdl.test.Directory_Constant;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class Test_Drivers {

	final static I_Signal_Machine machine = AGC_Center.create_signal_machine();
	final static I_Run run;

	final static I_Meta_Signal orange;

	/**
	 * Must stay below machine: static initializers run in textual order, and above it machine
	 * would still be null.
	 */
	final static I_Meta_Signal black = machine.add_meta_signal("noir", 0, 1);
	final static I_Meta_Signal blue;

	final static I_Meta_Signal red;

	final static I_Meta_Signal green;

	static {
		black.set_color("black");

		red = machine.add_meta_signal("rouge", +1, 3);
		red.set_color("red");

		orange = machine.add_meta_signal("orange", -1, 3);
		orange.set_color("darkOrange");

		blue = machine.add_meta_signal("blue", +1, 1);
		blue.set_color("blue");

		green = machine.add_meta_signal("vert", -1, 1);
		green.set_color("darkGreen");

		machine.add_collision_rule(new I_Meta_Signal[] { black, blue }, new I_Meta_Signal[] { black, green });
		machine.add_collision_rule(new I_Meta_Signal[] { black, green }, new I_Meta_Signal[] { black, blue });
		machine.add_collision_rule(new I_Meta_Signal[] { black, green, blue },
				new I_Meta_Signal[] { black, green, blue });
		machine.add_collision_rule(new I_Meta_Signal[] { orange, blue }, new I_Meta_Signal[] { black, orange, red,
				green, blue });
		machine.add_collision_rule(new I_Meta_Signal[] { red, green }, new I_Meta_Signal[] { black, orange, red, green,
				blue });

		run = machine.create_configuration().run();

		run.add_signal(black, 0);
		run.add_signal(blue, 50);
		run.add_signal(green, 50);
		run.add_signal(orange, 50);
		run.add_signal(red, 50);
		run.add_signal(black, 50);
		run.add_signal(black, 100);
		// The LaTeX export and the window both show the run as left by this single step.
		run.make_collision_step(11L);
	}

	public static void main(final String[] args) {
		try {
			test_latex();
			test_awt_swing();
			test_input_language();
			System.out.println("### FINISHED ###");
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * EXIT_ON_CLOSE ends the whole program when the window closes; setVisible returns at once, so
	 * main goes on to the import test while the window stays open.
	 */
	private static void test_awt_swing() {
		final JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		frame.setSize(600, 900);
		final JComponent jc = new JComponent() {
			private final I_Run local_run = run;

			static final long serialVersionUID = 1L;

			// A fresh Graphics2D driver is created on each repaint and draws onto the Graphics
			// object passed in by Swing.
			@Override
			public void paint(final Graphics g) {
				final Driver_Export_Graphics2D dg = new Driver_Export_Graphics2D(local_run, (Graphics2D) g);
				dg.draw();
			}
		};
		frame.getContentPane().add(jc);
		frame.setVisible(true);
	}

	/**
	 * Reads machine.agc from the test language folder and prints each signal machine, then each of
	 * its configurations after a dashed line, closing each machine with a line of equals signs.
	 */
	private static void test_input_language() throws IOException {
		final Driver_Import_AGC dia = new Driver_Import_AGC(Directory_Constant.DIR_TEST_INPUT_LANGUAGE + "machine.agc");
		dia.get_signal_machine().forEach((s) -> {
			System.out.println(s);
			dia.get_configuration(s).forEach((c) -> {
				System.out.println("-----------------------------------");
				System.out.println(c);
			});
			System.out.println("===================================");
		});
	}

	/**
	 * Read errors are reported here on stderr, so main still reaches the other tests; the two
	 * add_package calls differ only by the option argument.
	 */
	private static void test_latex() {
		try {

			final Driver_Export_LaTeX dl = new Driver_Export_LaTeX(run);
			dl.set_unit("1em");
			dl.add_package("package");
			dl.add_package("package", "opt");

			dl.add_input("Vocabulary.tex");
			dl.write_diagram(Directory_Constant.DIR_TEST_OUTPUT_LATEX + "driver_test_latex.tex");
		} catch (final IOException ioe) {
			System.err.println("erreur de lecture" + ioe);
		}
	}
}
