package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Constant_Operator;
import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Special;

public class OP_Association_Get extends OP {

	final Chunk expression;

	public OP_Association_Get(
			final I_Chunk_Origin origin,
			final Chunk expression) {
		super(origin);
		this.expression = expression;
	}

	@Override
	public Value eval(final Eval_Context e_c) throws Language_Throwable {
		final Value v = expression.eval(e_c);
		final Value v_v = v.get_ground_value();
		// As in OP_Association, the key is the ground value unless it is undefined. The
		// association found for the key yields its ground value; a null result becomes an
		// undefined value.
		final Value key = v_v instanceof Value_Special.Value_Undefined ? v : v_v;
		final Value val = e_c.get_current_search().get_label_association(key).get_ground_value();
		return val == null ? new Value_Special.Value_Undefined(origin) : val;
	}

	@Override
	public String to_code(final Context_To_String_Code tcc) {
		return "<" + expression.to_code(tcc) + ">";
	}

	@Override
	public Constant_Operator.Priority get_priority() {
		return Constant_Operator.PRIORITY_VALUE_ATOMIC;
	}

	@Override
	public String to_string(final Context_To_String_Code tcc) {
		// This uses to_code on the inner expression, so the text form and the code form are the
		// same.
		return "<" + expression.to_code(tcc) + ">";
	}
}
