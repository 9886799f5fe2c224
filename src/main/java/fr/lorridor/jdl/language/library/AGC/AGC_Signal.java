/*
 * Wraps one signal placed in a configuration: it adds the signal to the underlying configuration
 * and registers itself with the configuration context when created. Its predefined names give the
 * birth date, the birth position and the AGC_Meta_Signal it was made from, and equality follows
 * the underlying signal.
 */
package fr.lorridor.jdl.language.library.AGC;

import static java.util.Map.entry;

import fr.lorridor.jdl.agc.I_Signal;
import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Constant_Predefined;
import fr.lorridor.jdl.language.value.Value_Context;
import fr.lorridor.jdl.language.value.Value_Holder_Abstract;
import fr.lorridor.jdl.language.value.Value_Integer;
import fr.lorridor.jdl.language.value.Value_Number;
import fr.lorridor.jdl.language.value.Value_Rational;
import fr.lorridor.jdl.util.Rational;

import java.util.Map;
import java.util.function.Function;

public class AGC_Signal extends Value_Context {
	final I_Signal signal ;
	final AGC_Meta_Signal meta_signal;
	final AGC_Configuration context_conf;

	/**
	 * A position that is not a Value_Rational is cast to Value_Integer and converted to a Rational
	 * before the signal is added.
	 */
	AGC_Signal(I_Chunk_Origin origin, AGC_Configuration context_conf, AGC_Meta_Signal ms, Value_Number pos) {
		super( Library_Main.ORIGIN );
		if( pos instanceof Value_Rational ) {
			this.signal = context_conf.conf.add_signal(ms.meta_signal, ((Value_Rational)pos).get_rational_value());
		} else {
			this.signal = context_conf.conf.add_signal(ms.meta_signal, new Rational( ((Value_Integer)pos).bi ));
		}
		this.meta_signal = ms;
		this.context_conf = context_conf;
		context_conf.register_signal(this);
	}


	
	/**
	 * Dates and positions are read at lookup time, while meta_signal returns the stored wrapper
	 * itself rather than a new one.
	 */
	private static Map<String,Function<AGC_Signal,Value>> value_predefined = Map.ofEntries(
			entry("birth_date", agc_signal -> new Value_Rational(Library_Main.ORIGIN, agc_signal.signal.get_date_start()) ),
			entry("birth_position", agc_signal -> new Value_Rational(Library_Main.ORIGIN, agc_signal.signal.get_position_start()) ),
			entry("meta_signal", agc_signal -> agc_signal.meta_signal)
			) ;
	
	@Override
	public boolean equals(Object obj) {
		if( obj instanceof AGC_Signal )
			return signal.equals( ((AGC_Signal)obj).signal );
		else
			return super.equals(obj);
	}

	@Override
	public String to_string(Context_To_String_Code ctsc) {
		return signal.toString();
	}
	
	@Override
	protected Value_Holder_Abstract get_predefined(String id){
		// Unknown names give null, with no inherited fall-back.
		Function<AGC_Signal, Value> gen = value_predefined.get(id);
		if(gen!=null)
			return new Value_Constant_Predefined(Library_Main.ORIGIN, gen.apply(this));
		return null;
	}
}
