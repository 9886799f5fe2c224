package fr.lorridor.jdl.language.driver;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.exception.Lexical_Error;
import fr.lorridor.jdl.language.parser.SM_Language_Lexer;
import fr.lorridor.jdl.language.parser.SM_Language_Parser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.antlr.v4.runtime.ANTLRErrorListener;
import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;
import org.antlr.v4.runtime.TokenStream;

/**
 * Reader for textual representation of signal machine
 */
public class Driver_Import {
	public static final String LANGUAGE_EXTENSION = ".agc";
	
	static ANTLRErrorListener error_listener_lexical = new BaseErrorListener() {
		@Override
		public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line,
				int charPositionInLine, String msg, RecognitionException e) {
			// Throwing from the listener stops lexing at the first bad character instead of
			// letting the lexer recover and carry on.
			throw new Lexical_Error("line "+line+":"+charPositionInLine+" "+msg,e);
		}
	};
	
	static ANTLRErrorListener error_listener_syntaxic = new BaseErrorListener() {
		@Override
		public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line,
				int charPositionInLine, String msg, RecognitionException e) {
			// The parser listener also throws Lexical_Error, so callers catch a single exception
			// type for both lexing and parsing failures.
			throw new Lexical_Error("line "+line+":"+charPositionInLine+" "+msg,e);
		}
	};
	
	public static SM_Language_Parser get_parser(CharStream cs, String id) {
		SM_Language_Lexer  lexer  = new SM_Language_Lexer(cs);
		lexer.addErrorListener(error_listener_lexical);
		TokenStream       tokens = new CommonTokenStream (lexer);
		SM_Language_Parser parser = new SM_Language_Parser (tokens);
		// The id is given to the parser before parsing starts, so that chunks built during parsing
		// can refer to their source.
		parser.input_descritpion=id;
		parser.addErrorListener(error_listener_syntaxic);
		return parser;
	}
	
	/**
	 * read a chunk from antlr CharStream
	 * @param cs chars builded from antlr
	 * @param id id of reading
	 * @return parsed chunk
	 */
	
	public static Chunk read(CharStream cs, String id) {
		// Parsing starts at the program rule; its chunk is the whole input.
		return get_parser(cs,id).program().chunk;
	}

	/**
	 * read a chunk from a InputStream
	 * @param is stream to read
	 * @param id id of reading
	 * @return parsed chunk
	 * @throws IOException
	 */
	public static Chunk read(InputStream is, String id)  throws IOException {
		return read(CharStreams.fromStream(is),id);
	}

	/**
	 * read a chunk from a file (the language extension is added if missing)
	 * @param file_name id of reading
	 * @return parsed chunk
	 * @throws IOException
	 */
	public static Chunk read_file(String file_name)  throws IOException {
		// A name already ending in the extension loses it first, so "prog.agc" and "prog" both
		// open "prog.agc".
		String corrected_file_name = file_name.replaceFirst("\\.agc$","")+LANGUAGE_EXTENSION;
		return read(new FileInputStream(corrected_file_name),corrected_file_name);
	}
	
	/**
	 * read a chunk from a String
	 * @param st to read
	 * @return parsed chunk
	 */
	public static Chunk read_string(String st) {
		// The string itself serves as the id, so a long source will show up whole wherever the id
		// is printed.
		return read(CharStreams.fromString(st),st);
	}
	
	final Eval_Context e_v = new Eval_Context();
}
