/*
 * A PrintWriter that keeps everything printed in memory and writes it to the real stream only on
 * close. The constructor first copies a warning comment resource to the stream. If
 * should_compile_alone was called before close, the prologue resource goes before the buffered
 * text and \end{document} after it, making a standalone document. Without that call, only the
 * warning and the buffered text are written.
 */
package fr.lorridor.jdl.agc.driver;

import fr.lorridor.jdl.util.File_Util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;

public class LaTeX_Print_writer extends PrintWriter {

	private final PrintStream final_print_stream;

	private static final String RESSOURCE__DIR = "fr/lorridor/jdl/agc/driver/";
	
	private static final String RESSOURCE_COMMENT_WARNING = RESSOURCE__DIR+"comment_warning.tex";

	private static final String RESSOURCE_PROLOGUE = RESSOURCE__DIR+"prologue.tex";

	private static final int BYTE_TAB_SIZE = 1024;

	public static final String EXTENTION_LATEX = ".tex";

	private final StringWriter string_w;

	private boolean should_compile_alone = false;

	public LaTeX_Print_writer(OutputStream os) throws IOException {

		this(new StringWriter(), os);

	}

	public LaTeX_Print_writer(String file_name) throws IOException {

		// The file name gets the .tex suffix through File_Util.ensureSuffix before the file is
		// opened.
		this(new FileOutputStream(File_Util.ensureSuffix(file_name, EXTENTION_LATEX)));

	}

	private LaTeX_Print_writer(StringWriter string_w, OutputStream os) throws IOException {

		super(string_w);

		this.string_w = string_w;

		// Output text goes through this stream; the StringWriter only buffers until close.
		this.final_print_stream = new PrintStream(os);

		append_file_content_to_outputstream(os,

				RESSOURCE_COMMENT_WARNING

		);

	}

	/**
	 * Copies a classpath resource to the stream in 1024-byte chunks and flushes it; a missing
	 * resource raises a RuntimeException naming it.
	 */
	private void append_file_content_to_outputstream(OutputStream os, String file_name) throws IOException {

		try (InputStream is = ClassLoader.getSystemResourceAsStream(file_name)) {

			if (is == null)

				throw new RuntimeException("Impossible to access " + file_name);

			byte[] tab = new byte[BYTE_TAB_SIZE];

			int n;

			while (-1 != (n = is.read(tab)))

				os.write(tab, 0, n);

		}

		os.flush();

	}

	/**
	 * Writes the prologue if needed, then the buffered content and the end of the
	 * document if needed, and closes the output
	 */ @Override

	public void close() {

		try {

			if (should_compile_alone)

				append_file_content_to_outputstream(final_print_stream,

						RESSOURCE_PROLOGUE

				);

			final_print_stream.print(string_w.toString());

			if (should_compile_alone)

				// Add final \end{document}

				final_print_stream.print("\n\\end{document}\n\n");

		} catch (IOException e) {

			// I/O failures while copying the prologue are rethrown unchecked, because close cannot
			// declare IOException.
			throw new RuntimeException(e);

		}

		final_print_stream.close();

	}

	/**
	 * Takes effect only if called before close, since close is when the prologue and the document
	 * end are written.
	 */
	public void should_compile_alone() {

		this.should_compile_alone = true;

	}

}
