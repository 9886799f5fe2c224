/*
 * Simulates a signal machine run step by step, always at one current date. Active signals sit in a
 * tree-linked list ordered by their position at that date, and forecasted collisions in a second
 * list ordered by date, then position. Adding a signal builds a Signal, whose constructor inserts
 * itself and forecasts collisions with its neighbours through forecast_collision.
 * make_next_collision takes the earliest collision, moves the date there, finishes the consumed
 * signals, asks the machine for output meta signals and creates them starting at that collision. A
 * nested Run records the signals added or removed while the date still equals its own date.
 */
package fr.lorridor.jdl.agc.kernel;

import fr.lorridor.jdl.agc.I_Collision;
import fr.lorridor.jdl.agc.I_Configuration;
import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.I_Run;
import fr.lorridor.jdl.agc.I_Signal;
import fr.lorridor.jdl.agc.I_Signal_Machine;
import fr.lorridor.jdl.agc.exception.E_Identical_Speed_Exception;
import fr.lorridor.jdl.util.Iterable_Without_Remove;
import fr.lorridor.jdl.util.Rational;
import fr.lorridor.jdl.util.Tree_Linked_List;

import java.util.LinkedList;

public class Run implements I_Run {
	// *******************************
	// ***** SECTION : STATIQUE ******
	// *******************************

	public static Rational compute_date_collision(final I_Signal s1, final I_Signal s2) {
		// Solves p1 + v1·t = p2 + v2·t using positions at date zero, so t = (p1 − p2) / (v2 − v1);
		// e.g. s1 at 0 with speed 1 and s2 at 4 with speed −1 give (0 − 4) / (−1 − 1) = 2.
		return s1.get_position_at(Rational.ZERO).subtract(s2.get_position_at(Rational.ZERO))
				.divide(s2.get_meta_signal().get_speed().subtract(s1.get_meta_signal().get_speed()));
	}

	private final static Rational DATE_DEFAULT = Rational.ZERO;

	// ***************************************
	// ***** SECTION : ATTRIBUT D'OBJET ******
	// ***************************************

	private Rational date;

	// internal data
	final Tree_Linked_List<Signal> active_signals;
	/**
	 * Signal.finish appends each consumed signal here.
	 */
	final LinkedList<Signal> finished_signals;
	/**
	 * Earliest date first, ties broken by position; make_next_collision and the step methods
	 * always take the head.
	 */
	final Tree_Linked_List<Collision> forecasted_collisions;

	/**
	 * Null only for the nested configuration run itself.
	 */
	private final I_Configuration initial_configuration;

	private final I_Signal_Machine sm;

	// **********************************************
	// ***** SECTION : CONSTRUCTEURS ET MÉTHODES ****
	// **********************************************
	public Run(final I_Signal_Machine sm) {
		this(sm, false);
	}

	public Run(final I_Signal_Machine sm, final boolean is_an_initial_configuration) {
		this(sm, is_an_initial_configuration, Run.DATE_DEFAULT);
	}

	/**
	 * The package-private form lets a run start at a date other than zero.
	 */
	Run(final I_Signal_Machine sm, final boolean is_an_initial_configuration, final Rational date) {
		this.sm = sm;
		this.date = date;

		// The comparator reads this.date at each comparison, so the order is only meaningful for
		// the current date.
		this.active_signals = new Tree_Linked_List<>((s1, s2) -> {
			// Identity returns 0 so that the list can locate a signal that shares its position
			// with others.
			if (s1 == s2)
				return 0;

			final int cmp = s1.get_position_at(this.date).compareTo(s2.get_position_at(this.date));
			if (cmp != 0)
				return cmp;

			final int speed_comparison = s1.get_meta_signal().get_speed().compareTo(s2.get_meta_signal().get_speed());

			// same position: a signal started before the current date is ordered by reversed speed
			if (s1.get_date_start().compareTo(this.get_date()) < 0) {
				// An already-running signal at a meeting point came from the left if it is faster,
				// while signals starting now spread apart with the slower one on the left; only
				// s1's start date is tested.
				return -speed_comparison;
			}
			return speed_comparison;
		});

		this.finished_signals = new LinkedList<>();
		this.forecasted_collisions = new Tree_Linked_List<>((r1, r2) -> {
			final int cmp = r1.get_date().compareTo(r2.get_date());
			if (cmp != 0)
				return cmp;
			return r1.get_position().compareTo(r2.get_position());
		});

		// Built with the flag set, so the nested run has no configuration of its own and the chain
		// stops after one level.
		this.initial_configuration = is_an_initial_configuration ? null : new Run(sm, true);
	}

