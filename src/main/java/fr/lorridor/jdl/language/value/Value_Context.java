/*
 * A scope of named holders in which labels maps each identifier to its holder. Lookups fall back
 * first to the overridable get_predefined hook, then to attached libraries. Labels enter empty
 * through create_label, already built through register_label, or bound to a value through
 * set_label_here. Rendering builds a braced block with one indented line per tangible label, with
 * hooks that let subclasses change the braces and add lines. Each context can record one initial
 * holder, set at most once.
 */
package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.Library_Abstract;
import fr.lorridor.jdl.language.exception.Exception_Impossible_Operation;
import fr.lorridor.jdl.language.exception.Exception_Type_Error;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Value_Context extends Value {

  // Holder registered as the initial one for this context; null until it is set.
  private Value_Context_Holder_Abstract initial_holder = null;
  /**
   * Maps identifier to holder; a later put for the same id replaces the earlier holder.
   */
  private final Map<String/*label*/, Value_Holder_Abstract> labels = new HashMap<>();
  /**
   * Libraries searched by get_library, kept newest first.
   */
  private final List<Library_Abstract> library_list = new LinkedList<>();

  public Value_Context(I_Chunk_Origin origin) {
    super(origin);
  }

  public void add_library(Library_Abstract library) {
    // Inserting at the front makes the most recently added library win when several define the
    // same id.
    library_list.add(0, library);
  }

  public Stream<Map.Entry<String, Value_Holder_Abstract>> affectation_stream() {
    return labels.entrySet().stream();
  }

  public Value_Holder_Abstract create_label(I_Chunk_Origin origin/*label chunk*/, String id) {
    // Callers must create labels only for ids not yet present. The check runs only with assertions
    // enabled; otherwise the new label replaces the old one.
    assert (labels.get(id) == null);
    Value_Holder_Abstract vha = new Value_Label(origin, id, this);
    labels.put(id, vha);
    return vha;
  }

  public Value_Context_Holder_Abstract get_initial_holder() {
    return initial_holder;
  }

  /**
   * Plain contexts keep no value-keyed associations, so this returns null and holder lookups move
   * on to the parent scope.
   */
  public Value_Label_Abstract get_label_association(Value v) {
    return null;
  }

  /**
   * Looks up own labels, then predefined names, then libraries, and returns null when none match.
   */
  final Value_Holder_Abstract get_label_here(String id) {
    Value_Holder_Abstract vh = labels.get(id);
    if (vh == null) {
        vh = get_predefined(id);
    }
    if (vh == null) {
        vh = get_library(id);
    }
    return vh;
  }

  final Value_Holder_Abstract get_library(String id) {
    // The first library in list order that defines the id wins.
    for (Library_Abstract lib : library_list) {
      Value_Holder_Abstract vha = lib.get_predefined(id);
      if (vha != null) {
        return vha;
      }
    }
    return null;
  }

  protected Value_Holder_Abstract get_predefined(String id) {
    return null;
  }

  public void register_label(Value_Label lab) {
    labels.put(lab.id, lab);
  }

  public void set_initial_holder(Value_Context_Holder_Abstract initial_holder) {
    // Only one initial holder per context; a second call trips the assertion when assertions are
    // enabled.
    assert this.initial_holder == null;
    this.initial_holder = initial_holder;
  }

  Value_Variable_Abstract set_label_here(I_Chunk_Origin origin, String id, Value val)
      throws Exception_Type_Error, Exception_Impossible_Operation {
    Value_Label v_l = new Value_Label(origin, id, this, val);
    labels.put(id, v_l);
    return v_l;
  }

  @Override
  public String to_string(Context_To_String_Code tsc) {
    // Labels render with the deeper prefix, then the prefix is popped so the closing brace lines
    // up with the opening. An empty body gives just "{}".
    String res = to_string_opening(tsc);
    tsc.increase_prefix();
    String string_addition = to_string_addition(tsc);
    String inside = to_string_labels(tsc) + string_addition;
    if (!inside.isEmpty()) {
      res += "\n" + inside;
    }
    tsc.pop_prefix();
    if (!inside.isEmpty()) {
      res += tsc.get_prefix();
    }
    res += to_string_closing(tsc);
    return res;
  }

  protected String to_string_addition(Context_To_String_Code tsc) {
    return "";
  }

  protected String to_string_closing(Context_To_String_Code tsc) {
    return "}";
  }

  protected String to_string_labels(Context_To_String_Code tsc) {
    String pref = tsc.get_prefix();
    // Only holders reporting tangible are printed. Since every map value is a holder, the
    // instanceof test passes only for null entries, which print as "null".
    return labels.entrySet().stream()
        .filter(entry -> !(entry.getValue() instanceof Value_Holder_Abstract) || entry.getValue().is_tangible())
        .map(entry -> pref
            + (entry.getValue() == null ? "null" : entry.getValue().to_string(tsc))
            + " ;\n")
        .collect(Collectors.joining(""));
  }

  protected String to_string_opening(Context_To_String_Code tsc) {
    return "{";
  }

}
