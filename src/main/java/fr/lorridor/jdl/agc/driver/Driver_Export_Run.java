package fr.lorridor.jdl.agc.driver;

import fr.lorridor.jdl.agc.I_Collision;
import fr.lorridor.jdl.agc.I_Run;
import fr.lorridor.jdl.agc.I_Signal;
import fr.lorridor.jdl.util.Rational;

/**
 * Prepare the signal machine run to be drawn by a writer.
 * </p>
 * Method {@link #get_width()} and {@link #get_height()} have to be called after the size of the diagram has been computed.
 * 
 */
public abstract class Driver_Export_Run extends Driver_Export_Signal_Machine {

	/**
	 * When drawing the collision. The collisions are drawn before or after the signals, or not at all.
	 */
	public enum Draw_Collisions {
		/**
		 * AFTER draws collisions on top of the signals; BEFORE draws them under the signals.
		 */
		AFTER,
		BEFORE,
		NOT
	};

	/**
	 * In case of no collision and a run still at date zero, the default end time for the diagram.
	 */
	public static final Rational DURATION_NO_COLLISION_DEFAULT = new Rational(3L);

	/**
	 * In case of no collision, the end time is present_date * (1 + {@value #RELATIVE_DURATION_ADDED_NO_MORE_COLLISION_DEFAULT}).
	 * Used as {@link #set_added_relative_duration_no_collision} default value.
	 */
	public static final Rational RELATIVE_DURATION_ADDED_NO_MORE_COLLISION_DEFAULT = new Rational(1L, 10L);

	/**
	 * In case of collision, extend the last run date by
	 * {@value #DURATION_RELATIVE_NEXT_FORECASTED_COLLISION_DEFAULT} times the duration up to the next forecasted collision. Used as
	 * {@link #set_added_relative_duration_forecasted_collision} default value
	 */
	public static final Rational DURATION_RELATIVE_NEXT_FORECASTED_COLLISION_DEFAULT = new Rational(1L, 2L);

	/**
	 * <code>DRAW_COLLISIONS</code> draw collision before or after plotting the signals (the collisions are not drawn by
	 * default).
	 */
	private Draw_Collisions draw_collisions = Draw_Collisions.NOT;

	/*
	 * End time used when there is no collision and the run is still at date zero.
	 */
	private Rational added_duration_no_collision = Driver_Export_Run.DURATION_NO_COLLISION_DEFAULT;

	/**
	 * The time corresponding to the end of the signal machine run.
	 */
	protected Rational end_time;

	/**
	 * If {@code false}, the end time is not fixed and is computed from the run.
	 */
	private boolean is_end_time_fixed = false;

	/**
	 * When there is no collision, the end time is (1 + added_relative_duration_no_collision) * date of the run.
	 */
	private Rational added_relative_duration_no_collision = Driver_Export_Run.RELATIVE_DURATION_ADDED_NO_MORE_COLLISION_DEFAULT;

	/**
	 * The concrete reference to the run.
	 */
	protected final I_Run run;

	/**
	 * When the end time is not set and there is a forecasted collision, extend the date of the run by
	 * added_relative_duration_forecasted_collision times the duration up to the next collision (by default the value is 1/2).
	 */
	private Rational added_relative_duration_forecasted_collision = Driver_Export_Run.DURATION_RELATIVE_NEXT_FORECASTED_COLLISION_DEFAULT;

	/**
	 * Set the signal machine run to be exported.
	 *
	 * @param run
	 *            the run to be exported.
	 */
	protected Driver_Export_Run(final I_Run run) {

		// The signal machine of the run is handed to the super constructor before this.run is
		// assigned.
		super(run.get_signal_machine());
		this.run = run;
		// reset does not change draw_collisions or the forecasted-collision fraction; those keep
		// their field defaults.
		this.reset();
	}

	/**
	 * Compute the end time if {@link #is_end_time_fixed} is false.
	 */
	private void compute_end_time() {

		// A fixed end time set through set_end_time is never overwritten here.
		if (!this.is_end_time_fixed) {
			if (this.run.has_collision()) {
				// Example: run date 2, next collision at 4, fraction 1/2, giving 2 + (4 - 2) * 1/2
				// = 3. The fraction is kept in (0,1), so the diagram stops before the next
				// collision.
				this.end_time = this.run.get_date();
				this.end_time = this.end_time
						.add((this.run.get_next_collision_date().subtract(this.end_time)).multiply(this.added_relative_duration_forecasted_collision));
			} else {
				// Example: with no collision, run date 10 and the default 1/10 give an end time of
				// 11. A run at date 0 gives an end time of 3 by default.
				this.end_time = this.run.get_date().equals(Rational.ZERO) ? this.added_duration_no_collision
						: this.run.get_date().multiply(Rational.ONE.add(this.added_relative_duration_no_collision));
			}
		}
	}

