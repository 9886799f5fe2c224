/*
 * Tests the language interpreter. Short expressions are parsed and evaluated against expected
 * values, and sequence files of programs with recorded outputs are replayed.
 * generate_test_program_sequence reads a file and splits it at the <<OUT>> and <<NEXT>> marker
 * lines. It runs each program in a fresh Eval_Context with its printing captured, then either
 * asserts the rendered output against the recorded text or writes it to a sibling ".new" file.
 * test_stability checks that printing a parsed program back to code and reparsing it gives the
 * same code and the same result. Every parse goes through Driver_Import.get_parser.
 */
package fr.lorridor.jdl.test.language;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Chunk_Origin_CONTANT;
import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.driver.Driver_Import;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.exception.Lexical_Error;
import fr.lorridor.jdl.language.exception.Syntax_Error;
import fr.lorridor.jdl.language.library.AGC.AGC_Signal_Machine;
import fr.lorridor.jdl.language.parser.SM_Language_Parser;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Boolean;
import fr.lorridor.jdl.language.value.Value_Character;
import fr.lorridor.jdl.language.value.Value_Context_Holder_Abstract;
import fr.lorridor.jdl.language.value.Value_Context_Holder_Basic;
import fr.lorridor.jdl.language.value.Value_Integer;
import fr.lorridor.jdl.language.value.Value_Rational;
import fr.lorridor.jdl.language.value.Value_Special;
import fr.lorridor.jdl.language.value.Value_String;
import fr.lorridor.jdl.util.Rational;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import org.antlr.v4.runtime.ANTLRErrorListener;
import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;
import org.antlr.v4.runtime.misc.ParseCancellationException;
import static org.junit.Assert.assertEquals;
import org.junit.Test;

/**
 * Each helper and test builds its own Eval_Context, so no variables or definitions carry over from
 * one evaluation to another.
 */
public class JUnit_Language {

	// ------------- Utility functions and variables

	static private final String STRING_NEW_LINE_LINE = "\nLINE ";
	/**
	 * Header placed before the dump of the evaluation context, both in recorded sequence output
	 * and in the console traces of test_machine and test_program.
	 */
	static private final String STRING_SHARP_SHARP_CTX = "## ctx:\n";
	/**
	 * Closes each assertion message, so the failing program's text stands apart from JUnit's
	 * expected and actual values.
	 */
	static private final String STRING_LINE_BAR = "\n--------------------\n";
	/**
	 * Prefix of the stderr message printed when a test file cannot be opened or read; the file
	 * name follows it.
	 */
	static private final String STRING_PROBLEM_READING = "Problem reading ";
	/**
	 * Printed instead of the result trace when evaluation throws a Language_Throwable in
	 * test_machine, test_program or test_stability.
	 */
	static private final String STRING_PROGRAM_ERROR = "PROGRAM ERROR";

	/**
	 * Turns every report from the ANTLR recognizer into an exception carrying "line L:C " followed
	 * by ANTLR's own message. This stops recognition at the first problem instead of letting ANTLR
	 * recover.
	 */
	static ANTLRErrorListener error_listener_lexical = new BaseErrorListener() {
		@Override
		public void syntaxError(Recognizer<?, ?> recognizer, Object offending_symbol, int line,
								int char_position_in_line, String msg, RecognitionException e) {
			// syntaxError declares no checked exceptions, so Lexical_Error has to be an unchecked
			// exception for this throw to compile.
			throw new Lexical_Error("line " + line + ":" + char_position_in_line + " " + msg, e);
		}
	};

	/**
	 * Builds the same "line L:C message" text and throws the same Lexical_Error type as the
	 * listener above.
	 */
	static ANTLRErrorListener error_listener_syntaxic = new BaseErrorListener() {
		@Override
		public void syntaxError(Recognizer<?, ?> recognizer, Object offending_symbol, int line,
								int char_position_in_line, String msg, RecognitionException e) {
			throw new Lexical_Error("line " + line + ":" + char_position_in_line + " " + msg, e);
		}
	};

	/**
	 * Generation writes to the sequence file name plus this suffix, so a generation run never
	 * overwrites the recorded expectations it is later compared against.
	 */
	static final String FILE_SUFFIX_NEW_VERSION = ".new";

	/**
	 * First line of the output recorded for a program whose evaluation throws a
	 * Language_Throwable; the exception's toString follows on the next line.
	 */
	static final String MSG_ERROR = "ERROR";

	/**
	 * Prefixes the recorded output, followed by ": " and the exception message, when a program
	 * fails to parse.
	 */
	static final String MSG_LEXICAL_ERROR = "LEXICAL ERROR";
	static final String MSG_SYNTAX_ERROR = "SYNTAX ERROR";

	// Directory for test files
	static final String TEST__SEQUENCE_DIR = "./Data/Test/Language/";

	/**
	 * Machine description read by test_machine; the test method builds the same path inline.
	 */
	static final String TEST_MACHINE_FILE_AGC = TEST__SEQUENCE_DIR + "machine.agc";

	// Sequence test for syntax
	static final String TEST_PART_NEXT = "<<NEXT>>";
	/**
	 * Each marker must fill a whole line, since lines from readLine are compared with equals. A
	 * marker with extra spaces is treated as ordinary program or output text.
	 */
	static final String TEST_PART_OUT = "<<OUT>>";

