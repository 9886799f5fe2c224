/*
 * Builds a five-signal machine with collision rules and checks that add_collision_rule rejects a
 * one-signal left side and an empty one. It then places six signals in a configuration, runs it
 * for collision steps, and exports the space-time diagram and one rule as PDF. Each stage prints
 * its state through Util_Print so results can be checked by eye. Order matters: rules and colors
 * are set on the machine before the configuration is made, and the run is advanced before it is
 * drawn.
 */
package fr.lorridor.jdl.test.kernel;

import com.itextpdf.text.DocumentException;

import fr.lorridor.jdl.agc.AGC_Center;
import fr.lorridor.jdl.agc.I_Configuration;
import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.I_Run;
import fr.lorridor.jdl.agc.I_Signal_Machine;
import fr.lorridor.jdl.agc.driver.Driver_Export_Run_Writer;
import fr.lorridor.jdl.agc.kernel.Run;
import fr.lorridor.jdl.agc.util.Util_Print;
import fr.lorridor.jdl.util.Rational;

import java.awt.Color;
import java.io.IOException;

public class Test_Basique
{

	public static void main(String[] args)
	{
		I_Signal_Machine p = AGC_Center.create_signal_machine();

		I_Meta_Signal kBlack = p.add_meta_signal("black", 0, +1);
		kBlack.set_color(Color.black);
		I_Meta_Signal kRed = p.add_meta_signal("red", +1, 2);
		kRed.set_color(Color.red);
		I_Meta_Signal kOrange = p.add_meta_signal("orange", -1, 2);
		kOrange.set_color(Color.orange);
		I_Meta_Signal kBlue = p.add_meta_signal("blue", +1, +1);
		kBlue.set_color(Color.blue);
		I_Meta_Signal kGreen = p.add_meta_signal("green", -1, +1);
		kGreen.set_color(Color.green);

		Util_Print.print_meta_signals(p);

		// Each rule maps the signals that meet at one point (first array) to the signals that
		// leave it (second array).
		p.add_collision_rule(new I_Meta_Signal[]
		{ kBlack, kBlue }, new I_Meta_Signal[]
		{ kBlack, kGreen });
		p.add_collision_rule(new I_Meta_Signal[]
		{ kBlack, kGreen }, new I_Meta_Signal[]
		{ kBlack, kBlue });
		p.add_collision_rule(new I_Meta_Signal[]
		{ kBlack, kOrange }, new I_Meta_Signal[]
		{ kBlack, kRed });
		p.add_collision_rule(new I_Meta_Signal[]
		{ kBlack, kRed }, new I_Meta_Signal[]
		{ kBlack, kOrange });
		p.add_collision_rule(new I_Meta_Signal[]
		{ kBlack, kOrange }, new I_Meta_Signal[]
		{ kBlack, kRed });
		// Three signals meeting here produce five outgoing ones, so an output set may be larger
		// than its input set.
		p.add_collision_rule(new I_Meta_Signal[]
		{ kBlack, kOrange, kRed }, new I_Meta_Signal[]
		{ kBlack, kOrange, kRed, kGreen, kBlue });
		p.add_collision_rule(new I_Meta_Signal[]
		{ kRed, kGreen }, new I_Meta_Signal[]
		{ kBlack });
		p.add_collision_rule(new I_Meta_Signal[]
		{ kBlue, kGreen }, new I_Meta_Signal[]
		{ kBlack });

		// A rule with a single incoming signal must be refused with IllegalArgumentException. If
		// it is accepted, the RuntimeException below is not caught by this handler, which only
		// takes IllegalArgumentException, and it stops main.
		try
		{
			p.add_collision_rule(new I_Meta_Signal[]
			{ kBlue }, new I_Meta_Signal[]
			{ kBlack });
			throw new RuntimeException("This should raise an exception");
		} catch (IllegalArgumentException e)
		{
		}

		// Same check for an empty incoming set.
		try
		{
			p.add_collision_rule(new I_Meta_Signal[]
			{}, new I_Meta_Signal[]
			{ kBlack });
			throw new RuntimeException("This should raise an exception");
		} catch (IllegalArgumentException e)
		{
		}

		Util_Print.print_collision_rules(p);

		I_Configuration conf = p.create_configuration();
		conf.add_signal(kBlack, Rational.ZERO);
		conf.add_signal(kBlack, 10);
		conf.add_signal(kBlue, 2);
		conf.add_signal(kOrange, 6, 1);
		conf.add_signal(kRed, 5);
		conf.add_signal(kBlack, 11, 2);

		Util_Print.print_present_signals(conf);

		I_Run run = conf.run();

		// The cast to the kernel class Run throws ClassCastException if conf.run() ever returns
		// another I_Run implementation.
		Util_Print.print_forecasted_collisions((Run) run);

		run.make_collision_step(8);
		Util_Print.print_present_signals(run);

		AGC_Center.provide_canvas(run, null);

		Driver_Export_Run_Writer exp = AGC_Center.create_driver_export_run_writer("PDF", run);
		exp.set_scale(new Rational(5));
		try
		{
			// Element 1 of the stack trace is the frame of main, so the base becomes
			// ./Output/Test/Pdf/fr.lorridor.jdl.test.kernel.Test_Basique.
			String file_name_base = "./Output/Test/Pdf/" + Thread.currentThread().getStackTrace()[1].getClassName();
			System.out.println(file_name_base);
			exp.write_diagram(file_name_base);
			exp.write_rule(file_name_base + "-rule", new I_Meta_Signal[]
			{ kBlack, kRed }, new Rational(2));
		} catch (IOException | DocumentException e)
		{
			// Export failures are only printed, and main then ends normally.
			e.printStackTrace();
		}
	}

}
