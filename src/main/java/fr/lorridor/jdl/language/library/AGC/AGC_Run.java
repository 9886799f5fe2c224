/*
 * Adds run operations to a configuration context: stepping collisions, running up to a date,
 * exporting a diagram through a driver, and printing the signals present. The static Creator
 * function either starts a new run from a configuration or returns a stored configuration by
 * index. Each run operation is a Value_Function, made per lookup from a static table, that holds
 * the AGC_Run it acts on. Step, Until and Export cast conf to I_Run and return that AGC_Run, so
 * calls can be chained. Names not in the table are resolved by the inherited configuration lookup.
 */
package fr.lorridor.jdl.language.library.AGC;

import com.itextpdf.text.DocumentException;

import fr.lorridor.jdl.agc.AGC_Center;
import fr.lorridor.jdl.agc.I_Run;
import fr.lorridor.jdl.agc.driver.Driver_Export_Run_Writer;
import fr.lorridor.jdl.agc.util.Util_Print;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Exception_Impossible_Operation;
import fr.lorridor.jdl.language.exception.Exception_Library;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.exception.RuntimeException_Wrapper;
import fr.lorridor.jdl.language.value.I_Value_Iterable;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Constant_Predefined;
import fr.lorridor.jdl.language.value.Value_Context;
import fr.lorridor.jdl.language.value.Value_Context_Holder_Abstract;
import fr.lorridor.jdl.language.value.Value_Function;
import fr.lorridor.jdl.language.value.Value_Holder_Abstract;
import fr.lorridor.jdl.language.value.Value_Number;
import fr.lorridor.jdl.language.value.Value_Special;
import fr.lorridor.jdl.language.value.Value_String;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;

public class AGC_Run extends AGC_Configuration {
	
	/**
	 * With no argument, it calls run() on the configuration and wraps the result in a new AGC_Run.
	 * With one integral number n, it returns the machine's configuration at index n-1, so run(1)
	 * gives index 0. Any other argument shape, a non-integral number included, raises a type
	 * error.
	 */
	static class Creator extends Value_Function {
		public static final String KW_CREATE = "run" ;
		final AGC_Configuration context_conf;
		
		public Creator(AGC_Configuration context_conf) {
			super(Library_Main.ORIGIN);
			this.context_conf = context_conf;
		}
		
		@Override
		public Value call(I_Chunk_Origin origin, Eval_Context e_c, List<Value> args_val) throws Language_Throwable {
			if(1==args_val.size()) {
				Value v1 = args_val.remove(0);
				if( v1 instanceof Value_Number ) {
					Value_Number vn = (Value_Number) v1 ;
					if( vn.is_integer() )
						return context_conf.context_machine.get_configuration(vn.get_int_value()-1);
				}
			} else if( args_val.isEmpty() ) {
				final I_Run run = context_conf.conf.run();
				return new AGC_Run(origin, context_conf.context_machine, run);
			}
			throw_type_error("argument should be () or ( delay: number )");
			return null;
		}
	}
	
	static class Export extends Value_Function {
		final AGC_Run context_run;
		public static final String KW = "export" ;
		
		Export(AGC_Run context_run) {
			super(Library_Main.ORIGIN);
			this.context_run = context_run;
		}
		@Override
		public Value call(I_Chunk_Origin origin, Eval_Context e_c, List<Value> args_val) throws Language_Throwable {
			// Arguments are a type, a file and an optional option context; the first two must
			// reduce to strings once their ground values are taken.
			if( ! (2<=args_val.size() && args_val.size()<=3) )
				throw_type_error("argument should be ( type : String , File : String [ . option := value ] )");
			final Value type_v = args_val.remove(0).get_ground_value() ;
			final Value file_v = args_val.remove(0).get_ground_value() ;
			if( !(type_v instanceof Value_String && file_v instanceof Value_String ) )
				throw_type_error("argument should be ( type : String , File : String [ . option := value ] )");
			String type = ((Value_String) type_v).str ;
			// A leading "~" in the path is replaced by the user home directory.
			String file = ((Value_String) file_v).str.replaceFirst("^~", Matcher.quoteReplacement(System.getProperty("user.home")));
			// The type picks the driver, and an unknown type yields null, which stops the export
			// before any option is read.
			Driver_Export_Run_Writer derw = AGC_Center.create_driver_export_run_writer(type, (I_Run)context_run.conf);
			if(derw==null)
				throw new Exception_Impossible_Operation(origin, "No driver foung for " + type) ;
			if( ! args_val.isEmpty() ) {
				final Value param_v = args_val.remove(0).get_ground_value() ;
				// An empty iterable as third argument means no options; any other value is cast to
				// a context holder, whose assignments are the options.
				if( (!(param_v instanceof I_Value_Iterable)) || ! ((I_Value_Iterable) param_v).is_empty() ) {
					final Value_Context param = ((Value_Context_Holder_Abstract) param_v).get_context();
					try {
					// The forEach lambda cannot throw the checked Language_Throwable, so it is
					// wrapped in RuntimeException_Wrapper inside and unwrapped here, and the
					// caller sees the original exception.
					param.affectation_stream().forEach(
							s -> {
							final String label = s.getKey() ;
							try {
								switch(label) {
								case "scale": derw.set_scale( s.getValue().get_number().get_rational_value() ); break ;
								case "scale_x": derw.set_scale_x( s.getValue().get_number().get_rational_value() ); break ;
								case "scale_y": derw.set_scale_y( s.getValue().get_number().get_rational_value() ); break ;
								case "clip_start": derw.set_clipping_start( s.getValue().get_number().get_rational_value() ); break ;
								case "clip_end": derw.set_clipping_end( s.getValue().get_number().get_rational_value() ); break ;
								case "clip_left": derw.set_clipping_left( s.getValue().get_number().get_rational_value() ); break ;
								case "clip_right": derw.set_clipping_right( s.getValue().get_number().get_rational_value() ); break ;
								// Options are applied in the order the context yields them; an
								// unknown name stops the loop with earlier options already set on
								// the driver.
								default:
									throw new Exception_Impossible_Operation(Library_Main.ORIGIN, "Unknown parameter " + label);
								}
							} catch (Language_Throwable thrown) {
								throw new RuntimeException_Wrapper(thrown) ;
							}
						}
					);
					} catch (RuntimeException_Wrapper e) { throw e.get_Language_Throwable() ; }
				}
			}
			try {
				// Options must all be set before writing; a write failure is a library error.
				derw.write_diagram(file);
			} catch (IOException | DocumentException e) {
				throw new Exception_Library(origin, e);
			}
			// Returning the run lets further calls be chained after an export.
			return context_run ;
		}
	}
	
