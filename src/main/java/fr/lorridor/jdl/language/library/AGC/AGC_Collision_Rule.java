/*
 * Turns collision rules written in the language into rules held by the signal machine, and renders
 * them back as text. Each rule converts its input and output sets of meta-signals into sorted
 * arrays and adds them to the machine's rule table when it is constructed. The rule then registers
 * itself with its machine. A program reads the "in" and "out" members through get_predefined,
 * while the printed form reads the output back from the machine using the stored input key.
 */
package fr.lorridor.jdl.language.library.AGC;

import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.util.Util_Meta_Signal;
import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.value.I_Value_Iterable;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Constant_Predefined;
import fr.lorridor.jdl.language.value.Value_Context;
import fr.lorridor.jdl.language.value.Value_Holder_Abstract;
import fr.lorridor.jdl.language.value.Value_String;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public class AGC_Collision_Rule extends Value_Context {
	public static final String KW_IN  = "in";
	public static final String KW_OUT = "out";
	
	/**
	 * Each element must be an AGC_Meta_Signal, or the cast fails. The kernel meta-signals are
	 * sorted, so key_in has the same order as the key passed to add_collision_rule.
	 */
	static I_Meta_Signal[] to_I_MS(I_Value_Iterable set) {
		int size = set.size();
		I_Meta_Signal[] ms_t = new I_Meta_Signal[size];
		int i= 0;
		for(Value m : set) {
			ms_t[i]= ((AGC_Meta_Signal) m).meta_signal;
			i++;
		}
		Util_Meta_Signal.sort(ms_t);
		return ms_t;
	}
	
	/**
	 * An empty list gives "[]", and ids a and b give "[ a , b ]", each id passed through
	 * Value_String.protect.
	 */
	private static String to_string_meta_signal_set(List<I_Meta_Signal> set) {
		return "["+
				(set.isEmpty()?"":
					(
						" "+
						set.stream().map(ms -> Value_String.protect(ms.get_id())).collect(Collectors.joining(" , "))+
						" "
					)
				)
				+"]";
	}
	
	public static String to_string_rule(List<I_Meta_Signal> key,List<I_Meta_Signal> value) {
		return to_string_meta_signal_set(key)+'\t'+"-->"+' '+to_string_meta_signal_set(value);
	}
	
	/**
	 * The order of steps matters: key_in must be built before the rule is added. Registering with
	 * the machine comes last, after the rule exists in its table.
	 */
	public AGC_Collision_Rule(I_Chunk_Origin origin
			, AGC_Signal_Machine context_machine, I_Value_Iterable set_in, I_Value_Iterable set_out) {
		super(origin);
		this.in  = set_in;
		this.out = set_out;
		this.context_machine = context_machine;
		this.key_in = to_I_MS(set_in);
		context_machine.mach.add_collision_rule(key_in,to_I_MS(set_out));
		context_machine.register(this);
	}
	
	@Override
	protected Value_Holder_Abstract get_predefined(String id) {
		// Only "in" and "out" resolve here; any other id returns null.
		Function<AGC_Collision_Rule,Value> gen = value_predefined.get(id);
		if(gen!= null)
			return new Value_Constant_Predefined(Library_Main.ORIGIN,gen.apply(this));
		return null;
	}
	
	@Override
	public String to_string(Context_To_String_Code ctsc) {
		return to_string_id();
	}
	
	
	/**
	 * Unlike to_string_meta_signal_set, the ids are joined as they are, without
	 * Value_String.protect.
	 */
	private String to_string(I_Meta_Signal[] l_ms) {
		if(l_ms.length==0) return "[]";
		return "[ "+
				Arrays.asList(l_ms).stream().map(I_Meta_Signal::get_id)
				.collect(Collectors.joining(" , "))+" "+
				"]";
	}
	/**
	 * The output is looked up in the machine by key_in instead of being read from the stored out
	 * set.
	 */
	public String to_string_id() {
		return this.to_string(key_in)+'\t'+"-->"+' '+
				this.to_string(context_machine.mach.get_collision_rule_output(key_in));
	}
	
	final AGC_Signal_Machine context_machine;
	final I_Value_Iterable in;
	final I_Meta_Signal[] key_in;
	final I_Value_Iterable out;
	
	
	private static Map<String,Function<AGC_Collision_Rule,Value >> value_predefined= Map.ofEntries(
			Map.entry(KW_IN ,rule -> (Value) rule.in),
			Map.entry(KW_OUT,rule -> (Value) rule.out)
	);
	
	
	
}
