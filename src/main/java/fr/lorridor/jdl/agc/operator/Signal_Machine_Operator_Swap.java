package fr.lorridor.jdl.agc.operator;

import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.I_Signal_Machine;
import fr.lorridor.jdl.agc.exception.E_Identical_Speed_Exception;
import fr.lorridor.jdl.agc.exception.E_No_Such_Meta_Signal_Exception;
import fr.lorridor.jdl.util.Rational;

import java.awt.Color;
import java.util.Iterator;
import java.util.Map;

/**
 *<p>
 * This class contains some tools for defining sub signal machines and swap them.
 * The main function is {@link #create_swapper(Rational, String, String)} that creates a mechanism that reveals when two meta-signals $m$ and $m'$ meet. <br/>
 *
 *</p> 
 */
public class Signal_Machine_Operator_Swap extends Signal_Machine_Operator{
	
	public static final String ID_END = "end";
	public static final Color COLOR_DEFAULT_SWAPPER = Color.gray;
	public static final String ID_TOGGLE = "toggle", ID_SWAPPER = "swap", ID_BORDER_LE = "borderLe", ID_BORDER_RI = "borderRi", ID_BORDER = "border",
			ID_END_RI = "endRi", ID_END_LE = "endLe", ID_ENDER = "ender", ID_ENDER_RI = "enderRi", ID_ENDER_LE = "enderLe",
			ID_START = "start";
	private Color color_swapper = COLOR_DEFAULT_SWAPPER;
	

	public final String signal_suffix;
	public final String signal_suffix_twice;
	
	public Signal_Machine_Operator_Swap(I_Signal_Machine sig_mach, String signal_suffix){
		super(sig_mach);
		// The suffix is chosen per machine so that new ids do not clash with ones already there.
		this.signal_suffix = Signal_Machine_Operator_Utilities.find_suffix(signal_suffix, sig_mach);
		this.signal_suffix_twice = new StringBuilder(this.signal_suffix).append(this.signal_suffix).toString();
	}
	
	public Color get_color_swapper() {
		return color_swapper;
	}

	public void set_color_swapper(Color color_swapper) {
		this.color_swapper = color_swapper;
	}

	/*
	 * Build a list of signal which is s translated of suffix compared to a list
	 * involved is a functor for signals
	 */
	I_Meta_Signal[] add_suffix(I_Meta_Signal[] to_translate) {
		I_Meta_Signal[] st_mv = new I_Meta_Signal[to_translate.length];
		for (int i = to_translate.length-1; i >= 0; i--) {
			st_mv[i] = sig_mach.get_meta_signal(new StringBuilder(to_translate[i].get_id()).append(this.signal_suffix).toString());
		}
		return st_mv;
	}


	/*
	 * Return a new signal id: suffix itself if no meta-signal has that id,
	 * otherwise suffix followed by the least non-negative nb such that
	 * no meta-signal has that id.
	 */
	public String get_new_id_sufix(String suffix) {
		try { // test sig_mach//get_meta_signal(suffix)
			// The lookup throws when the id is free, so the exception marks the free case.
			sig_mach.get_meta_signal(suffix);
		} catch (E_No_Such_Meta_Signal_Exception e) {
			return suffix;
		}
		int nb = 0;
		try {
			// The loop ends when the lookup throws; nb is then the first free number, e.g. "end"
			// and "end0" taken gives "end1".
			while (sig_mach.get_meta_signal(new StringBuilder(suffix).append(nb).toString()) != null) {
				nb++;
			}
		} catch (E_No_Such_Meta_Signal_Exception e) {
		}
		return new StringBuilder(suffix).append(nb).toString();
	}

	/**
	 * Adds meta signal in the signal machine sig_mach a created blanck_signal
	 * without any acceptor collision rules, speed is given in the method
	 */
	public I_Meta_Signal create_blanck_signal(Rational speed) {
		// Empty suffixes make every id match, each signal is swapped with itself, and the speed is
		// left as it stands.
		return create_swapper(speed, "","");
	}
	/**
	 * Adds meta signal in the signal machine sig_mach a created blanck_signal
	 * without any acceptor collision rules, speed is given in the method, the
	 * signal's id is based on swapper_id.
	 */
	public I_Meta_Signal create_blanck_singal(String swapper_id, Rational speed) {
		return create_swapper(swapper_id, speed,"","");
	}
	
	/**
	 * create a swapper which speed is speed. The swapper swaps any signals
	 * suffixed by suf_i with signals suffixed by suf_iP.
	 */
	public I_Meta_Signal create_swapper(Rational speed, String suf_i, String suf_iP) {
		return create_swapper(ID_SWAPPER,speed, suf_i, suf_iP);
	}

