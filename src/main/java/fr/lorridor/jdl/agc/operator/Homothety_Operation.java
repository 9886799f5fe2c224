/*
 * Extends a signal machine so that a toggle signal switches each meta-signal to a suffixed copy
 * whose speed is the original's image under s -> (as+b)/(cs+d). The constructor snapshots the
 * existing rules and adds the toggle and the copies. It then replays each snapshot rule on the
 * copies, and in two mixed forms that include the toggle. Finally it adds three end signals that,
 * outside conservative machines, absorb the toggle.
 */
package fr.lorridor.jdl.agc.operator;

import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.I_Signal_Machine;
import fr.lorridor.jdl.agc.conservative.Signal_Machine_Conservative;
import fr.lorridor.jdl.agc.exception.E_Identical_Speed_Exception;
import fr.lorridor.jdl.util.Rational;

import java.awt.Color;
import java.util.Iterator;
import java.util.Map;

public class Homothety_Operation extends Signal_Machine_Operator {
	
	static final String BASE_SUFFIX_HOMOT = "-h";
	static final Color COLOR_HOMOTHETY_DEFAULT = Color.GRAY;
	private Color color_homothety = COLOR_HOMOTHETY_DEFAULT;
	
	public final Signal_Machine_Operator_Swap smo_swap;
	
	public final I_Meta_Signal ms_toggle;
	public final I_Meta_Signal ms_ender;
	public final I_Meta_Signal ms_ender1;
	public final I_Meta_Signal ms_ender2;
	
	/*
	 * Implements the transformation corresponding to the map s -> (as+b)/(cs+d)
	 * 
	 */
	public Homothety_Operation(I_Signal_Machine mach, Rational toggleSpeed,  Rational a, Rational b, Rational c, Rational d){
		super(mach);
		smo_swap = new Signal_Machine_Operator_Swap(mach, BASE_SUFFIX_HOMOT);
		// Taken before any signal is added, so the replay loop below covers only the original
		// rules and not the toggling rules added in between.
		Map<I_Meta_Signal[], I_Meta_Signal[]> rules = mach.get_collision_rules_copy();
		
		// add the toggle signal
		ms_toggle = mach.add_meta_signal(new StringBuilder("toggle").append(smo_swap.signal_suffix_twice).toString(), toggleSpeed);
		
		// iterate over all meta-signal
		for(I_Meta_Signal st:mach.get_meta_signals_copy()){
			if(st == ms_toggle) continue;
			Rational s = st.get_speed();
			// compute the transformed speed
			Rational s_mv = (a.multiply(s).add(b)).divide(c.multiply(s).add(d));
			// the toggle speed must lie strictly between the original and the transformed speed
			if(s.compareTo(toggleSpeed) * s_mv.compareTo(toggleSpeed) <= 0)
				throw new E_Signal_Machine_Operator_Exception("Wrong parameters for homotetie construction, fail togggle between previous and next speed");
			
			I_Meta_Signal st_h = mach.add_meta_signal(new StringBuilder(st.get_id()).append(smo_swap.signal_suffix).toString(),s_mv,st.get_color());
			
			//add toggling
			mach.add_collision_rule(new I_Meta_Signal[]{ms_toggle,st}, new I_Meta_Signal[]{ms_toggle,st_h});
			mach.add_collision_rule(new I_Meta_Signal[]{ms_toggle,st_h}, new I_Meta_Signal[]{ms_toggle,st});
		}
		I_Meta_Signal [] in ,out, in_less, out_less, in_more, out_more;
		for(Iterator<I_Meta_Signal[]> it = rules.keySet().iterator(); it.hasNext();){
			in = it.next();
			out = rules.get(in);
			
			try {
			// Rules whose signals would share a speed raise E_Identical_Speed_Exception and are
			// simply skipped, here and below.
			mach.add_collision_rule(smo_swap.add_suffix(in), smo_swap.add_suffix(out));
			} catch(E_Identical_Speed_Exception e) {}
			
			// Take a rule with input {A at speed -1, B at speed 1} and toggle speed 0: in_less is
			// {copy of A, B, toggle} and in_more is {A, copy of B, toggle}. The input of one form
			// is paired with the output of the other.
			in_less = add_to_less(in, ms_toggle);
			out_less = add_to_less(out, ms_toggle);
			in_more = add_to_more(in, ms_toggle);
			out_more = add_to_more(out, ms_toggle);
			try {
			mach.add_collision_rule(in_less, out_more);
			} catch(E_Identical_Speed_Exception e) {}
			try {
			mach.add_collision_rule(in_more, out_less);}
			catch(E_Identical_Speed_Exception e) {}
		}
		
		// ending signals
		ms_ender = mach.add_meta_signal(smo_swap.get_new_id_sufix(new StringBuilder("end").append(smo_swap.signal_suffix_twice).toString()),Rational.ZERO);
		// Speed b/d is the image of speed 0 under the map.
		ms_ender1 = mach.add_meta_signal(smo_swap.get_new_id_sufix(new StringBuilder("end").append(smo_swap.signal_suffix_twice).toString()),b.divide(d));
		ms_ender2 = mach.add_meta_signal(smo_swap.get_new_id_sufix(new StringBuilder("end").append(smo_swap.signal_suffix_twice).toString()),Rational.ZERO);
		
		// ender and ender1 remove the toggle they meet; ender2 meeting it leaves only ender1.
		if(!(mach instanceof Signal_Machine_Conservative)){
			//if toggle meets the ending signal it will go away
			mach.add_collision_rule(new I_Meta_Signal[]{ms_ender,ms_toggle}, new I_Meta_Signal[]{});
			mach.add_collision_rule(new I_Meta_Signal[]{ms_ender1,ms_toggle}, new I_Meta_Signal[]{});
			mach.add_collision_rule(new I_Meta_Signal[]{ms_ender2,ms_toggle}, new I_Meta_Signal[]{ms_ender1});
		}
		
		color_homothety();
	}
	
