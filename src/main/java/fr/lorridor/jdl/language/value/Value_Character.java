/*
 * Wraps a single char as a language value that can be ordered against other characters, tested for
 * equality and joined with other values into a string. Ordering and equality look only at the
 * char, not at the origin.
 */
package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Exception_Value_Uncomparable;
import fr.lorridor.jdl.language.exception.Exception_Value_Unconcatanable;

public class Value_Character extends Value_Atomic implements I_Value_Comparable, I_Value_Glyph {
  private final char ch;

  public Value_Character(I_Chunk_Origin origin, char ch) {
    super(origin);
    this.ch = ch;
  }

  @Override
  public int compare_to(I_Value_Comparable r)
      throws Exception_Value_Uncomparable {
    // Any non-character operand is rejected through throw_uncomparable, which always throws, so
    // the cast below only runs for characters.
    if (!(r instanceof Value_Character)) {
      throw_uncomparable(this, r);
    }
    Value_Character r_ch = (Value_Character) r;
    // Orders by char code: 'a' (97) against 'b' (98) gives -1.
    return ch < r_ch.ch ? -1 : ch == r_ch.ch ? 0 : 1;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof Value_Character)) {
      return false;
    }
    Value_Character r_ch = (Value_Character) obj;
    if (ch == r_ch.ch) {
      return true;
    }
    return false;
  }

  public char get_char() {
    return ch;
  }

  @Override
  public String get_glyph() {
    return "" + ch;
  }

  @Override
  public String to_string(Context_To_String_Code ctsc) {
    return new StringBuilder().append('\'').append(ch).append('\'').toString();
  }

  @Override
  public Value concatenate(I_Chunk_Origin origin, Value v)
      throws Exception_Value_Unconcatanable {
    if (v instanceof I_Value_Glyph) {
      // A char plus a String is string concatenation, so 'a' joined with a glyph "bc" yields
      // "abc". Values without a glyph contribute their toString text instead.
      return new Value_String(origin, ch + ((I_Value_Glyph) v).get_glyph());
    }
    return new Value_String(origin, ch + v.toString());
  }
}
