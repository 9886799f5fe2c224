/*
 * Renders a Turing_Machine as LaTeX source in three forms: one tape configuration drawn with the
 * picture environment, a run of successive configurations stacked upward, and the transition table
 * as a tabular. The constructor fills one name table for states and one for symbols with default
 * command names, and buffers matching \providecommand definitions. Every write method first copies
 * that buffer into its .tex file and then refers to states and symbols only through the tables.
 * Writing a run advances the machine itself. I/O failures are printed on standard error rather
 * than thrown.
 */
package fr.lorridor.jdl.turing_machine.driver;

import fr.lorridor.jdl.turing_machine.TM_Configuration;
import fr.lorridor.jdl.turing_machine.TM_Transition_Abstract;
import fr.lorridor.jdl.turing_machine.Turing_Machine;
import fr.lorridor.jdl.util.File_Util;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class Turing_Machine_To_Latex
{

	// FIELD

	private static final String STRING_WRITING_LATEX_FILE_FAILED = "Writing latex file failed :\n";

	/** 
	 * Prefix of the symbol commands in the written LaTeX files.
	 */
	public static final String LATEX_TM_OUTPUT_SYMBOL = "\\TuringMachineOutputSYMBOL";

	/** 
	 * Prefix of the state commands in the written LaTeX files.
	 */
	public static final String LATEX_TM_OUTPUT_STATE = "\\TuringMachineOutputSTATE";

	private final Turing_Machine tm;

	/**
	 * Length of one picture unit; each tape cell is one unit wide, so a cell is 1.25em wide.
	 */
	private static final String unit_length = "1.25em";

	/**
	 * Vertical distance, in picture units, between consecutive configurations of a run.
	 */
	private static final double conf_sep = 2;

	/**
	 * Holds the \providecommand preamble, built once by the constructor and copied at the head of
	 * every written file.
	 */
	private final StringWriter command_sw = new StringWriter();

	/**
	 * Indexed by symbol or state number; each entry is the LaTeX text printed for that symbol or
	 * state.
	 */
	private final String[] symbol_latex_table;
	private final String[] state_latex_table;

	public Turing_Machine_To_Latex(final Turing_Machine tm)
	{
		this.tm = tm;

		this.symbol_latex_table = new String[tm.get_symbol_number()];
		this.state_latex_table = new String[tm.get_state_number()];

		this.provide_command_symbols_states();
	}

	/**
	 * Each default command expands to the number itself. Because \providecommand leaves an
	 * existing definition untouched, a document can define these commands beforehand to print its
	 * own names.
	 */
	private void provide_command_symbols_states()
	{
		final PrintWriter command_pw = new PrintWriter(this.command_sw);

		command_pw.println("%% STATES");
		for (int state = 0; state < this.tm.get_state_number(); state++)
		{
			this.state_latex_table[state] = LATEX_TM_OUTPUT_STATE + this.to_letters(state);
			command_pw.printf("\\providecommand{%s}{%d} %% %d%n", this.state_latex_table[state], state, state);
		}
		command_pw.println("%% SYMBOLS");
		for (int symbol = 0; symbol < this.tm.get_symbol_number(); symbol++)
		{
			this.symbol_latex_table[symbol] = LATEX_TM_OUTPUT_SYMBOL + this.to_letters(symbol);
			command_pw.printf("\\providecommand{%s}{%d} %% %d%n", this.symbol_latex_table[symbol], symbol, symbol);
		}

		command_pw.close();
	}

	/**
	 * Replaces only the table entry used by later writes; the buffered preamble still defines the
	 * default command.
	 */
	public void set_state_latex(final int state, final String state_latex)
	{
		this.state_latex_table[state] = state_latex;
	}

	public void set_symbol_latex(final int symbol, final String symbol_latex)
	{
		this.symbol_latex_table[symbol] = symbol_latex;
	}

	/**
	 * Spells a number with one letter per decimal digit, 0 as a through 9 as j, because LaTeX
	 * command names cannot contain digits: 12 gives bc, and 0 gives a.
	 */
	private String to_letters(/* not final */ int v)
	{
		if (v == 0)
		{
			return "a";
		}
		final StringBuilder result = new StringBuilder();
		while (v > 0)
		{
			result.insert(0, (char) ('a' + v % 10));
			v /= 10;
		}
		return result.toString();
	}

	public void write_configuration(final String file_name)
	{
		try (final FileWriter fw = new FileWriter(File_Util.ensureSuffix(file_name, ".tex")))
		{
			fw.write(this.command_sw.toString());
			fw.write("%% CONFIGURATION\n");
			this.write_set_length(fw);
			this.write_core_configuration(fw);
			fw.write("}\n");
		}
		catch (final IOException ioe)
		{
			System.err.println(STRING_WRITING_LATEX_FILE_FAILED + ioe);
		}
	}

	private void write_core_configuration(final Writer fw) throws IOException
	{
		final TM_Configuration tm_c = this.tm.get_configuration();
		final int tape_length = tm_c.get_tape_length();
		// With a tape of 5 cells the picture is 6.5 units wide, which leaves room past the last
		// cell for the trailing dots.
		fw.write("\\begin{picture}(" + (tape_length + 1) + ".5,1.7)(0,0)\n");
		// Horizontal lines at heights 0 and 1, plus tape_length+1 vertical lines at x = 0 to
		// tape_length, draw one unit-wide box per cell.
		fw.write("\\multiput(0,0)(0,1){2}{\\line(1,0){" + tape_length + "}}\n");
		fw.write("\\multiput(0,0)(1,0){" + (tape_length + 1) + "}{\\line(0,1){1}}\n");
		// Shifts everything inside by half a cell, so the symbol of cell i and the head label at
		// head position i are centred at x = i + 0.5.
		fw.write("\\put(.5,.2){%\n");
		int i = 0;

		// Iterating the configuration yields its tape symbols from left to right; i is the cell
		// index.
		for (final int symbol : tm_c)
		{
			fw.write("  \\put(" + i + ",0){\\makebox[0mm]{" + this.symbol_latex_table[symbol] + "}}\n");
			i++;
		}

		// The state label sits below the tape under the head's cell; the zero-width rule acts as a
		// strut that reserves vertical space around it.
		fw.write("\\put(" + tm_c.get_head_position() + ",-.35){\\makebox(0,0)[b]{" + this.state_latex_table[tm_c.get_state()] + "\\raisebox{.2em}{\\rule[-2em]{0em}{4em}}}}");
		fw.write("\\put(" + tape_length + ".3,0){\\makebox[0mm]{\\dots}}");
		fw.write("}%\n");
		fw.write("\\end{picture}\n");
	}

	/**
	 * Draws the current configuration, then one more after each of nbr_transitions transitions;
	 * the machine is advanced in place and left in its final configuration. Configuration i is
	 * placed at height conf_sep * i, for example 4.0 for i = 2, so later steps appear above
	 * earlier ones.
	 */
	public void write_run(final String file_name, final int nbr_transitions)
	{
		try (final FileWriter fw = new FileWriter(File_Util.ensureSuffix(file_name, ".tex")))
		{
			fw.write(this.command_sw.toString());
			fw.write("%% RUN\n");

			this.write_set_length(fw);

			// Configurations are buffered because the enclosing picture's width uses the tape
			// length after the last transition, which is known only once the run is done.
			final StringWriter sw = new StringWriter();
			sw.write("\\put(0,0){%\n");
			this.write_core_configuration(sw);
			sw.write("}%\n");

			for (int i = 1; i <= nbr_transitions; i++)
			{
				this.tm.make_transition();
				sw.write("\\put(0," + conf_sep * i + "){%\n");
				this.write_core_configuration(sw);
				sw.write("}%\n");
			}
			// A height of conf_sep * nbr_transitions + 2 covers the top configuration, for example
			// 8.0 for 3 transitions.
			fw.write("\\begin{picture}(" + (this.tm.get_configuration().get_tape_length() + 2) + "," + (conf_sep * nbr_transitions + 2) + ")(0,0)%\n");
			fw.write(sw.toString());
			fw.write("\\end{picture}\n");
			fw.write("}\n");
		}
		catch (final IOException ioe)
		{
			System.err.println(STRING_WRITING_LATEX_FILE_FAILED + ioe);
		}
	}

	private void write_set_length(final Writer w) throws IOException
	{
		w.write("{\\setlength{\\unitlength}{" + unit_length + "}\n");
	}

	/**
	 * One row per state and one column per symbol; a defined cell shows the triple of next state,
	 * written symbol and head direction.
	 */
	public void write_transition_table(final String file_name)
	{
		try (final FileWriter fw = new FileWriter(File_Util.ensureSuffix(file_name, ".tex")))
		{
			fw.write(this.command_sw.toString());
			fw.write("%% TRANSITION TABLE\n");
			// Headings default to bold; a document can override this by defining \TMHeadingFont
			// beforehand.
			fw.write("\\providecommand{\\TMHeadingFont}[1]{\\textbf{#1}}\n");
			fw.write("\\begin{tabular}{|c|");
			for (int symbol = 0; symbol < this.tm.get_symbol_number(); symbol++)
			{
				fw.write("c|");
			}
			fw.write("}\n" + "\\hline\n state $\\backslash$ symbol");
			for (int symbol = 0; symbol < this.tm.get_symbol_number(); symbol++)
			{
				fw.write(" & \\TMHeadingFont{" + this.symbol_latex_table[symbol] + "}");
			}
			fw.write("	\\\\\n\\hline\n");
			for (int state = 0; state < this.tm.get_state_number(); state++)
			{
				fw.write("\\TMHeadingFont{" + this.state_latex_table[state] + "} ");
				for (int symbol = 0; symbol < this.tm.get_symbol_number(); symbol++)
				{
					final TM_Transition_Abstract transition = this.tm.is_transition_defined(state, symbol)
							? this.tm.get_transition(state, symbol) : null;
					// An undefined transition is shown as "-" in the table cell.
					if (transition == null)
					{
						fw.write(" &   -     ");
					}
					else
					{
						fw.write("& (" + this.state_latex_table[this.tm.extract_state_from_transition(transition)] + ","
								+ this.symbol_latex_table[this.tm.extract_symbol_from_transition(transition)] + ","
								+ (this.tm.extract_go_right_from_transition(transition) ? "$\\rightarrow$" : "$\\leftarrow$") + ")");
					}
				}
				fw.write("	\\\\\n\\hline\n");
			}
			fw.write("\\end{tabular}\n");
		}
		catch (final IOException ioe)
		{
			System.err.println(STRING_WRITING_LATEX_FILE_FAILED + ioe);
		}
	}
}
