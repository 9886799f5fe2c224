package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.I_Chunk_Origin;

/**
 * Class of special atomic values.
 * <ul>
 * <li>undef : the value of an uninitialized variable;</li>
 * <li>void : the value of any non-returning function or procedure call;</li>
 * <li>error : the value of any processing an error has occurred.</li>
 * </ul>
 */
public class Value_Special extends Value_Atomic {

	public static final class Value_Error extends Value_Special {
		public Value_Error(final I_Chunk_Origin origin) {
			super(origin, "error");
		}
	}

	public static final class Value_Undefined extends Value_Special {
		public Value_Undefined(final I_Chunk_Origin origin) {
			super(origin, "undef");
		}
	}

	public static final class Value_Void extends Value_Special {
		public Value_Void(final I_Chunk_Origin origin) {
			super(origin, "void");
		}
	}

	private final String string;

	/**
	 * Private, so only the three nested kinds can be built.
	 */
	private Value_Special(final I_Chunk_Origin origin, final String string) {
		super(origin);
		this.string = string;
	}

	@Override
	public String to_code(final Context_To_String_Code tsc) {
		return string;
	}

	@Override
	public String to_string(final Context_To_String_Code tsc) {
		return string;
	}

	@Override
	public String toString() {
		return string;
	}

	@Override
	public boolean equals(final Object obj) {
		// Compared by reference; this holds because every instance gets its text from one of the
		// three string literals in the subclasses.
		if (((obj instanceof Value_Special) && (((Value_Special) obj).string == string))) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return string.hashCode();
	}
}