	@Override
	public I_Signal add_signal(final I_Meta_Signal ms, final int pos) {
		return this.add_signal(ms, pos, 1);
	}

	@Override
	public I_Signal add_signal(final I_Meta_Signal ms, final int p, final int q) {
		return this.add_signal(ms, new Rational(p, q));
	}

	@Override
	public I_Signal add_signal(final I_Meta_Signal ms, final Rational pos) {
		// Meta signals are compared by identity with this run's machine.
		if (this.sm != ms.get_signal_machine()) {
			throw new E_Identical_Speed_Exception(
					"meta signals " + ms + " does not belong to Signal machine " + this.sm);
		}
		// Mirrored only while no collision has moved the date past the configuration's date, so
		// later additions stay out of the configuration.
		if (this.initial_configuration != null && this.date.equals(this.initial_configuration.get_date()))
			this.initial_configuration.add_signal(ms, pos);

		// The Signal constructor inserts itself into active_signals and forecasts its collisions,
		// so the result needs no further registration.
		return new Signal(this, ms, new Collision(this, this.get_date(), pos));

	}

	@Override
	public I_Signal add_signal(final String id, final int pos) {
		return this.add_signal(id, pos, 1);
	}

	@Override
	public I_Signal add_signal(final String id, final int p, final int q) {
		return this.add_signal(id, new Rational(p, q));
	}

	@Override
	public I_Signal add_signal(final String id, final Rational pos) {
		return this.add_signal(this.sm.get_meta_signal(id), pos);
	}

	@Override
	public I_Signal add_signal_relative_position(final I_Meta_Signal ms, final Rational pos_relative) {
		final Rational pos_min = this.get_leftmost_position();
		final Rational pos_max = this.get_rightmost_position();
		// Interpolates between the outermost signals; e.g. leftmost 2, rightmost 10 and relative
		// 1/4 give 2 + 8·1/4 = 4.
		final Rational pos = pos_min.add(pos_max.subtract(pos_min).multiply(pos_relative));
		return this.add_signal(ms, pos);
	}

	/**
	 * All output signals share col_end as their start collision, so they begin at its date and
	 * position.
	 */
	private Signal[] add_signals(final I_Meta_Signal[] ms, final I_Collision col_end) {
		final Signal[] signal_out = new Signal[ms.length];
		int i = 0;

		for (final I_Meta_Signal m_s : ms) {
			signal_out[i++] = new Signal(this, m_s, col_end);
			if (this.initial_configuration != null && this.date.equals(this.initial_configuration.get_date()))
				this.initial_configuration.add_signal(m_s, col_end.get_position());
		}
		return signal_out;
	}

	@Override
	public void clear_all() {
		this.date = Rational.ZERO;
		this.active_signals.clear();
		this.forecasted_collisions.clear();
		this.finished_signals.clear();

		if (this.initial_configuration != null)
			this.initial_configuration.clear_all();
	}

	/**
	 * Re-forecasts on both sides; with no right neighbour, any pending right collision is
	 * dispelled instead.
	 */
	private void forecast_collision(final Signal signal) {
		assert signal.is_active();
		assert this.active_signals.test_linked_list();
		assert signal.is_coherent();

		// cause collision with the signal on right
		final Signal signal_on_right = signal.get_signal_on_right();
		if (signal_on_right != null) {
			this.forecast_collision(signal, signal_on_right);
		} else {
			if (signal.collision_with_right != null) {
				signal.collision_with_right.dispel();
			}
		}

		// receive collision from the signal on left
		final Signal signal_on_left = signal.get_signal_on_left();
		if (signal_on_left != null) {
			this.forecast_collision(signal_on_left, signal);
		}
		assert signal.is_coherent();
	}

