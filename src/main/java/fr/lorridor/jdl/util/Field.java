/*
 * Declares the four field operations, inverse and negation over a comparable element type.
 */
package fr.lorridor.jdl.util;

public interface Field<E> extends Comparable<E> {
  E add(E other);
  E subtract(E other);
  E multiply(E other);
  E divide(E other);
  E inverse();
  E negate(); // opposite value
}
