/*
 * Models one signal: a line segment that starts at a collision, moves at its meta signal's
 * constant speed, and ends when a collision consumes it. The constructor inserts the signal into
 * the run's active list and forecasts collisions with both neighbours through the run. finish
 * removes it, detaches it from pending collisions, re-forecasts its now-adjacent neighbours and
 * archives it in the run's finished list. The run and the signal share the package-private fields
 * active_signals, finished_signals and collision_with_right.
 */
package fr.lorridor.jdl.agc.kernel;

import fr.lorridor.jdl.agc.I_Collision;
import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.I_Run;
import fr.lorridor.jdl.agc.I_Signal;
import fr.lorridor.jdl.agc.exception.E_Signal_Still_Active;
import fr.lorridor.jdl.util.Rational;
import fr.lorridor.jdl.util.Tree_Linked_List;

public class Signal implements I_Signal {
	/**
	 * Null while the signal is active; is_active and the end getters depend on this.
	 */
	private Collision collision_end; // collision de fin
	private final I_Collision collision_start;
	/**
	 * The pending collision with the right neighbour; is_coherent requires that it contains this
	 * signal.
	 */
	Collision collision_with_right;
	/**
	 * The node lets the signal find its neighbours and remove itself without searching.
	 */
	private final Tree_Linked_List<Signal>.Node location_in_tree;
	final I_Meta_Signal meta_signal;
	private final Run run;

	Signal(final Run run, final I_Meta_Signal ms, final I_Collision col_start) {
		assert ms != null;
		assert col_start != null;

		this.collision_end = null;
		this.collision_with_right = null;

		this.run = run;
		this.meta_signal = ms;
		this.collision_start = col_start;

		this.location_in_tree = run.active_signals.add(this);
		// Checks that the node returned by the run's comparator-based insertion really holds this
		// signal.
		if (this != run.active_signals.get_value(this.location_in_tree))
			throw new IllegalArgumentException("Signal uncorrectly inserted " + this + "\nFound:"
					+ run.active_signals.get_value(this.location_in_tree));

		final Signal signal_on_left = this.get_signal_on_left();
		if (signal_on_left != null) {
			assert signal_on_left.get_signal_on_right() == this;
			// The left side is forecast before the right, so the right forecast can join the left
			// neighbour's collision when both meet at the same point.
			run.forecast_collision(signal_on_left, this);
		}

		assert this.is_coherent();
		final Signal signal_on_right = this.get_signal_on_right();
		if (signal_on_right != null) {
			run.forecast_collision(this, signal_on_right);

		}
		assert this.is_coherent();

	}

	void finish(final Collision collision_end) {
		assert this.is_coherent();
		assert collision_end != null;
		this.collision_end = collision_end;

		final Signal signal_on_left = this.get_signal_on_left();
		final Signal signal_on_right = this.get_signal_on_right();

		// remove
		this.run.active_signals.remove(this.location_in_tree);

		// remove from 'left' collisions
		if (signal_on_left != null) {
			// The collision being processed is skipped. Otherwise whichever of this signal and the
			// left neighbour that collision holds is dropped from it.
			final Collision collision_with_left = signal_on_left.collision_with_right;

			if (collision_with_left != collision_end && collision_with_left != null) {
				if (collision_with_left.is_contained_in_in(this)) {
					collision_with_left.remove_signal(this);
				} else {
					collision_with_left.remove_signal(signal_on_left);
				}
			}
		}

		// remove from 'right' collisions
		if (this.collision_with_right != collision_end && this.collision_with_right != null) {
			this.collision_with_right.remove_signal(this);
		}
		// Cleared so that a finished signal holds no pending collision.
		this.collision_with_right = null;

		if (signal_on_left != null && signal_on_right != null) {
			// After removal the two neighbours are adjacent, so they may now meet.
			this.run.forecast_collision(signal_on_left, signal_on_right);
		}

		this.run.finished_signals.add(this);
	}

	@Override
	public I_Collision get_collision_end() {
		return this.collision_end;
	}

	@Override
	public I_Collision get_collision_start() {
		return this.collision_start;
	}

	@Override
	public Rational get_date_end() {
		if (this.is_active())
			throw new E_Signal_Still_Active(this.toString());
		return this.collision_end.get_date();
	}

	@Override
	public Rational get_date_start() {
		return this.collision_start.get_date();
	}

	@Override
	public Rational get_duration() {
		// An active signal measures up to the run's date; e.g. a start at date 2 with the run at
		// date 5 gives 3.
		return (this.collision_end == null ? this.run.get_date() : this.get_date_end())
				.subtract(this.collision_start.get_date());
	}

	@Override
	public I_Meta_Signal get_meta_signal() {
		return this.meta_signal;
	}

	@Override
	public Rational get_position_at(final Rational date) {

		// p0 + (t − t0)·v; e.g. start at position 1, date 2 and speed 1/2 give 1 + 4·1/2 = 3 at
		// date 6.
		return this.collision_start.get_position().add(
				date.subtract(this.collision_start.get_date()).multiply(this.meta_signal.get_speed()));
	}

	@Override
	public Rational get_position_end() {
		if (this.is_active())
			throw new E_Signal_Still_Active(this.toString());
		return this.collision_end.get_position();
	}

	@Override
	public Rational get_position_start() {
		return this.collision_start.get_position();
	}

	@Override
	public I_Run get_run() {
		return this.run;
	}

	Signal get_signal_on_left() {
		assert this.is_coherent();
		assert this.location_in_tree.is_coherent(true, true);
		return this.run.active_signals.get_value_before(this.location_in_tree);
	}

	Signal get_signal_on_right() {
		assert this.is_coherent();
		assert this.location_in_tree.is_coherent(true, true);
		return this.run.active_signals.get_value_after(this.location_in_tree);
	}

	@Override
	public boolean is_active() {
		return this.collision_end == null;
	}

	boolean is_coherent() {
		// Fails only when the pending right collision does not contain this signal.
		if (this.collision_with_right != null && !this.collision_with_right.is_contained_in_in(this)) {
			// TODO str this.collision_with_right.toString()
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "( \"" + this.meta_signal.get_id() + "\", pos=" + this.collision_start.get_position() + ", start="
				+ this.collision_start.get_date()
				+ (this.collision_end != null ? (", end=" + this.get_date_end()) : "")
				+ " )";
	}
}
