/*
 * Exports a signal machine's diagram by clipping, shifting and scaling coordinates and handing
 * each segment to a subclass's abstract draw_signal. A signal goes through draw_signal(I_Signal,
 * end_date), which clips it to the optional position and date limits. It then goes to
 * draw_signal_untranslated, which maps positions through translate_pos and dates through
 * translate_date. Collision rules go through draw_rule, which sets the bounds to a 2·radius square
 * and draws each meta-signal as a ray from its center. Clipping, bounds and scales are shared
 * state, so clipping must be set before set_bounds reads it, and all of them affect every later
 * translation.
 */
package fr.lorridor.jdl.agc.driver;

import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.I_Signal;
import fr.lorridor.jdl.agc.I_Signal_Machine;
import fr.lorridor.jdl.agc.exception.E_No_Such_Rule_Exception;
import fr.lorridor.jdl.agc.util.Util_Meta_Signal;
import fr.lorridor.jdl.util.Rational;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public abstract class Driver_Export_Signal_Machine {
	
	
	// Meta Slot properties
	public final static String MS_PROPERTY_LINE_STYLE = "line_style";

	public final static String MS_PROPERTY_LINE_STYLE_VALUE_SOLID = "solid";

	public final static String MS_PROPERTY_LINE_STYLE_VALUE_DASHED_DENSELY = "densely dashed";

	public final static String MS_PROPERTY_LINE_STYLE_VALUE_DASHED = "dashed";

	public final static String MS_PROPERTY_LINE_STYLE_VALUE_DASHED_LOOSELY = "loosely dashed";

	public final static String MS_PROPERTY_LINE_STYLE_VALUE_DOTTED_DENSELY = "densely dotted";

	public final static String MS_PROPERTY_LINE_STYLE_VALUE_DOTTED = "dotted";

	public final static String MS_PROPERTY_LINE_STYLE_VALUE_DOTTED_LOOSELY = "loosely dotted";

	/**
	 * Shared formatter printing at most three fraction digits, e.g. 12.3456 prints as 12.346.
	 */
	public static final DecimalFormat df = new DecimalFormat("###.###");

	static {
		// The separator is forced to '.', so the printed numbers do not depend on the default
		// locale.
		DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		dfs.setDecimalSeparator('.');

		df.setDecimalFormatSymbols(dfs);
	}

	/**
	 * Default radius for draw_rule(before), which then draws inside an 80 by 80 square.
	 */
	public static final Rational RULE_RADIUS_DEFAULT = new Rational(40);

	/**
	 * Clipping limits: start and end bound the date, left and right bound the position, and null
	 * leaves that side unbounded.
	 */
	private Rational clipping_end;

	private Rational clipping_left;

	private Rational clipping_right;

	private Rational clipping_start;

	/**
	 * Horizontal extent: pos_min is the origin that translate_pos subtracts, and pos_max gives
	 * get_width.
	 */
	private Rational pos_min;

	private Rational pos_max;

	/**
	 * Vertical extent: date_first is the origin that translate_date subtracts, and date_last gives
	 * get_height.
	 */
	private Rational date_first;

	private Rational date_last;

	/**
	 * Factors applied after the origin is subtracted; set_scale sets both to the same value.
	 */
	private Rational scale_x;

	private Rational scale_y;

	private final I_Signal_Machine signal_machine;

	protected Driver_Export_Signal_Machine(I_Signal_Machine signal_machine) {

		super();

		// The position range starts empty (+∞, −∞), so the first update_X_Min_Max call sets both
		// ends.
		pos_min = Rational.PLUS_INFINITY;
		pos_max = Rational.MINUS_INFINITY;
		date_first = Rational.ZERO;
		date_last = Rational.ONE;
		scale_x = Rational.ONE;
		scale_y = Rational.ONE;

		this.signal_machine = signal_machine;

	}

	/**
	 * Linear interpolation of the date at which segment A–B reaches pos_x; the assertion requires
	 * pos_x strictly between pos_A and pos_B, so pos_B − pos_A is never zero. Example: A=(0,0),
	 * B=(4,8), pos_x=1 gives 0 + 8·1/4 = 2.
	 */
	private Rational compute_intersect_date(Rational pos_x, Rational pos_A, Rational date_A, Rational pos_B,
			Rational date_B) {

		assert pos_A.compareTo(pos_x) < 0 && pos_x.compareTo(pos_B) < 0 ||

				pos_B.compareTo(pos_x) < 0 && pos_x.compareTo(pos_A) < 0;

		// $ (pos\_x - pos_A)/(pos_B - pos_A) = (date\_x - date_A)/(date_B - date_A) $

		// $ date\_x = date_A + ( (date_B - date_A)*(pos\_x - pos_A) )/(pos_B - pos_A) $

		return date_A.add( (date_B.subtract(date_A).multiply(pos_x.subtract(pos_A))).divide(pos_B.subtract(pos_A)));

	}

	/**
	 * Display one meta-signal of a rule, starting from the center of the rule
	 *
	 * @param ms     the meta-signal
	 * @param radius the radius of the rule
	 * @param sign   -1 for an incoming meta-signal, 1 for an outgoing one
	 */

	private void draw_rule(I_Meta_Signal ms, Rational radius, int sign) {

		// Draws a ray from the center (radius, radius) to the border of the 2r square. A sign of
		// -1 puts the ray below the center and +1 puts it above. The speed is clamped to ±1 so
		// that fast signals stop on a side and slow ones stop at the top or bottom. Example with r
		// and speed -1/2, sign 1: pos = r(1−1/2) = r/2 and date = r(1+1) = 2r. With sign -1 the
		// ray ends at (1.5r, 0).
		switch (ms.get_speed().signum()) {

		case -1:

			draw_signal_untranslated(ms,

					radius,

					radius,

					radius.multiply(Rational.ONE.add(Rational.max(Rational.MINUS_ONE, ms.get_speed())
							.multiply(sign))),

					radius.multiply(Rational.ONE

							.add(Rational.max(Rational.MINUS_ONE, ms.get_speed().inverse())
									.multiply(-sign)))

			);

			break;

		// Example with speed 2, sign 1: pos = r(1+1) = 2r and date = r(1+1/2) = 1.5r, so the ray
		// reaches the right side.
		case 1:

			draw_signal_untranslated(ms,

					radius,

					radius,

					radius.multiply(Rational.ONE.add(Rational.min(Rational.ONE, ms.get_speed()).multiply(sign))),

					radius.multiply(Rational.ONE

							.add(Rational.min(Rational.ONE, ms.get_speed().inverse()).multiply(sign)))

			);

			break;

		// A speed of zero is handled here, so inverse is only computed for nonzero speeds; the ray
		// is vertical, ending at date 2r or 0.
		default:

			draw_signal_untranslated(ms,

					radius,

					radius,

					radius,

					radius.add(radius.multiply(sign))

			);

			break;

		}

	}

	// Draw the rule : meta_signals before -> meta slot after
	protected void draw_rule(I_Meta_Signal[] before) {

		draw_rule(before, RULE_RADIUS_DEFAULT);

	}

	// Draw the rule : meta_signals before -> meta slot after
	// Customized radius

	protected void draw_rule(I_Meta_Signal[] before, Rational radius) {

		// The rule fills the square [0, 2r] in both directions, though tighter clipping limits
		// still apply in set_bounds.
		final Rational radius_x_2 = radius.multiply(2);

		set_bounds(Rational.ZERO, Rational.ZERO, radius_x_2, radius_x_2);

		// A null result means the machine has no rule for this set of incoming meta-signals, and
		// the exception names them.
		I_Meta_Signal[] after = this.signal_machine.get_collision_rule_output(before);

		if (after == null) {

			throw new E_No_Such_Rule_Exception(Util_Meta_Signal.to_string(before));

		}

		// Incoming meta-signals come from below the center and outgoing ones leave above it.
		for (I_Meta_Signal ms : before)
			draw_rule(ms, radius, -1);

		for (I_Meta_Signal ms : after)
			draw_rule(ms, radius, 1);

	}

	// Draw segment
	protected abstract void draw_signal(I_Meta_Signal ms,

			Rational from_pos,

			Rational from_date,

			Rational to_pos,

			Rational to_date);

	// Draw Signal

	protected void draw_signal(I_Signal s, Rational end_date) {

		// The drawn date interval is the signal's lifetime narrowed by the clipping start and end;
		// when it is empty or a single point, nothing is drawn.
		Rational date_start = get_clipping_start() == null ? s.get_date_start()

				: Rational.max(
						get_clipping_start(),
						s.get_date_start());

		Rational date_end = get_clipping_end() == null ? end_date

				: Rational.min(
						get_clipping_end(),
						end_date);

		if (date_end.compareTo(date_start) <= 0)
			return;

		// Positions at the clipped dates, which are then narrowed again by the left and right
		// limits.
		Rational pos_start = s.get_position_at(date_start);

		Rational pos_end = s.get_position_at(date_end);

		Rational speed = s.get_meta_signal().get_speed();

		switch (speed.signum()) {

		case 0:
			// A stationary signal keeps one position, so it is either wholly inside the horizontal
			// limits (which are inclusive) or skipped.
			if (this.clipping_right != null && this.clipping_right.compareTo(pos_start) < 0


					|| this.clipping_left != null && pos_start.compareTo(this.clipping_left) < 0)

				return;

			break;

		default:

			// With a positive speed pos_start < pos_end, so the right limit cuts the end and the
			// left limit cuts the start; with a negative speed these roles swap. Example: positive
			// speed from pos 0 at date 0 to pos 10 at date 5, right limit 4:
			// compute_intersect_date gives 0 + 5·4/10 = 2, so date_end becomes 2 and pos_end 4.
			boolean is_positive_speed = speed.signum() > 0;

			if (this.clipping_right != null)

				if (is_positive_speed) {

					if (this.clipping_right.compareTo(pos_start) < 0)

						return;

					else if (this.clipping_right.compareTo(pos_end) < 0) {

						date_end = compute_intersect_date(this.clipping_right, pos_start, date_start, pos_end, date_end);

						// The position is recomputed from the signal at the new date rather than
						// copied from the limit.
						pos_end = s.get_position_at(date_end);

					}

				}

				else {

					if (this.clipping_right.compareTo(pos_end) < 0)

						return;

					else if (this.clipping_right.compareTo(pos_start) < 0) {

						date_start = compute_intersect_date(this.clipping_right, pos_start, date_start, pos_end,

								date_end);

						pos_start = s.get_position_at(date_start);

					}

				}

			if (this.clipping_left != null)

				if (is_positive_speed) {

					if (pos_end.compareTo(this.clipping_left) < 0)

						return;

					else if (pos_start.compareTo(this.clipping_left) < 0) {

						date_start = compute_intersect_date(this.clipping_left, pos_start, date_start, pos_end,

								date_end);

						pos_start = s.get_position_at(date_start);

					}

				}

				else {

					if (pos_start.compareTo(this.clipping_left) < 0)

						return;

					else if (pos_end.compareTo(this.clipping_left) < 0) {

						date_end = compute_intersect_date(this.clipping_left, pos_start, date_start, pos_end, date_end);

						pos_end = s.get_position_at(date_end);

					}

				}

			break;

		}

		// Clipped coordinates are still in machine units; translation happens in
		// draw_signal_untranslated.
		draw_signal_untranslated(s.get_meta_signal(), pos_start, date_start, pos_end, date_end);

	}

	protected void draw_signal_untranslated(I_Meta_Signal m_s,

			Rational from_pos,

			Rational from_date,

			Rational to_pos,

			Rational to_date) {

		// Both ends are shifted by pos_min and date_first and multiplied by the scales before the
		// subclass draws them.
		draw_signal(m_s, translate_pos(from_pos), translate_date(from_date), translate_pos(to_pos),
				translate_date(to_date));

	}

	public Rational get_clipping_end() {

		return this.clipping_end;

	}

	public Rational get_clipping_left() {

		return this.clipping_left;

	}

	public Rational get_clipping_right() {

		return this.clipping_right;

	}

	public Rational get_clipping_start() {

		return this.clipping_start;

	}

	public Rational get_date_first() {

		return date_first;

	}

	public Rational get_date_last() {

		return date_last;

	}

	/**
	 * Height in output units: e.g. date_first 0, date_last 10 and scale_y 2 give 20.
	 */
	public Rational get_height() {

		return translate_date(date_last);

	}

	public Rational get_pos_max() {

		return pos_max;

	}

	public Rational get_pos_min() {

		return pos_min;

	}

	public Rational get_scale_x() {

		return scale_x;

	}

	public Rational get_scale_y() {

		return scale_y;

	}

	public I_Signal_Machine get_signal_machine() {

		return signal_machine;

	}

	/**
	 * Width in output units: e.g. pos_min 2, pos_max 12 and scale_x 3 give 30.
	 */
	public Rational get_width() {

		return translate_pos(pos_max);

	}

	/**
	 * True unless the point lies beyond a set limit; the limits themselves count as inside and
	 * null limits never exclude.
	 */
	boolean is_in_clipping(Rational position, Rational date) {

		if (this.clipping_start != null && this.clipping_start.compareTo(date) > 0

				||

				this.clipping_end != null && date.compareTo(this.clipping_end) > 0

				||

				this.clipping_left != null && this.clipping_left.compareTo(position) > 0

				||

				this.clipping_right != null && position.compareTo(this.clipping_right) > 0

		)
			return false;

		return true;

	}

	/**
	 * Clears every clipping limit and sets both scales to one; the bounds are left as they are.
	 */
	public void reset() {

		this.unset_clippping();

		this.set_scale(Rational.ONE);

	}

	/**
	 * Each bound is replaced by its clipping limit when that limit is tighter. A zero-width or
	 * zero-height range (compared on the raw arguments) is then widened by 1/2 on each side,
	 * overriding clipping, so that width and height are not zero. Example: min_X = max_X = 3 gives
	 * positions [2.5, 3.5].
	 */
	protected void set_bounds(Rational min_X, Rational min_Y, Rational max_X, Rational max_Y) {

		this.pos_min = this.clipping_left != null && min_X.compareTo(this.clipping_left) < 0 ?

				this.clipping_left :

				min_X;

		this.date_first = this.clipping_start != null && min_Y.compareTo(this.clipping_start) < 0 ?

				this.clipping_start :

				min_Y;

		this.pos_max = this.clipping_right != null && this.clipping_right.compareTo(max_X) < 0 ?

				this.clipping_right :

				max_X;

		if (min_X.equals(max_X)) {

			this.pos_min = min_X.subtract(HALF_BACKUP_WIDTH);
			this.pos_max = max_X.add(HALF_BACKUP_WIDTH);

		}

		this.date_last = this.clipping_end != null && this.clipping_end.compareTo(max_Y) < 0 ?

				this.clipping_end :

				max_Y;

		if (max_Y.equals(min_Y)) {

			this.date_first = min_Y.subtract(HALF_BACKUP_DELAY);
			this.date_last = max_Y.add(HALF_BACKUP_DELAY);

		}

	}

	/**
	 * Argument order is left, start, right, end; a null argument removes that limit.
	 */
	public void set_clipping(Rational clip_L, Rational clip_S, Rational clip_R, Rational clip_E) {

		this.clipping_left = clip_L;
		this.clipping_start = clip_S;
		this.clipping_right = clip_R;
		this.clipping_end = clip_E;

	}

	public void set_clipping_end(Rational clipping_end) {

		this.clipping_end = clipping_end;

	}

	public void set_clipping_left(Rational clipping_left) {

		this.clipping_left = clipping_left;

	}

	public void set_clipping_right(Rational clipping_right) {

		this.clipping_right = clipping_right;

	}

	public void set_clipping_start(Rational clipping_start) {

		this.clipping_start = clipping_start;

	}

	public void set_scale(int scale) {

		set_scale(new Rational(scale));

	}

	public void set_scale(int p, int q) {

		set_scale(new Rational(p, q));

	}

	public void set_scale(Rational scale) {

		set_scale_x(scale);

		set_scale_y(scale);

	}

	public void set_scale_x(int scale_x) {

		set_scale_x(new Rational(scale_x));

	}

	public void set_scale_x(int p, int q) {

		set_scale_x(new Rational(p, q));

	}

	public void set_scale_x(Rational scale_x) {

		this.scale_x = scale_x;

	}

	public void set_scale_y(int scale_y) {

		set_scale_y(new Rational(scale_y));

	}

	public void set_scale_y(int p, int q) {

		set_scale_y(new Rational(p, q));

	}

	public void set_scale_y(Rational scale_y) {

		this.scale_y = scale_y;

	}

	/**
	 * Example: date_first 2, scale_y 3 and date 5 give (5−2)·3 = 9.
	 */
	protected Rational translate_date(Rational date) {

		return date.subtract(date_first).multiply(scale_y);

	}

	protected Rational translate_pos(Rational pos) {

		return pos.subtract(pos_min).multiply(scale_x);

	}

	public void unset_clippping() {

		this.clipping_right = null;

		this.clipping_left = null;

		this.clipping_end = null;

		this.clipping_start = null;

	}

	/**
	 * Widens the position range to include x; the comparisons are strict, so a repeated value
	 * changes nothing.
	 */
	protected void update_X_Min_Max(Rational x) {

		if (x.lt(pos_min))

			pos_min = x;

		if (pos_max.lt(x))

			pos_max = x;

	}

	/**
	 * Half margins used by set_bounds when a range is degenerate.
	 */
	public static final Rational HALF_BACKUP_WIDTH = new Rational(1, 2);

	public static final Rational HALF_BACKUP_DELAY = new Rational(1, 2);

}
