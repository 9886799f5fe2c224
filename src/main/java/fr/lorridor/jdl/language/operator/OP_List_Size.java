/*
 * Prefix "#" operator that evaluates its operand, requires the ground value to be a list, and
 * returns the list's size as an integer. Rendering prints "# " followed by the operand, which goes
 * through the shared optional-parenthesis helper.
 */
package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Constant_Operator;
import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Integer;
import fr.lorridor.jdl.language.value.Value_List;

public class OP_List_Size extends OP {

	final Chunk operand;

	public OP_List_Size(I_Chunk_Origin origin, Chunk operand) {
		super(origin);
		this.operand = operand ;
	}

	@Override
	public Value eval(Eval_Context e_c) throws Language_Throwable {
		Value v = operand.eval(e_c).get_ground_value() ;
		// Any non-list operand is a type error. For example, a three-element list yields the
		// integer 3.
		if(!(v instanceof Value_List)) { throw_type_error("expecting list") ; }
		return new Value_Integer(origin, ((Value_List) v).get_size()) ;
	}

	@Override
	public String to_code(Context_To_String_Code tcc) {
		// The operand goes through to_code_opt_parenthesis, the shared helper that decides on
		// parentheses around it.
		return "# " + to_code_opt_parenthesis(tcc, operand) ;
	}

	@Override
	public String to_string(Context_To_String_Code tsc) {
		return "# " + to_string_opt_parenthesis(tsc, operand) ;
	}

	@Override
	public Constant_Operator.Priority get_priority() {
		return Constant_Operator.PRIORITY_LIST_SIZE ;
	}

}
