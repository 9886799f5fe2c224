package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Exception_Value_Uncomparable;
import fr.lorridor.jdl.language.exception.Exception_Value_Unconcatanable;

/**
 * Class for an atomic value corresponding to a character string.
 * 
 */
public class Value_String extends Value_Atomic implements I_Value_Comparable, I_Value_Glyph, I_Value_Concatenable {
	/**
	 * Quote the string and escape "\n" (line feed) and "\"" (double quote)
	 * inside it.
	 * 
	 * @param str
	 *            string to protect.
	 * @return the protected string.
	 */
	public static String protect(final String str) {
		// Backslashes already in the text are escaped first, so an input holding \n and a line
		// feed print apart.
		return "\"" + str.replace("\\", "\\\\").replaceAll("\n", "\\\\n").replaceAll("\"", "\\\\\"") + "\"";
	}

	/**
	 * The character string for the value.
	 */
	public final String str;

	/**
	 * Initialize the class
	 * 
	 * @param origin
	 *            origin of the value.
	 * @param str
	 *            character string for the value.
	 */
	public Value_String(final I_Chunk_Origin origin, final String str) {
		super(origin);
		this.str = str;
	}

	@Override
	public int compare_to(final I_Value_Comparable v_c) throws Exception_Value_Uncomparable {
		if (!(v_c instanceof Value_String)) {
			throw_uncomparable(this, v_c);
		}
		// Reached only for strings; throw_uncomparable must throw for other values.
		return str.compareTo(((Value_String) v_c).str);
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj instanceof Value_String) {
			return str.equals(((Value_String) obj).str);
		}
		// Non-string values fall back to the inherited equality.
		return super.equals(obj);
	}

	@Override
	public String get_glyph() {
		return str;
	}

	@Override
	public int hashCode() {
		return str.hashCode();
	}

	@Override
	public String to_code(final Context_To_String_Code tcc) {
		// Code and display forms are both quoted, whereas toString gives the raw text.
		return protect(str);
	}

	@Override
	public String to_string(final Context_To_String_Code tsc) {
		return protect(str);
	}

	@Override
	public String toString() {
		return str;
	}

	@Override
	public Value concatenate(final I_Chunk_Origin origin, final Value v) throws Exception_Value_Unconcatanable {
		if (v instanceof I_Value_Glyph) {
			// Glyph values contribute their raw glyph; anything else contributes its toString
			// form.
			return new Value_String(origin, str + ((I_Value_Glyph) v).get_glyph());
		}
		return new Value_String(origin, str + v.toString());
	}
}
