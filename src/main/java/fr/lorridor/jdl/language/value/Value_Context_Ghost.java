/*
 * A context tied to a ghost label that stays non-tangible until a regular label is registered in
 * it. At that point it makes its ghost label tangible, once.
 */
package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.I_Chunk_Origin;

public class Value_Context_Ghost extends Value_Context {

    final Value_Label_Ghost vvg;
    private boolean is_tangible = false;

    public Value_Context_Ghost(I_Chunk_Origin origin, Value_Label_Ghost vvg) {
        super(origin);
        this.vvg = vvg;
    }

    @Override
    public void register_label(Value_Label lab) {
        // Registering further ghost labels leaves the state unchanged.
        if (!(lab instanceof Value_Label_Ghost)) {
            become_tangible();
        }
        super.register_label(lab);
    }

    void become_tangible() {
        // The flag makes the ghost label's switch happen only once.
        if (!is_tangible) {
            vvg.become_tangible();
            is_tangible = true;
        }
    }
}
