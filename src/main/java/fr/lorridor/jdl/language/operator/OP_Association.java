package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Label_Abstract;
import fr.lorridor.jdl.language.value.Value_Special;

/**
 * Association Operator
 */

public class OP_Association extends OP {

	final Chunk label_chunk;

	final Chunk expression_chunk;

	/**
	 * Creates a new Association Operator
	 *
	 * @param origin
	 *            The host JDL code reference
	 * @param label_chunk
	 *            The left side of association
	 * @param expression_chunk
	 *            The right side of association
	 */
	public OP_Association(final I_Chunk_Origin origin,
			final Chunk label_chunk,
			final Chunk expression_chunk) {
		super(origin);
		this.label_chunk = label_chunk;
		this.expression_chunk = expression_chunk;
	}

	@Override
	public Value eval(final Eval_Context e_c) throws Language_Throwable {
		// The label is evaluated first and the expression only after the association slot is
		// fetched.
		final Value v = label_chunk.eval(e_c);
		final Value v_v = v.get_ground_value();
		// an undefined ground value falls back to the label itself as key
		final Value key = v_v instanceof Value_Special.Value_Undefined ? v : v_v;
		// The association is looked up in the current search, keyed by the label's ground value
		// when it is defined.
		final Value_Label_Abstract va = e_c.get_current_search().get_label_association(key);
		final Value val = expression_chunk.eval(e_c);
		va.set_value(val);
		// The association itself is returned, not the stored value, unlike assignment.
		return va;
	}

	@Override
	public String to_code(final Context_To_String_Code tcc) {
		return label_chunk.to_code(tcc) + " " + "=>" + " "
				+ expression_chunk.to_code(tcc);
	}

	@Override
	public String to_string(final Context_To_String_Code tcs) {
		return label_chunk.to_string(tcs) + " " + "=>" + " "
				+ expression_chunk.to_string(tcs);
	}
}
