package fr.lorridor.jdl.agc.driver;

import com.itextpdf.text.DocumentException;

import fr.lorridor.jdl.agc.I_Configuration;
import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.I_Run;
import fr.lorridor.jdl.util.Rational;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Super class of the driver exporting to graphic format. Implement the essential methods to write the graphics stream.
 * 
 */
public abstract class Driver_Export_Run_Writer extends Driver_Export_Run {

	/**
	 * Message of the exceptions thrown by the stream-based methods that are not implemented.
	 */
	private static final String STRING_NON_IMPLEMENTED = "Non implemented";

	/**
	 * Set the signal machine run to be exported.
	 *
	 * @param run
	 *            the run to be exported.
	 */
	protected Driver_Export_Run_Writer(final I_Run run) {

		super(run);
	}

	/**
	 * Write the diagram in an output stream (not implemented here, always throws).
	 * 
	 * @param out_stream
	 *            the steam used to write the file.
	 * @throws IOException
	 *             an exception could occur during output stream writing.
	 */
	public void write_diagram(@SuppressWarnings("unused") final OutputStream out_stream) throws IOException, DocumentException {

		// Subclasses that can write to a stream override this overload; here a call fails with a
		// RuntimeException.
		throw new RuntimeException(Driver_Export_Run_Writer.STRING_NON_IMPLEMENTED);
	}

	/**
	 * Write the diagram of {@link #run} in a file.
	 *
	 * @param file_name
	 *            the name of the file containing the exported file (without any suffix extension, to be defined in subclasses by
	 *            the format).
	 * @throws IOException
	 *             an exception could occur during written of file.
	 * @throws DocumentException
	 *             an exception could occur during creating the PDF vector file.
	 */
	public abstract void write_diagram(String file_name) throws IOException, DocumentException;

	/**
	 * Write the rule of the signal machine with a given radius in an output stream (not implemented, always throws).
	 * 
	 * @param out_stream
	 *            the stream where to write the rule.
	 * @param before
	 *            the array of meta-signal representing the rule.
	 * @param radius
	 *            the radius of the rule.
	 * @throws IOException
	 *             an exception could occur during ouput stream writing.
	 * @throws DocumentException
	 *             an exception could occur during creating the PDF vector file.
	 */
	public void write_rule(@SuppressWarnings("unused") final OutputStream out_stream,
					@SuppressWarnings("unused") final I_Meta_Signal[] before, @SuppressWarnings("unused") final Rational radius)
					throws IOException, DocumentException {

		// IllegalCallerException is an unchecked exception of the standard library, so callers are
		// not forced to catch it.
		throw new IllegalCallerException(Driver_Export_Run_Writer.STRING_NON_IMPLEMENTED);
	}

	/**
	 * Write the rule of the signal machine with a given radius. The radius is of rational value, is applied to both dimensions of
	 * the graphics. Not implemented here, always throws; subclasses override it.
	 * 
	 * @param file_name
	 *            the name of the file containing the exported file (without any suffix extension, to be defined in subclasses by
	 *            the format).
	 * @param before
	 *            the array of meta-signal representing the rule.
	 * @param radius
	 *            the radius of the rule. It must be a rational value.
	 * @throws IOException
	 *             an exception could occur during ouput stream writing.
	 * @throws DocumentException
	 *             an exception could occur during creating the PDF vector file.
	 */
	public void write_rule(@SuppressWarnings("unused") final String file_name,
					@SuppressWarnings("unused") final I_Meta_Signal[] before, @SuppressWarnings("unused") final Rational radius)
					throws IOException, DocumentException {

		// Subclasses that support rules override this overload; here it only throws.
		throw new IllegalCallerException(Driver_Export_Run_Writer.STRING_NON_IMPLEMENTED);
	}

	/**
	 * Get the signal machine run driven by this driver
	 * 
	 * @return the signal machine run driven by this driver.
	 */
	public I_Configuration get_run() {

		// The run is returned as its I_Configuration view.
		return this.run;
	}

}