	/**
	 * Compute the end time and the size of the diagram drawn from the initial date up to the end time, then set the bounds
	 * of the frame.
	 * 
	 */
	protected void compute_maximal_size() {

		// Taken before compute_end_time. The diagram spans from the initial configuration date to
		// end_time.
		final Rational date_first = this.run.get_initial_configuration().get_date();
		this.compute_end_time();
		Rational date_last = this.end_time;
		/*
		 * Compute the maximum and minimum of the x position from the finished signals and the live signals of the run.
		 */
		for (final I_Signal s : this.run.get_finished_signals()) {
			// Finished signals starting after end_time do not widen the frame here.
			if (s.get_date_start().compareTo(this.end_time) <= 0) {
				this.update_X_Min_Max(s, Rational.min(s.get_date_end(), this.end_time));
			}
		}
		Rational date;
		for (final I_Signal s : this.run.get_signals()) {
			if (s.get_date_start().compareTo(this.end_time) <= 0) {
				// An active signal has no end yet, so its extent is taken at end_time.
				date = s.is_active() ? this.end_time : Rational.min(s.get_date_end(), this.end_time);
				this.update_X_Min_Max(s, date);
			}
		}
		// Bounds are set from the min and max positions gathered above, which accumulate across
		// calls to update_X_Min_Max.
		this.set_bounds(this.get_pos_min(), date_first, this.get_pos_max(), date_last);
	}

	/**
	 * Draw the collision at the given position and date.
	 *
	 * @param collision
	 *            the collision to be drawn.
	 * @param x
	 *            the x coordinate of the collision.
	 * @param y
	 *            the y coordinate of the collision.
	 */
	protected abstract void draw_collision(final I_Collision collision, final Rational x, final Rational y);

	/**
	 * Write the diagram of signals until {@link #end_time}.
	 * <p>
	 * Calculate first the size of the frame ({@link #compute_maximal_size()}), then draw the signals and, depending on
	 * {@link #draw_collisions}, the collisions.
	 * 
	 */
	protected void draw_diagram() {

		// initialize the dimension of the frame
		this.compute_maximal_size();

		// With NOT, neither branch runs and no collision is drawn.
		if (this.draw_collisions == Draw_Collisions.BEFORE) {
			this.draw_diagram_collisions();
		}
		this.draw_diagram_signals();

		// draw the collisions on top of the signals
		if (this.draw_collisions == Draw_Collisions.AFTER) {
			this.draw_diagram_collisions();
		}
	}

	/**
	 * Draw the collisions of the run as {@link I_Collision} objects. For each signal, draw the collision ending it.
	 * 
	 */
	private void draw_diagram_collisions() {

		// A collision can end several signals, so the same collision may be passed more than once.
		for (final I_Signal s : this.run.get_finished_signals()) {
			this.try_to_draw_collision(s.get_collision_end());
		}
		for (final I_Signal s : this.run.get_signals()) {
			this.try_to_draw_collision(s.get_collision_end());
		}
	}

	/**
	 * Draw as segments in the plane the signals of the run starting before {@link #end_time}.
	 * 
	 */
	private void draw_diagram_signals() {

		for (final I_Signal s : this.run.get_finished_signals()) {
			// The strict test skips a signal starting exactly at end_time, which would be a
			// zero-length segment.
			if (s.get_date_start().compareTo(this.end_time) < 0) {
				this.draw_signal(s, Rational.min(s.get_date_end(), this.end_time));
			}
		}
		for (final I_Signal s : this.run.get_signals()) {
			if (s.get_date_start().compareTo(this.end_time) < 0) {
				final Rational dt = s.is_active() ? this.end_time : Rational.min(s.get_date_end(), this.end_time);
				this.draw_signal(s, dt);
			}
		}
	}

	/**
	 * @return the end time used when there is no collision and the run is still at date zero.
	 */
	public Rational get_added_duration_no_collision() {

		return this.added_duration_no_collision;
	}

	/**
	 * @return the value of {@link #added_relative_duration_forecasted_collision}.
	 */
	public Rational get_added_duration_relative_forecasted_collision() {

		return this.added_relative_duration_forecasted_collision;
	}

	/**
	 * Return the relative duration added to the date of the run when there is no more collision: the end time is then
	 * (1 + added_relative_duration_no_collision) * date of the run.
	 * <p>
	 * 
	 * @return the {@link #added_relative_duration_no_collision},
	 */
	public Rational get_added_relative_duration_no_collision() {

		return this.added_relative_duration_no_collision;
	}

	/**
	 * Return the policy of drawing the collisions, see {@link Draw_Collisions} options.
	 *
	 * @return {@link #draw_collisions}.
	 * @see #set_draw_collisions(Draw_Collisions)
	 */
	public Draw_Collisions get_draw_collisions() {

		return this.draw_collisions;
	}

	/**
	 * Return the end time corresponding to the end time of the drawn diagram.
	 * <p>
	 * If the end time is not fixed, it is computed from the run.
	 * 
	 * @return the date where the diagram is cut.
	 */
	public Rational get_end_time() {

		// The end time is recomputed on every call, so it follows the current date of the run
		// unless it is fixed.
		this.compute_end_time();
		return this.end_time;
	}

	/**
	 * @return {@code true} if the end time is fixed and the run is cut at the end date, {@code false} otherwise. If {@code false}
	 *         then the end time depends on the last run date.
	 */
	public boolean is_end_time_fixed() {

		return this.is_end_time_fixed;
	}

