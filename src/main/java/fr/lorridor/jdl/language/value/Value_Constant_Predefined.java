/*
 * A constant holder for built-in values that always counts as tangible and prints a fixed
 * placeholder instead of its wrapped value.
 */
package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.I_Chunk_Origin;

public class Value_Constant_Predefined extends Value_Constant {
  public Value_Constant_Predefined(I_Chunk_Origin origin, Value value) {
    super(origin, value);
  }

  /**
   * Reporting tangible lets the scope holders' label lookups accept this holder instead of passing
   * the search to a parent.
   */
  @Override
  boolean is_tangible() {
    return true;
  }

  @Override
  boolean is_constant() {
    return true;
  }

  @Override
  public String to_string(Context_To_String_Code tcc) {
    return TO_STRING_VALUE;
  }

  public static final String TO_STRING_VALUE = "<" + "PREDEFINED" + ">";

  @Override
  public String toString() {
    return TO_STRING_VALUE;
  }

}
