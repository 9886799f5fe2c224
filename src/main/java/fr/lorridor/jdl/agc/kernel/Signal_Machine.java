package fr.lorridor.jdl.agc.kernel;

import fr.lorridor.jdl.agc.I_Collision;
import fr.lorridor.jdl.agc.I_Configuration;
import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.I_Signal;
import fr.lorridor.jdl.agc.I_Signal_Machine;
import fr.lorridor.jdl.agc.I_Undefined_Collision_Rule;
import fr.lorridor.jdl.agc.exception.E_Identical_Speed_Exception;
import fr.lorridor.jdl.agc.exception.E_Meta_Signal_Already_Present_Exception;
import fr.lorridor.jdl.agc.exception.E_No_Such_Meta_Signal_Exception;
import fr.lorridor.jdl.agc.util.Util_Meta_Signal;
import fr.lorridor.jdl.agc.util.Util_Signal;
import fr.lorridor.jdl.util.Rational;

import java.awt.Color;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

/**
 * A signal machine define signals and the way they collide. See collision
 * rules.
 */
public class Signal_Machine implements I_Signal_Machine {
	private static final I_Meta_Signal[] EMPTY_I_META_SIGNAL_ARRAY = new I_Meta_Signal[0];

	/**
	 * The translation of an array of meta-signals on m0 to another signal
	 * machine m1.
	 * 
	 * @param mach
	 *            the resulting signal machine
	 * @param t
	 *            the array of meta-signals to translate
	 * @return the translated array.
	 */
	private static I_Meta_Signal[] translate(I_Signal_Machine mach, I_Meta_Signal[] t) {
		// Each entry is looked up by id in mach. An id that mach does not hold makes
		// get_meta_signal throw.
		I_Meta_Signal[] res = new I_Meta_Signal[t.length];

		for (int i = 0; i < t.length; i++)
			res[i] = mach.get_meta_signal(t[i].get_id());

		return res;
	}

	/**
	 * The set of collision rules, that is a key TreeMap that the key is an
	 * array of incoming meta-signals elements and the value is an array of
	 * outgoing meta-signals elements.
	 */
	private final TreeMap<I_Meta_Signal[], I_Meta_Signal[]> collision_rules;

	/**
	 * The set of meta-signals, indexed by their ids on the signal machine.
	 */
	private final TreeMap<String, I_Meta_Signal> meta_signal_set;

	/** Function of collision for undefined collisions. */
	private I_Undefined_Collision_Rule undefined_rule;

	/**
	 * Creates a signal machine.
	 */
	public Signal_Machine() {
		// Keys are arrays, which have no natural order, so Rule_Comparator supplies the ordering
		// used for rule lookup.
		collision_rules = new TreeMap<>(new Rule_Comparator());
		meta_signal_set = new TreeMap<>();
		undefined_rule = new Undefined_Collision_Rule_Function();
	}

	@Override
	public I_Signal_Machine create_copy() {
		Signal_Machine mach = new Signal_Machine();

		// Meta-signals are cloned first so that translate can find each one by id when the rules
		// are copied.
		for (I_Meta_Signal ms : meta_signal_set.values())
			mach.meta_signal_set.put(ms.get_id(), ms.clone(mach));

		for (Map.Entry<I_Meta_Signal[], I_Meta_Signal[]> rule : collision_rules.entrySet())
			mach.add_collision_rule(translate(mach, rule.getKey()), translate(mach, rule.getValue()));

		// The undefined rule object is shared between the original and the copy, not duplicated.
		mach.undefined_rule = undefined_rule;

		return mach;
	}

