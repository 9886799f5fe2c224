/*
 * Base for values that are not composed of other values, giving subclasses a shared way to report
 * two operands that cannot be compared.
 */
package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Exception_Value_Uncomparable;

// Not Composed
abstract class Value_Atomic extends Value {

  protected Value_Atomic(I_Chunk_Origin origin) {
    super(origin);
  }

  /**
   * Always throws, with this value's origin and both operands written into the message.
   */
  protected void throw_uncomparable(I_Value_Comparable v1, I_Value_Comparable v2)
      throws Exception_Value_Uncomparable {
    throw new Exception_Value_Uncomparable(origin, new StringBuilder()
        .append(" \n  v1= ").append(v1)
        .append("\n  v2= ").append(v2)
        .toString());
  }
}
