/*
 * Reads a program from a stream, evaluates it in a fresh Eval_Context, and then lets callers look
 * up the AGC signal machines bound as values in that context's current block, along with the
 * configurations of one of them. Language errors raised while reading or evaluating are printed
 * and not rethrown, so the object is still built with whatever the context holds at that point.
 * Each query reruns the stream over the context's bindings, so results follow the context's state
 * at call time.
 */
package fr.lorridor.jdl.agc.driver;

import fr.lorridor.jdl.agc.I_Configuration;
import fr.lorridor.jdl.agc.I_Signal_Machine;
import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.driver.Driver_Import;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.exception.Lexical_Error;
import fr.lorridor.jdl.language.library.AGC.AGC_Signal_Machine;
import fr.lorridor.jdl.language.value.Value_Context_Holder_Abstract;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;
import java.util.stream.Stream;

import org.antlr.v4.runtime.ANTLRErrorListener;
import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;

public class Driver_Import_AGC {

	/**
	 * Turns any lexical error report into a Lexical_Error whose message starts with "line
	 * <line>:<column>", stopping the reading at the first error.
	 */
	static ANTLRErrorListener error_listener_lexical = new BaseErrorListener() {

		@Override

		public void syntaxError(Recognizer<?, ?> recognizer,

				Object offending_symbol,

				int line, int char_position_in_line,

				String msg, RecognitionException e)

		{

			throw new Lexical_Error(

					"line " + line +

							":" + char_position_in_line +

							" " + msg,

					e);

		}

	};

	/**
	 * Same reporting for parser errors: it throws a Lexical_Error with the line and column prefix.
	 */
	static ANTLRErrorListener error_listener_syntaxic = new BaseErrorListener() {

		@Override

		public void syntaxError(Recognizer<?, ?> recognizer,

				Object offending_symbol,

				int line, int char_position_in_line,

				String msg, RecognitionException e)

		{

			throw new Lexical_Error(

					"line " + line +

							":" + char_position_in_line +

							" " + msg,

					e);

		}

	};

	final Eval_Context e_v;

	/**
	 * The id is passed to Driver_Import.read along with the stream, as the name of the source
	 * being read.
	 */
	public Driver_Import_AGC(InputStream is, String id ) throws IOException {
		
		super();
		
		this.e_v = new Eval_Context();
		
		try {

			Chunk ch = Driver_Import.read ( is ,

					id	
					
					);

			ch.eval(e_v);


		} catch (Language_Throwable lt) {

			// The trace is printed and construction continues with the partly evaluated context.
			lt.printStackTrace();

		}

	}

	
	/**
	 * The file name is used both to open the stream and as its id.
	 */
	public Driver_Import_AGC(String machine_file) throws IOException {
		
		this(new FileInputStream(machine_file) ,

				machine_file	
				
				); 
		
	}

	/**
	 * Returns the AGC signal machines held by the values bound in the context of
	 * the current block
	 * 
	 * @return the stream of AGC signal machines
	 */

	private final Stream<AGC_Signal_Machine> get_AGC_machine_stream() {

		
		
		// Only bound values whose ground value holds an AGC_Signal_Machine context are kept.
		return e_v
				.get_current_block()
				.get_context()
				.affectation_stream()
				.map(f -> f.getValue().get_ground_value())
				.filter(f -> f instanceof Value_Context_Holder_Abstract
						&& ((Value_Context_Holder_Abstract) f).get_context() instanceof AGC_Signal_Machine)
				.map(f -> (AGC_Signal_Machine) ((Value_Context_Holder_Abstract) f).get_context());

	}

	/**
	 * Finds the first bound machine whose signal machine is the same object as sm (compared with
	 * ==); if none is found it returns null, not an empty stream.
	 */
	public Stream<I_Configuration> get_configuration(I_Signal_Machine sm) {

		Optional<AGC_Signal_Machine> opt = get_AGC_machine_stream()

				.filter(f -> f.get_signal_machine() == sm)

				.findFirst();

		return opt.isPresent() ? opt.get().get_configuration_stream() : null;

	}

	public Stream<I_Signal_Machine> get_signal_machine() {

		// One signal machine for each bound AGC value, in binding order.
		return get_AGC_machine_stream().map(AGC_Signal_Machine::get_signal_machine);

	}

}
