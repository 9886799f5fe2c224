/*
 * Scope for one function call: a new empty context whose parent chain is the definition scope,
 * while the calling scope is kept separately for get_function_context_call. Name resolution
 * therefore follows the definition site, and set_label_here binds values directly into the call's
 * own context.
 */
package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Exception_Impossible_Operation;
import fr.lorridor.jdl.language.exception.Exception_Type_Error;

public class Value_Context_Holder_Function_Call extends Value_Context_Holder_Abstract {

    private final Value_Context_Holder_Abstract context_call;

    public Value_Context_Holder_Function_Call(I_Chunk_Origin origin, Value_Context_Holder_Abstract context_definition,  Value_Context_Holder_Abstract context_call) {
        // Making the definition scope the father means lookups follow where the function was
        // defined rather than where it was called.
        super(origin, context_definition, new Value_Context(origin));
        this.context_call = context_call;
    }

    @Override
    public Value_Context_Holder_Abstract get_function_context_call() {
        return context_call;
    }

    Value_Variable_Abstract set_label_here(I_Chunk_Origin origin, String id, Value val) throws Exception_Type_Error, Exception_Impossible_Operation {
        return context.set_label_here(origin, id,val);
    }
}