	/**
	 * Adds a collision rule set in the signal machine.
	 * 
	 * For instance, with type ms1 = [300, 1] ms2 = [200, 3], ms3 = [100, 3],
	 * 
	 * <pre>
	 * <code>
	 * machine.add_collision_rule(<b>new</b> {ms1, ms2} , <b>new</b> {ms3});
	 * </code>
	 * </pre>
	 * 
	 * @param ms_in
	 *            the collection of meta-signals in
	 * @param ms_out
	 *            the collection of meta-signals out
	 * 
	 * @return I_Meta_Signal[]
	 */
	@Override
	public I_Meta_Signal[] add_collision_rule(Collection<I_Meta_Signal> ms_in, Collection<I_Meta_Signal> ms_out) {
		// toArray with the shared empty array always returns a new array, so the stored rule has
		// no link to the caller's collections.
		return add_collision_rule_array_not_reused(ms_in.toArray(EMPTY_I_META_SIGNAL_ARRAY),
				ms_out.toArray(EMPTY_I_META_SIGNAL_ARRAY));
	}

	/**
	 * Adds a collision rule set in the signal machine.
	 * 
	 * For instance, with type ms1 = [300, 1] ms2 = [200, 3], ms3 = [100, 3],
	 * 
	 * <pre>
	 * <code>
	 * I_Meta_Signal[] a = <b>new</b> {ms1, ms2};
	 * I_Meta_Signal[] b = <b>new</b> {ms3};
	 * machine.add_collision_rule(a, b);
	 * // or machine.add_collision_rule({ms1, ms2}, {ms3});
	 * </code>
	 * </pre>
	 * 
	 * @param ms_in
	 *            the collection of incoming meta-signals
	 * @param ms_out
	 *            the collection of outgoing meta-signals
	 * @return I_Meta_Signal[]
	 */
	@Override
	public I_Meta_Signal[] add_collision_rule(I_Meta_Signal[] ms_in, I_Meta_Signal[] ms_out) {
		// The arrays are cloned because the method below sorts them in place and keeps them as the
		// stored rule, so the caller's arrays are left untouched.
		return add_collision_rule_array_not_reused(ms_in.clone(), ms_out.clone());
	}

	/**
	 * Add a collision rule based on the arrays.
	 * 
	 * @param ms_in
	 *            The array that gives the incoming signals
	 * @param ms_out
	 *            The array that gives the outgoing signals
	 * @return The outgoing signal set or null if the input signal set does not
	 *         exist.
	 */
	public I_Meta_Signal[] add_collision_rule_array_not_reused(I_Meta_Signal[] ms_in, I_Meta_Signal[] ms_out) {
		// A collision needs at least two incoming signals, so a rule with zero or one incoming
		// signal is rejected before any other check.
		if (ms_in.length < 2)
			throw new IllegalArgumentException("There should be at least two in-coming signals : \n " //$NON-NLS-1$
					+ Util_Meta_Signal.to_string(ms_in) + "\n -> " + Util_Meta_Signal.to_string(ms_out)); //$NON-NLS-1$

		// Checks that the incoming signals are defined in this machine.
		for (int i = 0; i < ms_in.length; i++)
			if (this != ms_in[i].get_signal_machine())
				throw new E_Identical_Speed_Exception("meta signals_in [ i ] " + ms_in[i] + //$NON-NLS-1$ 
						" does not belong to Signal machine " + this); //$NON-NLS-1$

		// Checks that the outgoing signals are defined in this machine.
		for (int i = 0; i < ms_out.length; i++)
			if (this != ms_out[i].get_signal_machine())
				throw new E_Identical_Speed_Exception("meta signals_out [ i ] " + ms_out[i] + //$NON-NLS-1$ 
						" does not belong to Signal machine " + this); //$NON-NLS-1$

		// Sorting orders by creation, not by speed, so every pair is checked.
		Util_Meta_Signal.sort(ms_in);

		// For example, speeds {1, 2, 1} fail at i = 0. Rejecting equal speeds gives each rule key
		// a strict order that the comparator can rely on.
		for (int i = 0; i < ms_in.length - 1; i++)
			for (int j = i + 1; j < ms_in.length; j++)
			if (ms_in[i].get_speed().equals(ms_in[j].get_speed()))
				throw new E_Identical_Speed_Exception("\n  => ** from " + Util_Meta_Signal.to_string_speed(ms_in) + //$NON-NLS-1$
						"\n      to " + Util_Meta_Signal.to_string_speed(ms_out)); //$NON-NLS-1$

		Util_Meta_Signal.sort(ms_out);

		for (int i = 0; i < ms_out.length - 1; i++)
			for (int j = i + 1; j < ms_out.length; j++)
			if (ms_out[i].get_speed().equals(ms_out[j].get_speed()))
				throw new E_Identical_Speed_Exception("\n  =>   from " + Util_Meta_Signal.to_string_speed(ms_in) + //$NON-NLS-1$
						"\n   ** to " + Util_Meta_Signal.to_string_speed(ms_out)); //$NON-NLS-1$

		// Both arrays are sorted by creation here, so a rule's key is in the same order as the keys
		// that lookups build after sorting. A rule with the same incoming speeds replaces the old
		// one, and put returns the replaced outgoing array, or null if there was none.
		return collision_rules.put(ms_in, ms_out);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see fr.lorridor.jdl.agc.I_Signal_Machine#add_collision_rule_by_id(java.util.Collection,
	 * java.util.Collection)
	 */
	@Override
	public I_Meta_Signal[] add_collision_rule_by_id(Collection<String> id_in, Collection<String> id_out) {
		// An unknown id throws from get_meta_signal before any rule is added.
		I_Meta_Signal[] ia = new I_Meta_Signal[id_in.size()];
		I_Meta_Signal[] ib = new I_Meta_Signal[id_out.size()];

		int i = 0;
		for (String id : id_in)
			ia[i++] = get_meta_signal(id);

		i = 0;
		for (String id : id_out)
			ib[i++] = get_meta_signal(id);

		return add_collision_rule_array_not_reused(ia, ib);
	}

