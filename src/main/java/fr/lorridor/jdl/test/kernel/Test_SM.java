/*
 * Builds a three-signal machine with one rule, then adds signals straight to a run made from a
 * configuration. It prints the machine, the signals and the forecast collisions, then performs one
 * collision and a step call with 5. Nothing is written to disk.
 */
package fr.lorridor.jdl.test.kernel;

import fr.lorridor.jdl.agc.AGC_Center;
import fr.lorridor.jdl.agc.I_Configuration;
import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.I_Run;
import fr.lorridor.jdl.agc.I_Signal_Machine;
import fr.lorridor.jdl.agc.util.Util_Print;

public class Test_SM
{
	public static void main(String[] args)
	{
		I_Signal_Machine sm = AGC_Center.create_signal_machine();
		I_Meta_Signal noirD = sm.add_meta_signal("noirD", +1);
		I_Meta_Signal noirG = sm.add_meta_signal("noirG", -1);
		I_Meta_Signal bleuD = sm.add_meta_signal("bleuD1", +2);
		sm.add_collision_rule(new I_Meta_Signal[]
		{ bleuD, noirD }, new I_Meta_Signal[]
		{ noirG });
		I_Configuration config = sm.create_configuration();
		I_Run run = config.run();

		// Signals are added to the run itself, after run() was called, rather than to the
		// configuration.
		run.add_signal(bleuD, 4);
		run.add_signal(noirD, 5);
		run.add_signal(noirG, 7);
		Util_Print.print_meta_signals(sm);
		Util_Print.print_present_signals(run);
		Util_Print.print_forecasted_collisions(run);
		
		run.make_next_collision();
		run.make_collision_step(5);
	}
}
