/*
 * A context that, besides named labels, keys label expressions by value. It prints as a
 * double-braced block with the association lines after the labels.
 */
package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.I_Chunk_Origin;

import java.util.HashMap;
import java.util.stream.Collectors;

public class Value_Context_Associative extends Value_Context {
  /**
   * Maps a key value to its expression label; lookups depend on the keys' equals and hashCode.
   */
  private final HashMap<Value, Value_Label_Expression> associations = new HashMap<>();

  public Value_Context_Associative(I_Chunk_Origin origin) {
    super(origin);
  }

  @Override
  protected String to_string_opening(Context_To_String_Code tsc) {
    return "{{";
  }

  @Override
  protected String to_string_closing(Context_To_String_Code tsc) {
    return "}}";
  }

  @Override
  public Value_Label_Expression get_label_association(Value v) {
    Value_Label_Expression vle = associations.get(v);
    if (vle == null) {
      // A missing key yields a new expression label that is not stored here; it enters the map
      // only through register_association.
      vle = new Value_Label_Expression(origin, this, v);
    }
    return vle;
  }

  protected Value get_association_value(Value v) {
    // The key must already be registered, otherwise the map returns null here.
    return associations.get(v).get_ground_value();
  }

  @Override
  protected String to_string_addition(Context_To_String_Code tsc) {
    if (associations.isEmpty()) {
      return "";
    }
    // Each entry line uses the caller's prefix, while its nested content is rendered one level
    // deeper.
    String pref = tsc.get_prefix();
    tsc.increase_prefix();
    String res = associations.entrySet().stream()
        .map(entry -> pref + entry.getValue().to_string(tsc)
            + " ;\n")
        .collect(Collectors.joining(""));
    tsc.pop_prefix();
    return res;
  }

  public void register_association(Value_Label_Expression vle) {
    associations.put(vle.label_expression, vle);
  }

}