	/**
	 * With no argument, it advances to the next collision; with one integral n, it calls
	 * make_collision_step(n) and wraps any exception as an Exception_Library. Anything else is a
	 * type error.
	 */
	static class Step extends Value_Function {
		final AGC_Run context_run;
		private static final String KW = "step";
		
		Step(AGC_Run context_run) {
			super(Library_Main.ORIGIN);
			this.context_run = context_run ;
		}
		
		@Override
		public Value call(I_Chunk_Origin origin, Eval_Context e_c, List<Value> args_val) throws Language_Throwable {
			if(args_val.isEmpty()) {
				((I_Run)context_run.conf).make_next_collision();
				return context_run ;
			} else if(1==args_val.size()) {
				Value v1 = args_val.remove(0);
				if( v1 instanceof Value_Number ) {
					Value_Number vn = (Value_Number) v1 ;
					if( vn.is_integer() ) {
						try {
							((I_Run)context_run.conf).make_collision_step(vn.get_int_value()); 
						} catch (Exception e) {
							throw new Exception_Library(origin, e);
						}
						return context_run ;
					}
				}
			}
			throw_type_error("argument should be ( <number of steps> : integral )");
			return null;
		}
	}
	
	static class Until extends Value_Function {
		final AGC_Run context_run;
		private static final String KW = "until";
		
		Until(AGC_Run context_run) {
			super(Library_Main.ORIGIN);
			this.context_run = context_run ;
		}
		
		@Override
		public Value call(I_Chunk_Origin origin, Eval_Context e_c, List<Value> args_val) throws Language_Throwable {
			// The count is read before any removal, because removing shrinks the list and the
			// later tests need the original size.
			final int nb_arg = args_val.size() ;
			// A single number is a limit date, passed as a rational to make_collision_until; a
			// second number caps the steps through make_collision_until_limited. A non-number in
			// either place falls through to the type error.
			if( 1<=nb_arg && nb_arg<=2 ) {
				Value v1 = args_val.remove(0);
				if( v1 instanceof Value_Number ) {
					Value_Number vn1 = (Value_Number) v1 ;
					if( 1==nb_arg ) {
						try {
							((I_Run)context_run.conf).make_collision_until(vn1.get_rational_value());
						} catch (Exception e) {
							throw new Exception_Library(origin, e); 
						}
						return context_run ;
					} else {
						Value v2 = args_val.remove(0);
						if( v2 instanceof Value_Number ) {
							Value_Number vn2 = (Value_Number) v2 ;
							try {
								((I_Run)context_run.conf).make_collision_until_limited(vn1.get_rational_value(), vn2.get_int_value());
							} catch (Exception e) {
								throw new Exception_Library(origin, e); 
							}
							return context_run ;
						}
					}
				}
			}
			throw_type_error("argument should be ( < limit_date : rational > , [ <number of steps> : integral ] )");
			return null;
		}
	}
	
	/**
	 * print_signal_list is built inline: it prints the signals present in conf, ignores any
	 * arguments and returns void.
	 */
	private static Map<String,Function<AGC_Run,Value>> value_predefined = Map.ofEntries(
			Map.entry(Step.KW, Step::new),
			Map.entry(Until.KW, Until::new),
			Map.entry(Export.KW, Export::new),
			Map.entry("print_signal_list", run -> new Value_Function(Library_Main.ORIGIN) {
				@Override public Value call(I_Chunk_Origin origin, Eval_Context e_c, List<Value> args_val) {
					Util_Print.print_present_signals(run.conf);
					return new Value_Special.Value_Void(origin) ;
				}
			} )
	);
	
	public AGC_Run(I_Chunk_Origin origin, AGC_Signal_Machine machine, I_Run conf) {
		super(origin, machine , conf);
	}

	/**
	 * Reports run as the keyword for this kind of configuration.
	 */
	@Override
	String get_KW() {
		return Creator.KW_CREATE ;
	}
	
	@Override
	protected Value_Holder_Abstract get_predefined(String id){
		Function<AGC_Run, Value> gen = value_predefined.get(id);
		if(gen!=null)
			return new Value_Constant_Predefined(Library_Main.ORIGIN, gen.apply(this));
		return super.get_predefined(id);
	}
}
