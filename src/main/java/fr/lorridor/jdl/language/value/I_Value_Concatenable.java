/*
 * Joins this value with another into a new value attached to the given origin, or throws when
 * joining is impossible.
 */
package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Exception_Value_Unconcatanable;

public interface I_Value_Concatenable {

  Value concatenate(I_Chunk_Origin origin, Value v)
      throws Exception_Value_Unconcatanable;
}
