/*
 * Static helpers that edit signal machines: rescaling meta-signal speeds, re-adding collision
 * rules, copying one machine into another, and substituting one meta-signal for another inside
 * rules. copy_into_signal_machine first calls find_prefix to get a prefix no destination id starts
 * with, then builds prefixed ids with prefix_id. The rule-editing methods loop over an array
 * snapshot of the rule keys and put each rule back through add_collision_rule.
 */
package fr.lorridor.jdl.agc.operator;

import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.I_Signal_Machine;
import fr.lorridor.jdl.agc.exception.E_Identical_Speed_Exception;
import fr.lorridor.jdl.agc.util.Util_Meta_Signal;
import fr.lorridor.jdl.util.Rational;

import java.util.Map;

/**
 * Utility static methods working on signal_machines.
 */
public interface Signal_Machine_Operator_Utilities {

	/**
	 * Applies the affine transformation speed -> speed * a + b to speeds in signal_machine.
	 */
	public static void change_speed_affine(I_Signal_Machine mach, Rational a, Rational b) {
		for(I_Meta_Signal ms : mach.get_meta_signals_copy()) {
			// Example: speed 1/2 with a=2 and b=-1 becomes 2*(1/2)-1 = 0.
			ms.set_speed(ms.get_speed().multiply(a).add(b));
		}
	}
	
	/**
	 * Checks if rules are correctly stored in machine.
	 */
	public static void check_rules(I_Signal_Machine mach)
	{
		// The key set is turned into an array before the loop, so the loop does not walk the key
		// set while rules are being re-added.
		for(I_Meta_Signal key_orig[] : 
			mach.get_collision_rules_copy().keySet().toArray(new I_Meta_Signal[0][0]))
		{
			// Both the key and the output are cloned, so add_collision_rule gets fresh arrays
			// rather than the arrays it returned.
			I_Meta_Signal key[] = key_orig.clone();
			I_Meta_Signal value[] = mach.get_collision_rule_output(key).clone();
			mach.add_collision_rule(key, value);
		}
	}
	
	/**
	 * Copy source machine into destination machine.
	 * Prefix may be added for avoiding name collision in meta-signals.
	 * 
	 * @return the effective prefix used.
	 */
	static public String copy_into_signal_machine(String prefix, I_Signal_Machine sm_source,  I_Signal_Machine sm_destination) {
		// The prefix is settled before copying, so every copied meta-signal and rule uses the same
		// effective prefix.
		prefix = find_prefix(prefix, sm_destination);
		
		for (I_Meta_Signal ki : sm_source.get_meta_signals_copy()) {
			// Meta-signals are created before the rules are added, because the rules refer to them
			// only by their prefixed ids.
			sm_destination.add_meta_signal(prefix + ki.get_id(), ki.get_speed()).set_color(ki.get_color());
		}
		for(Map.Entry<
				I_Meta_Signal[], 
				I_Meta_Signal[]>
			e : sm_source.get_collision_rules_copy().entrySet()) {
				sm_destination.add_collision_rule_by_id(
					prefix_id(e.getKey(), prefix), 
					prefix_id(e.getValue(), prefix));
			}
		return prefix;
	}
	
	static public String find_prefix(String prefix, I_Signal_Machine sm) {
		if (!is_prefix_present(prefix, sm)) {
			return prefix;
		}
		int n;
		// This tries prefix+0, prefix+1 and so on. Example: with ids "ab" and "a0x", "a" and "a0"
		// are taken, so the result is "a1".
		for(n = 0 ; is_prefix_present(prefix + n, sm) ; n++);
		return prefix + n;
	}
	
	static public String find_suffix(String suffix, I_Signal_Machine sm) {
		if (!is_suffix_present(suffix, sm)) {
			return suffix;
		}
		int n = 0;
		// The counter goes in front of the suffix. Example: with id "x_r", "_r" is taken, so the
		// result is "0_r".
		while (is_suffix_present(n + suffix, sm)) {
			n++;
		}
		return n + suffix;
	}
	
