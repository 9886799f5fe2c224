/*
 * Mutable ordered list of values backed by a LinkedList, iterable and concatenable. Printing joins
 * the elements with " , " inside brackets, with "[]" for an empty list. Concatenation builds a new
 * list and flattens either operand by one level when it is itself a list.
 */
package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Exception_Value_Unconcatanable;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Value_List extends Value
		implements I_Value_Iterable, I_Value_Concatenable {
	/**
	 * A LinkedList, so index access by equals and by Value_List_Cell walks the list in linear
	 * time.
	 */
	final List<Value> list_value = new LinkedList<>();

	public Value_List(I_Chunk_Origin _origin) {
		super(_origin);
	}

	public void add(Value val) {
		list_value.add(val);
	}

	public int get_size() {
		return list_value.size();
	}

	@Override
	public int hashCode() {
		return list_value.hashCode();
	}

	@Override
	public Iterator<Value> iterator() {
		return list_value.iterator();
	}

	@Override
	public String to_code(Context_To_String_Code tcc) {
		return list_value.isEmpty() ? "[]"
				: "[ "
						+ list_value.stream().map(ch -> ch.to_code(tcc)).collect(Collectors.joining(" , "))
						+ " " + "]";
	}

	@Override
	public String to_string(Context_To_String_Code tsc) {
		return list_value.isEmpty() ? "[]"
				: "[ "
						+ list_value.stream().map(ch -> ch.to_string(tsc))
								.collect(Collectors.joining(" , "))
						+ " " + "]";
	}

	@Override
	public int size() {
		return list_value.size();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Value_List) {
			final Value_List l = (Value_List) obj;
			final int size = size();
			if (l.size() == size) {
				// Compares from the last index down: i-- tests and then decrements, so two empty
				// lists are equal at once. For size 2, indices 1 and then 0 are compared before
				// true is returned, and the first mismatch returns false.
				int i = size;
				do {
					if (i-- <= 0) {
						return true;
					}
				} while (list_value.get(i).equals(l.list_value.get(i)));
				return false;
			}
		}
		return false;
	}

	@Override
	public <R> Stream<R> map(Function<? super Value, R> mapper) {
		return list_value.stream().map(mapper);
	}

	@Override
	public boolean is_empty() {
		return list_value.isEmpty();
	}

	public void sort() {
		// Elements are ordered by comparing their toString texts lexicographically, not by any
		// numeric value.
		list_value.sort((a, b) -> a.toString().compareTo(b.toString()));
	}

	private static void add_elem(Value_List li, Value v) {
		// Flattening is one level deep: [1, [2]] concatenated with 3 gives [1, [2], 3].
		if (v instanceof Value_List) {
			((Value_List) v).forEach(li::add);
		} else {
			li.add(v);
		}
	}

	@Override
	public Value concatenate(I_Chunk_Origin origin, Value v)
			throws Exception_Value_Unconcatanable {
		// The result is a fresh list, so neither operand is modified.
		final Value_List li = new Value_List(origin);
		add_elem(li, this);
		add_elem(li, v);
		return li;
	}
}
