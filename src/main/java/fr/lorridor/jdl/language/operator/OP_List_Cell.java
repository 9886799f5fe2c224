/*
 * Resolves an indexing expression to a cell rather than to an element's value. The list chunk must
 * evaluate to a list and the index chunk to an integer number, and the result is a Value_List_Cell
 * wrapping both, returned as a Value_Variable_Abstract.
 */
package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Constant_Operator;
import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Context_Holder_Abstract;
import fr.lorridor.jdl.language.value.Value_Integer;
import fr.lorridor.jdl.language.value.Value_List;
import fr.lorridor.jdl.language.value.Value_List_Cell;
import fr.lorridor.jdl.language.value.Value_Number;
import fr.lorridor.jdl.language.value.Value_Variable_Abstract;

public class OP_List_Cell extends OP {

	/**
	 * Chunk expected to evaluate to a list.
	 */
	private final Chunk list_ch ;
	private final Chunk cell_index ;

	/**
	 * @param list chunk that will eval to a list
	 * @param cell_index chunk that will eval to an integer.
	 */
	public OP_List_Cell(I_Chunk_Origin origin, Chunk list, Chunk cell_index) {
		super(origin);
		list_ch = list ;
		this.cell_index = cell_index ;
	}
	
	@Override
	public Value_Variable_Abstract eval(Eval_Context e_c) throws Language_Throwable {
		// Passes the current block as the holder to eval_label.
		return eval_label(e_c, e_c.get_current_block());
	}

	/**
	 * The list expression is evaluated and checked before the index expression, so any effects of
	 * the list expression happen first. No range check on the index is made at this point.
	 */
	protected Value_Variable_Abstract eval_label(Eval_Context e_c, Value_Context_Holder_Abstract v_c) throws Language_Throwable {
		Value list = list_ch.eval(e_c).get_ground_value() ;
		if(!(list instanceof Value_List)) { throw_type_error("Is not a list " + list_ch) ; }
		// The integer check that follows rejects any non-integer number, such as a decimal.
		Value_Number index =  cell_index.eval(e_c).get_number() ;
		if (!(index instanceof Value_Integer)) { throw_type_error("Is not an integer " + cell_index) ; }
			// The cell keeps the list value and the index together, and is returned without
			// reading the element.
			return new Value_List_Cell(origin, (Value_List) list, (Value_Integer) index) ;
	}

	@Override
	public Constant_Operator.Priority get_priority() {
		return Constant_Operator.PRIORITY_LABEL ;
	}

	@Override
	public String to_code(Context_To_String_Code tcc) {
		// Prints with spaces around the brackets and a trailing space. For example, a list l
		// indexed by 2 prints as "l [ 2 ] ".
		return 
				list_ch.to_code(tcc) + " "+ "[" + " " + cell_index.to_code(tcc) + " " + "]" + " " ;
	}

	@Override
	public String to_string(Context_To_String_Code tcc) {
		return 
				list_ch.to_string(tcc) + " "+ "[" + " " + cell_index.to_string(tcc) + " " + "]" + " " ;
	}	


}
