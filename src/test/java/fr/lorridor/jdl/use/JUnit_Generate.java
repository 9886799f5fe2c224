/*
 * Runs the two figure-generation programs with standard error captured, expecting no error output
 * and their PDF files on disk. It also checks that a reduction-based undefined rule resolves a
 * three-signal collision through an existing two-signal rule.
 */
package fr.lorridor.jdl.use;

import fr.lorridor.jdl.agc.AGC_Center;
import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.I_Run;
import fr.lorridor.jdl.agc.I_Signal;
import fr.lorridor.jdl.agc.I_Signal_Machine;
import fr.lorridor.jdl.use._2018_IUniv_Journal.Generate_2018_IUniv_Journal;
import fr.lorridor.jdl.use._2018_IUniv_Journal.Undefined_Collision_Rule_Function_Reduce_To_Existing_Rules;
import fr.lorridor.jdl.util.Rational;
import fr.lorridor.jdl.use._2018_ND_SM.Generate_2018_NS_SM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The figure programs run every one of their files with no error and write their diagrams.
 */
public class JUnit_Generate {

	@Test
	public void test_generation_programs() {
		// The current stream is kept so the finally block can restore it even when a main method
		// throws.
		PrintStream err = System.err;
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		System.setErr(new PrintStream(errors));
		try {
			Generate_2018_IUniv_Journal.main(new String[0]);
			Generate_2018_NS_SM.main(new String[0]);
		} finally {
			System.setErr(err);
		}
		assertEquals("", errors.toString());
		// Paths are relative to the working directory.
		assertTrue(new File("Output/Use/2018_IUniv_Journal/rule-selection.pdf").isFile());
		assertTrue(new File("Output/Use/2018_ND_SM/test_lib_augmented-SM.pdf").isFile());
	}

	/**
	 * Built with no machine, the reduction takes the rules of the machine of the collision.
	 */
	@Test
	public void test_reduction_built_without_a_machine() {
		I_Signal_Machine sm = AGC_Center.create_signal_machine();
		I_Meta_Signal a = sm.add_meta_signal("a", 1);
		I_Meta_Signal b = sm.add_meta_signal("b", 0);
		I_Meta_Signal c = sm.add_meta_signal("c", -1);
		sm.add_collision_rule(new I_Meta_Signal[] { b, c }, new I_Meta_Signal[] { sm.add_meta_signal("e", 0) });
		sm.set_undefined_rule(new Undefined_Collision_Rule_Function_Reduce_To_Existing_Rules());
		I_Run run = sm.create_configuration().run();
		// a at -1 with speed 1, b standing at 0 and c at 1 with speed -1 all meet at position 0 at
		// time 1. No rule covers all three, so the b,c rule yields e at 0 and a goes on, reaching
		// 1 by time 2, hence the order ea.
		run.add_signal(a, -1);
		run.add_signal(b, 0);
		run.add_signal(c, 1);
		run.make_collision_until(Rational.TWO);
		StringBuilder present = new StringBuilder();
		for (I_Signal s : run.get_signals())
			present.append(s.get_meta_signal().get_id());
		assertEquals("ea", present.toString());
	}
}
