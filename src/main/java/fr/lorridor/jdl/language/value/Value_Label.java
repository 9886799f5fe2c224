/*
 * Named variable in a Value_Context. Its first assignment, made through the inherited set_value,
 * calls register, which records the label with that context. Its string form shows the name, ":="
 * and the value or "undef"; the hash depends only on the id.
 */
package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Exception_Constant_Assignment;
import fr.lorridor.jdl.language.exception.Exception_Impossible_Operation;
import fr.lorridor.jdl.language.exception.Exception_Type_Error;
import fr.lorridor.jdl.language.exception.Exception_Undefined_Id;
import fr.lorridor.jdl.language.operator.OP_Reopen;

public class Value_Label extends Value_Label_Abstract {

	final Value_Context ctx;
	public final String id;

	public Value_Label(I_Chunk_Origin _origin, String _id, Value_Context ctx) {
		super(_origin);
		this.id = _id;
		this.ctx = ctx;
	}

	/**
	 * Initialising constructor: a constant-assignment exception is only printed to the error
	 * stream, while type and operation errors propagate to the caller.
	 */
	Value_Label(I_Chunk_Origin _origin, String _id, Value_Context ctx, Value im_val)
			throws Exception_Type_Error, Exception_Impossible_Operation {
		this(_origin, _id, ctx);
		try {
			set_value(im_val);
		} catch (final Exception_Constant_Assignment e) {
			e.printStackTrace();
		}
	}

	public String get_id() {
		return id;
	}

	@Override
	public Value_Number get_number() throws Exception_Undefined_Id {
		// Unlike the inherited version, which substitutes an undefined value, an unset label
		// throws Exception_Undefined_Id naming this id.
		if (value == null) {
			throw new Exception_Undefined_Id(origin, id);
		} else {
			return value.get_number();
		}
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}

	@Override
	protected void register() {
		ctx.register_label(this);
	}

	@Override
	public String to_code(Context_To_String_Code tsc) {
		return id;
	}

	@Override
	public String to_string(Context_To_String_Code tsc) {
		// The printed form starts with the HERE reopen operator's text, then the id, a tab, ":="
		// and the value.
		return OP_Reopen.OP_Reopen_Type.HERE.op_string + id + "\t" + ":=" + " "
				+ (value == null ? "undef" : value.to_string(tsc));
	}

	@Override
	public String to_string_just_label() {
		return id;
	}
}
