package fr.lorridor.jdl.agc.driver;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfWriter;

import fr.lorridor.jdl.agc.I_Collision;
import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.I_Run;
import fr.lorridor.jdl.util.File_Util;
import fr.lorridor.jdl.util.Rational;

import java.awt.Color;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 
 * <p>
 * Export to PDF vector.
 * <p>
 */
public class Driver_Export_Pdf extends Driver_Export_Run_Writer {

	/**
	 * Extension of PDF graphics file.
	 */
	public static final String EXTENTION_PDF = ".pdf";

	/**
	 * Array for drawing PDF signal with solid line.
	 */
	private static final float[] PDF_SOLID = {};

	/**
	 * Array for drawing PDF signal with densely dashed line.
	 */
	private static final float[] PDF_DASH_DENSE = { 35f, 25f };

	/**
	 * Array for drawing PDF signal with dashed line (dashes and intervals between dashes are of the same length).
	 */
	private static final float[] PDF_DASH = { 20f, 20f };

	/**
	 * Array for drawing PDF signal with loosely dashed line.
	 */
	private static final float[] PDF_DASH_LOOSELY = { 20f, 5f };

	/**
	 * Array for drawing PDF signal with densely dotted line (dashes are points).
	 */
	private static final float[] PDF_DOT_DENSE = { 2f, 5f };

	/**
	 * Array for drawing PDF signal with dotted line (dashes are points).
	 */
	private static final float[] PDF_DOT = { 2f, 10f };

	/**
	 * Array for drawing PDF signal with loosely dotted line (dashes are points).
	 */
	private static final float[] PDF_DOT_LOOSELY = { 2f, 20f };

	/**
	 * Fixed color to draw the circle around a rule.
	 */
	public static final BaseColor RULE_CIRCLE_COLOR = new BaseColor(Color.GRAY);

	/**
	 * Number of PDF points in one centimetre (1 point = 1/72 inch).
	 */
	public static final Rational SCALE_POINT_CM = new Rational(7200L, 254L);

	/**
	 * Content of the PDF being written, set by the write methods.
	 */
	private PdfContentByte pdf_content;

	/**
	 * Create an instance of {@link Driver_Export_Pdf} by setting the initial run.
	 *
	 * @param signal_machine_run
	 *            the initial configuration.
	 */
	public Driver_Export_Pdf(final I_Run signal_machine_run) {

		// The driver starts with no content stream; pdf_content is set only inside the write
		// methods, so drawing before a write call has nothing to draw on.
		super(signal_machine_run);
	}

	/**
	 * Draw a small circle to represent the collision.
	 * 
	 * @param collision
	 *            the collision
	 * @param x
	 *            the x coordinate of the collision
	 * @param y
	 *            the y coordinate of the collision
	 */
	@Override
	protected void draw_collision(final I_Collision collision, final Rational x, final Rational y) {

		// Save and restore keep the fill and stroke state used for this dot from leaking into the
		// signals drawn afterwards.
		this.pdf_content.saveState();
		// The dot has a fixed radius of 1.5 PDF points, whatever the scale of the diagram.
		this.pdf_content.circle(this.translate_rational_to_PDF(x), this.translate_rational_to_PDF(y), 1.5f);
		this.pdf_content.fillStroke();
		this.pdf_content.restoreState();
	}

	@Override
	protected void draw_signal(final I_Meta_Signal meta_signal, final Rational from_pos, final Rational from_date,
			final Rational to_pos, final Rational to_date) {

		// Stroke colour and dash are set again for every signal, because the content stream keeps
		// the last values set.
		this.pdf_content.setColorStroke(new BaseColor(meta_signal.get_color()));
		// Get the style for the signal
		final Object o = meta_signal.get_property("line_style");
		// Solid is the default: a missing line_style property, a value that is not a String, or an
		// unknown name all give a solid line.
		float[] dash_array = Driver_Export_Pdf.PDF_SOLID;
		if (o instanceof String) {
			final String s = (String) o;
			if (s.equals("dashed")) {
				dash_array = Driver_Export_Pdf.PDF_DASH;
			} else if (s.equals("densely dashed")) {
				dash_array = Driver_Export_Pdf.PDF_DASH_DENSE;
			} else if (s.equals("loosely dashed")) {
				dash_array = Driver_Export_Pdf.PDF_DASH_LOOSELY;
			} else if (s.equals("dotted")) {
				dash_array = Driver_Export_Pdf.PDF_DOT;
			} else if (s.equals("densely dotted")) {
				dash_array = Driver_Export_Pdf.PDF_DOT_DENSE;
			} else if (s.equals("loosely dotted")) {
				dash_array = Driver_Export_Pdf.PDF_DOT_LOOSELY;
			}
		}
		final float from_x = this.translate_rational_to_PDF(from_pos);
		final float from_y = this.translate_rational_to_PDF(from_date);

		final float to_x = this.translate_rational_to_PDF(to_pos);
		final float to_y = this.translate_rational_to_PDF(to_date);
		/*
		 * x_0 is the abscissa where the line through (from_x, from_y) and (to_x, to_y) meets y == 0; the dash phase is the
		 * distance from that point to the start point.
		 */
		final float x_0 = from_x + (from_x - to_x) / (from_y - to_y) * from_y;
		// The dash phase is measured along the line from where it reaches y 0. Every segment lying
		// on the same line then gets the same dash offset, wherever the segment starts.
		final float phase = (float) Math.sqrt((x_0 - from_x) * (x_0 - from_x) + from_y * from_y);

		// The phase must be set before moveTo, because the dash state in force at stroke time is
		// the one used.
		this.pdf_content.setLineDash(dash_array, phase);
		this.pdf_content.moveTo(from_x, from_y);
		this.pdf_content.lineTo(to_x, to_y);
		this.pdf_content.stroke();
	}