	/**
	 * Find if some meta-signal in machine starts with prefix.
	 * @return true if exists a meta signal that startWith prefix.
	 */
	static boolean is_prefix_present(String prefix, I_Signal_Machine mach) 
	{
		// This returns true on the first match and false when the machine has no meta-signals.
		for (I_Meta_Signal m_s : mach.get_meta_signals_copy()) {
			if (m_s.get_id().startsWith(prefix))
				return true;
		}
		return false;
	}
	static boolean is_suffix_present(String suffix, I_Signal_Machine mach) 
	{
		for (I_Meta_Signal m_s : mach.get_meta_signals_copy()) {
			if (m_s.get_id().endsWith(suffix))
				return true;
		}
		return false;
	}
	/**
	 * adds prefix to all id of array.
	 */
	static String[] prefix_id(I_Meta_Signal m_s_T[], String pref)
	{
		String res[] = new String[m_s_T.length];
		for(int i=0; i < res.length ; i++) {
			res[i] = pref + m_s_T[i].get_id();
		}
		return res;
	}
	
	/**
	 * Replace old_ms by new_ms in collision rules of mach.
	 * @param old_ms replaced
	 */
	static void replace_meta_signal_in_rules(I_Signal_Machine mach, I_Meta_Signal old_ms, I_Meta_Signal new_ms,
		boolean throw_exception_on_redefine,
		boolean ignore_Identical_Speed_Exception,
		boolean also_change_if_only_in_output
		)
	{
		for(I_Meta_Signal key_orig[] : 
			mach.get_collision_rules_copy().keySet().toArray(new I_Meta_Signal[0][0]))
		{
			I_Meta_Signal key[] = key_orig.clone();
			I_Meta_Signal value[] = mach.get_collision_rule_output(key).clone();
			boolean is_in_key = false;
			boolean is_in_value = false;
			// Only the first occurrence in the key is replaced, because of the break. The output
			// loop below does the same.
			for(int i=0 ; i < key.length ; i++) {
				if (key[i]==old_ms) {
					key[i] = new_ms;
					is_in_key = true;
					break;
				}		
			}
			for(int i=0 ; i < value.length ; i++) {
				if (value[i]==old_ms) {
					value[i] = new_ms;
					is_in_value = true;
					break;
				}		
			}
			
			try {
				// The && short-circuits, so the rule is re-added only if old_ms is in the key, or
				// only in the output with also_change_if_only_in_output set. A non-null return
				// from add_collision_rule raises an error only when old_ms was in the key.
				if ((is_in_key || (is_in_value && also_change_if_only_in_output))
					&&
					(mach.add_collision_rule(key, value) != null)
					&&
					is_in_key && throw_exception_on_redefine
				   ) {
					throw new E_Signal_Machine_Operator_Exception
						("Rule collision in replacing meta-signal \n" + Util_Meta_Signal.to_string(key));
				}
			}
			catch (E_Identical_Speed_Exception ise)
			{
				// An identical-speed error from add_collision_rule is rethrown unless the caller
				// asked to ignore it.
				if (!ignore_Identical_Speed_Exception) {
					throw ise;
				}
			}
		}
		
	}

	static I_Meta_Signal[] add_to_array(I_Meta_Signal[] array, I_Meta_Signal signal)
	{
		// The result is one longer than array and has signal last. An empty array gives a
		// one-element result.
		I_Meta_Signal result[] = new I_Meta_Signal[array.length+1];
		for(int i = array.length-1 ; i>=0 ; i--) 
			result[i] = array[i];
		result[result.length-1] = signal;
		return result;		
	}
	
	public static boolean is_speed_in(Rational speed, I_Meta_Signal meta_signals[]) 
	{
		for(I_Meta_Signal m_s : meta_signals)
			if (m_s.get_speed().compareTo(speed) == 0 )
				return true;
		return false;
		
	}
	
	
}