	// Sequence test for general programs
	static final String TEST_SEQUENCE_FILE = TEST__SEQUENCE_DIR + "language_test_sequence.agc";
	static final String TEST_SEQUENCE_FILE_AGC = TEST__SEQUENCE_DIR + "language_test_sequence_AGC.agc";
	static final String TEST_SEQUENCE_FILE_AGC_MODULE = TEST__SEQUENCE_DIR + "language_test_sequence_AGC_Module.agc";
	static final String TEST_SEQUENCE_FILE_ERROR = TEST__SEQUENCE_DIR + "language_test_sequence_ERROR.agc";
	static final String TEST_SEQUENCE_FILE_FUNCTION = TEST__SEQUENCE_DIR + "language_test_sequence_function.agc";
	static final String TEST_SEQUENCE_FILE_CONTEXT = TEST__SEQUENCE_DIR + "language_test_sequence_context.agc";
	/**
	 * Scratch sequence file, reached only through generate_sequence_sandbox_tmp. It is not in the
	 * all-files generator, in any comparing test or in test_stability.
	 */
	static final String TEST_SEQUENCE_FILE_SANBOX_TMP = TEST__SEQUENCE_DIR + "language_test_sandbox_tmp.agc";

	// A test sequence file is as follows
	// The <<OUT>> tag separates programs source codes and the corresponding
	// output. The <<NEXT>> tag delimits the end of the output of the
	// corresponding source program. Every new source program obeys the same
	// scheme until the file end
	//
	// Hence the files are the successive sequences of
	// - the source code of a program between <<NEXT>> (or the beginning of the
	// file) and <<OUT>>
	// - the corresponding output of this program code between <<OUT>> and
	// <<NEXT>>

	// Generate a new version of every test sequence file, or compare to the
	// files if is_test is true
	static void generate_test_program_sequence(boolean is_test) {
		// The six files handled here exclude the sandbox file. Each call opens its own reader and,
		// when generating, its own ".new" stream.
		generate_test_program_sequence(TEST_SEQUENCE_FILE, is_test);
		generate_test_program_sequence(TEST_SEQUENCE_FILE_AGC, is_test);
		generate_test_program_sequence(TEST_SEQUENCE_FILE_AGC_MODULE, is_test);
		generate_test_program_sequence(TEST_SEQUENCE_FILE_ERROR, is_test);
		generate_test_program_sequence(TEST_SEQUENCE_FILE_FUNCTION, is_test);
		generate_test_program_sequence(TEST_SEQUENCE_FILE_CONTEXT, is_test);
	}

	// Read a test file name, run it as a test sequence and generate a new or
	// compare to the file name
	static void generate_test_program_sequence(String file_name, boolean is_test) {
		System.out.println("Opening " + file_name);
		// When is_test is true the PrintStream resource is null. Try-with-resources skips closing
		// a null resource, and new_version is only touched on the generation branch.
		try (BufferedReader in = new BufferedReader(new FileReader(file_name));
				PrintStream new_version = is_test ? null : new PrintStream(file_name + FILE_SUFFIX_NEW_VERSION);) {
			String kind = null;
			if (is_test) {
				System.out.println("Processing test programs");
				kind = "Test";
			} else {
				System.out.println("Generating " + new StringBuilder(file_name).append(FILE_SUFFIX_NEW_VERSION));
				kind = "Generation";
			}
			// Tells whether the current line belongs to the program (before <<OUT>>) or to its
			// recorded output (after it).
			boolean is_input = true;
			StringBuilder prog = new StringBuilder("");
			StringBuilder expected_output = new StringBuilder("");
			String s;
			int line = 0;
			int line_prog = 1;
			String output = "";
			while ((s = in.readLine()) != null) {
				line++;
				if (TEST_PART_OUT.equals(s)) {
					// switch from input to output
					is_input = false;
					// The marker line itself is added to neither buffer.
					continue;
				} else if (TEST_PART_NEXT.equals(s)) {
					// end of test sequence
					System.out.println(kind + " LINE " + line_prog);
					try {
						// A fresh context per program keeps one program's definitions out of the
						// next. Its print stream is redirected so that whatever the program prints
						// lands in baos and becomes the start of the compared output.
						Eval_Context e_v = new Eval_Context();
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						e_v.set_print_out_stream(new PrintStream(baos));
						// A parse failure thrown here skips evaluation, so the recorded output for
						// that program is just the single error line built below.
						Chunk ch = parse_program(prog.toString());
						Value v_got = ch.eval(e_v);
						Context_To_String_Code cts_c = new Context_To_String_Code();
						// Layout: the captured prints, then "## result:". Next comes " <just the
						// context>" when the value is the very object returned by
						// get_current_search (a reference comparison), otherwise a newline and the
						// value. Then "## code:" with the chunk printed back as source, and "##
						// ctx:" with the search context.
						output = baos + "## result:"
								+ (v_got == e_v.get_current_search() ? " <just the context>" : "\n" + v_got) + "\n"
								+ "## code:\n" + ch.to_code(cts_c) + STRING_SHARP_SHARP_CTX + e_v.get_current_search();
					} catch (Lexical_Error re) {
						output = new StringBuilder(MSG_LEXICAL_ERROR).append(": ").append(re.getLocalizedMessage())
								.toString();
					} catch (Syntax_Error re) {
						output = new StringBuilder(MSG_SYNTAX_ERROR).append(": ").append(re.getLocalizedMessage())
								.toString();
					} catch (Language_Throwable error) {
						// Only the exception's toString enters the compared output; its stack
						// trace goes to stderr and so cannot make the comparison fail.
						output = new StringBuilder(MSG_ERROR).append("\n").append(error).toString();
						error.printStackTrace();
					}
					// Each recorded line was buffered with a trailing '\n', so expected_output
					// ends with a newline that output lacks; appending '\n' to output makes equal
					// texts match. In generation mode prog already ends with '\n', so the written
					// entry puts <<OUT>>, the output and <<NEXT>> on their own lines, and
					// re-reading the ".new" file rebuilds the same buffers.
					if (is_test)
						assertEquals(
								new StringBuilder(STRING_NEW_LINE_LINE).append(line_prog).append('\n').append(prog)
										.append("\n" + "----------- GENERATED ---------\n").append(output)
										.append(STRING_LINE_BAR).toString(),
								expected_output.toString(), output + '\n');
					else
						new_version.println(prog + TEST_PART_OUT + '\n' + output + '\n' + TEST_PART_NEXT);
					// empty the buffer for next program
					is_input = true;
					// Buffers are replaced rather than cleared, and is_input goes back to true, so
					// the next program starts collecting from the line after <<NEXT>>.
					prog = new StringBuilder("");
					expected_output = new StringBuilder("");
					line_prog = line + 1;
					continue;
				}
				// Lines after the last <<NEXT>> are buffered but never run, because evaluation is
				// triggered only by that marker. Every program in a file must therefore be closed
				// by <<NEXT>>.
				if (is_input)
					prog.append(s + '\n');
				else
					expected_output.append(s + '\n');
			}
		} catch (IOException ioe) {
			System.err.println(STRING_PROBLEM_READING + file_name);
			// System.exit stops the whole JVM, test runner included, rather than failing only this
			// test.
			System.exit(1);
		}
	}