	/**
	 * Translate a rational position/date in float in the PDF referential.
	 *
	 *
	 * @param loc
	 *            a position on (rational).
	 * @return the translation to PDF referential.
	 */
	protected float translate_rational_to_PDF(final Rational loc) {

		// Example: a rational of 2 gives 2 * 7200/254, about 56.69 points. The product is exact;
		// precision is lost only in approx and the float cast.
		return (float) (loc.multiply(Driver_Export_Pdf.SCALE_POINT_CM).approx());
	}

	@Override
	public void write_diagram(final String file_name) throws IOException, DocumentException {

		// The page rectangle needs get_width and get_height, which hold values only after the size
		// has been computed. So this call must come before the Document is built.
		this.compute_maximal_size();
		// Start to write the PDF graphic file
		final Document document = new Document(new Rectangle(this.translate_rational_to_PDF(this.get_width()),
				this.translate_rational_to_PDF(this.get_height())));
		final PdfWriter writer = PdfWriter.getInstance(document,
						new FileOutputStream(File_Util.ensureSuffix(file_name, Driver_Export_Pdf.EXTENTION_PDF)));

		document.open();
		// The direct content is available only once the document is open, and it must be set
		// before draw_diagram calls back into draw_signal.
		this.pdf_content = writer.getDirectContent();
		// Build the PDF

		this.draw_diagram();
		// Closing the document finishes and writes the PDF file; nothing drawn after this point
		// appears in it.
		document.close();
	}

	/**
	 * Write the rule of the signal machine with the default radius
	 * {@link Driver_Export_Signal_Machine#RULE_RADIUS_DEFAULT}.
	 * <p>
	 * 
	 * See {@link #write_rule(String, I_Meta_Signal[], Rational)}
	 * 
	 * @param file_name
	 *            the file to write the rule
	 * @param before
	 *            the array of meta-signal representing the rule.
	 * @throws IOException
	 *             an exception could occur during ouput stream writing.
	 * @throws DocumentException
	 *             an exception could occur during creating the PDF vector file.
	 */
	public void write_rule(final String file_name, final I_Meta_Signal[] before) throws IOException, DocumentException {

		// This is the two-argument overload with the default radius; the three-argument version
		// does the work.
		this.write_rule(file_name, before, Driver_Export_Signal_Machine.RULE_RADIUS_DEFAULT);
	}

	/**
	 * Write the rule of the signal machine with a given radius. The radius is of rational value, is applied to both dimensions of the
	 * graphics. The drawing is clipped to the circle of that radius, which is then stroked.
	 * 
	 * @param file_name
	 *            the file to write the rule
	 * @param before
	 *            meta signals to apply before the rule.
	 * @param radius
	 *            the radius of the rule. It must be a rational value.
	 * @throws IOException
	 *             an exception could occur during ouput stream writing.
	 * @throws DocumentException
	 *             an exception could occur during creating the PDF vector file.
	 */
	@Override
	public void write_rule(final String file_name, final I_Meta_Signal[] before, final Rational radius) throws IOException,
						DocumentException {

		/*
		 * Use the x scaling for y too, so that the rule keeps its proportions.
		 */
		this.set_scale_y(this.get_scale_x());
		// The frame is a square of side twice the radius, starting at the origin, so the circle
		// centre is at (radius, radius).
		final Rational radius_2 = radius.multiply(2L);
		this.set_bounds(Rational.ZERO, Rational.ZERO, radius_2, radius_2);
		// the radius is of same length for x and y after the scaling
		final float radius_approx = this.translate_rational_to_PDF(this.get_scale_x().multiply(radius));

		// Write the PDF graphic file
		final Document document = new Document(new Rectangle(this.translate_rational_to_PDF(this.get_width()),
				this.translate_rational_to_PDF(this.get_height())));
		final PdfWriter writer = PdfWriter.getInstance(document,
						new FileOutputStream(File_Util.ensureSuffix(file_name, Driver_Export_Pdf.EXTENTION_PDF)));

		document.open();
		this.pdf_content = writer.getDirectContent();

		// Clip to the circle
		this.pdf_content.circle(radius_approx, radius_approx, radius_approx);
		// clip takes effect at the end of the current path. newPath ends the circle path without
		// painting it, so the circle only limits the drawing and is not drawn here.
		this.pdf_content.clip();
		this.pdf_content.newPath();

		try {
			// Everything drawn by draw_rule is cut to the circle set just above.
			this.draw_rule(before, radius);

			// Draw the contour circle
			this.pdf_content.setLineDash(4.f, 1f);
			// The dash pattern of 4 on, 1 off and the grey colour apply only to the contour, because
			// they are set after the rule is drawn.
			this.pdf_content.setColorStroke(Driver_Export_Pdf.RULE_CIRCLE_COLOR);
			this.pdf_content.circle(radius_approx, radius_approx, radius_approx);
			this.pdf_content.stroke();
		} finally {
			// The document must be closed for the PDF file to be complete, and its file released.
			document.close();
		}
	}
}
