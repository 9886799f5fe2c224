/*
 * Implements a "use" statement: eval reads the named file through Driver_Import.read_file and
 * evaluates the resulting code with the caller's evaluation context. Language and I/O failures are
 * printed, and the operator returns Value_Error instead of propagating them. Two static ANTLR
 * listeners convert recognition errors into Lexical_Error with a "line L:C" prefix.
 */
package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.driver.Driver_Import;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.exception.Lexical_Error;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Special;

import java.io.IOException;

import org.antlr.v4.runtime.ANTLRErrorListener;
import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;

public class OP_Load_Code extends OP {
	
	/**
	 * Name passed to Driver_Import.read_file and printed back after "use".
	 */
	final String file_name ;
	public OP_Load_Code(I_Chunk_Origin origin, String file_name) {
		super(origin);
		this.file_name = file_name ;
	}
	
	/**
	 * Two loads are equal exactly when their file names are equal. The origin plays no part.
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof OP_Load_Code 
				&& file_name.equals(((OP_Load_Code) obj).file_name)) {
			return true ;
		}
		return false ;
	}

	
	
	static ANTLRErrorListener error_listener_lexical = new BaseErrorListener() {
		/**
		 * Throw an exception carrying informations and description of the error
		 *  in the code.
		 */
		@Override
		public void syntaxError(Recognizer<?, ?> recognizer, Object offending_symbol, int line,
				int char_position_in_line, String msg, RecognitionException e) {
			throw new Lexical_Error(
					"line " + line + ":" + char_position_in_line + " "
							+ msg, e);
		}
	};

	/**
	 * Built the same way as the lexical listener, with the same message format and the same
	 * exception type.
	 */
	static ANTLRErrorListener error_listener_syntaxic = new BaseErrorListener() {
		/**
		 * Throw an exception carrying informations and description of the error
		 *  in the code.
		 */
		@Override
		public void syntaxError(Recognizer<?, ?> recognizer, Object offending_symbol, int line,
				int char_position_in_line, String msg, RecognitionException e) {
			throw new Lexical_Error(
					"line " + line + ":" + char_position_in_line + " "
							+ msg, e);
		}
	};


	@Override
	public Value eval(Eval_Context e_c) throws Language_Throwable {
		try {
			// The code read from the file is evaluated with the caller's Eval_Context e_c rather
			// than a new one.
			return Driver_Import.read_file(file_name).
					eval(e_c) ;
		} catch(Language_Throwable lt) { 
			// Language errors raised while loading or evaluating are printed, not rethrown, and
			// control falls through to the Value_Error result.
			lt.printStackTrace() ;
		} catch(IOException ioe) {
			// Open or read failures are reported on standard error with the exception text.
			System.err.println("FAIL opening / reading\n" + ioe) ; 
		} catch ( Exception e ) {
			throw_operation_impossible("Impossible to load code " + file_name);
			e.printStackTrace();
		}
		// Reached after a printed failure, so the caller receives an error value that carries this
		// operator's origin.
		return new Value_Special.Value_Error(origin);
	}

	@Override
	public String to_code(Context_To_String_Code ctsc) {
		// Unlike the other operators here, this one adds the current prefix itself. For example, a
		// file named lib prints as prefix + "use lib".
		return ctsc.get_prefix() +
				"use" + ' ' + file_name ;
	}

	@Override
	public String to_string(Context_To_String_Code ctsc) {
		return to_code(ctsc);
	}

}