	/**
	 * create a swapper which speed is speed. The swapper swaps any signals
	 * suffixed by suf_i with signals suffixed by suf_iP; the swapper's id
	 * is based on swapper_id.
	 */
	public I_Meta_Signal create_swapper(String swapper_id, Rational speed, String suf_i, String suf_iP) {
		// Rules are copied before the swapper is added, so the loop below leaves out the swapper's
		// own rules.
		Map<I_Meta_Signal[], I_Meta_Signal[]> rules = sig_mach.get_collision_rules_copy();
		swapper_id = get_new_id_sufix(swapper_id);
		I_Meta_Signal swapper = sig_mach.add_meta_signal(swapper_id, speed);
		swapper.set_color(color_swapper);
		for(I_Meta_Signal ki : sig_mach.get_meta_signals_copy()){
			if(ki == swapper) continue;
			String id = ki.get_id();
			// Only signals ending with suf_i that have a partner ending with suf_iP are swapped;
			// the others are skipped in silence.
			if(!id.endsWith(suf_i)) continue;
			int li = id.lastIndexOf(suf_i);
			if(li == -1) continue;
			try{
				I_Meta_Signal kiSwp = sig_mach.get_meta_signal(new StringBuilder(id.subSequence(0, li)).append(suf_iP).toString());
				// Rules in both directions make the swapper an involution between the two signals.
				try {sig_mach.add_collision_rule(new I_Meta_Signal[]{swapper,ki}, new I_Meta_Signal[]{swapper,kiSwp});} catch(E_Identical_Speed_Exception e) {}
				try {sig_mach.add_collision_rule(new I_Meta_Signal[]{swapper,kiSwp}, new I_Meta_Signal[]{swapper,ki});} catch(E_Identical_Speed_Exception e) {}
			}catch(E_No_Such_Meta_Signal_Exception e){
				
			}
			
		}
		for(Iterator<I_Meta_Signal[]> it = rules.keySet().iterator(); it.hasNext(); ){
			I_Meta_Signal [] in ,out, out_swp, in_swp;
			in = it.next();
			out = rules.get(in);
			// A rule that already has a signal at the swapper's speed cannot also take the
			// swapper, since equal speeds never meet.
			try {if(!Signal_Machine_Operator_Utilities.is_speed_in(speed, in)){
				out_swp = swap_array(out,suf_i,suf_iP);
				try {sig_mach.add_collision_rule(
					Signal_Machine_Operator_Utilities.add_to_array(in, swapper), 
					Signal_Machine_Operator_Utilities.add_to_array(out_swp, swapper));} catch(E_Identical_Speed_Exception e) {}
				}
				// The mirrored rule maps the swapped inputs back to the original outputs, so
				// collisions on either side give consistent results.
				in_swp = swap_array(in,suf_i,suf_iP);
				if(!Signal_Machine_Operator_Utilities.is_speed_in(speed, in_swp))
					try {sig_mach.add_collision_rule(
						Signal_Machine_Operator_Utilities.add_to_array(in_swp, swapper), 
						Signal_Machine_Operator_Utilities.add_to_array(out, swapper));} catch(E_Identical_Speed_Exception e) {}
			    // updates the collision that do not involves the swapper speed;
				
			} catch(E_No_Such_Meta_Signal_Exception e){
				
			}
		}
		return swapper;
	}

	/**
	 * Ids ending with sap_le get sap_ri in its place and the other way round; any other id is left
	 * as is. sap_le is tested first when both match.
	 */
	I_Meta_Signal[] swap_array(I_Meta_Signal[] grp, String sap_le,
			String sap_ri) {
		I_Meta_Signal[] grp_s = new I_Meta_Signal[grp.length];
		for (int i = 0; i < grp.length; i++) {
			String id = grp[i].get_id();
			grp_s[i] = sig_mach.get_meta_signal((id.endsWith(sap_le)) ? new StringBuilder(id.substring(0, id.lastIndexOf(sap_le))).append(sap_ri).toString() : ((id.endsWith(sap_ri)) ? new StringBuilder(id.substring(0, id.lastIndexOf(sap_ri))).append(sap_le).toString() : id));
		}

		return grp_s;
	}

	/**
	 * Returns the meta-signal whose id is the id of m_s without signal_suffix
	 * if m_s ends with it, otherwise the one whose id is the id of m_s
	 * followed by signal_suffix.
	 */
	public I_Meta_Signal swap(I_Meta_Signal m_s) {
		String id = m_s.get_id();
		// Here the suffix is removed; every other id has it added.
		if(id.endsWith(this.signal_suffix)) 
			return sig_mach.get_meta_signal(id.substring(0,id.lastIndexOf(this.signal_suffix)));
		return  sig_mach.get_meta_signal(new StringBuilder(id).append(this.signal_suffix).toString());
	}
	
	/**
	 * Assuming that toggle is not involved w/ any meta-signal ending 
	 * with sufix_from this method will represent an 
	 * ''augmented'' toggles on a dual part of the signal machine for
	 * only all rules that involve toggle and at least one signal
	 * with the suffix 'sufix'.
	 * For instance if we assume that we have for 3 speed always a toggle $M_0$ 
	 * that meets first the signal $M$ turning into the dual configuration 
	 * as well as the signal $M-i$. 
	 * This method will provide the rules for $I(M_0)$ that cannot be easily deduced 
	 * from $I$.
	 */
	public void 
	add_toggle_rules_for_rules_only(I_Meta_Signal toggle, String sufix_from, String sufix_to){
		// Iterates over a copy so that the rules added here are not visited.
		Map<I_Meta_Signal[], I_Meta_Signal[]> rules = sig_mach.get_collision_rules_copy();
		for(Map.Entry<I_Meta_Signal[], I_Meta_Signal[]> in: rules.entrySet()){
			// Cloned so the stored rule key is never changed.
			I_Meta_Signal[] in_modified = in.getKey().clone();
			boolean has_toggle = false;
			boolean has_suffix_from = false;
			for(int i = in.getKey().length -1; i >=0; i--){
				if(in_modified[i] == toggle){
					has_toggle = true;
				} else {
					String id = in_modified[i].get_id();
					if(id.endsWith(sufix_from)){
						has_suffix_from = true;
						in_modified[i] = 
							sig_mach.get_meta_signal(
									new StringBuilder(id.substring(0, id.lastIndexOf(sufix_from))).append(sufix_to).toString()
							)
							;
					}
				}
			}
			// Only rules that both have the toggle and hold a signal with sufix_from are copied,
			// with those signals renamed to sufix_to and the same output.
			if(has_toggle && has_suffix_from){
				try{
				sig_mach.add_collision_rule(in_modified, in.getValue());
				}catch(E_Identical_Speed_Exception e){
					// the same trajectory
				}
			}
		}
	}


}
