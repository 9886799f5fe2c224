/*
 * A label keyed by an arbitrary value instead of a name, belonging to a Value_Context_Associative.
 * Its first assignment registers it there as an association. Two such labels are equal when their
 * key values are equal.
 */
package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.I_Chunk_Origin;

public class Value_Label_Expression extends Value_Label_Abstract {
	final Value label_expression;
	private final Value_Context_Associative ctx_assoc;

	public Value_Label_Expression(I_Chunk_Origin _origin, Value_Context_Associative _ctx_assoc,
			Value _label_expression) {
		super(_origin);
		ctx_assoc = _ctx_assoc;
		label_expression = _label_expression;
	}

	@Override
	public boolean equals(Object obj) {
		// Only the key expressions are compared; the stored values play no part.
		if (obj instanceof Value_Label_Expression) {
			return ((Value_Label_Expression) obj).label_expression
					.equals(label_expression);
		} else {
			return super.equals(obj);
		}
	}

	public Value_Context_Associative get_context_association() {
		return ctx_assoc;
	}

	@Override
	protected void register() {
		ctx_assoc.register_association(this);
	}

	@Override
	public String to_string(Context_To_String_Code tsc) {
		// A Value_Label key prints just its name, and any other key uses its full string form,
		// followed by "=>" and the value.
		final String lab = label_expression instanceof Value_Label
				? ((Value_Label) label_expression).to_string_just_label()
				: label_expression.to_string(tsc);
		return lab + "\t" + "=>" + " " + (value == null ? "undef" : value.to_string(tsc));
	}

	@Override
	public String to_string_just_label() {
		return null;
	}
}
