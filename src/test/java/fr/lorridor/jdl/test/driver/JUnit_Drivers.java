/*
 * Exercises the run exporters: a shared two-signal run is written through a driver to a temporary
 * path, and the produced file is read back as text. Each test sets options on the driver before
 * writing, then looks for markers in the output.
 */
package fr.lorridor.jdl.test.driver;

import fr.lorridor.jdl.agc.AGC_Center;
import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.I_Run;
import fr.lorridor.jdl.agc.I_Signal_Machine;
import fr.lorridor.jdl.agc.driver.Driver_Export_Run;
import fr.lorridor.jdl.agc.driver.Driver_Export_Run_Writer;
import fr.lorridor.jdl.agc.driver.Driver_Export_Signal_Machine;
import fr.lorridor.jdl.util.Rational;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Exports of a run as space-time diagrams.
 */
public class JUnit_Drivers {

	/**
	 * r starts at 0 with speed 1 and l at 2 with speed -1, so they cross at time 1, position 1,
	 * where the rule emits l and r again; the run goes on to date 2.
	 */
	static I_Run run() {
		I_Signal_Machine sm = AGC_Center.create_signal_machine();
		I_Meta_Signal r = sm.add_meta_signal("r", 1);
		I_Meta_Signal l = sm.add_meta_signal("l", -1);
		r.set_property("line_style", "dashed");
		sm.add_collision_rule(new I_Meta_Signal[] { r, l }, new I_Meta_Signal[] { l, r });
		I_Run run = sm.create_configuration().run();
		run.add_signal(r, 0);
		run.add_signal(l, 2);
		run.make_collision_until(new Rational(2));
		return run;
	}

	/**
	 * The driver writes to the given path plus the format's suffix, which is the file read back;
	 * ISO-8859-1 maps every byte to one character, so binary output such as PDF also reads, and
	 * its length counts bytes.
	 */
	static String write(String suffix, Driver_Export_Run_Writer drv) throws Exception {
		File file = File.createTempFile("diagram", "");
		drv.write_diagram(file.getPath());
		return new String(Files.readAllBytes(new File(file.getPath() + suffix).toPath()), StandardCharsets.ISO_8859_1);
	}

	@Test
	public void test_each_format_writes_its_file() throws Exception {
		String[][] formats = { { "pdf", ".pdf" }, { "eps", ".eps" }, { "svg", ".svg" }, { "latex", ".tex" },
				{ "latex_pic_only", ".tex" } };
		for (String[] format : formats)
			assertTrue(format[0], write(format[1],
					AGC_Center.create_driver_export_run_writer(format[0], run())).length() > 100);
		String latex = write(".tex", AGC_Center.create_driver_export_run_writer("latex", run()));
		// The dashed style set on r in run() must show up in the LaTeX output.
		assertTrue(latex.startsWith("%") && latex.contains("\\documentclass") && latex.contains(",dashed]"));
		assertNull(AGC_Center.create_driver_export_run_writer("png", run()));
	}

	@Test
	public void test_collision_dot_in_the_window() throws Exception {
		Driver_Export_Run_Writer drv = AGC_Center.create_driver_export_run_writer("eps", run());
		drv.set_draw_collisions(Driver_Export_Run.Draw_Collisions.AFTER);
		assertTrue(write(".eps", drv).contains(" arc "));
	}

	@Test
	public void test_end_time_before_the_signals_end() throws Exception {
		Driver_Export_Run_Writer drv = AGC_Center.create_driver_export_run_writer("svg", run());
		// Ending at one half cuts the drawing before the crossing at time 1.
		drv.set_end_time(new Rational(1, 2));
		assertTrue(write(".svg", drv).contains("<path"));
	}

	@Test
	public void test_one_vertical_signal() throws Exception {
		I_Signal_Machine sm = AGC_Center.create_signal_machine();
		I_Run run = sm.create_configuration().run();
		run.add_signal(sm.add_meta_signal("w", 0), 4);
		Driver_Export_Signal_Machine drv = AGC_Center.create_driver_export_run_writer("svg", run);
		write(".svg", (Driver_Export_Run_Writer) drv);
		// Checked after writing: for one standing signal at 4, the asserted range is 4 minus and
		// plus one half.
		assertEquals(new Rational(7, 2), drv.get_pos_min());
		assertEquals(new Rational(9, 2), drv.get_pos_max());
	}
}
