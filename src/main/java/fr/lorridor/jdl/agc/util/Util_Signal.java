package fr.lorridor.jdl.agc.util;

import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.I_Signal;

/**
 * Utility class about Signal.
 */
public final class Util_Signal {
	private Util_Signal() {
		;
	}
	
	/**
	 * Converts signals into meta-signals.
	 * 
	 * @param sig signals to be converted
	 * @return converted signals
	 */
	public static I_Meta_Signal[] signal_to_meta_signal(I_Signal sig[]) {
		// The result has the same length and order as sig; entry i is the meta-signal of sig[i],
		// and duplicates are kept.
		I_Meta_Signal meta[] = new I_Meta_Signal[sig.length];
		
		for (int i=0 ; i < sig.length; i++) {
			meta[i] = sig[i].get_meta_signal();
		}
		return meta;
	}

	/**
	 * Converts signals into meta-signals, ordered.
	 * 
	 * @param sig signals to be converted
	 * @return converted signals
	 */
	public static I_Meta_Signal[] signal_to_meta_signal_ordered(I_Signal sig[]) {
		I_Meta_Signal meta[] = signal_to_meta_signal(sig);
		// Sorting is done on a new array, so sig keeps its order. The result is in descending
		// natural order.
		Util_Meta_Signal.sort(meta);
		return meta;
	}
	
	/**
	 * return all signals comma separated
	 * @return signals comma separated
	 */
	public static String to_string(I_Signal sig[]) {
		String sep = "";
		StringBuilder result = new StringBuilder();
		for(I_Signal element : sig) {
			result.append(sep).append(element);
			// The separator is a bare comma with no space, unlike Util_Meta_Signal.to_string.
			sep = ",";
		}
		return result.toString();
		
	}
}
