package fr.lorridor.jdl.agc;

import fr.lorridor.jdl.util.Rational;

/**
 * An instance of {@code I_Run} includes the full definition of an AGC as well as a {@link I_Configuration}
 * that can evolves over time through a sequence of collisions.
 */
public interface I_Run extends I_Configuration {
    /**
     * Signals that have already ended in a collision.
     */
    Iterable<I_Signal> get_finished_signals();

    I_Configuration get_initial_configuration();

    I_Collision get_next_collision();

    /**
     * Returns null when there is no next collision rather than throwing.
     */
    default Rational get_next_collision_date() {
        I_Collision col = get_next_collision();
        return col == null ? null : col.get_date();
    }

    boolean has_collision();

    /**
     * True only when the current date is strictly before the given date, so an equal date counts
     * as not in the future.
     */
    default boolean is_date_in_future(Rational date_to_compare_to) {
        if (get_date().compareTo(date_to_compare_to) < 0) {
            return true;
        }
        return false;
    }

    /**
     * Simulates {@link I_Run} for a number of collisions.
     *
     * @param steps number of collisions to be simulated
     */
    void make_collision_step(long steps);

    /**
     * Moves {@link I_Run} from current date to future date before-end_date (all collisions before end date).
     *
     * @param end_date "limit" end date
     */
    void make_collision_until(Rational end_date);

    /**
     * Moves {@link I_Run} from current date to future date before-end_date or steps collisions (stops as soon as one of these
     * conditions is met).
     *
     * @param end_date "limit" end date
     * @param steps    number of collisions to be simulated
     */
    void make_collision_until_limited(Rational end_date, long steps);

    /**
     * Moves {@link I_Run} from current date to next collision date if any.
     */
    void make_next_collision();

    /**
     * Throws away all simulated collisions and goes back to the initial configuration.
     */
    void reset_to_initial_configuration();
}
