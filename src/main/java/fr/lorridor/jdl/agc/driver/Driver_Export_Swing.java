/*
 * Draws a run's signals as colored lines on an AWT Canvas, scaled to the canvas width, with dates
 * growing upward from the bottom edge. When no canvas is given, the constructor builds a window
 * holding its own canvas; that canvas's paint method stores the Graphics and calls draw. draw sets
 * the scale and the last visible date from the canvas size, fills the canvas with white and draws
 * finished signals first, then the run's current ones. Each segment reaches draw_signal(ms, ...)
 * already translated, and that method turns it into integer pixels on the stored Graphics.
 */
package fr.lorridor.jdl.agc.driver;

import fr.lorridor.jdl.agc.I_Collision;
import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.I_Run;
import fr.lorridor.jdl.agc.I_Signal;
import fr.lorridor.jdl.util.Rational;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class Driver_Export_Swing extends Driver_Export_Run {

	/**
	 * Graphics currently drawn on, stored by paint or the button handler; draw fetches one from
	 * the canvas when this is null.
	 */
	private Graphics g;

	private final Canvas canvas;

	/**
	 * Canvas height as a rational, set by draw before any segment is drawn and used to flip y.
	 */
	private Rational height_Rat;

	public Driver_Export_Swing(I_Run run, Canvas canvas__) {

		super(run);

		if (canvas__ != null)

			this.canvas = canvas__;

		else {

			{

				JFrame jf = new JFrame();

				var pane = jf.getContentPane();

				pane.setLayout(new BoxLayout(pane, BoxLayout.X_AXIS));

				// Painting is routed to draw, so the window repaints the whole diagram with the
				// Graphics it is given.
				this.canvas = new Canvas() {

					private static final long serialVersionUID = 1L;

					@Override
					public void paint(Graphics g) {

						Driver_Export_Swing.this.g = g;

						draw();

					}

				};

				// The canvas is fixed at 500 by 500 pixels, which the box layout respects through
				// the minimum and maximum sizes.
				Dimension size = new Dimension(500, 500);

				canvas.setSize(size);

				canvas.setMinimumSize(size);

				canvas.setMaximumSize(size);

				pane.add(canvas);

				Container column = new Container();

				column.setLayout(new BoxLayout(column, BoxLayout.Y_AXIS));

				JButton jbut = new JButton("test");

				jbut.addActionListener(event -> {

					g = canvas.getGraphics();

					g.drawLine(0, 0, 100, 100);

					System.out.println("xxx");

					draw();

					g.dispose();

					g = null;

				});

				column.add(jbut);

				pane.add(column);

				jf.setVisible(true);

				jf.pack();

				jf.setTitle("Simple example");

				jf.setLocationRelativeTo(null);

				jf.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

				jf.setVisible(true);

				Graphics first = canvas.getGraphics();

				first.drawLine(0, 0, 1000, 100);

				first.dispose();

			}

		}

	}

	public void draw() {

		 compute_maximal_size();
		 
		// A canvas given by the caller is drawn on through its own graphics, clipped to its size.
		if (g == null) {

			g = canvas.getGraphics();

			g.setClip(0, 0, canvas.getWidth(), canvas.getHeight());

		}


		// The whole canvas gives the area to fill, even when only part of it is repainted. Its
		// width sets the horizontal scale, leaving one pixel of margin.
		Rectangle rec = new Rectangle(canvas.getSize());

		int height = rec.height;

		int width = rec.width;

		// A zero width would make the division undefined, so the scale falls back to one. Example:
		// a 501-pixel canvas and a width of 50 give a scale of 10, putting pos_max on pixel 500.
		Rational width_rat = get_width();

		if (width_rat.equals(Rational.ZERO))

			this.set_scale(Rational.ONE);

		else

			this.set_scale(new Rational(width - 1).divide(this.get_width()));

		height_Rat = new Rational(height);

		// Last date that fits in the canvas height, e.g. 500 pixels at scale 10 gives date 50;
		// later signals are skipped and longer ones are cut at it.
		this.end_time = height_Rat.divide(this.get_scale_y());

		g.setColor(Color.WHITE);

		g.fillRect(0, 0, width, height);

		for (I_Signal s : run.get_finished_signals())

			if (s.get_date_start().compareTo(end_time) < 0)

				draw_signal(s, Rational.min(s.get_date_end(), end_time));

		for (I_Signal s : run.get_signals())

			if (s.get_date_start().compareTo(end_time) < 0) {

				// Active signals have no end yet, so they are drawn up to the last visible date.
				Rational dt = s.is_active()

						? end_time

						: Rational.min(s.get_date_end(), end_time);

				draw_signal(s, dt);

			}

	}

	@Override
	protected void draw_collision(I_Collision collision, Rational x, Rational y) {

	}

	@Override
	protected void draw_signal(I_Meta_Signal ms, Rational x0, Rational y0, Rational x1, Rational y1) {

		// Coordinates are approximated as doubles and truncated toward zero to pixels.
		int x_left = (int) x0.approx();

		int y_left = (int) reverse_position_y(y0).approx();

		int x_right = (int) x1.approx();

		int y_right = (int) reverse_position_y(y1).approx();

		g.setColor(ms.get_color());

		g.drawLine(x_left, y_left, x_right, y_right);

	}

	/**
	 * Pixel rows grow downward, so y is flipped: date 0 lands on the bottom row and larger dates
	 * move up.
	 */
	private Rational reverse_position_y(Rational y) {

		return height_Rat.subtract(y);

	}

}
