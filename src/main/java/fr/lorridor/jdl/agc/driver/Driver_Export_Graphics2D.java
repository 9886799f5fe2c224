/*
 * Draws a run straight onto a Graphics2D. draw fits the diagram width to the clip rectangle, works
 * out how much time fits in its height, paints a white background and draws finished signals, then
 * current ones, up to that time. The callback turns coordinates into pixels and flips the vertical
 * axis using the height stored by draw.
 */
package fr.lorridor.jdl.agc.driver;

import fr.lorridor.jdl.agc.I_Collision;
import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.I_Run;
import fr.lorridor.jdl.agc.I_Signal;
import fr.lorridor.jdl.util.Rational;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class Driver_Export_Graphics2D extends Driver_Export_Run {

	private final Graphics2D graphics;

	private Rational height_Rat;

	public Driver_Export_Graphics2D(final I_Run run, final Graphics2D graphics) {
		super(run);
		this.graphics = graphics;
	}

	public void draw() {
		this.compute_maximal_size();
		// The endtime is determined by the size of the graphics.

		final Rectangle rec = new Rectangle();
		this.graphics.getClipBounds(rec);
		final int height = rec.height;
		final int width = rec.width;

		final Rational width_rat = this.get_width();
		if (width_rat.equals(Rational.ZERO)) {
			this.set_scale(Rational.ONE);
		} else {
			// Width w-1 is mapped onto the diagram width so the rightmost point lands on the last
			// pixel. For example, clip width 101 and diagram width 4 give scale 25; a zero-width
			// diagram falls back to scale 1.
			this.set_scale(new Rational(width - 1L).divide(this.get_width()));
		}
		this.height_Rat = new Rational(height);
		// The visible time span is the height divided by the vertical scale. Signals starting at
		// or after it are skipped, and longer ones are cut at it.
		this.end_time = this.height_Rat.divide(this.get_scale_y());

		this.graphics.setColor(Color.WHITE);
		this.graphics.fillRect(0, 0, width, height);
		for (final I_Signal s : this.run.get_finished_signals()) {
			if (s.get_date_start().compareTo(this.end_time) < 0) {
				this.draw_signal(s, Rational.min(s.get_date_end(), this.end_time));
			}
		}
		for (final I_Signal s : this.run.get_signals()) {
			if (s.get_date_start().compareTo(this.end_time) < 0) {
				Rational dt;
				// Active signals have no end yet, so they are drawn up to end_time.
				if (s.is_active()) {
					dt = this.end_time;
				} else {
					dt = Rational.min(s.get_date_end(), this.end_time);
				}
				this.draw_signal(s, dt);
			}
		}
	}

	@Override
	protected void draw_collision(final I_Collision collision, final Rational x,
			final Rational y) {
		// Not implemented
	}

	@Override
	protected void draw_signal(final I_Meta_Signal meta_signal,
			final Rational from_pos, final Rational from_date,
			final Rational to_pos, final Rational to_date) {
		final int x1 = (int) from_pos.approx();
		final int y1 = (int) this.reverse_position_y(from_date).approx();
		final int x2 = (int) to_pos.approx();
		final int y2 = (int) this.reverse_position_y(to_date).approx();
		this.graphics.setColor(meta_signal.get_color());
		this.graphics.drawLine(x1, y1, x2, y2);
	}

	/**
	 * Flips the date axis so that later dates go up: height 200 and date 50 give y 150. It relies
	 * on height_Rat having been set by draw.
	 */
	private Rational reverse_position_y(final Rational y) {
		return this.height_Rat.subtract(y);
	}
}
