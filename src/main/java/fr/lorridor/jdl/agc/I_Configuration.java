package fr.lorridor.jdl.agc;

import fr.lorridor.jdl.util.Rational;

/**
 * An instance of {@code I_Configuration} is a finite set of signals existing at one precise date.
 * <p>
 * It provides everything that is needed to manipulate an AGC configuration.
 */
public interface I_Configuration {
    I_Signal add_signal(I_Meta_Signal inside_meta_signal, int position);

    /**
     * Position given as the fraction a/b.
     */
    I_Signal add_signal(I_Meta_Signal inside_meta_signal, int a, int b);

    I_Signal add_signal(I_Meta_Signal inside_meta_signal, Rational position);

    /**
     * Finds the meta-signal by its id in this configuration's signal machine.
     */
    I_Signal add_signal(String meta_signal_id, int position);

    I_Signal add_signal(String meta_signal_id, int a, int b);

    I_Signal add_signal(String meta_signal_id, Rational position);

    /**
     * The position is taken relative to the configuration.
     */
    I_Signal add_signal_relative_position(I_Meta_Signal meta_signal_inside, Rational relative_position);

    void clear_all();

    Rational get_date();

    Rational get_leftmost_position();

    /**
     * Nearest signal strictly to the right of the given position.
     */
    I_Signal get_leftmost_right_of(Rational position);

    I_Signal get_leftmost_signal();

    /**
     * Nearest signal strictly to the left of the given position.
     */
    I_Signal get_rightmost_left_of(Rational position);

    Rational get_rightmost_position();

    I_Signal get_rightmost_signal();

    /**
     * Return a reference to the {@link I_Signal_Machine} of the underlying {@link I_Configuration}.
     * <p>
     * All {@link I_Signal}s from this {@link I_Configuration} belong to this underlying {@link I_Signal_Machine}.
     *
     * @return the {@link I_Signal_Machine} of this configuration.
     */
    I_Signal_Machine get_signal_machine();

    Iterable<I_Signal> get_signals();

    boolean has_signals();

    void remove_signal(I_Signal signal_inside);

    /**
     * Removes by index and returns the removed signal.
     */
    I_Signal remove_signal(int index);

    /**
     * The run that evolves from this configuration.
     */
    I_Run run();
}
