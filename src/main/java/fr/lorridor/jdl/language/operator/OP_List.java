/*
 * Builds list literals: chunks are added in source order, and each eval evaluates them in that
 * order into a new Value_List of ground values. Rendering produces "[ a , b ]", or "[]" for an
 * empty list.
 */
package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Constant_Operator;
import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_List;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

public class OP_List extends OP implements Iterable<Chunk>{


	/**
	 * Element order matches the order of the add calls, and duplicates are kept.
	 */
	private final List<Chunk> list_chunk = new LinkedList<Chunk>() ;


	public OP_List(I_Chunk_Origin origin) {
		super(origin) ;
	}

	public void add(Chunk val) {
		list_chunk.add(val) ;
	}

	@Override
	public Value eval(Eval_Context e_c) throws Language_Throwable {
		Value_List li = new Value_List(origin) ;
		for (Chunk c : list_chunk) {
			// Each element is reduced to its ground value before it is stored. A fresh list is
			// built on every evaluation.
			li.add(c.eval(e_c).get_ground_value()) ;
		}
		return li ;
	}

	@Override
	public Constant_Operator.Priority get_priority() {
		return Constant_Operator.PRIORITY_VALUE_ATOMIC ;
	}

	/**
	 * Iterates over the unevaluated element chunks, not their values.
	 */
	@Override
	public Iterator<Chunk> iterator() {
		return list_chunk.iterator() ;
	}

	@Override
	public String to_code(Context_To_String_Code tcc) {
		// An empty list prints as "[]" with no inner spaces. Two elements print as "[ 1 , 2 ]".
		return list_chunk.isEmpty() 
				? "[]" 
						: "[ " + list_chunk.stream().map(
								ch -> ch.to_code(tcc))
								.collect(Collectors.joining(" , ")) + " " + "]" ;
	}

	@Override
	public String to_string(Context_To_String_Code tsc) {
		return list_chunk.isEmpty() 
				? "[]" 
						: "[ " + list_chunk.stream().map(
								ch -> ch.to_string(tsc))
								.collect(Collectors.joining(" , ")) + " " + "]" ;
	}

}
