package fr.lorridor.jdl.agc;

import fr.lorridor.jdl.util.Rational;

/**
 * An {@code I_Signal} is an instance of an {@link I_Meta_Signal}, it follows the definition of the associated speed and
 * can take part in collisions.
 * <p>
 * It provides everything needed to easily calculate and manipulate signals involved in a {@link I_Collision}.
 * An instance of {@code I_Signal} is not instantiated by the user but by a machine through the methods
 * {@link I_Run#add_signal(I_Meta_Signal, int, int)}, {@link I_Run#add_signal(String, int, int)}, ...
 */
public interface I_Signal {
    /**
     * Collision where this signal ends; its end date and position come from it.
     */
    I_Collision get_collision_end();

    I_Collision get_collision_start();

    Rational get_date_end();

    Rational get_date_start();

    Rational get_duration();

    I_Meta_Signal get_meta_signal();

    /**
     * Position is start position plus speed times the time elapsed since the start date.
     */
    Rational get_position_at(Rational date);

    Rational get_position_end();

    Rational get_position_start();

    /**
     * The {@link I_Run} containing this {@link I_Signal}.
     *
     * @return the {@link I_Run} containing this {@link I_Signal}.
     */
    I_Run get_run();

    /**
     * Tells whether the signal has not yet ended.
     */
    boolean is_active();
}
