/*
 * Exposes one meta-signal of a signal machine to the language as a context value. The four fixed
 * names to_string, speed, id and get come from a static table of generators, which are run against
 * this object on each lookup. Any other label or string key is bound to a Value_Label_MS, whose
 * reads and writes go straight to the meta-signal's string properties. Those label objects are
 * cached in associations, so repeated lookups of one key share one label. Both constructors
 * register the new wrapper with its AGC_Signal_Machine once meta_signal is set.
 */
package fr.lorridor.jdl.language.library.AGC;

import static java.util.Map.entry;

import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Exception_Constant_Assignment;
import fr.lorridor.jdl.language.exception.Exception_Impossible_Operation;
import fr.lorridor.jdl.language.exception.Exception_Library;
import fr.lorridor.jdl.language.exception.Exception_Type_Error;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Constant_Predefined;
import fr.lorridor.jdl.language.value.Value_Context;
import fr.lorridor.jdl.language.value.Value_Function;
import fr.lorridor.jdl.language.value.Value_Holder_Abstract;
import fr.lorridor.jdl.language.value.Value_Integer;
import fr.lorridor.jdl.language.value.Value_Label;
import fr.lorridor.jdl.language.value.Value_Label_Abstract;
import fr.lorridor.jdl.language.value.Value_Number;
import fr.lorridor.jdl.language.value.Value_Rational;
import fr.lorridor.jdl.language.value.Value_Special;
import fr.lorridor.jdl.language.value.Value_String;
import fr.lorridor.jdl.util.Rational;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class AGC_Meta_Signal extends Value_Context {
	
	/**
	 * Zero-argument function that renders the wrapped meta-signal as creation code; it uses a
	 * fresh Context_To_String_Code, so the text does not depend on any caller's indentation state.
	 */
	static class To_String extends Value_Function{
		final AGC_Meta_Signal context_sm;
		
		To_String(AGC_Meta_Signal context_sm) {
			super(context_sm.origin);
			this.context_sm = context_sm;
		}
		
		@Override
		public Value call(I_Chunk_Origin origin, Eval_Context e_c, List<Value> args_val) throws Language_Throwable {
			if( !args_val.isEmpty() )
				throw_type_error("There must be no argument");
			return new Value_String(origin , to_string_meta_signal(new Context_To_String_Code(), context_sm.meta_signal));
		}
		
	}
	
	public static final String KW_SPEED = "speed" ;
	public static final String KW_ID = "id" ;
	public static final String KW_GET = "get" ;
	
	/**
	 * Two wrappers are equal when their meta-signals are equal, so separate wrappers around one
	 * meta-signal compare equal; hashCode hashes the same field to stay consistent with this.
	 */
	@Override
	public boolean equals(Object obj) {
		if( obj instanceof AGC_Meta_Signal )
			return meta_signal.equals( ((AGC_Meta_Signal)obj).meta_signal );
		else
			return super.equals(obj);
	}

	@Override
	public int hashCode() {
		return meta_signal.hashCode();
	}
	
	/**
	 * Label bound to one property key of the meta-signal; it keeps no value of its own, so a read
	 * always reflects the current property.
	 */
	protected class Value_Label_MS extends Value_Label_Abstract {
		final String id;
		
		public Value_Label_MS(I_Chunk_Origin origin, String id) {
			super(origin);
			this.id = id;
			// Because registration happens here, every label built for this context is cached, and
			// to_string_addition later lists it.
			associations.put(id, this);
		}
		
		@Override
		public void set_value(Value val_v)
				throws Exception_Constant_Assignment, Exception_Type_Error, Exception_Impossible_Operation {
			// The inherited check runs first, so a rejected assignment throws before the property
			// is touched.
			super.set_value(val_v);
			String val_loc = null;
			// The value is stored as text. A label whose ground value is undefined stores its own
			// name, so assigning an unset label x stores "x". A defined label stores its ground
			// value's text, a string stores its raw characters rather than its printed form, and
			// anything else stores its toString.
			if(val_v instanceof Value_Label) {
				Value v = val_v.get_ground_value() ;
				val_loc = v instanceof Value_Special.Value_Undefined ? ((Value_Label) val_v).id : v.toString() ; 
			} else if(val_v instanceof Value_String)
				val_loc = ((Value_String) val_v).str ;
			else
				val_loc = val_v.toString() ;
			meta_signal.set_property(id, val_loc );
		}
		
		@Override
		public Value get_ground_value() {
			// A new string value is built on each read, so it follows later writes to the same
			// key.
			return new Value_String( origin , meta_signal.get_property(id).toString() );
		}
		
		@Override
		public String to_string(Context_To_String_Code ctsc) {
			Value val = get_ground_value();
			return Value_String.protect(id) + "\t" + "=>" + " " + (val==null?"undef":val);
		}
		
		@Override
		public String to_string_just_label() {
			return id ;
		}
	}
	
	final AGC_Signal_Machine context_machine ;
	final I_Meta_Signal meta_signal;
	/**
	 * Cache of property labels keyed by property name; only the Value_Label_MS constructor fills
	 * it.
	 */
	private final HashMap<String,Value_Label_MS> associations = new HashMap<>();
	
	/**
	 * The generators run on every lookup, so speed and id report the meta-signal's current values,
	 * while to_string and get yield new function objects bound to this wrapper.
	 */
	private static Map<String,Function<AGC_Meta_Signal,Value>> value_predefined = Map.ofEntries(
			entry("to_string" , To_String::new ) ,
			entry("speed", ms -> new Value_Rational(Library_Main.ORIGIN, ms.meta_signal.get_speed()) ),
			entry("id" , ms -> new Value_String(Library_Main.ORIGIN, ms.meta_signal.get_id()) ),
			entry("get" , Get::new )
	);
	
	static class Get extends Value_Function {
		final AGC_Meta_Signal ms;
		
		Get(AGC_Meta_Signal ms) {
			super(Library_Main.ORIGIN );
			this.ms = ms;
		}
		
		@Override
		public Value call(I_Chunk_Origin origin, Eval_Context e_c, List<Value> args_val) throws Language_Throwable {
			// Exactly one argument is required; it is taken out of the caller's list, and its
			// ground text names the property to read.
			if( 1==args_val.size() )
				return ms.get(args_val.remove(0));
			throw_type_error("argument should be ( <number of steps> : integral )");
			return null;
		}
	}
	
	
	/**
	 * Builds add_meta_signal ( id , speed ) followed by a brace block holding one key => value ;
	 * line per property, indented one prefix level deeper than the caller's. The prefix is pushed
	 * and popped at once, so ctsc ends as it started. A null property stream gives just {};
	 * otherwise the closing brace is placed back at the caller's indentation.
	 */
	public static String to_string_meta_signal(Context_To_String_Code ctsc, I_Meta_Signal ms) {
		final String pref_base = ctsc.get_prefix();
		ctsc.increase_prefix();
		final String pref = ctsc.get_prefix();
		ctsc.pop_prefix();
		final Stream<Map.Entry<String,Object>> stream = ms.get_property_stream();
		final String property_string = stream== null ? "" :
				'\n' + stream.map(entry ->
				pref + Value_String.protect(entry.getKey()) + '\t' + "=>" + ' ' + Value_String.protect(entry.getValue().toString()) + " ;\n"
				).collect(Collectors.joining("")) +
				pref_base ;
		
		return "add_meta_signal ( "+Value_String.protect(ms.get_id())+" , " + ms.get_speed().toString(":")+ " " + ")" + " " + "{" + property_string + "}";
	}
	
	/**
	 * Creates a new meta-signal in the machine's signal machine. A speed that is not a
	 * Value_Rational is cast to Value_Integer, and its bi field is lifted to a Rational. Any
	 * exception from the signal machine is rethrown as an Exception_Library tied to origin.
	 */
	AGC_Meta_Signal(I_Chunk_Origin origin, AGC_Signal_Machine context_machine, Value_String id, Value_Number v_speed) throws Language_Throwable{
		super(origin);
		this.context_machine = context_machine;
		final Rational speed = v_speed instanceof Value_Rational ?
				((Value_Rational)v_speed).get_rational_value() :
					new Rational(((Value_Integer)v_speed).bi);
		try {
			this.meta_signal = context_machine.get_signal_machine().add_meta_signal(id.str, speed);
		} catch(Exception e) {
			throw new Exception_Library(origin, e);
		}
		// Registration comes last, so the machine only receives a wrapper whose meta_signal is
		// already set.
		context_machine.register(this);
	}
	
	/**
	 * Wraps a meta-signal that already exists, without adding it to the signal machine.
	 */
	public AGC_Meta_Signal(I_Chunk_Origin origin, I_Meta_Signal ms, AGC_Signal_Machine context_machine) {
		super(origin);
		this.context_machine = context_machine;
		this.meta_signal = ms;
		context_machine.register(this);
	}
	
	public String get_id() {
		return meta_signal.get_id();
	}
	
	public Value_String get(Value val_key) {
		final String key = val_key.get_ground_value().toString() ;
		return new Value_String(origin, meta_signal.get_property(key).toString());
	}
	
	@Override
	public Value_Label_Abstract get_label_association(Value v) {
		String lab = null;
		// Only labels and strings name properties: a label uses its identifier and a string its
		// characters, while other values go to the inherited lookup. A missing entry creates a
		// Value_Label_MS whose constructor caches it, so a second lookup of the same name returns
		// the same object.
		if(v instanceof Value_Label)
			lab = ((Value_Label) v).id ;
		else if(v instanceof Value_String) 
			lab = ((Value_String) v).str ;
		else
			return super.get_label_association(v);
		Value_Label_MS vle = associations.get(lab);
		if(vle==null)
			vle = new Value_Label_MS(origin, lab);
		return vle ;
	}
	
	@Override
	protected Value_Holder_Abstract get_predefined(String id) {
		// Only the four table names resolve here; anything else gives null, with no fall-back to
		// the inherited lookup.
		Function<AGC_Meta_Signal, Value> gen = value_predefined.get(id);
		if(gen!=null)
			return new Value_Constant_Predefined(origin, gen.apply(this));
		return null;
	}
	
	@Override
	public String to_string(Context_To_String_Code ctsc) {
		// Labels are rendered one prefix level deeper, and the brace block is added only when some
		// label text was produced.
		ctsc.increase_prefix();
		final String labels = to_string_labels(ctsc);
		ctsc.pop_prefix();
		return "add_meta_signal"+ " ( " + Value_String.protect( meta_signal.get_id() ) + " " + ")"
				+ (labels.isEmpty() ? "" : " {\n" + labels + ctsc.get_prefix() + "}");
	}

	@Override
	protected String to_string_addition(Context_To_String_Code tsc) {
		// Emits one assignment line per cached property label at the current prefix, in HashMap
		// order, which is not fixed.
		if(associations.isEmpty())
			return "";
		final String pref = tsc.get_prefix();
		return associations.entrySet().stream()
				.map(entry ->
		pref+ entry.getValue().to_code(tsc) + " ;\n"
				).collect(Collectors.joining(""));
	}
	@Override
	protected String to_string_closing(Context_To_String_Code tsc) {
		return "}" ;
	}

	public String to_string_meta_signal(Context_To_String_Code ctsc) {
		return to_string_meta_signal(ctsc, meta_signal );
	}
	
}
