package fr.lorridor.jdl.agc.driver;

import fr.lorridor.jdl.agc.I_Collision;
import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.I_Run;
import fr.lorridor.jdl.util.File_Util;
import fr.lorridor.jdl.util.Rational;

import java.awt.Color;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;
import java.util.TreeMap;

/**
 * Export to SVG (Scalable Vector Graphics).
 * <p>
 */
public class Driver_Export_SVG extends Driver_Export_Run_Writer {

	/**
	 * String prefix for the class name for drawing the SVG style.
	 */
	public static final String COM_STR = "s";

	/**
	 * Extension of SVG graphics file.
	 */
	public static final String EXTENTION_SVG = ".svg";

	/**
	 * Style components as CSS (according to SVG).
	 */
	private Map<I_Meta_Signal, String> style;

	/**
	 * The file is built in four buffers: header, style, middle and footer. They are joined only at
	 * write time, so the style can sit inside the svg element before the paths.
	 */
	private StringWriter part_footer;

	private StringWriter part_header;

	private StringWriter part_middle;

	private StringWriter part_newStyle;

	/**
	 * SVG width of the drawing.
	 */
	private double width;

	/**
	 * SVG height of the drawing.
	 */
	private double height;

	/**
	 * Create an instance of SVG driver to write the run to a text file.
	 *
	 * @param run
	 *            the signal machine run to be exported.
	 */
	public Driver_Export_SVG(final I_Run run) {

		super(run);
		this.reset();
	}

	/**
	 * Compute the maximal size of the diagram drawn up to the end time.
	 *
	 */
	private void compute_x_min_max() {

		super.compute_maximal_size();
	}

	/**
	 * Create the end of the SVG file.
	 */
	private void create_footer() {

		this.part_footer = new StringWriter();
		this.part_footer.write("</svg>" + "\n");
	}

	/**
	 * Create the head of the SVG file with the current width and height.
	 */
	private void create_head() {

		this.create_head(this.width, this.height);

	}

	/**
	 * Create the head of the SVG file with explicit width and height.
	 * <p>
	 * See {@link #create_head()}.
	 * 
	 * @param width
	 *            the width of the drawing
	 * @param height
	 *            the height of the drawing
	 *
	 */
	private void create_head(final double width, final double height) {

		this.part_header = new StringWriter();
		this.part_header.write("<svg width=\"" + this.df.format(width) + "\" height=\"" + this.df.format(height) + "\" "
								+ "xmlns=\"http://www.w3.org/2000/svg\" version=\"1.1\">" + "\n");

	}

	/**
	 * Create the middle part of the SVG generation in {@link #part_middle}.
	 * <p>
	 * The drawing is computed according to the scales and translation provided by the generator.
	 * 
	 */
	private void create_middle() {

		this.part_middle = new StringWriter();
		super.draw_diagram();
	}

	/**
	 * Create the head of the SVG for the rule, with the given size as width and height.
	 * <p>
	 * See {@link #write_rule(String, I_Meta_Signal[], Rational)}.
	 * 
	 * @param radius
	 *            the height and width of the drawing
	 *
	 */
	private void create_rule_head(final double radius) {

		this.create_head(radius, radius);
	}

	/**
	 * Create the style in {@link Driver_Export_SVG#part_newStyle}, once: one CSS class per meta-signal.
	 *
	 */
	private void create_style() {

		// The style is built only once per driver. Meta-signals added to the machine after the
		// first write get no CSS class.
		if (this.part_newStyle != null) {
			return;
		}
		this.part_newStyle = new StringWriter();

		Color c;
		String classname;
		PrintWriter pw;
		StringWriter sw;
		int i = 0;
		// TreeMap with no comparator needs I_Meta_Signal keys that are comparable; other keys
		// throw a ClassCastException on put.
		this.style = new TreeMap<>();
		this.part_newStyle.write("<style type=\"text/css\"><![CDATA[");
		for (final I_Meta_Signal ms : this.run.get_signal_machine().get_meta_signals_copy()) {
			c = ms.get_color();
			// Class names are s0, s1 and so on, in the order of the meta-signal copy.
			classname = Driver_Export_SVG.COM_STR + i;
			this.style.put(ms, classname);
			sw = new StringWriter();
			pw = new PrintWriter(sw);
			// Example: red 255, green 0, blue 0 gives ff0000. %02x keeps two hex digits for small
			// values.
			pw.format("%02x%02x%02x", c.getRed(), c.getGreen(), c.getBlue());
			this.part_newStyle.write("  ." + classname + " { "
							+ "fill:none; " + "stroke:" + "#" + sw.toString() + "; " + "stroke-width:" + 1 + " } " + "\n");
			i++;
		}
		this.part_newStyle.write("]]></style>");
	}