	/**
	 * Reset the exporting to its initial value.
	 */
	@Override
	public void reset() {

		// A fixed end time is dropped on reset; end_time itself keeps its old value until the next
		// computation.
		this.is_end_time_fixed = false;
		this.added_duration_no_collision = Driver_Export_Run.DURATION_NO_COLLISION_DEFAULT;
		this.added_relative_duration_no_collision = Driver_Export_Run.RELATIVE_DURATION_ADDED_NO_MORE_COLLISION_DEFAULT;
		super.reset();
	}

	/**
	 *
	 * Set the end time of the diagram when the run has no more collision and is still at date zero.
	 * 
	 * Default value is {@link #DURATION_NO_COLLISION_DEFAULT}.
	 * 
	 * See {@link #set_added_relative_duration_no_collision(Rational)}.
	 * <p>
	 * 
	 *
	 * @param added_duration_no_collision
	 *            the time limit.
	 */
	public void set_added_duration_no_collision(final Rational added_duration_no_collision) {

		this.added_duration_no_collision = added_duration_no_collision;
	}

	/**
	 * Set the fraction of the duration up to the next forecasted collision that is added to the date of the run.
	 *
	 * @param added_relative_duration_forecasted_collision
	 *            fraction, strictly between 0 and 1, 1/2 by default.
	 */
	public void set_added_relative_duration_forecasted_collision(final Rational added_relative_duration_forecasted_collision) {

		// Only values strictly between 0 and 1 are accepted; 0 and 1 are both rejected.
		if ((added_relative_duration_forecasted_collision.compareTo(Rational.ONE) >= 0)
							|| (added_relative_duration_forecasted_collision.compareTo(Rational.ZERO) <= 0)) {
			throw new IllegalArgumentException("duration_relative_forecasted_collision should be 0 <= .. <= 1, found "
							+ added_relative_duration_forecasted_collision);
		}
		this.added_relative_duration_forecasted_collision = added_relative_duration_forecasted_collision;
	}

	/**
	 *
	 * Set the relative duration added to the date of the run when the run has no more collision and is not at date zero.
	 * <p>
	 * Default value is {@link #RELATIVE_DURATION_ADDED_NO_MORE_COLLISION_DEFAULT}.
	 * <p>
	 * 
	 *
	 * @param added_relative_duration_no_collision
	 *            the relative duration.
	 */
	public void set_added_relative_duration_no_collision(final Rational added_relative_duration_no_collision) {

		this.added_relative_duration_no_collision = added_relative_duration_no_collision;
	}

	/**
	 * Draw or not the collisions, before or after the signals.
	 * 
	 * Default value is: do not draw the collisions.
	 *
	 * See {@link #draw_diagram()}.
	 *
	 * @param draw_collisions
	 *            the policy of drawing the collisions.
	 */
	public void set_draw_collisions(final Draw_Collisions draw_collisions) {

		this.draw_collisions = draw_collisions;
	}

	/**
	 * Set time where the diagram exportation is cut.
	 * 
	 * @param end_time
	 *            the time where the diagram exportation is cut.
	 */
	public void set_end_time(final Rational end_time) {

		// The end time must be strictly later than the initial date; an equal or earlier date
		// throws.
		if (end_time.subtract(this.run.get_initial_configuration().get_date()).signum() <= 0) {
			throw new IllegalArgumentException("end_time must be after the initial time ! " + end_time);
		}
		this.is_end_time_fixed = true;
		this.end_time = end_time;
	}

	/**
	 * Draw the collision unless it is {@code null} or in the clipping.
	 * 
	 * @param collision
	 *            a collision to be or not drawn.
	 * 
	 */
	private void try_to_draw_collision(final I_Collision collision) {

		// A signal that has not ended yet gives a null end collision.
		if (collision == null) {
			return;
		}
		// Collisions outside the clipping are not drawn.
		if (!this.is_in_clipping(collision.get_position(), collision.get_date())) {
			return;
		}
		// Position and date go through translate_pos and translate_date before reaching the
		// format-specific drawing.
		this.draw_collision(collision, this.translate_pos(collision.get_position()), this.translate_date(collision.get_date()));
	}

	/**
	 * Stop fixing the end time; it is computed again from the run.
	 */
	public void unset_end_time() {

		if (this.is_end_time_fixed) {
			this.is_end_time_fixed = false;
			// The end time is computed again at once, so get_end_time and end_time follow the run
			// without waiting for the next drawing.
			this.compute_end_time();
		}
	}

	/**
	 * Update the minimal and maximal x position from the signal and the date. No need to take care of the direction of the signal
	 * (right or left), looking at the starting position and the actual position at the date of run suffices.
	 * 
	 * @param s
	 *            the signal considered at the date.
	 * @param date
	 *            the date of update.
	 */
	private void update_X_Min_Max(final I_Signal s, final Rational date) {

		this.update_X_Min_Max(s.get_position_start());
		// A signal is a straight segment, so its two end positions bound every position it passes
		// through.
		this.update_X_Min_Max(s.get_position_at(date));
	}
}
