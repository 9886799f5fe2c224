package fr.lorridor.jdl.agc.util;

import fr.lorridor.jdl.agc.I_Meta_Signal;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Utility class about Meta_Signal.
 */
public final class Util_Meta_Signal {
	private Util_Meta_Signal() {
		;
	}
	
	/**
	 * Arguments are swapped, so sorting gives descending natural order.
	 */
	public static final Comparator<I_Meta_Signal> meta_signal_comparator = (o1, o2) -> o2.compareTo(o1);
	
	/**
	 * Sorts a list of meta-signals in reverse natural order.
	 */
	public static void sort(I_Meta_Signal t[])
	{
		Arrays.sort(t, meta_signal_comparator); 
	}

	/**
	 * Returns the representation of a list of meta-signal.
	 */
	public static String to_string(I_Meta_Signal[] meta_signals)
	{
		// Ids are quoted and separated by a comma and a space, as in "a", "b". An empty array
		// gives an empty string.
		String sep = "";
		StringBuilder result = new StringBuilder();
		for(I_Meta_Signal ms : meta_signals) {
			result.append(sep).append("\"").append(ms.get_id()).append("\"");
			sep = ", ";
		}		
		return result.toString();
	}
	
	/**
	 * Returns the representation of a list of meta-signal, with speeds.
	 */
	public static String to_string_speed(I_Meta_Signal[] meta_signals)
	{
		String sep = "";
		StringBuilder result = new StringBuilder();
		for(I_Meta_Signal ms : meta_signals) {
			result.append(sep).append("\"").append(ms.get_id()).append("\"").append(" (").append(ms.get_speed()).append(")");
			sep = ", ";
		}		
		return result.toString();
	}
	

}
