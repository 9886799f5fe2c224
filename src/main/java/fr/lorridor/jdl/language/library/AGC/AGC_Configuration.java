/*
 * Wraps a machine configuration, meaning a set of placed signals, as a language value.
 * Configurations are created or fetched through Creator, filled with signals through the "@"
 * function, and can be run, printed or listed. Every configuration gets a number from its
 * machine's register call. It also keeps its own map from kernel signals to their AGC_Signal
 * wrappers. Members are exposed by name through value_predefined, and each lookup builds the
 * member value anew.
 */
package fr.lorridor.jdl.language.library.AGC;

import fr.lorridor.jdl.agc.I_Configuration;
import fr.lorridor.jdl.agc.I_Signal;
import fr.lorridor.jdl.agc.util.Util_Print;
import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Constant_Predefined;
import fr.lorridor.jdl.language.value.Value_Context;
import fr.lorridor.jdl.language.value.Value_Function;
import fr.lorridor.jdl.language.value.Value_Holder_Abstract;
import fr.lorridor.jdl.language.value.Value_List;
import fr.lorridor.jdl.language.value.Value_Number;
import fr.lorridor.jdl.language.value.Value_Special;
import fr.lorridor.jdl.language.value.Value_String;
import fr.lorridor.jdl.util.Rational;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

public class AGC_Configuration extends Value_Context {
	
	
	public static final String KW_PRINT_SIGNAL_LIST="print_signal_list";
	public static final String KW_GET_SIGNAL_LIST  ="get_signal_list";
	public static final String KW_RUN              ="run";
	public static final String KW_ACCESS_MACHINE   ="machine";
	
	static class Creator extends Value_Function {
		public static final String KW_CREATE ="create_configuration";
		Creator (AGC_Signal_Machine context_sm){
			super(context_sm.origin);
			this.context_sm=context_sm;
		}
		@Override
		public Value call(I_Chunk_Origin origin, Eval_Context e_c, List<Value> args_val) throws Language_Throwable {
			
			// One integer argument n fetches an existing configuration at index n-1, so
			// create_configuration(1) gives index 0. No argument makes a new configuration. Any
			// other shape, such as a non-integer number, two arguments or a non-number, reaches
			// throw_type_error.
			if(1==args_val.size()) {
				Value v1 = args_val.remove(0);
				if(v1 instanceof Value_Number) {
					Value_Number vn = (Value_Number) v1;
					if(vn.is_integer()) {
						return context_sm.get_configuration(vn.get_int_value()-1);
					}
				}
			} else if(args_val.isEmpty()) {
				return new AGC_Configuration(origin,context_sm);
			}
			throw_type_error("No argument for new conf, otherwis nbr of existing one");
			return null;
		}
		
		final AGC_Signal_Machine context_sm;
		
	}
	
	
	static class Add_Signal extends Value_Function {
		public static final String SYMBOL = "@";
		Add_Signal(AGC_Configuration context_conf) {
			super(Library_Main.ORIGIN);
			this.context_conf=context_conf;
		}
		@Override
		public Value call(I_Chunk_Origin origin, Eval_Context e_c, List<Value> args_val) throws Language_Throwable {
			// A wrong count raises a plain Java IllegalArgumentException, not a language
			// exception.
			if(2!=args_val.size())
				throw new IllegalArgumentException("Should have a length of 2 : "+args_val);
			// Arguments are removed in order: the meta-signal comes first, then the position. This
			// empties the caller's list.
			AGC_Meta_Signal ms  = context_conf.context_machine.to_AGC_meta_signal(args_val.remove(0));
			Value_Number    pos = args_val.remove(0).get_number();
			return new AGC_Signal(origin,context_conf,ms,pos);
		}
		
		final AGC_Configuration context_conf;
	}
	
	
	
	public I_Configuration get_configuration(){
		return conf;
	}
	String get_KW() {
		return Creator.KW_CREATE;
	}
	
