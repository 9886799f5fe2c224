package fr.lorridor.jdl.util;

import java.util.Iterator;

/**
 * Iterates over E values typed as the supertype I; the unchecked cast is sound because E extends
 * I.
 */
public class Iterable_Without_Remove<I, E extends I> implements Iterable<I> {
  private final Iterable<E> iterable;

  /**
   * Constructor of an iterable on any iterable
   * where <code>remove()</code> is a no-op.
   * @param iterable which elements will be listed.
   */
  public Iterable_Without_Remove(Iterable<E> iterable) {
    this.iterable= iterable;
  }

  @Override
  public Iterator<I> iterator() {
    return new Iterator<>() {
      final Iterator<E> iter= iterable.iterator();

      @Override
      public boolean hasNext() {
        return iter.hasNext();
      }

      @SuppressWarnings("unchecked")
      @Override
      public I next() {
        return iter.next();
      }

      /**
       * Does nothing.
       */
      @Override
      public void remove() {
        // no-op
      }
    };
  }
}
