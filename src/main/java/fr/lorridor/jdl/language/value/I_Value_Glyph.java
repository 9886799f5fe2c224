/*
 * A concatenable value that exposes a text form, which other values use when concatenating with
 * it.
 */
package fr.lorridor.jdl.language.value;

public interface I_Value_Glyph extends I_Value_Concatenable {

  String get_glyph();
}
