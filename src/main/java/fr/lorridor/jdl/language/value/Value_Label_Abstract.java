/*
 * Shared storage for assignable labels: value is null while undefined. set_value rejects constants
 * and stores the ground value of what it is given. It runs the register hook only while value is
 * still null, so subclasses are recorded by their context on the first assignment alone.
 */
package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Exception_Constant_Assignment;
import fr.lorridor.jdl.language.exception.Exception_Impossible_Operation;
import fr.lorridor.jdl.language.exception.Exception_Type_Error;
import fr.lorridor.jdl.language.exception.Exception_Undefined_Id;

public abstract class Value_Label_Abstract extends Value_Variable_Abstract {

	protected Value value = null;

	protected Value_Label_Abstract(I_Chunk_Origin _origin) {
		super(_origin);
	}

	@Override
	public Value get_ground_value() {
		// Reading an unset label yields a new Value_Undefined rather than null.
		return value == null ? new Value_Special.Value_Undefined(origin) : value;
	}

	@Override
	public Value_Number get_number() throws Exception_Undefined_Id {
		return get_ground_value().get_number();
	}

	@Override
	boolean is_tangible() {
		if (value != null) {
			return true;
		}
		return false;
	}

	protected void register() {
	}

	@Override
	public void set_value(Value val) throws Exception_Constant_Assignment, Exception_Type_Error,
			Exception_Impossible_Operation {
		if (is_constant()) {
			throw new Exception_Constant_Assignment(origin, to_string_just_label());
		}
		// The resolved ground value is stored, so assigning one label to another copies its
		// content instead of keeping a reference to the other label.
		val = val.get_ground_value();
		if (value == null) {
			register();
		}
		value = val;
	}

	public abstract String to_string_just_label();
}
