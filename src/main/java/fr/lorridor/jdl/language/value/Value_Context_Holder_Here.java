/*
 * Views another holder's context with no parent. Existing-label lookups see only that context's
 * own, predefined and library names, whether tangible or not.
 */
package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.I_Chunk_Origin;

public class Value_Context_Holder_Here extends Value_Context_Holder_Abstract {

    public Value_Context_Holder_Here(I_Chunk_Origin origin, Value_Context_Holder_Abstract context_holder) {
        super(origin, null, context_holder.get_context());
    }

    @Override
    protected Value_Holder_Abstract get_label_existing(String id) {
        return context.get_label_here(id);
    }
}