	@Override
	public I_Meta_Signal[] add_collision_rule_by_id(String[] id_in, String[] id_out) {
		I_Meta_Signal[] ia = new I_Meta_Signal[id_in.length];
		I_Meta_Signal[] ib = new I_Meta_Signal[id_out.length];

		int i = 0;
		for (String id : id_in)
			ia[i++] = get_meta_signal(id);

		i = 0;
		for (String id : id_out)
			ib[i++] = get_meta_signal(id);

		return add_collision_rule_array_not_reused(ia, ib);
	}

	/**
	 * Add a meta-signal to the signal machine.
	 * 
	 * @param ms
	 *            the added meta-signal
	 */
	protected I_Meta_Signal add_meta_signal(I_Meta_Signal ms) {
		assert this == ms.get_signal_machine();
		// An id can hold only one meta-signal; a second one with the same id is refused instead of
		// replacing the first.
		if (meta_signal_set.get(ms.get_id()) != null)
			throw new E_Meta_Signal_Already_Present_Exception(ms.get_id());

		meta_signal_set.put(ms.get_id(), ms);
		return ms;
	}

	/**
	 * Creates and adds a meta-signal to the signal machine. The new signal
	 * gets a color.
	 * 
	 * @param id
	 *            identifier of the created meta-signal
	 * @param p
	 *            numerator of the speed
	 */
	@Override
	public I_Meta_Signal add_meta_signal(String id, int p) {
		return add_meta_signal(new Meta_Signal(this, id, p, 1));
	}

	/**
	 * Creates and adds a meta-signal to the signal machine. The new signal
	 * gets a color.
	 * 
	 * @param id
	 *            identifier of the created meta-signal
	 * @param p
	 *            numerator of the speed
	 * @param c
	 *            the color of the signal
	 */
	@Override
	public I_Meta_Signal add_meta_signal(String id, int p, Color c) {
		return add_meta_signal(new Meta_Signal(this, id, p, 1, c));
	}

	/**
	 * Creates and adds a meta-signal to the signal machine. It is asusual to
	 * divide by zero... to get an infinite speed.
	 * 
	 * @param id
	 *            identifier of the created meta-signal
	 * @param p
	 *            numerator of the speed.
	 * @param q
	 *            denominator of the speed.
	 */
	@Override
	public I_Meta_Signal add_meta_signal(String id, int p, int q) {
		return add_meta_signal(new Meta_Signal(this, id, p, q));
	}