	/**
	 * Each signal is compared by its own speed, and the copy is found by its id plus the suffix.
	 * The toggle is always placed last.
	 */
	I_Meta_Signal[] add_to_less(I_Meta_Signal[] st, I_Meta_Signal toggle_to_add){
		I_Meta_Signal [] st_mv = new I_Meta_Signal[st.length+1];
		Rational toggle_speed = toggle_to_add.get_speed();
		int i = st.length -1;
		for(; i>=0;i--){
			st_mv[i] = st[i].get_speed().compareTo(toggle_speed) < 0 ? 
					sig_mach.get_meta_signal(new StringBuilder(st[i].get_id()).append(smo_swap.signal_suffix).toString())
					: st[i];
		}
		st_mv[st_mv.length-1] = toggle_to_add;
		return st_mv ;
	}

	
	I_Meta_Signal[] add_to_more(I_Meta_Signal[] st, I_Meta_Signal toggle_to_add){
		I_Meta_Signal [] st_mv = new I_Meta_Signal[st.length+1];
		Rational toggle_speed = toggle_to_add.get_speed();
		int i = st.length -1;
		for(; i>=0;i--){
			st_mv[i] = st[i].get_speed().compareTo(toggle_speed) > 0 ? 
					sig_mach.get_meta_signal(new StringBuilder(st[i].get_id()).append(smo_swap.signal_suffix).toString())
					:st[i];
		}
		st_mv[st_mv.length-1] = toggle_to_add;
		return st_mv ;
	}
	
	public void color_homothety(){
		ms_toggle.set_color(color_homothety);
		ms_ender.set_color(color_homothety);
		ms_ender1.set_color(color_homothety);
		ms_ender2.set_color(color_homothety);
	}

	public Color get_color_homothety() {
		return color_homothety;
	}

	/**
	 * The new color applies at once, because color_homothety reads this field.
	 */
	public void set_color_homothety(Color color_homothety) {
		this.color_homothety = color_homothety;
		color_homothety();
	}


}
