/*
 * An iterable sequence of values with a size, an emptiness test and a mapping into a stream.
 */
package fr.lorridor.jdl.language.value;

import java.util.function.Function;
import java.util.stream.Stream;

public interface I_Value_Iterable extends Iterable<Value> {

  int size();

  boolean is_empty();

  <R> Stream<R> map(Function<? super Value, R> mapper);
}
