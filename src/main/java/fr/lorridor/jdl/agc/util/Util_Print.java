package fr.lorridor.jdl.agc.util;

import fr.lorridor.jdl.agc.I_Configuration;
import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.I_Run;
import fr.lorridor.jdl.agc.I_Signal;
import fr.lorridor.jdl.agc.I_Signal_Machine;
import fr.lorridor.jdl.agc.kernel.Collision;
import fr.lorridor.jdl.agc.kernel.Run;

import java.io.PrintStream;

/**
 * Printing utilities
 *
 */
public class Util_Print {
	
	private Util_Print() {
		; // not instantiable
	}
	/**
	 * Bound to System.out when the class is loaded; a later System.setOut does not change it.
	 */
	final static PrintStream DEFAULT_PRINT_STREAM = System.out;
	
	/**
	 * Shows the list of collision rules in sm.
	 */
	public static void print_collision_rules(I_Signal_Machine sm) {
		print_collision_rules(sm,DEFAULT_PRINT_STREAM);
	}
	
	/**
	 * Shows the list of collision rules in sm.
	 * @param ps print stream
	 */
	public static void print_collision_rules(I_Signal_Machine sm, PrintStream ps) {
		ps.println("## List of collision rules");
		// Each line reads like { "a", "b" } --> { "c" } ; with the output looked up by the key.
		for(I_Meta_Signal rule_key[] : sm.get_collision_rules_copy().keySet()) {
			ps.print("{ ");
			print_list_id(ps, rule_key);
			ps.print(" } --> { ");
			print_list_id(ps, sm.get_collision_rule_output(rule_key));
			ps.println(" } ;");  
		}
	}
	/**
	 * Shows the list of forecasted collisions in run.
	 * @param run run to display
	 */
	public static void print_forecasted_collisions(I_Run run) {
		// Only Run instances are accepted; any other I_Run throws ClassCastException.
		print_forecasted_collisions((Run)run);
	}
	
	/**
	 * Shows the list of forecasted collisions in run.
	 * @param run run to display
	 */
	public static void print_forecasted_collisions(Run run) {
		print_forecasted_collisions(run, DEFAULT_PRINT_STREAM);
	}
	/**
	 * Shows the list of forecasted collisions in run.
	 * @param run run to display
	 */
	public static void print_forecasted_collisions(Run run, PrintStream ps) {
		ps.println("## List of forcasted collisions");
		// The header is always printed, followed by either the collisions or a placeholder line.
		if (run.has_collision()) {
			for(Collision collision : run.get_forecasted_collisions_copy()) {
				ps.println(collision);
			}
		}
		else {
			ps.println(" no forcasted collisions");			
		}		
	}
	/**
	 * prints list of meta-signal ids
	 */
	static void print_list_id (I_Meta_Signal[] meta_signals) {
		print_list_id(DEFAULT_PRINT_STREAM, meta_signals);	
	}
	
	/**
	 * prints list of meta-signal ids
	 */
	static void print_list_id (PrintStream ps, I_Meta_Signal[] meta_signals) {
		ps.print(Util_Meta_Signal.to_string(meta_signals));	
	}
	/**
	 * Shows the list of meta-signals in sm.
	 */
	public static void print_meta_signals(I_Signal_Machine sm) {
		print_meta_signals(sm, DEFAULT_PRINT_STREAM);
	}

	/**
	 * Shows the list of meta-signals in sm.
	 * @param ps print stream
	 */
	public static void print_meta_signals(I_Signal_Machine sm, PrintStream ps) {
		ps.println("## List of meta_signal_set");
		for(I_Meta_Signal ms : sm.get_meta_signals_copy()) {
			// Uses each meta-signal's toString, followed by " ;".
			ps.println(ms + " ;");
		}
	}
	
	/**
	 * print list of present signals in conf
	 */
	public static void print_present_signals(I_Configuration conf) {
		print_present_signals(conf, DEFAULT_PRINT_STREAM);
	}
	
	/**
	 * prints list of present signals in conf
	 */
	public static void print_present_signals(I_Configuration conf, PrintStream ps) {
		ps.println("## List of present signals");
		if (conf.has_signals()) {
			for(I_Signal sig : conf.get_signals()) {
				ps.println(sig);
			}
		}
		else {
			ps.println(" no signal present");			
		}		
	}

	/**
	 * print list of present signals in conf with position
	 */
	public static void print_present_signals_with_position(I_Configuration conf) {
		print_present_signals_with_position(conf, DEFAULT_PRINT_STREAM);
	}
	
	/**
	 * prints list of present signals in conf with position
	 */
	public static void print_present_signals_with_position(I_Configuration conf, PrintStream ps) {
		ps.println("## List of present signals");
		if (conf.has_signals()) {
			for(I_Signal sig : conf.get_signals()) {
				// Each position is evaluated at the configuration's current date.
				ps.println(sig + " at " + sig.get_position_at(conf.get_date()));
			}
		}
		else {
			ps.println(" no signal present");			
		}		
	}

}
