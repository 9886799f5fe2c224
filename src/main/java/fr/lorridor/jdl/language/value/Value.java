package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Constant_Operator;
import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Exception_Undefined_Id;

/**
 * Base of all runtime values; a value evaluates to itself.
 */
public abstract class Value extends Chunk {
  protected Value(I_Chunk_Origin orighin) {
    super(orighin);
  }

  @Override
  public Value eval(Eval_Context e_c) {
    // Values are already evaluated, so the context is ignored.
    return this;
  }

  public Value_Number get_number()
      throws Exception_Undefined_Id {
    // Null here means the value has no number form; subclasses override.
    return null;
  }

  @Override
  public Constant_Operator.Priority get_priority() {
    // Values bind tighter than any operator, so to_code never needs parentheses around them.
    return Constant_Operator.PRIORITY_VALUE_ATOMIC;
  }

  public Value get_ground_value() {
    // Used for the getters of Value_Holder in order to evaluate the label in case of labels
    // The default implementation of Value does not do anything (no Value_Holder/Initial_Value in Value)
    return this;
  }

  @Override
  public String to_code(Context_To_String_Code tcc) {
    // Code form is the same as toString unless a subclass overrides it.
    return toString();
  }
}
