package fr.lorridor.jdl.agc;

import fr.lorridor.jdl.util.Rational;

import java.awt.Color;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * An {@link I_Signal_Machine} is a set of {@link I_Meta_Signal}s associated with a set of rules describing how these signals behave over collisions.
 * <p>
 * It provides all the methods needed to instantiate an {@link I_Configuration} to an {@link I_Run} on it, knowing that there may be multiple {@link I_Configuration}s and {@link I_Run}s from the same {@link I_Signal_Machine}.
 * <p>
 * The properties associated with each signal <SPEED,ID,COLOR>, can be extended/overlaid to add any
 * <KEY,OBJECT>, in particular it can be used to achieve specificities on {@link I_Meta_Signal}s beyond the
 * capabilities of the default {@link I_Signal_Machine}, like energy storage.
 */
public interface I_Signal_Machine {
    /**
     * Returns the output meta-signals of the rule.
     */
    I_Meta_Signal[] add_collision_rule(Collection<I_Meta_Signal> in_signals, Collection<I_Meta_Signal> out_signals);

    /**
     * Builds a separate machine that can be changed without touching this one.
     */
    I_Signal_Machine create_copy();

    I_Meta_Signal[] add_collision_rule(I_Meta_Signal[] in_signals, I_Meta_Signal[] out_signals);

    /**
     * Like add_collision_rule, but the meta-signals are looked up by id.
     */
    I_Meta_Signal[] add_collision_rule_by_id(Collection<String> in_ids, Collection<String> out_ids);

    I_Meta_Signal[] add_collision_rule_by_id(String[] in_ids, String[] out_ids);

    I_Meta_Signal add_meta_signal(String id, int numerator_speed);

    I_Meta_Signal add_meta_signal(String id, int numerator_speed, Color color);

    /**
     * Speed is numerator/denominator, for example 1 and 2 give speed 1/2.
     */
    I_Meta_Signal add_meta_signal(String id, int numerator_speed, int denominator_speed);

    I_Meta_Signal add_meta_signal(String id, int numerator_speed, int denominator_speed, Color color);

    I_Meta_Signal add_meta_signal(String id, Rational speed);

    I_Meta_Signal add_meta_signal(String id, Rational speed, Color color);

    I_Configuration create_configuration();

    I_Configuration create_configuration(Rational date);

    /**
     * Finds the rule whose inputs match the meta-signals entering the collision.
     */
    I_Meta_Signal[] get_collision_rule_output(I_Collision col);

    I_Meta_Signal[] get_collision_rule_output(I_Meta_Signal[] in_signals);

    I_Meta_Signal[] get_collision_rule_output(I_Signal[] in_signals);

    /**
     * The map has array keys, which are compared by identity, so it is meant for iterating rather
     * than lookup.
     */
    Map<I_Meta_Signal[], I_Meta_Signal[]> get_collision_rules_copy();

    I_Meta_Signal get_meta_signal(String id);

    Stream<I_Meta_Signal> get_meta_signal_stream();

    I_Meta_Signal[] get_meta_signals_copy();

    /**
     * Two values: the smallest and the largest absolute speed.
     */
    Rational[] get_min_max_abs_speed();

    int get_nbr_collision_rules();

    int get_nbr_meta_signals();

    Stream<Map.Entry<List<I_Meta_Signal>, List<I_Meta_Signal>>> get_rule_stream();

    /**
     * Rule used when no explicit collision rule matches; it may be unset.
     */
    I_Undefined_Collision_Rule get_undefined_rule();

    boolean is_id_present(String id);

    void remove_meta_signal(I_Meta_Signal meta_signal);

    /**
     * Returns the outputs of the rule that was removed.
     */
    I_Meta_Signal[] remove_rule(I_Meta_Signal[] in_signals);

    void set_undefined_rule(I_Undefined_Collision_Rule undefined_rule);
}