	/**
	 * signal_left must be immediately left of signal_right in the current order, as the assertions
	 * check.
	 */
	void forecast_collision(final Signal signal_left, final Signal signal_right) {
		assert signal_left != null;
		assert signal_right != null;
		assert signal_left.is_active();
		assert signal_right.is_active();

		assert signal_right.get_signal_on_left() == signal_left;
		assert signal_left.get_signal_on_right() == signal_right;
		assert signal_left.is_coherent();
		assert signal_right.is_coherent();
		assert this.active_signals.get_comparator().compare(signal_left, signal_right) < 0;

		// dispel
		if (signal_left.collision_with_right != null) {
			// The pending collision already holds the right signal, so the forecast is unchanged.
			if (signal_left.collision_with_right.is_contained_in_in(signal_right))
				return;
			// A signal inserted where the left one collides joins that collision.
			if (signal_right.meta_signal.get_speed().compareTo(signal_left.meta_signal.get_speed()) < 0
					&& Run.compute_date_collision(signal_left, signal_right).equals(signal_left.collision_with_right.get_date())) {
				signal_left.collision_with_right.add_signal_in(signal_right);
				return;
			}
			// Otherwise the left signal leaves its old collision before a new one is chosen.
			signal_left.collision_with_right.remove_signal(signal_left);
		}

		Collision thisCol = null;
		// Only a right signal slower than the left one can be reached; otherwise thisCol stays
		// null and the left signal ends with no right collision.
		if (signal_right.meta_signal.get_speed().compareTo(signal_left.meta_signal.get_speed()) < 0) {
			// forecast
			final Rational collision_date = Run.compute_date_collision(signal_left, signal_right);
			// Three or more signals meeting at one point share a date; reusing the neighbours'
			// collisions at that date keeps a single collision for the whole group.
			final boolean is_same_collision_right = signal_right.collision_with_right != null
					&& collision_date.equals(signal_right.collision_with_right.get_date());
			final Signal left_left_signal = signal_left.get_signal_on_left();
			final boolean is_same_collision_left = left_left_signal != null
					&& left_left_signal.collision_with_right != null
					&& collision_date.equals(left_left_signal.collision_with_right.get_date());

			if (is_same_collision_right) {
				thisCol = signal_right.collision_with_right;
				if (is_same_collision_left) {
					if (thisCol != left_left_signal.collision_with_right) {
						// Two distinct collisions at the same date and point are merged into one.
						thisCol.merge_left_collision_in(left_left_signal.collision_with_right);
					} else {
						thisCol.add_signal_in(signal_left);
					}
				} else {
					thisCol.add_signal_in(signal_left);
				}
			} else {
				if (is_same_collision_left) {
					assert left_left_signal != null;
					thisCol = left_left_signal.collision_with_right;
					assert thisCol != null;
					thisCol.add_signal_in(signal_right);
				} else {
					thisCol = new Collision(this, signal_left, signal_right, collision_date);
				}
			}
		}
		signal_left.collision_with_right = thisCol;

		assert signal_left.is_coherent();
		assert signal_right.is_coherent();
	}

	@Override
	public Rational get_date() {
		return this.date;
	}

	@Override
	public Iterable<I_Signal> get_finished_signals() {
		return new Iterable_Without_Remove<>(this.finished_signals);
	}

	public Iterable<Collision> get_forecasted_collisions_copy() {
		return new Iterable_Without_Remove<>(this.forecasted_collisions);
	}

	@Override
	public I_Configuration get_initial_configuration() {
		return this.initial_configuration;
	}

