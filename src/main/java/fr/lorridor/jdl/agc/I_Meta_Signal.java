package fr.lorridor.jdl.agc;

import fr.lorridor.jdl.util.Rational;

import java.awt.Color;
import java.util.Map;
import java.util.stream.Stream;

/**
 * An instance of {@code I_Meta_Signal} represents a indivisible component of signals
 * as a specific {@link #get_speed() speed} and an {@link #get_id() identifier}.
 * <br>
 * Additional property keys can be manipulated with {@code get_property(String)} and {@code set_property(String,Object)}.
 * <p>
 * Multiple {@link I_Signal}s can be created from the same {@code I_Meta_Signal}.
 */
public interface I_Meta_Signal extends Comparable<I_Meta_Signal> {
    /**
     * Colour assigned to this {@link I_Meta_Signal}.
     *
     * @return the colour of this {@link I_Meta_Signal}.
     */
    Color get_color();

    /**
     * Copies this meta-signal into another signal machine, so both machines can change it on their
     * own.
     */
    I_Meta_Signal clone(I_Signal_Machine new_signal_machine);

    /**
     * Streams the extra key/object properties set with set_property.
     */
    Stream<Map.Entry<String, Object>> get_property_stream();

    String get_id();

    Object get_property(String property);

    I_Signal_Machine get_signal_machine();

    /**
     * Returns the speed (signed) of this {@link I_Meta_Signal}.
     *
     * @return the speed (signed) of this {@link I_Meta_Signal}.
     */
    Rational get_speed();

    void set_color(Color color);

    /**
     * Takes the colour of another meta-signal.
     */
    void set_color(I_Meta_Signal inside_meta_signal_origin);

    void set_color(int r, int g, int b);

    /**
     * Colour given by its name.
     */
    void set_color(String color_name);

    /**
     * Method to change the {@link #get_id() id} of this {@link I_Meta_Signal}.
     *
     * @param new_id the new id of this {@link I_Meta_Signal}.
     */
    void set_id(String new_id);

    /**
     * Defines the property and its associated object.
     *
     * @param property any String.
     * @param elem     the object associated with the property.
     */
    void set_property(String property, Object elem);

    /**
     * Changing the speed changes how every signal made from this meta-signal moves.
     */
    void set_speed(Rational speed);
}