	// Dialogue with super
	@Override	
	protected Value_Holder_Abstract get_predefined(String id) {
		// Each lookup calls the generator again, so "@" gives a fresh Add_Signal every time.
		Function<AGC_Configuration,Value> gen = value_predefined.get(id);
		if(gen!= null)
			return new Value_Constant_Predefined(Library_Main.ORIGIN,gen.apply(this));
		return null;
	}
	
	
	@Override
	public String to_string(Context_To_String_Code ctsc) {
		// Labels are rendered one indent level deeper. Without labels, number 3 prints as
		// "create_configuration ( 3 )".
		ctsc.increase_prefix();
		String labels = to_string_labels(ctsc);
		ctsc.pop_prefix();
		return get_KW()+" "+"("+" "+number+" "+")"+
				(labels.isEmpty()?"":" {"+'\n'+labels+ctsc.get_prefix()+"}");
	}

	@Override
	protected String to_string_closing(Context_To_String_Code tsc) {
		return "}";
	}
	
	
	String to_string_conf(Context_To_String_Code ctsc) {
		Rational date = conf.get_date();
		// The prefix is raised and popped only to get the deeper indent for the signal lines. Each
		// signal is written as "id @ position;", with its position taken at the configuration's
		// current date.
		String pref_base=ctsc.get_prefix();
		ctsc.increase_prefix();
		String pref = ctsc.get_prefix();
		ctsc.pop_prefix();
		return this.get_KW()+" "+"("+")"+" "+"{"+'\n'+
				StreamSupport.stream(conf.get_signals().spliterator(),false)
					.map(s1 ->
					pref+
					Value_String.protect(s1.get_meta_signal().get_id())+" "+Add_Signal.SYMBOL+" "+s1.get_position_at(date)+";"+'\n')
					.collect(Collectors.joining()
					)+
					pref_base+
				"}";
	}

	@Override
	protected String to_string_opening(Context_To_String_Code tsc) {
		return get_KW()+" "+"("+")"+" "+"{";
	}

	
	final int number;
	
	/**
	 * The key is the kernel signal, so signals starting at the same position are all kept.
	 */
	public void register_signal(AGC_Signal agc_signal) {
		signal_map.put(agc_signal.signal,agc_signal);
	}

	AGC_Configuration(I_Chunk_Origin origin,AGC_Signal_Machine context_machine){
		// Asks the machine for a fresh kernel configuration.
		this(origin,context_machine,context_machine.mach.create_configuration());
	}
	
	AGC_Configuration(I_Chunk_Origin origin,AGC_Signal_Machine context_machine,I_Configuration conf){
		super(origin);
		this.context_machine=context_machine;
		this.conf=conf;
		// The number comes from the machine's register call and is the value printed by to_string.
		number = context_machine.register(this);
	}
	
	
	/**
	 * Filled only through register_signal. LinkedHashMap keeps insertion order for
	 * get_signal_list.
	 */
	private Map<I_Signal,AGC_Signal> signal_map = new LinkedHashMap<>();
	final AGC_Signal_Machine context_machine;
	final I_Configuration conf;
	
	private static Map<String,Function<AGC_Configuration,Value>> value_predefined = Map.ofEntries(
			Map.entry(Add_Signal.SYMBOL,Add_Signal::new),
			Map.entry(KW_RUN,AGC_Run.Creator::new),
			Map.entry(KW_PRINT_SIGNAL_LIST,agc_conf -> new Value_Function(Library_Main.ORIGIN) {
				@Override
				public Value call(I_Chunk_Origin origin, Eval_Context e_c, List<Value> args_val) {
					Util_Print.print_present_signals(agc_conf.conf);
					return new Value_Special.Value_Void(origin);
				}
			})
			,Map.entry(KW_GET_SIGNAL_LIST,agc_conf -> {
				// A new list is built on each access, so it reflects the signals registered at
				// that moment.
				Value_List res = new Value_List(Library_Main.ORIGIN);
				// The order is the order in which signals were added.
				for(AGC_Signal sig: agc_conf.signal_map.values())
					res.add(sig);
				return res;
			})
			,Map.entry(KW_ACCESS_MACHINE,agc_conf -> agc_conf.context_machine)
	);
	
	
	
}