	/**
	 * Collisions are not drawn in SVG.
	 */
	@Override
	protected void draw_collision(@SuppressWarnings("unused") final I_Collision collision,
								@SuppressWarnings("unused") final Rational x, @SuppressWarnings("unused") final Rational y) {

	}

	@Override
	protected void draw_signal(final I_Meta_Signal ms, final Rational from_pos, final Rational from_date, final Rational to_pos,
					final Rational to_date) {

		// SVG y grows downwards, so dates are flipped against height. height must be set before
		// any signal is drawn.
		this.part_middle.write("<path d=\" M " + this.df.format(this.translate_rational_to_SVG(from_pos)) + " "
								+ this.df.format(this.height - this.translate_rational_to_SVG(from_date)) + " L "
								+ this.df.format(this.translate_rational_to_SVG(to_pos)) + " "
								+ this.df.format(this.height - this.translate_rational_to_SVG(to_date)) + "\" "
								+ "class=\"" + this.style.get(ms) + "\"" + "/>" + "\n");
	}

	/**
	 * Reset the exporting to its initial value, with a scale of one.
	 */
	@Override
	public void reset() {

		super.reset();
		// A scale of one makes one unit of the run equal one SVG user unit, since
		// translate_rational_to_SVG applies no factor.
		this.set_scale(Rational.ONE);
	}

	/**
	 * Translate a rational position/date in float in the SVG referential.
	 *
	 * @param loc
	 *            a position (rational).
	 * @return the translation to SVG referential.
	 */
	protected float translate_rational_to_SVG(final Rational loc) {

		// No scaling is applied here, only the conversion to float.
		return (float) (loc.approx());
	}

	/**
	 * Write the head, middle, and end part of the diagram.
	 * 
	 * @throws IOException
	 *             In case of writting of the SVG fails.
	 *
	 */
	@Override
	public void write_diagram(final String file_name) throws IOException {

		this.compute_x_min_max();
		// width and height are read only after the size has been computed, and before create_head
		// and create_middle use them.
		this.width = this.translate_rational_to_SVG(this.get_width());
		this.height = this.translate_rational_to_SVG(this.get_height());
		this.create_head();
		this.create_style();
		// The middle part must come after the style, because draw_signal looks up the CSS class of
		// each meta-signal in the style map.
		this.create_middle();
		this.create_footer();
		// The file name gets the .svg suffix, and try-with-resources closes the writer even if a
		// write fails.
		try (FileWriter fw = new FileWriter(File_Util.ensureSuffix(file_name, Driver_Export_SVG.EXTENTION_SVG))) {
			fw.write(this.part_header.toString());
			fw.write(this.part_newStyle.toString());
			fw.write(this.part_middle.toString());
			fw.write(this.part_footer.toString());
		}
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
	 */
	public void write_rule(final String file_name, final I_Meta_Signal[] before) throws IOException {

		this.write_rule(file_name, before, Driver_Export_Signal_Machine.RULE_RADIUS_DEFAULT);
	}

	/**
	 * Write the rule of the signal machine in SVG format with a given <code>radius</code>. The method calls
	 * {@link #draw_rule(I_Meta_Signal[], Rational)}.
	 * 
	 * @param file_name
	 *            the file to write the rule
	 * @param before
	 *            meta signals to apply before the rule.
	 * @param radius
	 *            the radius of the rule. It must be a rational value.
	 * @throws IOException
	 *             an exception could occur during ouput stream writing.
	 */
	@Override
	public void write_rule(final String file_name, final I_Meta_Signal[] before, final Rational radius) throws IOException {

		/*
		 * Use the x scaling for y too, so that the rule keeps its proportions.
		 */
		this.set_scale_y(this.get_scale_x());
		final Rational radius_2 = radius.multiply(2L);
		this.set_bounds(Rational.ZERO, Rational.ZERO, radius_2, radius_2);

		// reset sets the scale back to one after the scale and bounds set just above.
		this.reset();

		final double rad_d = this.translate_rational_to_SVG(radius);
		this.create_rule_head(2 * rad_d);
		// height must equal the diameter, because draw_signal flips dates against it.
		this.width = this.height = 2 * rad_d;
		// Style near the beginning of the xml
		this.create_style();
		// A fresh buffer is needed here, because the rule path calls draw_signal, which writes to
		// part_middle.
		this.part_middle = new StringWriter();
		this.draw_rule(before, radius);
		this.create_footer();

		try (FileWriter fw = new FileWriter(File_Util.ensureSuffix(file_name, EXTENTION_SVG))) {
			fw.write(this.part_header.toString());
			fw.write(this.part_newStyle.toString());
			fw.write(this.part_middle.toString());
			fw.write(this.part_footer.toString());
		}
	}
}
