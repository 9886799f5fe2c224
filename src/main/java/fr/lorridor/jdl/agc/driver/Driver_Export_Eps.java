/*
 * Writes a run, or one collision rule, as an Encapsulated PostScript file built from separate text
 * buffers. write_diagram measures the diagram, then fills a header with the bounding box, one
 * PostScript procedure per meta-signal, a geometry prelude, the body drawn through the inherited
 * draw_diagram callbacks, and a footer, and writes them in that order. write_rule instead clips to
 * a circle and draws the body through draw_rule. Both paths share the procedure table.
 */
package fr.lorridor.jdl.agc.driver;

import fr.lorridor.jdl.agc.I_Collision;
import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.I_Run;
import fr.lorridor.jdl.util.File_Util;
import fr.lorridor.jdl.util.Rational;

import java.awt.Color;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;
import java.util.TreeMap;

public class Driver_Export_Eps extends Driver_Export_Run_Writer {
	/**
	 * Factor that translate_rational_to_EPS applies to every coordinate, so 2 becomes 56.728.
	 */
	public static final Rational SCALE_POINT_CM = new Rational(28364L, 1000L);

	public static final String COM_STR = "s";
	public static final String EXTENTION_EPS = ".eps";
	/**
	 * Maps each meta-signal to its procedure name (s0, s1, ...). create_new_commands builds it
	 * once, and draw_signal reads it, so it must exist before any signal is drawn.
	 */
	private Map<I_Meta_Signal, String> commands;

	private StringWriter part_footer;
	private StringWriter part_geometry;
	private StringWriter part_header;

	private StringWriter part_middle;
	private StringWriter part_newcommands;
	private double width;
	private double height;

	public Driver_Export_Eps(final I_Run run) {
		super(run);
		reset();
	}

	private void compute_x_min_max() {
		super.compute_maximal_size();
	}

	private void create_footer() {
		part_footer = new StringWriter();
		part_footer.write("showpage\n");
	}

	private void create_geometry() {
		part_geometry = new StringWriter();
		part_geometry.write("0 0 translate\n");
		part_geometry.write("1 setlinecap\n");
	}

	private void create_head() {
		part_header = new StringWriter();
		part_header.write("%!PS-Adobe-2.0\n");
		part_header.write("%%Orientation: Portrait\n");
		part_header.write("%%BoundingBox: 0 0 " + df.format(width)
				+ " " + df.format(height) + "\n");
	}

	private void create_middle() {
		part_middle = new StringWriter();
		super.draw_diagram();
	}

	private void create_new_commands() {
		// Built only on the first call; later exports reuse the same procedure text and map.
		if (part_newcommands == null) {
			part_newcommands = new StringWriter();
			final int number = this.run.get_signal_machine().get_nbr_meta_signals();
			// Dash patterns use 2*floor(log2(number)) bits of the signal index. With 5
			// meta-signals, log2 5 is about 2.32, giving 4 bits; a single meta-signal gives 0 bits
			// and therefore a solid line.
			final int length = 2 * (int) (Math.log(number) / Math.log(2));
			int i = 0;

			this.commands = new TreeMap<I_Meta_Signal, String>();
			for (final I_Meta_Signal ms : this.run.get_signal_machine()
					.get_meta_signals_copy()) {
				final Color c = ms.get_color();
				final String ps_name = COM_STR + i;
				this.commands.put(ms, ps_name);

				// Each procedure consumes the four numbers pushed by draw_signal. After the colour
				// or dash is set, moveto takes the top pair, which is the end point, and lineto
				// draws back to the start point; gsave and grestore keep the style local to this
				// stroke.
				part_newcommands.write('/' + ps_name + " { gsave ");
				if (c != null) {
					part_newcommands.write(df.format(c.getRed() / 255.0) + " "
							+ df.format(c.getGreen() / 255.0) + " "
							+ df.format(c.getBlue() / 255.0) + " setrgbcolor");
				} else {
					// Signals without a colour are told apart by a dash pattern built from the
					// bits of their index.
					part_newcommands.write(this.dashes_for(i, length) + " setdash");
				}
				part_newcommands.write(" moveto lineto" + " stroke grestore } " +
						"def\n");
				i++;
			}
		}
	}

	private void create_rule_head(final Rational radius) {
		part_header = new StringWriter();
		part_header.write("%!PS-Adobe-2.0\n");
		part_header.write("%%Orientation: Portrait\n");
		part_header.write("%%BoundingBox: 0 0 "
				+ this.translate_rational_to_EPS(this.get_width()) + " "
				+ this.translate_rational_to_EPS(this.get_height()) + "\n");
		part_header.write("1 setlinecap\n");

		final float circle_x = this.translate_rational_to_EPS(translate_pos(radius));
		final float circle_y = this.translate_rational_to_EPS(translate_date(radius));
		final float radius_approx = this.translate_rational_to_EPS(get_scale_x().multiply(radius));

		final String circle = circle_x + " " + circle_y + " " + radius_approx
				+ " 0 360 arc";

		// The dotted grey outline is stroked inside gsave/grestore so its style does not leak; the
		// same circle then becomes the clip path, so rays are cut at the circle.
		part_header.write("gsave\n" //
				+ ".5 setlinewidth .6 .6 .6\n" //
				+ "setrgbcolor\n" //
				+ "[ 1.0 4.0 ] 1.0 setdash\n" //
				+ circle + " stroke\n" //
				+ "grestore\n" + circle + " clip newpath\n");
	}