	/**
	 * Creates and adds a meta-signal to the signal machine. The new signal
	 * gets a color. It is asusual to divide by zero... to get an infinite
	 * speed.
	 * 
	 * @param id
	 *            identifier of the created meta-signal
	 * @param p
	 *            numerator of the speed.
	 * @param q
	 *            denominator of the speed.
	 * @param c
	 *            the color of the signal
	 */
	@Override
	public I_Meta_Signal add_meta_signal(String id, int p, int q, Color c) {
		return add_meta_signal(new Meta_Signal(this, id, p, q, c));
	}

	/**
	 * Creates and adds a meta-signal to the signal machine. The new signal
	 * gets a color. It is asusual to divide by zero... to get an infinite
	 * speed.
	 * 
	 * @param id
	 *            identifier of the created meta-signal
	 * @param speed
	 *            speed of the signal
	 */
	@Override
	public I_Meta_Signal add_meta_signal(String id, Rational speed) {
		return add_meta_signal(new Meta_Signal(this, id, speed));
	}

	/**
	 * Creates and adds a meta-signal to the signal machine. The new signal
	 * gets a color. It is asusual to divide by zero... to get an infinite
	 * speed.
	 * 
	 * @param id
	 *            identifier of the created meta-signal
	 * @param speed
	 *            speed of the signal
	 * @param c
	 *            the color of the signal
	 */
	@Override
	public I_Meta_Signal add_meta_signal(String id, Rational speed, Color c) {
		return add_meta_signal(new Meta_Signal(this, id, speed, c));
	}

	/**
	 * Changes the identifier of a meta-signal of this machine.
	 */
	void change_signal_id(Meta_Signal ms, String id) {
		// Sanity checks
		assert id != null;
		assert !id.equals(""); //$NON-NLS-1$
		assert this == ms.get_signal_machine();

		// Gets the previous identifier or returns the same identifier.
		String old_id = ms.get_id();

		// Renaming to the current id does nothing, so it does not trigger the duplicate-id error
		// below.
		if (old_id.equals(id))
			return;

		// Is there a meta-signal with the same identifier?
		if (is_id_present(id))
			throw new E_Meta_Signal_Already_Present_Exception("Meta_Signal with id=\"" + id + "\"" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ " exists."); //$NON-NLS-1$

		// Removing the meta-signal with the old identifier.
		I_Meta_Signal renamed_one = meta_signal_set.remove(old_id);

		// Sanity check.
		if (renamed_one != ms)
			throw new E_No_Such_Meta_Signal_Exception("There is another meta-Signal with id=\"" + //$NON-NLS-1$
					old_id + "\" exists."); //$NON-NLS-1$

		// The id is changed only after the old entry is removed, so the map key and the id of the
		// meta-signal stay equal.
		ms.set_id_straight(id);
		meta_signal_set.put(id, ms);
	}

	/**
	 * Sets the speed of a meta-signal of this machine.
	 */
	public void changed_signal_speed(I_Meta_Signal ms, Rational speed) {
		// Sanity check
		assert this == ms.get_signal_machine();
		// Only the meta-signal itself is updated. Rule keys were sorted by the old speeds when
		// they were added, and they are not re-sorted here.
		ms.set_speed(speed);
	}

	@Override
	public I_Configuration create_configuration() {
		return new Run(this, true);
	}

	@Override
	public I_Configuration create_configuration(Rational date) {
		return new Run(this, true, date);
	}

	/**
	 * Gives the prefix if it is not used as an identifier, otherwise the
	 * prefix followed by the smallest number giving an unused identifier.
	 */
	public String find_new_id(String prefix) {
		if (!is_id_present(prefix))
			return prefix;

		// For example, with "a" and "a0" already used, find_new_id("a") returns "a1".
		int n = 0;

		while (is_id_present(prefix + n))
			n++;

		return prefix + n;
	}

