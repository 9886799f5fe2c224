/*
 * Links a context into a chain of scopes through father, resolving identifiers in its own context
 * and then in each ancestor. Lookups accept only tangible holders, so a name that exists here but
 * is not tangible is searched further up. get_label returns an existing holder or else creates a
 * new one in its own context. eval_extra uses the same lookup to apply a user-defined binary
 * operator.
 */
package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Language_Throwable;

import java.util.LinkedList;
import java.util.List;

public abstract class Value_Context_Holder_Abstract extends Value {

    public final Value_Context context;
    public final Value_Context_Holder_Abstract father;

    public Value_Context_Holder_Abstract(I_Chunk_Origin origin, Value_Context_Holder_Abstract father, Value_Context context) {
        super(origin);
        this.father = father;
        this.context = context;
    }

    public Value eval_extra(Eval_Context e_c, String op, Value value_left, Value value_right)
            throws Language_Throwable {
        // The operator name is looked up as a label whose ground value must be a function; that
        // function is called with the left and then the right operand as its two arguments.
        Value lab_va = get_label_existing(op);
        Value fct = lab_va.get_ground_value();
        if (!(fct instanceof Value_Function_Abstract)) {
            throw_type_error("does not define a function " + op);
        }
        Value_Function_Abstract f = (Value_Function_Abstract) fct;
        List<Value> args_val = new LinkedList<>();
        args_val.add(value_left);
        args_val.add(value_right);
        return f.call(origin, e_c, args_val);
    }

    public Value_Context get_context() {
        return context;
    }

    public Value_Context_Holder_Abstract get_function_context_call() {
        // Passes upward until a subclass overrides it; the top holder returns itself.
        return father.get_function_context_call();
    }

    public Value_Holder_Abstract get_label(I_Chunk_Origin origin, String id) {
        Value_Holder_Abstract lab;
        try {
            // Any lookup failure, such as an undefined id at the top, is caught so that a new
            // label is created in this context instead.
            lab = get_label_existing(id);
        }
        catch (Language_Throwable e) {
            lab = null;
        }
        if (lab == null) lab = context.create_label(origin, id);
        return lab;
    }

    public Value_Label_Abstract get_label_association(Value va) {
        Value_Label_Abstract vla = context.get_label_association(va);
        if (vla == null) {
            // The top holder has no father, so the search stops there with null.
            return is_top() ? null : father.get_label_association(va);
        }
        return vla;
    }

    protected Value_Holder_Abstract get_label_existing(String id) throws Language_Throwable {
        Value_Holder_Abstract lab = context.get_label_here(id);
        // A holder that is present but not tangible does not shadow an ancestor's holder of the
        // same name.
        return lab != null && lab.is_tangible()
                ? lab
                : father.get_label_existing(id);
    }

    /**
     * Overridden by the top holder to end upward walks.
     */
    boolean is_top() {
        return false;
    }

    @Override
    public String to_string(Context_To_String_Code tsc) {
        return context.to_string(tsc);
    }
}
