/*
 * Computes the output of a collision that has no rule by reusing the machine's own rules. Every
 * rule whose input set is contained in the collision's incoming meta-signals is applied, their
 * outputs are merged, and incoming meta-signals that no chosen rule consumes pass through. The
 * rule list is loaded on the first call, from the given machine or else from the machine of the
 * first incoming signal, and is sorted by input size. With the crossing flag set, a two-signal
 * collision yields its two meta-signals unchanged. Chosen rules that overlap with differing
 * outputs are only reported on standard error.
 */
package fr.lorridor.jdl.use._2018_IUniv_Journal;

import fr.lorridor.jdl.agc.I_Collision;
import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.I_Signal;
import fr.lorridor.jdl.agc.I_Signal_Machine;
import fr.lorridor.jdl.agc.I_Undefined_Collision_Rule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

/**
 * Undefined rule function (rule that is to be defaultly executed on an
 * undefined collision) that uses rule for subsets.
 * @see I_Undefined_Collision_Rule
 */
public class Undefined_Collision_Rule_Function_Reduce_To_Existing_Rules implements I_Undefined_Collision_Rule {

	private static final String STRING_UR= "  UR: ";
	private static final String STRING_OP_COLLINDE_INTO= " --> ";

	public final static boolean DEBUG_PRINT_UNDEFINED= false;
	public final boolean signals_cross_unaffected;
	private final I_Signal_Machine mach;

	/**
	 * Each setter copies into a TreeSet, so duplicates collapse and the meta-signals must be
	 * mutually comparable, or TreeSet throws ClassCastException.
	 */
	class Rule {
		private Set<I_Meta_Signal> in;
		private Set<I_Meta_Signal> out;
		public void setIn(I_Meta_Signal[] in) {
			this.in = new TreeSet<>(Arrays.asList(in));
		}
		public void setOut(I_Meta_Signal[] out) {
			this.out = new TreeSet<>(Arrays.asList(out));
		}
		public void setIn(Collection<I_Meta_Signal> in) {
			this.in = new TreeSet<>(in);
		}
		public void setOut(Collection<I_Meta_Signal> out) {
			this.out = new TreeSet<>(out);
		}
		public Rule() {
		}
		public Rule(I_Meta_Signal[] in, I_Meta_Signal[] out) {
			setIn(in);
			setOut(out);
		}
		public Rule(Collection<I_Meta_Signal> in, Collection<I_Meta_Signal> out) {
			setIn(in);
			setOut(out);
		}
		public Set<I_Meta_Signal> getIn() {
			return in;
		}
		public Set<I_Meta_Signal> getOut() {
			return out;
		}
		@Override
		public String toString() {
			return "<" + getIn() + " --> " + getOut() + ">";
		}
	}

	/**
	 * Filled once by initMachineRules and kept for every later call, ordered by decreasing input
	 * size.
	 */
	private final List<Rule> rulesByLength = new ArrayList<>();

	/**
	 * Enables crossing, so two-signal collisions skip the rule lookup.
	 */
	public Undefined_Collision_Rule_Function_Reduce_To_Existing_Rules() {
		this(true);
	}

	/**
	 * Only this constructor sets a machine; with the others, initMachineRules takes the machine of
	 * the first undefined collision.
	 */
	public Undefined_Collision_Rule_Function_Reduce_To_Existing_Rules(I_Signal_Machine mach) {
		// Crossing is always enabled here, so two-signal collisions never reach the rule lookup.
		this.mach= mach;
		signals_cross_unaffected= true;
		System.out.println(STRING_UR + mach);
	}

	/**
	 * Because of this guard, later collisions reuse the first machine's rules even if they come
	 * from another machine.
	 */
	private boolean isMachineInited= false;

	private void initMachineRules(I_Collision col) {
		if(isMachineInited)
			return;
		// When no machine was given, it is taken from the first incoming signal, so that first
		// collision must have at least one signal.
		final Stream<Map.Entry<List<I_Meta_Signal>, List<I_Meta_Signal>>> rules= (mach != null ? mach
				: col.get_signals_in()[0].get_meta_signal().get_signal_machine()).get_rule_stream();
		// Each map entry becomes a Rule. The sort then negates the size difference, so 3 inputs
		// come before 2, and since Collections.sort is stable, equal sizes keep their stream
		// order.
		rules.forEach(e -> rulesByLength.add(new Rule(e.getKey(), e.getValue())));
		// largest inputs first
		Collections.sort(rulesByLength, (final Rule o1, final Rule o2) -> - ( o1.getIn().size() - o2.getIn().size() ));
		isMachineInited= true;
	}