	/**
	 * Gets the collision rule for the key signal_in. Maybe the Undefined Rule
	 * 
	 * @param col
	 *            the collision
	 */
	@Override
	public I_Meta_Signal[] get_collision_rule_output(I_Collision col) {
		I_Meta_Signal[] out_meta_signals = get_collision_rule_output(col.get_signals_in());

		// null means no rule is defined for these incoming signals, so the undefined rule decides
		// the output, which may itself be null.
		if (out_meta_signals == null)
			out_meta_signals = undefined_rule.get_undefined_rule_output(col);

		return out_meta_signals;
	}

	/**
	 * Gets the collision rule for the key signal_in.
	 * 
	 * @param key
	 *            incoming signals
	 */
	@Override
	public I_Meta_Signal[] get_collision_rule_output(I_Meta_Signal[] key) {
		// Sorts the incoming signals by their speed.
		Util_Meta_Signal.sort(key);

		// Looks up the rule with the sorted key.
		return get_collision_rule_output_sorted(key);
	}

	/**
	 * Gets the collision rule for the key signal_in.
	 * 
	 * @param signal_in
	 *            incoming signals.
	 */
	@Override
	public I_Meta_Signal[] get_collision_rule_output(I_Signal[] signal_in) {
		return get_collision_rule_output(Util_Signal.signal_to_meta_signal(signal_in));
	}

	/**
	 * Gets the collision rule for the key sorted signal_in.
	 * 
	 * If this works this means that the machine knows the collision.
	 * 
	 * @param signal_in
	 *            incoming signals
	 */
	private I_Meta_Signal[] get_collision_rule_output_sorted(I_Meta_Signal[] signal_in) {
		// Debug check, could crash if there are errors in user code
		assert Arrays.stream(signal_in). //
				map(e -> this == e.get_signal_machine()). //
				reduce(true, (r, e) -> r && e);

		// The lookup uses the map's comparator, not the identity of the array, so a freshly built
		// sorted array finds the stored rule.
		return collision_rules.get(signal_in);
	}

	/**
	 * Gets a clone of the collision rule set.
	 * 
	 * Usage:
	 * 
	 * <pre>
	 * <code>
	 * I_Signal_Machine mach;
	 * for (Entry<I_Meta_Signal[], I_Meta_Signal[]> e : 
	 * 		mach.get_collision_rules_copy().entrySet()) {
	 * 	// bla bla
	 * }
	 * </code>
	 * </pre>
	 */
	@Override
	public TreeMap<I_Meta_Signal[], I_Meta_Signal[]> get_collision_rules_copy() {
		@SuppressWarnings("unchecked")
		TreeMap<I_Meta_Signal[], I_Meta_Signal[]> c_r = (TreeMap<I_Meta_Signal[], I_Meta_Signal[]>) collision_rules
				.clone();
		return c_r;
	}