	@Override
	public Rational get_leftmost_position() {
		final I_Signal sig = this.get_leftmost_signal();
		// Null when no signal is active.
		return sig == null ? null : sig.get_position_at(this.get_date());
	}

	@Override
	public I_Signal get_leftmost_right_of(final Rational pos) {
		I_Signal ret = null;

		// Linear scan in left-to-right order; the first signal strictly right of pos is returned.
		for (final I_Signal s : this.active_signals) {
			if (s.get_position_at(this.get_date()).compareTo(pos) > 0) {
				ret = s;
				break;
			}
		}
		return ret;
	}

	@Override
	public I_Signal get_leftmost_signal() {
		return this.active_signals.is_empty() ? null : this.active_signals.get_first();
	}

	@Override
	public I_Collision get_next_collision() {
		return this.has_collision() ? this.forecasted_collisions.get_first() : null;
	}

	@Override
	public I_Signal get_rightmost_left_of(final Rational pos) {
		I_Signal ret = null;
		I_Signal prev = null;
		for (final I_Signal s : this.active_signals) {
			// Returns the last signal strictly left of pos; if every signal is left of pos the
			// loop never breaks and the rightmost signal is returned.
			if (s.get_position_at(this.get_date()).compareTo(pos) >= 0) {
				// If the very first signal is already at or right of pos, prev is still null and
				// null is returned.
				ret = prev;
				break;
			}
			prev = s;
			ret = s;
		}
		return ret;
	}

	@Override
	public Rational get_rightmost_position() {
		final I_Signal sig = this.get_rightmost_signal();
		return sig == null ? null : sig.get_position_at(this.get_date());
	}

	@Override
	public I_Signal get_rightmost_signal() {
		return this.active_signals.is_empty() ? null : this.active_signals.get_last();
	}

	@Override
	public I_Signal_Machine get_signal_machine() {
		return this.sm;
	}

	@Override
	public Iterable<I_Signal> get_signals() {
		return new Iterable_Without_Remove<>(this.active_signals);
	}

	@Override
	public boolean has_collision() {
		return !this.forecasted_collisions.is_empty();
	}

	@Override
	public boolean has_signals() {
		return !this.active_signals.is_empty();
	}

	@Override
	public void make_collision_step(long nbr) {
		// nbr counts dates, not collisions: with collisions at dates 1, 1 and 3 and nbr 2, all
		// three are processed.
		while (0 < nbr && this.has_collision()) {
			final Rational date_collision = this.forecasted_collisions.get_first().get_date();
			do {
				this.make_next_collision();
			} while (this.has_collision()
					&& date_collision.equals(this.forecasted_collisions.get_first().get_date()));
			nbr--;
		}
	}

	@Override
	public void make_collision_until(final Rational date_end) {
		while (this.has_collision() && this.get_next_collision_date().compareTo(date_end) <= 0)
			this.make_next_collision();
		// The date moves to date_end even if no collision was processed.
		this.date = date_end;
	}

	@Override
	public void make_collision_until_limited(final Rational date_end, long max_col) {
		while (0 < max_col
				&& this.has_collision() && this.get_next_collision_date().compareTo(date_end) <= 0) {
			final Rational date_collision = this.forecasted_collisions.get_first().get_date();
			do {
				this.make_next_collision();
			} while (this.has_collision()
					&& date_collision.equals(this.forecasted_collisions.get_first().get_date()));
			max_col--;
		}
		final Rational date_next_collision = this.get_next_collision_date();
		// The date moves to date_end only if no pending collision lies before it; e.g. with
		// max_col 1, collisions at dates 1 and 2 and date_end 5, the date stays at 1.
		if (date_next_collision == null || date_end.compareTo(date_next_collision) <= 0)
			this.date = date_end;

	}