	/**
	 * Run-length encodes the lowest length bits of value, least significant first. Each run of
	 * equal bits adds 2 to the current dash, a change of bit emits it, and the last run becomes
	 * the dash offset. Since last_bit starts at 0, a leading 1 emits 0. Example: value 1 with
	 * length 4 reads 1,0,0,0 and gives "[ 0.0 2.0  ] 6.0"; value 0 gives an empty array, which is
	 * a solid line.
	 */
	private String dashes_for(int value, final int length) {
		final StringBuilder result = new StringBuilder("[ ");
		int last_bit = 0;
		double curlenght = 0;
		for (int i = 0; i < length; i++) {
			final int newbit = value % 2;
			if (newbit == last_bit) {
				curlenght += 2;
			} else {
				result.append(curlenght).append(" ");
				last_bit = newbit;
				curlenght = 2;
			}
			value = value / 2;
		}
		return result + " ] " + curlenght;
	}

	@Override
	protected void draw_collision(final I_Collision collision, final Rational x,
			final Rational y) {
		this.part_middle.write(df.format(this.translate_rational_to_EPS(x)) + " "
				+ df.format(this.translate_rational_to_EPS(y)) + " 1.5 0 360 arc" +
				" " +
				"fill\n");
	}

	@Override
	protected void draw_signal(final I_Meta_Signal ms, final Rational from_pos,
			final Rational from_date, final Rational to_pos, final Rational to_date) {
		this.part_middle.write(df.format(this.translate_rational_to_EPS(from_pos))
				+ " " + df.format(this.translate_rational_to_EPS(from_date))
				+ " " + df.format(this.translate_rational_to_EPS(to_pos)) + " "
				+ df.format(this.translate_rational_to_EPS(to_date)) + " " +
				this.commands.get(ms) + "\n");
	}

	@Override
	public void reset() {
		super.reset();
		this.part_geometry = new StringWriter();

		this.set_scale(Rational.ONE);
	}

	protected float translate_rational_to_EPS(final Rational loc) {
		return (float) loc.multiply(Driver_Export_Eps.SCALE_POINT_CM).approx();
	}

	@Override
	public void write_diagram(final String file_name) throws IOException {
		this.compute_x_min_max();

		// Must compute immediately after compute_x_min_max :
		this.width = this.translate_rational_to_EPS(this.get_width());
		this.height = this.translate_rational_to_EPS(this.get_height());

		// The header needs width and height, and the body needs the map from create_new_commands,
		// so these calls must keep this order.
		this.create_geometry();
		this.create_head();
		this.create_new_commands();
		this.create_middle();
		this.create_footer();

		try (FileWriter fw = new FileWriter(File_Util.ensureSuffix(file_name,
				EXTENTION_EPS))) {
			fw.write(this.part_header.toString());
			fw.write(this.part_newcommands.toString());
			fw.write(this.part_geometry.toString());
			fw.write(this.part_middle.toString());
			fw.write(this.part_footer.toString());
		}
	}

	public void write_rule(final String file_name, final I_Meta_Signal[] before)
			throws IOException {
		this.write_rule(file_name, before, RULE_RADIUS_DEFAULT);
	}

	@Override
	public void write_rule(final String file_name,
			final I_Meta_Signal[] before, final Rational radius) throws IOException {
		// Equal scales keep the clipping circle round. The bounds form a square of side 2*radius,
		// which is 80 for the default radius 40.
		this.set_scale_y(this.get_scale_x());
		final Rational radius_2 = radius.multiply(2);
		this.set_bounds(Rational.ZERO, Rational.ZERO, radius_2, radius_2);

		this.create_new_commands();
		// The body buffer must exist before draw_rule, which writes through draw_signal. The
		// header is built afterwards, from the bounds already set; no geometry part is written for
		// a rule.
		this.part_middle = new StringWriter();
		this.draw_rule(before, radius);

		this.create_rule_head(radius);
		this.create_footer();

		try (FileWriter fw = new FileWriter(File_Util.ensureSuffix(file_name,
				EXTENTION_EPS))) {
			fw.write(this.part_header.toString());
			fw.write(this.part_newcommands.toString());
			fw.write(this.part_middle.toString());
			fw.write(this.part_footer.toString());
		}
	}

}