	/**
	 * Gets a meta-signal given its identifier.
	 */
	@Override
	public I_Meta_Signal get_meta_signal(String id) {
		// Gets the meta-signal set in the machine with this identifier.
		I_Meta_Signal m_s = meta_signal_set.get(id);

		// Is there such a meta-signal.
		if (m_s == null)
			throw new E_No_Such_Meta_Signal_Exception("with id=\"" + id + "\"."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		return m_s;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * fr.lorridor.jdl.agc.I_Signal_Machine#get_meta_signal_stream()
	 */
	@Override
	public Stream<I_Meta_Signal> get_meta_signal_stream() {
		return meta_signal_set.values().stream();
	}

	/**
	 * Gets a clone of the set of meta-signals.
	 * 
	 * @return A clone of the set of meta-signals.
	 */
	@Override
	public I_Meta_Signal[] get_meta_signals_copy() {
		return meta_signal_set.values().toArray(EMPTY_I_META_SIGNAL_ARRAY);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see fr.lorridor.jdl.agc.I_Signal_Machine#get_min_max_abs_speed()
	 */
	@Override
	public Rational[] get_min_max_abs_speed() {
		// With no meta-signals, the result is {+infinity, -infinity, infinity}.
		Rational minSpeed = Rational.PLUS_INFINITY;
		Rational maxSpeed = Rational.MINUS_INFINITY;

		// Compute min and max speed of meta-signals
		for (I_Meta_Signal ms : meta_signal_set.values()) {
			Rational speed = ms.get_speed();

			if (speed.compareTo(minSpeed) < 0)
				minSpeed = speed;
			if (maxSpeed.compareTo(speed) < 0)
				maxSpeed = speed;
		}

		// The third entry is the largest absolute speed; for example, speeds -3 and 2 give {-3, 2,
		// 3}.
		return new Rational[] { minSpeed, maxSpeed, Rational.max(maxSpeed.abs(), minSpeed.abs()) };
	}

	@Override
	public int get_nbr_collision_rules() {
		return collision_rules.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see fr.lorridor.jdl.agc.I_Signal_Machine#get_nbr_meta_signals()
	 */
	@Override
	public int get_nbr_meta_signals() {
		return meta_signal_set.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see fr.lorridor.jdl.agc.I_Signal_Machine#get_rule_stream()
	 */
	@Override
	public Stream<Map.Entry<List<I_Meta_Signal>, List<I_Meta_Signal>>> get_rule_stream() {
		return collision_rules.entrySet().stream() //
				.map(e -> new AbstractMap.SimpleEntry<>(
						Arrays.asList(e.getKey()),
						Arrays.asList(e.getValue())));
	}

	@Override
	public I_Undefined_Collision_Rule get_undefined_rule() {
		return undefined_rule;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see fr.lorridor.jdl.agc.I_Signal_Machine#is_id_present(java.lang.String)
	 */
	@Override
	public boolean is_id_present(String id) {

		// This is a linear scan over the keys; a null id gives false here.
		for (String s : meta_signal_set.keySet())
			if (s.equals(id))
				return true;

		return false;
	}

	/**
	 * For the fun... Remove a meta-signal from the signal machine.
	 * 
	 * This is really, really slow. It takes time to look for ms in all the
	 * rules!
	 * 
	 * @param m_s
	 *            the meta-signal to remove.
	 */
	@Override
	public void remove_meta_signal(I_Meta_Signal m_s) {
		// Sanity check
		assert this == m_s.get_signal_machine();

		Iterator<Map.Entry<I_Meta_Signal[], I_Meta_Signal[]>> iter = collision_rules.entrySet().iterator();

		// Removes the rules containing this meta-signal.
		rules: while (iter.hasNext()) {
			Map.Entry<I_Meta_Signal[], I_Meta_Signal[]> e = iter.next();

			for (I_Meta_Signal m : e.getKey())
				if (m == m_s) {
					iter.remove();
					// The rule is already removed, so the loop skips to the next rule instead of
					// also checking its outgoing signals.
					continue rules;
				}

			outputs: for (I_Meta_Signal m : e.getValue())
				if (m == m_s) {
					iter.remove();
					// The loop stops after the first match so iter.remove is not called twice on
					// the same rule.
					break outputs;
				}
		}

		// The meta-signal is removed last, after every rule that uses it is gone.
		meta_signal_set.remove(m_s.get_id());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see fr.lorridor.jdl.agc.I_Signal_Machine#remove_rule(fr.lorridor.jdl.agc.I_Meta_Signal[])
	 */
	@Override
	public I_Meta_Signal[] remove_rule(I_Meta_Signal[] ms_in) {
		assert Arrays.stream(ms_in). //
				map(e -> this == e.get_signal_machine()). //
				reduce(true, (r, e) -> r && e);
		// Lookup goes through the comparator, so ms_in must be sorted by speed, just as stored
		// keys are.
		return collision_rules.remove(ms_in);
	}

	@Override
	public void set_undefined_rule(I_Undefined_Collision_Rule undefined_rule) {
		this.undefined_rule = undefined_rule;
	}
}