	@Override
	public void make_next_collision() {
		if (!this.has_collision())
			return;

		final Collision col = this.forecasted_collisions.get_first();
		// Removed before its signals are finished, so it is never processed twice.
		this.forecasted_collisions.remove(col);
		this.date = col.get_date();

		// finish the consumed signals.
		final Signal signal_on_left = col.get_signal_on_left();
		final Signal signal_on_right = col.get_signal_on_right();
		for (final Signal s : col.get_signals_in()) {
			s.finish(col);
		}

		// A null or empty result means the collision emits nothing.
		final I_Meta_Signal[] out_meta_signals = this.sm.get_collision_rule_output(col);

		// discover collision and add produce signals
		if (out_meta_signals != null && out_meta_signals.length != 0)
			col.set_signals_out(this.add_signals(out_meta_signals, col));

		// forecast new collision
		if (signal_on_left != null)
			this.forecast_collision(signal_on_left);

		if (signal_on_right != null)
			this.forecast_collision(signal_on_right);

	}

	void remove_from_left_collision(final Signal signal) {
		final Signal left_signal = signal.get_signal_on_left();
		if (left_signal != null && left_signal.collision_with_right != null)
			left_signal.collision_with_right.remove_signal(signal);
	}

	void remove_from_right_collision(final Signal signal) {
		if (signal.collision_with_right != null)
			signal.collision_with_right.remove_signal(signal);
	}

	@Override
	public void remove_signal(final I_Signal signal) {
		this.remove_signal((Signal) signal);
	}

	@Override
	public I_Signal remove_signal(int n) {
		// Positive n counts from the left starting at 1, negative n from the right: n = 2 gives
		// the second signal, n = −1 the rightmost.
		Tree_Linked_List<Signal>.Node loc;
		if (0 < n) {
			n--;
			loc = this.active_signals.get_first_location();
			while (n-- > 0)
				loc = this.active_signals.get_location_after(loc);
		} else if (0 > n) {
			n = -n - 1;
			loc = this.active_signals.get_last_location();
			while (n-- > 0)
				loc = this.active_signals.get_location_before(loc);
		} else {
			throw new IllegalArgumentException("No zero position for removal");
		}
		// A null location yields null and nothing is removed.
		if (loc == null)
			return null;

		final Signal removed_signal = loc.get_value();
		this.remove_signal(removed_signal);
		return removed_signal;

	}

	void remove_signal(final Signal signal) {
		// Neighbours are read before removal; afterwards they become adjacent and are re-forecast.
		final Signal left = signal.get_signal_on_left();
		final Signal right = signal.get_signal_on_right();
		this.remove_from_right_collision(signal);
		this.remove_from_left_collision(signal);
		this.active_signals.remove(signal);
		if (left != null)
			this.forecast_collision(left);

		if (right != null)
			this.forecast_collision(right);

		if (this.initial_configuration != null && this.date.equals(this.initial_configuration.get_date())) { // supprimer de la configuration originelle
			for (final I_Signal s : this.initial_configuration.get_signals()) {
				// Configuration signals match by meta signal identity and start position, and
				// every match is removed.
				if (s.get_meta_signal() == signal.get_meta_signal()
						&& s.get_position_start().equals(signal.get_position_start()))
					this.initial_configuration.remove_signal(s);
			}

		}
	}

	@Override
	public void reset_to_initial_configuration() {
		// The nested configuration run has no configuration, so it cannot be reset.
		assert this.initial_configuration != null;
		this.active_signals.clear();
		this.forecasted_collisions.clear();
		this.finished_signals.clear();
		this.date = this.initial_configuration.get_date();

		// Each signal is rebuilt from its position at the configuration's date, starting at a
		// fresh collision.
		for (final I_Signal si : this.initial_configuration.get_signals()) {
			// TODO ajouter date etc avec new Signal
			new Signal(this, si.get_meta_signal(),
					new Collision(this, this.date, si.get_position_at(this.date)));
		}
	}

	@Override
	public Run run() {
		// The copy starts at date zero, with the current positions as start positions and without
		// finished signals or history.
		final Run run = new Run(this.sm);
		final Rational date = this.get_date();
		for (final I_Signal s : this.get_signals())
			run.add_signal(s.get_meta_signal(), s.get_position_at(date));
		return run;
	}

}
