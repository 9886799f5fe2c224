package fr.lorridor.jdl.agc;

/**
 * An {@link I_Signal_Machine} can be associated (or not) to an {@link I_Undefined_Collision_Rule}
 * which is used for any collision that does not have an explicit rule in the set of collision rules of the {@link I_Signal_Machine}.
 * <p>
 * The return of a {@code get_undefined_rule_output(I_Collision)} call is an {@code I_Meta_Signal[]} array whose {@link I_Meta_Signal}s will receive the needed creation at the
 * place of the collision.
 */
@FunctionalInterface
public interface I_Undefined_Collision_Rule {
    /**
     * The returned meta-signals are created at the date and position of the collision.
     */
    I_Meta_Signal[] get_undefined_rule_output(I_Collision undefined_collision);
}
