/*
 * Root of the scope chain, with no father and an associative context; it answers every upward walk
 * by being its own call context and ending association searches. Identifiers missing from its
 * context fall back to the predefined functions. Beyond those, get_label_existing throws an
 * undefined-id error while get_label builds a new label.
 */
package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.Chunk_Origin_CONTANT;
import fr.lorridor.jdl.language.Constant_Function_Predefined;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Exception_Undefined_Id;
import fr.lorridor.jdl.language.exception.Language_Throwable;

public class Value_Context_Holder_Top extends Value_Context_Holder_Abstract {

    public Value_Context_Holder_Top() {
        super(
                Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL,
                null,
                new Value_Context_Associative(Chunk_Origin_CONTANT.ORIGIN_TOP_LEVEL)
        );
    }

    @Override
    public Value_Context_Holder_Abstract get_function_context_call() {
        return this;
    }

    @Override
    public Value_Holder_Abstract get_label(I_Chunk_Origin origin, String id) {
        Value_Holder_Abstract lab = context.get_label_here(id);
        if (lab == null) {
            lab = Constant_Function_Predefined.get_predefined(id);
        }
        if (lab == null) {
            // The new label is bound to the context but not put into its map by this method,
            // unlike create_label used by the other holders.
            lab = new Value_Label(origin, id, context);
        }
        return lab;
    }

    @Override
    boolean is_top() {
        return true;
    }

    @Override
    protected Value_Holder_Abstract get_label_existing(String id) throws Language_Throwable {
        // Unlike the base version this does not check tangibility, so any holder found here is
        // returned.
        Value_Holder_Abstract lab = context.get_label_here(id);
        lab = lab != null ? lab : Constant_Function_Predefined.get_predefined(id);
        if (lab == null) {
            throw new Exception_Undefined_Id(origin, id);
        }
        return lab;
    }
}
