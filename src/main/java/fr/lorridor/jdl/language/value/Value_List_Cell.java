/*
 * A writable view of one slot in a Value_List. Reads and writes go straight to the list's backing
 * element at the stored index. Printing shows the whole list, not the single cell.
 */
package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Language_Throwable;

public class Value_List_Cell extends Value_Variable_Abstract {
	final Value_List list;
	final Value_Integer cell_index;

	public Value_List_Cell(I_Chunk_Origin _origin, Value_List _list, Value_Integer _cell_index) {
		super(_origin);
		list = _list;
		cell_index = _cell_index;
	}

	@Override
	public Value get_ground_value() {
		// intValue keeps only the low 32 bits of the index, and an index outside the list makes
		// the list access throw IndexOutOfBoundsException.
		return list.list_value.get(cell_index.bi.intValue());
	}

	@Override
	public void set_value(Value val) {
		// The ground value is stored, as label assignment does.
		list.list_value.set(cell_index.bi.intValue(), val.get_ground_value());
	}

	@Override
	public void turn_constant() throws Language_Throwable {
		throw_operation_impossible("Cell list cannot be declared constant");
	}

	@Override
	public String to_code(Context_To_String_Code ctsc) {
		return list.to_code(ctsc);
	}

	@Override
	public String to_string(Context_To_String_Code ctsc) {
		return list.to_string(ctsc);
	}
}
