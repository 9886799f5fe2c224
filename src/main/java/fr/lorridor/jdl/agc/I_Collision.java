package fr.lorridor.jdl.agc;

import fr.lorridor.jdl.util.Rational;

/**
 * An instance of {@code I_Collision} represents a collision between one or more signals that takes place during a
 * specific {@link #get_date() date} and at a specific {@link #get_position() position}.
 * <p>
 * It allows in particular to access the input and output {@link I_Signal}s.
 */
public interface I_Collision {
    /**
     * Date of the collision as an exact rational, the same scale as signal start and end dates.
     */
    Rational get_date();

    Rational get_position();

    /**
     * Signals that end at this collision.
     */
    I_Signal[] get_signals_in();

    /**
     * Signals that start at this collision.
     */
    I_Signal[] get_signals_out();
}