	// ------------- Evaluation primitives
	static SM_Language_Parser parse(CharStream cs, String id) {
		// Every parse in this class goes through this call; the rule method then chosen on the
		// returned parser decides what kind of source is accepted.
		return Driver_Import.get_parser(cs, id);
	}

	/**
	 * On a read failure the stack trace is printed and null is returned, so a caller that calls a
	 * rule on the result gets a NullPointerException.
	 */
	static SM_Language_Parser parse(InputStream is, String id) {
		try {
			return parse(CharStreams.fromStream(is), id);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	static Chunk parse_expression(String cs) {
		// Starts at the expression_right rule and returns the chunk built for it; the id passed is
		// null.
		return parse(CharStreams.fromString(cs), null).expression_right().chunk;
	}

	static Chunk parse_program(CharStream cs, String id) {
		// Starts at the program rule, which is used for whole sequence-file programs and machine
		// files.
		return parse(cs, id).program().chunk;
	}

	static Chunk parse_program(String s) {
		// The source text itself is passed as the parser id.
		return parse_program(CharStreams.fromString(s), s);
	}

	// Compute the value of an expression given in string with Eval_context
	static Value evaluate_expression(String s) {
		// Declared before the try so the catch can still print the chunk when parsing succeeded
		// but evaluation threw.
		Chunk ch = null;
		try {
			ch = parse_expression(s);
			Eval_Context e_v = new Eval_Context();
			// The context starts empty, so an expression can use only literals and built-in
			// operators.
			return ch.eval(e_v);
		} catch (Language_Throwable e) {
			System.err.println("## ERROR on " + s);
			e.printStackTrace();
			// ch is still null when parsing itself threw; in that case only the stack trace is
			// printed.
			if (ch != null) {
				Context_To_String_Code ctsc = new Context_To_String_Code();
				// Forcing parentheses shows how the parser grouped the operators, which helps
				// locate a precedence mistake.
				ctsc.force_parenthesis(true);
				System.out.println(ch.to_code(ctsc));
			}
			// A null result fails the caller's assertEquals, since none of the expected values is
			// null.
			return null;
		}
	}

	static void test_machine(String machine_file) {
		System.out.println("\nREADING FILE: " + machine_file + "\n");
		Eval_Context e_v = new Eval_Context();
		// A context holder wrapping an AGC_Signal_Machine is placed over the context's current
		// block with push_block before parsing. The machine file is then evaluated inside that
		// holder, and the "## ctx:" dump prints it.
		Value_Context_Holder_Abstract vch = new Value_Context_Holder_Basic(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL,
				e_v.get_current_block(), new AGC_Signal_Machine(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL));
		e_v.push_block(vch);
		Chunk ch = null;
		try {
			// fromFileName can throw IOException, which is handled below; the file name is also
			// used as the parser id.
			ch = parse_program(CharStreams.fromFileName(machine_file), machine_file);
			Value v_got = ch.eval(e_v);
			System.out.println("## v_got: " + v_got);
			System.out.print("## code:\n" + ch.to_code(new Context_To_String_Code()));
			System.out.println(STRING_SHARP_SHARP_CTX + e_v.get_current_block());
		} catch (Lexical_Error | ParseCancellationException e) {
			// ch is assigned only after parsing returns, so this block prints code only if the
			// exception came later.
			if (ch != null) {
				Context_To_String_Code ctsc = new Context_To_String_Code();
				ctsc.force_parenthesis(true);
				System.out.println(ch.to_code(ctsc));
			}
			// A machine file that does not read fails the test.
			throw e;
		} catch (Language_Throwable e) {
			// Evaluation errors here, and unreadable files below, are reported but not rethrown;
			// only Lexical_Error and ParseCancellationException fail the test.
			System.out.println(STRING_PROGRAM_ERROR);
			e.printStackTrace();
		} catch (IOException e) {
			System.err.println(STRING_PROBLEM_READING + machine_file);
			e.printStackTrace();
		}
	}

	/**
	 * Prints one program in the same layout as a sequence-file entry: the source, <<OUT>>, a
	 * result trace and <<NEXT>>.
	 */
	static void test_program(String prog) {
		System.out.println('\n' + prog + "\n");
		System.out.println(TEST_PART_OUT);
		Eval_Context e_v = new Eval_Context();
		Chunk ch = null;
		try {
			ch = parse_program(prog);
			Value v_got = ch.eval(e_v);
			System.out.println("## v_gott: " + v_got);
			System.out.print("## code:\n" + ch.to_code(new Context_To_String_Code()));
			System.out.println(STRING_SHARP_SHARP_CTX + e_v.get_current_block());
		} catch (Lexical_Error | ParseCancellationException e) {
			System.out.println(e);
			if (ch != null) {
				Context_To_String_Code ctsc = new Context_To_String_Code();
				ctsc.force_parenthesis(true);
				System.out.println(ch.to_code(ctsc));
			}
		} catch (Language_Throwable e) {
			System.out.println(STRING_PROGRAM_ERROR);
			e.printStackTrace();
		}
		// <<NEXT>> is printed even after an error, so the entry is always closed.
		System.out.println(TEST_PART_NEXT);
	}

	/**
	 * Reads only the program parts of a sequence file, ignoring the recorded outputs, and checks
	 * each program's round trip through to_code.
	 */
	static void test_stability(String test_file) {
		System.out.println("Testing for stability file " + test_file);
		try (BufferedReader br = new BufferedReader(new FileReader(test_file));) {
			boolean is_input = true;
			StringBuilder prog = new StringBuilder("");
			String s;
			int line = 0;
			int line_prog = 1;
			while ((s = br.readLine()) != null) {
				line++;
				if (TEST_PART_OUT.equals(s)) {
					// switch from input to output
					is_input = false;
					continue;
				} else if (TEST_PART_NEXT.equals(s)) {
					// end of test sequence
					System.out.println("Stability LINE " + line_prog);
					String prog_2 = null;
					String prog_3 = null;
					String v_got = null;
					String v_got_2 = null;
					Chunk ch = null, ch_2 = null;
					try {
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						Eval_Context e_c = new Eval_Context();
						e_c.set_print_out_stream(new PrintStream(baos));
						// the same output stream is kept to compare programs
						// outputs
						ch = parse_program(prog.toString());
						// The code is printed, reparsed and printed again. The assertion compares
						// only prog_2 and prog_3, never the original text, so it requires printing
						// to reach a fixed point after one round trip.
						prog_2 = ch.to_code(new Context_To_String_Code());
						ch_2 = parse_program(prog_2);
						prog_3 = ch_2.to_code(new Context_To_String_Code());
						// Both chunks are parsed and printed before either is evaluated, so an
						// evaluation error still leaves prog_2 and prog_3 set for the first
						// assertion.
						v_got = ch.eval(e_c).to_string(new Context_To_String_Code());
						// A new context for the second run keeps the first run's definitions out
						// of it; both runs print into the same baos.
						e_c = new Eval_Context();
						e_c.set_print_out_stream(new PrintStream(baos));
						v_got_2 = ch_2.eval(e_c).to_string(new Context_To_String_Code());
					} catch (Lexical_Error re) {
						System.err.println(re);
						// Lexical failures are also reported under the MSG_SYNTAX_ERROR label
						// here.
						System.out.println(MSG_SYNTAX_ERROR + re.getMessage());
					} catch (ParseCancellationException re) {
						System.err.println(re);
						System.out.println(MSG_SYNTAX_ERROR);
					} catch (Language_Throwable error) {
						System.out.println(STRING_PROGRAM_ERROR);
						error.printStackTrace();
					}
					// The failure message gives the program's starting line and its source text.
					assertEquals(
							new StringBuilder(STRING_NEW_LINE_LINE).append(line_prog).append('\n')
									.append("\n" + "----------- GENERATED code ---------\n").append(prog)
									.append(STRING_LINE_BAR).toString(),
							prog_2, prog_3);
					// Results are compared as the strings produced by to_string with a fresh
					// Context_To_String_Code, not as Value objects.
					assertEquals(
							new StringBuilder(STRING_NEW_LINE_LINE).append(line_prog).append('\n')
									.append("\n" + "----------- GENERATED copntext ---------\n").append(prog)
									.append(STRING_LINE_BAR).toString(),
							v_got, v_got_2);
					is_input = true;
					prog = new StringBuilder("");
					line_prog = line + 1;
					continue;
				}
				// Lines between <<OUT>> and <<NEXT>> are not kept; this check needs only the
				// programs.
				if (is_input)
					prog.append(s + '\n');
			}
		} catch (IOException ioe) {
			System.err.println(STRING_PROBLEM_READING + test_file);
			ioe.printStackTrace();
			// As in the sequence runner, an unreadable file ends the JVM instead of failing the
			// test.
			System.exit(1);
		}
	}

	// ------------- JUnit tests
	// generate sequence test file
	@Test
	public void generate_program_sequence() {
		// The generation tests assert nothing. Each run rewrites the ".new" files beside the
		// sequence files.
		generate_test_program_sequence(false);
	}

	@Test
	public void generate_sequence_sandbox_tmp() {
		// The only entry point for the sandbox file.
		generate_test_program_sequence(TEST_SEQUENCE_FILE_SANBOX_TMP, false);
	}

	@Test
	public void generate_sequence_agc() {
		generate_test_program_sequence(TEST_SEQUENCE_FILE_AGC, false);
	}

	@Test
	public void generate_sequence_agc_module() {
		generate_test_program_sequence(TEST_SEQUENCE_FILE_AGC_MODULE, false);
	}

	@Test
	public void generate_sequence_base() {
		generate_test_program_sequence(TEST_SEQUENCE_FILE, false);
	}

	@Test
	public void generate_sequence_error() {
		generate_test_program_sequence(TEST_SEQUENCE_FILE_ERROR, false);
	}

	@Test
	public void generate_sequence_function() {
		generate_test_program_sequence(TEST_SEQUENCE_FILE_FUNCTION, false);
	}

	// Test some (many) evaluations
	@Test
	public void test_expression_val() {
		// Boolean
		assertEquals(evaluate_expression(" false "), Value_Boolean.FALSE);
		assertEquals(evaluate_expression(" true "), Value_Boolean.TRUE);
		assertEquals(evaluate_expression(" ! true "), Value_Boolean.FALSE);
		assertEquals(evaluate_expression(" ! false "), Value_Boolean.TRUE);
		assertEquals(evaluate_expression(" true && true "), Value_Boolean.TRUE);
		assertEquals(evaluate_expression(" true && false "), Value_Boolean.FALSE);
		assertEquals(evaluate_expression(" false && true "), Value_Boolean.FALSE);
		assertEquals(evaluate_expression(" false && false "), Value_Boolean.FALSE);
		assertEquals(evaluate_expression(" true == true "), Value_Boolean.TRUE);
		assertEquals(evaluate_expression(" true == false "), Value_Boolean.FALSE);
		assertEquals(evaluate_expression(" false == true "), Value_Boolean.FALSE);
		assertEquals(evaluate_expression(" false == false "), Value_Boolean.TRUE);
		assertEquals(evaluate_expression(" 18 == 18"), Value_Boolean.TRUE);
		assertEquals(evaluate_expression(" 18 == 9*2 "), Value_Boolean.TRUE);
		assertEquals(evaluate_expression(" 18 == 18 / 1"), Value_Boolean.TRUE);
		assertEquals(evaluate_expression(" [] == [] "), Value_Boolean.TRUE);
		assertEquals(evaluate_expression(" [75] == [75] "), Value_Boolean.TRUE);
		assertEquals(evaluate_expression(" [75,'t'] == [75,'t'] "), Value_Boolean.TRUE);
		assertEquals(evaluate_expression(" [75] == [75,'u'] "), Value_Boolean.FALSE);
		assertEquals(evaluate_expression(" [75,'t'] == [75,'u'] "), Value_Boolean.FALSE);
		assertEquals(evaluate_expression(" [75,'t'] == [74,'t'] "), Value_Boolean.FALSE);
		assertEquals(evaluate_expression(" true || true "), Value_Boolean.TRUE);
		assertEquals(evaluate_expression(" true || false "), Value_Boolean.TRUE);
		assertEquals(evaluate_expression(" false || true "), Value_Boolean.TRUE);
		assertEquals(evaluate_expression(" false || false "), Value_Boolean.FALSE);
		assertEquals(evaluate_expression(" ! false || ! true "), Value_Boolean.TRUE);
		// Expected TRUE shows that && binds tighter than ||: !false || (false && false) holds,
		// while (!false || false) && false would be FALSE.
		assertEquals(evaluate_expression(" ! false ||false && false "), Value_Boolean.TRUE);
		assertEquals(evaluate_expression(" ( false ) "), Value_Boolean.FALSE);
		assertEquals(evaluate_expression(" ( false ||false && false ) "), Value_Boolean.FALSE);
		assertEquals(evaluate_expression(" ! ( false ||false && false ) "), Value_Boolean.TRUE);
		assertEquals(evaluate_expression(" false != true "), Value_Boolean.TRUE);
		// ! applies to each operand before != compares them: TRUE != FALSE is TRUE.
		assertEquals(evaluate_expression(" ! false != ! true "), Value_Boolean.TRUE);
		// Integer & Rational
		assertEquals(evaluate_expression(" 12 + 2 "), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(14)));
		// Arithmetic stays exact: 12/5 + 2 = 12/5 + 10/5 = 22/5, kept as a rational rather than
		// rounded.
		assertEquals(evaluate_expression(" 12 / 5 + 2 "), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(22, 5)));
		assertEquals(evaluate_expression(" 12 + 2 / 5 "), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(62, 5)));
		assertEquals(evaluate_expression(" 12 / 5 + 2 / 5 "), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(14, 5)));
		assertEquals(evaluate_expression(" 12 - 2 "), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(10)));
		assertEquals(evaluate_expression(" 12 / 5 - 2 "), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(2, 5)));
		assertEquals(evaluate_expression(" 12 - 2 / 5 "), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(58, 5)));
		// 12/5 - 2/5 = 10/5 = 2 is expected as a Value_Integer, because a result whose reduced
		// denominator is 1 is expected as an integer.
		assertEquals(evaluate_expression(" 12 / 5 - 2 / 5 "), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(2)));
		assertEquals(evaluate_expression(" 12 * 2 "), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(24)));
		assertEquals(evaluate_expression(" 12 / 5 * 2 "), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(24, 5)));
		assertEquals(evaluate_expression(" 12 * 2 / 5 "), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(24, 5)));
		assertEquals(evaluate_expression(" 12 / 5 * 2 / 5 "), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(24, 25)));
		assertEquals(evaluate_expression(" 12 / 2 "), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(6)));
		assertEquals(evaluate_expression(" 13 / 2 "), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(13, 2)));
		// Division groups left to right: (12/5)/2 = 12/10. The expected Rational is written
		// unreduced.
		assertEquals(evaluate_expression(" 12 / 5 / 2 "), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(12, 10)));
		assertEquals(evaluate_expression(" 12 / ( 2 / 5 )"), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(30)));
		assertEquals(evaluate_expression(" ( 12 / 5 ) / ( 2 / 5 ) "), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(6)));
		// /% gives the whole-number quotient: 13 /% 2 = 6, and 12/5 /% 2 = 1 because 12/5 is 2.4.
		assertEquals(evaluate_expression(" 12 /% 2 "), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(6)));
		assertEquals(evaluate_expression(" 13 /% 2 "), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(6)));
		assertEquals(evaluate_expression(" 12 / 5 /% 2 "), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(1)));
		assertEquals(evaluate_expression(" 12 /% ( 2 / 5 )"), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(30)));
		assertEquals(evaluate_expression("( 12 / 5 ) /% ( 2 / 5 )"), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(6)));
		assertEquals(evaluate_expression("( 13 / 5 ) /% ( 2 / 5 )"), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(6)));
		assertEquals(evaluate_expression(" 12 % 2 "), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(0)));
		assertEquals(evaluate_expression(" 13 % 2 "), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(1)));
		// % also works on rationals: 12/5 % 2 = 12/5 - 1*2 = 2/5.
		assertEquals(evaluate_expression(" 12 / 5 % 2 "), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(2, 5)));
		assertEquals(evaluate_expression(" 12 % ( 2 / 5 )"), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(0, 1)));
		// 2 / (3/5) is 10/3, so the quotient is 3 and the remainder is 2 - 9/5 = 1/5.
		assertEquals(evaluate_expression(" 2 % ( 3 / 5 )"), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(1, 5)));
		assertEquals(evaluate_expression("( 12 / 5 ) % ( 2 / 5 )"), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(0)));
		assertEquals(evaluate_expression("( 13 / 5 )% ( 2 / 5 )"), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(1, 5)));
		// 50 / (6/5) is about 41.7, so the quotient is 41 and the remainder is 50 - 246/5 = 4/5.
		assertEquals(evaluate_expression(" 50 /% ( 6 / 5 ) "), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(41)));
		assertEquals(evaluate_expression(" 50 % ( 6 / 5 )"), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(4, 5)));
		assertEquals(evaluate_expression(" 47 /% 13 "), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(3)));
		assertEquals(evaluate_expression(" 47 % 13 "), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(8)));
		// Each such line checks a = q*b + r by expecting a - q*b - r to be 0.
		assertEquals(evaluate_expression(" 47 - ( 47 /% 13) * 13 - ( 47 % 13) "),
				new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(0)));
		// Quotients are truncated toward zero and remainders take the dividend's sign: 47 /% -13 =
		// -3 with remainder 47 - 39 = 8, while -47 /% 13 = -3 with remainder -8.
		assertEquals(evaluate_expression(" 47 /% -13 "), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(-3)));
		assertEquals(evaluate_expression(" 47 % -13 "), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(8)));
		assertEquals(evaluate_expression(" 47 - ( 47 /% -13) * -13 - ( 47 % -13) "),
				new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(0)));
		assertEquals(evaluate_expression(" -47 /% 13 "), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(-3)));
		assertEquals(evaluate_expression(" -47 % 13 "), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(-8)));
		assertEquals(evaluate_expression(" -47 - ( -47 /% 13) * 13 - ( -47 % 13) "),
				new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(0)));
		assertEquals(evaluate_expression(" -47 /% -13 "), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(3)));
		assertEquals(evaluate_expression(" -47 % -13 "), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(-8)));
		assertEquals(evaluate_expression(" -47 - ( -47 /% -13) * -13 - ( -47 % -13) "),
				new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(0)));
		assertEquals(evaluate_expression(" 23 / 5 "), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(23, 5)));
		assertEquals(evaluate_expression(" 20 / 5  + 3 / 5 "),
				new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(23, 5)));
		assertEquals(evaluate_expression(" 20 / 5  - 3 / 5 "),
				new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(17, 5)));
		assertEquals(evaluate_expression(" 20 / 5  * 3 / 5 "),
				new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(60, 25)));
		assertEquals(evaluate_expression(" 20 / 5  / ( 3 / 5 )"),
				new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(20, 3)));
		assertEquals(evaluate_expression(" 20 / 5  + 3 / 5 - 10 / 7 "),
				new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(111, 35)));
		assertEquals(evaluate_expression(" ( 20 / 5 ) / ( 3 / 5 ) "),
				new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(20, 3)));
		assertEquals(evaluate_expression(" ( 20 / 5 ) / ( 3 / 5 ) / ( 20 / 5  / ( 3 / 5 ) ) "),
				new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(1)));
		assertEquals(evaluate_expression(" 88 / 5 - 8 / 5 "), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(16)));
		assertEquals(evaluate_expression(" 88 - 5 - 8 - 5 "), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(70)));
		assertEquals(evaluate_expression(" 88 - ( 5 + 8 + 5 ) "), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(70)));
		// 47/3 is about 15.67, so 47/3 /% 13 = 1 and the remainder is 47/3 - 39/3 = 8/3.
		assertEquals(evaluate_expression(" 47 / 3 /% 13 "), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(1)));
		assertEquals(evaluate_expression(" 47 / 3 % 13 "), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(8, 3)));
		assertEquals(evaluate_expression(" 47 / 3 - ( 47 / 3 /% 13) * 13 - ( 47 / 3 % 13) "),
				new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(0)));
		assertEquals(evaluate_expression(" 47 / 3 /% -13 "), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(-1)));
		assertEquals(evaluate_expression(" 47 / 3 % -13 "), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(8, 3)));
		assertEquals(evaluate_expression(" 47 / 3 - ( 47 / 3 /% -13) * -13 - ( 47 / 3 % -13) "),
				new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(0)));
		assertEquals(evaluate_expression(" -47 / 3 /% 13 "), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(-1)));
		assertEquals(evaluate_expression(" -47 / 3 % 13 "), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(-8, 3)));
		assertEquals(evaluate_expression(" -47 / 3 - ( -47 / 3 /% 13) * 13 - ( -47 / 3 % 13) "),
				new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(0)));
		assertEquals(evaluate_expression(" -47 / 3 /% -13 "), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(1)));
		assertEquals(evaluate_expression(" -47 / 3 % -13 "), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(-8, 3)));
		assertEquals(evaluate_expression(" -47 / 3 - ( -47 / 3 /% -13) * -13 - ( -47 / 3 % -13) "),
				new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(0)));
		// 47 / (13/3) = 141/13, about 10.8, so the quotient is 10 and the remainder is 47 - 130/3
		// = 11/3.
		assertEquals(evaluate_expression(" 47 /% ( 13 / 3 )"), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(10)));
		assertEquals(evaluate_expression(" 47 % ( 13 / 3 )"), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(11, 3)));
		assertEquals(evaluate_expression(" 47 - ( 47 /% ( 13 / 3 ) ) * ( 13 / 3 ) - ( 47 % ( 13 / 3 ) ) "),
				new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(0)));
		assertEquals(evaluate_expression(" 47 /% ( -13 / 3 ) "), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(-10)));
		assertEquals(evaluate_expression(" 47 % ( -13 / 3 ) "), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(11, 3)));
		assertEquals(evaluate_expression(" 47 - ( 47 /% ( -13 / 3 ) ) * ( -13 / 3 ) - ( 47 % ( -13 / 3 ) ) "),
				new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(0)));
		assertEquals(evaluate_expression(" -47 /% ( 13 / 3 )"), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(-10)));
		assertEquals(evaluate_expression(" -47 % ( 13 / 3 )"), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(-11, 3)));
		assertEquals(evaluate_expression(" -47 - ( -47 /% ( 13 / 3 ) ) * ( 13 / 3 ) - ( -47 % ( 13 / 3 ) ) "),
				new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(0)));
		assertEquals(evaluate_expression(" -47 /% ( -13 / 3 )"), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(10)));
		assertEquals(evaluate_expression(" -47 % - ( 13 / 3 )"), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(-11, 3)));
		assertEquals(evaluate_expression(" -47 - ( -47 /% - ( 13 / 3 ) ) * - ( 13 / 3 ) - ( -47 % - ( 13 / 3 ) ) "),
				new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(0)));
		// (47/3) / (13/3) = 47/13, so the quotient is 3 and the remainder is 47/3 - 39/3 = 8/3.
		assertEquals(evaluate_expression(" 47 / 3 /% ( 13 / 3 )"), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(3)));
		assertEquals(evaluate_expression(" 47 / 3 % ( 13 / 3 )"), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(8, 3)));
		assertEquals(
				evaluate_expression(" 47 / 3 - ( 47 / 3 /% ( 13 / 3) ) * ( 13 / 3 ) - ( ( 47 / 3 ) % ( 13 / 3 ) ) "),
				new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(0)));
		assertEquals(evaluate_expression("( 47 / 3 ) /% ( -13 / 3 )"), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(-3)));
		assertEquals(evaluate_expression("( 47 / 3 ) % ( -13 / 3 )"), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(8, 3)));
		assertEquals(evaluate_expression(" 47 / 3 - ( 47 / 3 /% ( -13 / 3 ) ) * ( -13 / 3 ) - ( 47 / 3 % ( -13 / 3 )) "),
				new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(0)));
		assertEquals(evaluate_expression(" -47 / 3 /% ( 13 / 3 )"), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(-3)));
		assertEquals(evaluate_expression(" -47 / 3 % ( 13 / 3 )"), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(-8, 3)));
		assertEquals(evaluate_expression(" -47 / 3 - ( -47 / 3 /% ( 13 / 3 ) ) * ( 13 / 3 ) - ( -( 47 / 3 ) % ( 13 / 3 ) ) "),
				new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(0)));
		assertEquals(evaluate_expression(" -47 / 3 /% ( -13 / 3 )"), new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(3)));
		assertEquals(evaluate_expression(" -47 / 3 % (-13 / 3 )"), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, new Rational(-8, 3)));
		assertEquals(evaluate_expression(" -47 / 3 - ( -47 / 3 /% ( -13 / 3 ) ) * -13 / 3 - ( -47 / 3 % ( -13 / 3 ) ) "),
				new Value_Integer(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, BigInteger.valueOf(0)));
		// Zero results are expected as a Value_Rational holding Rational.ZERO, for a literal 0 as
		// well as for 0 divided by a whole or fractional number.
		assertEquals(evaluate_expression(" 0 "), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, Rational.ZERO));
		assertEquals(evaluate_expression(" 0 / 3 "), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, Rational.ZERO));
		assertEquals(evaluate_expression(" 0 / ( 3 / 4 ) "), new Value_Rational(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, Rational.ZERO));
		assertEquals(evaluate_expression(" 8 != 14 "), Value_Boolean.TRUE);
		assertEquals(evaluate_expression(" 8 + 2 == 14 - 4 "), Value_Boolean.TRUE);
		assertEquals(evaluate_expression(" 8 < 12 "), Value_Boolean.TRUE);
		assertEquals(evaluate_expression(" 12 < 8 "), Value_Boolean.FALSE);
		assertEquals(evaluate_expression(" 12 < 12 "), Value_Boolean.FALSE);
		assertEquals(evaluate_expression(" 12 <= 12 "), Value_Boolean.TRUE);
		// ≤ is accepted as another spelling of <=.
		assertEquals(evaluate_expression(" 12 ≤ 12 "), Value_Boolean.TRUE);
		assertEquals(evaluate_expression(" 45 / 4 < 45 / 4 "), Value_Boolean.FALSE);
		assertEquals(evaluate_expression(" 45 / 4 <= 45 / 4 "), Value_Boolean.TRUE);
		assertEquals(evaluate_expression(" 45 / 4 ≤ 45 / 4 "), Value_Boolean.TRUE);
		// 80/7 is about 11.43, which is not below 12/11, about 1.09.
		assertEquals(evaluate_expression(" 80 /7 < 12 /11 "), Value_Boolean.FALSE);
		// Chained comparisons are expected to hold only when every adjacent pair holds: 12 <= 120
		// < 23 is FALSE because 120 < 23 fails.
		assertEquals(evaluate_expression(" 12 <= 120 < 230 "), Value_Boolean.TRUE);
		assertEquals(evaluate_expression(" 12 <= 120 < 23 "), Value_Boolean.FALSE);
		assertEquals(evaluate_expression(" 12 <= 11 < 23 "), Value_Boolean.FALSE);
		assertEquals(evaluate_expression(" 12 ≤ 11 < 23 "), Value_Boolean.FALSE);
		assertEquals(evaluate_expression(" 12 ≤ 11 == 23 "), Value_Boolean.FALSE);
		// TRUE because each adjacent pair differs: 12 != 11 and 11 != 23.
		assertEquals(evaluate_expression(" 12 != 11 != 23 "), Value_Boolean.TRUE);
		// String
		assertEquals(evaluate_expression(" \"aze\" "), new Value_String(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, "aze"));
		// _ concatenates characters or strings on either side and is expected to yield a
		// Value_String each time; for example 'a' _ 'z' gives "az".
		assertEquals(evaluate_expression(" \"ag\" _ \"ze\" "), new Value_String(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, "agze"));
		assertEquals(evaluate_expression(" 'a' _ \"ze\" "), new Value_String(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, "aze"));
		assertEquals(evaluate_expression(" \"ag\" _ 'z' "), new Value_String(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, "agz"));
		assertEquals(evaluate_expression(" 'a' _ 'z' "), new Value_String(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, "az"));
		// These cases expect alphabetical order: "abc" is below "xyz", and "EQUAL" is not below
		// itself.
		assertEquals(evaluate_expression(" \"abc\" < \"xyz\" "), Value_Boolean.TRUE);
		assertEquals(evaluate_expression(" \"abc\" <= \"xyz\" "), Value_Boolean.TRUE);
		assertEquals(evaluate_expression(" \"abc\" ≤ \"xyz\" "), Value_Boolean.TRUE);
		assertEquals(evaluate_expression(" \"zyc\" < \"cba\" "), Value_Boolean.FALSE);
		assertEquals(evaluate_expression(" \"zyc\" <= \"cba\" "), Value_Boolean.FALSE);
		assertEquals(evaluate_expression(" \"EQUAL\" < \"EQUAL\" "), Value_Boolean.FALSE);
		assertEquals(evaluate_expression(" \"EQUAL\" <= \"EQUAL\" "), Value_Boolean.TRUE);
		assertEquals(evaluate_expression(" \"EQUAL\" ≤ \"EQUAL\" ≤ \"ZERO\" "), Value_Boolean.TRUE);
		assertEquals(evaluate_expression(" \"EQUAL\" ≤ \"EQUAL\" < \"ALPHA\" "), Value_Boolean.FALSE);
		// Character
		assertEquals(evaluate_expression("'A'"), new Value_Character(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL, 'A'));
		// Special
		assertEquals(evaluate_expression("error").getClass(), Value_Special.Value_Error.class);
		assertEquals(evaluate_expression("undef").getClass(), Value_Special.Value_Undefined.class);
		assertEquals(evaluate_expression("void").getClass(), Value_Special.Value_Void.class);
	}

	@Test
	public void test_machine() {
		// Same path as TEST_MACHINE_FILE_AGC.
		test_machine(TEST__SEQUENCE_DIR + "machine.agc");
	}

	// test all
	@Test
	public void test_sequence_AGC() {
		// Each comparing test stops at the first program whose output differs from the file; the
		// sandbox file has no comparing test.
		generate_test_program_sequence(TEST_SEQUENCE_FILE_AGC, true);
	}

	@Test
	public void test_sequence_AGC_module() {
		generate_test_program_sequence(TEST_SEQUENCE_FILE_AGC_MODULE, true);
	}

	@Test
	public void test_sequence_base() {
		generate_test_program_sequence(TEST_SEQUENCE_FILE, true);
	}

	@Test
	public void test_sequence_error() {
		generate_test_program_sequence(TEST_SEQUENCE_FILE_ERROR, true);
	}

	@Test
	public void test_sequence_context() {
		// The context file is compared here but is not part of test_stability.
		generate_test_program_sequence(TEST_SEQUENCE_FILE_CONTEXT, true);
	}

	@Test
	public void test_sequence_function() {
		generate_test_program_sequence(TEST_SEQUENCE_FILE_FUNCTION, true);
	}

	@Test
	public void test_stability() {
		// Round-trips five files: the context and sandbox files are not included.
		test_stability(TEST_SEQUENCE_FILE);
		test_stability(TEST_SEQUENCE_FILE_AGC);
		test_stability(TEST_SEQUENCE_FILE_AGC_MODULE);
		test_stability(TEST_SEQUENCE_FILE_FUNCTION);
		test_stability(TEST_SEQUENCE_FILE_ERROR);
	}

}
