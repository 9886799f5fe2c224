/*
 * Builds a small signal machine and one run of it, then exports that run with the EPS, PDF and SVG
 * drivers as a manual check. The static block defines six meta-signals with colors and line
 * styles, adds five collision rules, places eight signals and makes one collision step call before
 * main runs. For each driver, test_for_driver writes a scaled, clipped diagram and then the
 * picture of one collision rule into the output folder chosen in main.
 */
package fr.lorridor.jdl.test.driver;

import fr.lorridor.jdl.agc.AGC_Center;
import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.I_Run;
import fr.lorridor.jdl.agc.I_Signal_Machine;
import fr.lorridor.jdl.agc.driver.Driver_Export_Eps;
import fr.lorridor.jdl.agc.driver.Driver_Export_Pdf;
import fr.lorridor.jdl.agc.driver.Driver_Export_Run;
import fr.lorridor.jdl.agc.driver.Driver_Export_Run_Writer;
import fr.lorridor.jdl.agc.driver.Driver_Export_SVG;
import fr.lorridor.jdl.test.Directory_Constant;
import fr.lorridor.jdl.util.Rational;

public class Test_Driver_Pdf_Eps_Svg {

	private static final String STRING_DRIVER_TEST = "driver_test";
	/**
	 * Static because every driver shares the run, and test_for_driver reuses orange and blue to
	 * name the rule it draws.
	 */
	final static I_Run run;
	final static I_Meta_Signal orange;
	final static I_Meta_Signal blue;

	static {
		final I_Signal_Machine machine = AGC_Center.create_signal_machine();

		final I_Meta_Signal black = machine.add_meta_signal("noir", 0, 1);
		black.set_color("black");
		black.set_property("line_style", "loosely dotted");

		// purple takes one numeric argument fewer than the others and appears in no collision rule
		// below.
		final I_Meta_Signal purple = machine.add_meta_signal("purple", 0);
		purple.set_color("purple");
		purple.set_property("line_style", "densely dotted");

		final I_Meta_Signal red = machine.add_meta_signal("rouge", +1, 3);
		red.set_property("line_style", "dotted");
		red.set_color("red");

		orange = machine.add_meta_signal("orange", -1, 3);
		orange.set_color("darkOrange");
		orange.set_property("line_style", "loosely dashed");

		blue = machine.add_meta_signal("blue", +1, 1);
		blue.set_color("blue");
		blue.set_property("line_style", "dashed");

		final I_Meta_Signal green = machine.add_meta_signal("vert", -1, 1);
		green.set_color("darkGreen");
		green.set_property("line_style", "loosely dotted");

		machine.add_collision_rule(new I_Meta_Signal[] { black, blue }, new I_Meta_Signal[] { black, green });
		machine.add_collision_rule(new I_Meta_Signal[] { black, green }, new I_Meta_Signal[] { black, blue });
		machine.add_collision_rule(new I_Meta_Signal[] { black, green, blue },
				new I_Meta_Signal[] { black, green, blue });
		machine.add_collision_rule(new I_Meta_Signal[] { orange, blue }, new I_Meta_Signal[] { black, orange, red,
				green, blue });
		machine.add_collision_rule(new I_Meta_Signal[] { red, green }, new I_Meta_Signal[] { black, orange, red, green,
				blue });

		// The run is created before any signal is added; five of the eight signals below are given
		// the same value, 50.
		run = machine.create_configuration().run();

		run.add_signal(black, 0);
		run.add_signal(black, 100);
		run.add_signal(blue, 50);
		run.add_signal(green, 50);
		run.add_signal(orange, 50);
		run.add_signal(red, 50);
		run.add_signal(black, 50);
		run.add_signal(purple, 60);
		// Drivers are only built later in main, so each one exports the run as it stands after
		// this step.
		run.make_collision_step(11L);
	}

	public static void main(final String[] args) {
		test_for_driver(Directory_Constant.DIR_TEST_OUTPUT_EPS + STRING_DRIVER_TEST, new Driver_Export_Eps(run));
		test_for_driver(Directory_Constant.DIR_TEST_OUTPUT_PDF + STRING_DRIVER_TEST, new Driver_Export_Pdf(run));
		test_for_driver(Directory_Constant.DIR_TEST_OUTPUT_SVG + STRING_DRIVER_TEST, new Driver_Export_SVG(run));
		System.out.println("### FINISHED ###");
	}

	/**
	 * Exceptions are caught here, so one failing driver does not stop main from trying the next
	 * one.
	 */
	private static void test_for_driver(String file_name_full, final Driver_Export_Run_Writer drv) {
		try {
			drv.set_scale(new Rational(3L));
			drv.set_clipping(new Rational(10L), new Rational(20L), new Rational(80L), new Rational(90L));
			drv.set_draw_collisions(Driver_Export_Run.Draw_Collisions.AFTER);
			drv.write_diagram(file_name_full);
			System.out.println(file_name_full);
			// The rule file reuses the diagram name plus "_rule", so
			// "./Output/Test/Eps/driver_test" becomes "./Output/Test/Eps/driver_test_rule".
			file_name_full += "_rule";
			// The same driver object writes both files, so it is reset after the diagram and
			// before the rule is written.
			drv.reset();
			drv.write_rule(file_name_full, new I_Meta_Signal[] { orange, blue }, new Rational(10L));
			System.out.println(file_name_full);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

}