	/**
	 * Leaves mach null, so the machine is taken from the first undefined collision.
	 */
	public Undefined_Collision_Rule_Function_Reduce_To_Existing_Rules(boolean signals_cross_unaffected) {
		this.signals_cross_unaffected= signals_cross_unaffected;
		mach=null;
	}


	@Override
	public I_Meta_Signal[] get_undefined_rule_output(I_Collision col) {
		// Must run before anything else here, since it fills the rulesByLength list used below.
		initMachineRules(col);

		// Two incoming signals cross unchanged when signals_cross_unaffected is set, whatever the
		// rules say.
		if (signals_cross_unaffected && col.get_signals_in().length == 2)
			return new I_Meta_Signal[] {
					col.get_signals_in()[0].get_meta_signal(),
					col.get_signals_in()[1].get_meta_signal()
			};

		// A TreeSet makes two signals of the same meta-signal count once.
		Set<I_Meta_Signal> in= new TreeSet<>();

		for (I_Signal s : col.get_signals_in())
			in.add(s.get_meta_signal());

		List<Rule> toBeAppliedRules= new ArrayList<>();

		// Logs the incoming set and the total number of known rules, not the number chosen.
		System.out.println(STRING_UR + in + STRING_OP_COLLINDE_INTO +rulesByLength.size());

		// All contained rules are kept, not only the largest: with incoming {a,b,c}, rules on
		// {a,b} and on {b} are both chosen.
		for (Rule r : rulesByLength) {
			if (isSubset(r.getIn(), in)) {
				System.out.println(STRING_UR + r.getIn() + " <= " + r);
				toBeAppliedRules.add(r);
			}
		}

		// overlapping rules with different outputs are reported
		for(Rule r: toBeAppliedRules) {
			for(Rule r2: toBeAppliedRules) {
				// A report happens when r's inputs are neither all inside nor all outside r2's
				// inputs and the outputs differ. Both orders are visited, so a pair like {a} and
				// {a,b} is reported from the {a,b} side, while a rule paired with itself never is.
				if(!subsetOrSeparated(r.getIn(), r2.getIn()))
					if(!r.getOut().equals(r2.getOut()))
						System.err.println("ERROR in collision: "+ in+" r="+r+", "+r2);
			}
		}

		// Outputs merge as a set, so a meta-signal produced by several rules appears once.
		Set<I_Meta_Signal> result= new TreeSet<>();
		Set<I_Meta_Signal> rulesInputs= new TreeSet<>();

		for(Rule tobr:toBeAppliedRules) {
			result.addAll(tobr.getOut());
			rulesInputs.addAll(tobr.getIn());
		}


		// signals not consumed by any rule go through unchanged
		for (I_Meta_Signal i: in) {
			// With incoming {a,b,c} and only the rule {a,b} --> {d}, c is kept and the result is
			// {c,d}.
			if (!rulesInputs.contains(i))
				result.add(i);
		}

		System.out.println("Undefined rule: " + in + STRING_OP_COLLINDE_INTO + result);
		// The array follows TreeSet order, not the order of the incoming signals.
		return result.toArray(new I_Meta_Signal[result.size()]);
	}

	/**
	 * Returns false as soon as one element of in is found in in2 and another is not. An empty in
	 * gives true.
	 */
	private boolean subsetOrSeparated(Set<I_Meta_Signal> in, Set<I_Meta_Signal> in2) {
		boolean allIn= true;
		boolean allOut= true;
		for (I_Meta_Signal i : in) {
			final boolean b= in2.contains(i);
			allIn &= b;
			allOut &= ! b;
			if (allIn || allOut)
				continue;
			else
				return false;
		}

		return true;
	}
	/**
	 * An empty in is contained in anything, so a rule with no inputs would be chosen for every
	 * collision.
	 */
	private boolean isSubset(Set<I_Meta_Signal> in, Set<I_Meta_Signal> in2) {
		for (I_Meta_Signal i : in)
			if (!in2.contains(i)) {
				return false;
			}
		return true;
	}
}
