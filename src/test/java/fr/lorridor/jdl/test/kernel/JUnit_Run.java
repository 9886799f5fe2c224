package fr.lorridor.jdl.test.kernel;

import fr.lorridor.jdl.agc.AGC_Center;
import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.I_Run;
import fr.lorridor.jdl.agc.I_Signal;
import fr.lorridor.jdl.agc.I_Signal_Machine;
import fr.lorridor.jdl.agc.exception.E_Identical_Speed_Exception;
import fr.lorridor.jdl.util.Rational;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/**
 * Runs of signal machines: collisions, their rules, and signals meeting at one point.
 */
public class JUnit_Run {

	/**
	 * r and l meet at date 1, position 1, and are replaced by w with speed 0. At date 3 only w
	 * remains, still at 1.
	 */
	@Test
	public void test_run() {
		I_Signal_Machine sm = AGC_Center.create_signal_machine();
		I_Meta_Signal r = sm.add_meta_signal("r", 1);
		I_Meta_Signal l = sm.add_meta_signal("l", -1);
		I_Meta_Signal w = sm.add_meta_signal("w", 0);
		sm.add_collision_rule(new I_Meta_Signal[] { r, l }, new I_Meta_Signal[] { w });
		I_Run run = sm.create_configuration().run();
		run.add_signal(r, 0);
		run.add_signal(l, 2);
		run.make_collision_until(new Rational(3));
		StringBuilder present = new StringBuilder();
		for (I_Signal s : run.get_signals())
			present.append(s.get_meta_signal().get_id()).append('@').append(s.get_position_at(run.get_date()));
		assertEquals("w@1", present.toString());
	}

	/**
	 * Four signals meeting at one point collide together, whatever the order they are added in.
	 */
	@Test
	public void test_four_signals_at_one_point() {
		// With speeds 3, 1, -1 and -3 from positions -3, -1, 1 and 3, all four signals reach 0 at
		// date 1. Each string is a different insertion order.
		for (String order : new String[] { "ABCD", "ACDB", "ABDC", "DBCA" }) {
			I_Signal_Machine sm = AGC_Center.create_signal_machine();
			I_Meta_Signal[] ms = { sm.add_meta_signal("A", 3), sm.add_meta_signal("B", 1),
					sm.add_meta_signal("C", -1), sm.add_meta_signal("D", -3) };
			int[] position = { -3, -1, 1, 3 };
			I_Run run = sm.create_configuration().run();
			for (char c : order.toCharArray())
				run.add_signal(ms[c - 'A'], position[c - 'A']);
			// No collision rule is declared, yet the next collision must still hold all four
			// signals.
			assertEquals(order, 4, run.get_next_collision().get_signals_in().length);
		}
	}

	/**
	 * A signal inserted left of a collision of three keeps the link of its rightmost signal to the
	 * collision on its right, which goes when that next signal goes. The rightmost signal is the one
	 * left of a position right of all.
	 */
	@Test
	public void test_signal_inserted_before_a_collision_of_three() {
		I_Signal_Machine sm = AGC_Center.create_signal_machine();
		I_Meta_Signal a = sm.add_meta_signal("a", 1);
		I_Meta_Signal c = sm.add_meta_signal("c", -1);
		I_Meta_Signal d = sm.add_meta_signal("d", -3);
		sm.add_collision_rule(new I_Meta_Signal[] { c, d }, new I_Meta_Signal[] {});
		I_Run run = sm.create_configuration().run();
		run.add_signal(a, 0);
		run.add_signal(sm.add_meta_signal("b", 0), 1);
		run.add_signal(c, 2);
		I_Signal last = run.add_signal(d, 3);
		// d at 3 is the signal with the largest position below 5.
		assertEquals(last, run.get_rightmost_left_of(new Rational(5)));
		run.add_signal(a, 1, 2);
		run.add_signal(c, 5, 2);
		// c, at 2 with speed -1, and d, at 3 with speed -3, meet at date 1/2 at position 3/2. The
		// empty-output rule removes both, so only a, b and the two signals added with three
		// arguments remain.
		run.make_collision_until(new Rational(1, 2));
		StringBuilder present = new StringBuilder();
		for (I_Signal s : run.get_signals())
			present.append(s.get_meta_signal().get_id());
		assertEquals("abac", present.toString());
	}

	@Test
	public void test_rule_with_identical_speeds() {
		I_Signal_Machine sm = AGC_Center.create_signal_machine();
		I_Meta_Signal a = sm.add_meta_signal("a", 1);
		I_Meta_Signal b = sm.add_meta_signal("b", 2);
		I_Meta_Signal c = sm.add_meta_signal("c", 1);
		// a and c share speed 1 among the incoming signals, so the rule is rejected when it is
		// added.
		assertThrows(E_Identical_Speed_Exception.class,
				() -> sm.add_collision_rule(new I_Meta_Signal[] { a, b, c }, new I_Meta_Signal[] {}));
	}
}
