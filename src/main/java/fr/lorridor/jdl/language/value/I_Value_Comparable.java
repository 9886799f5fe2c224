/*
 * Orders a value against another, throwing when the pair cannot be compared.
 */
package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.exception.Exception_Value_Uncomparable;

public interface I_Value_Comparable {

  int compare_to(I_Value_Comparable v)
      throws Exception_Value_Uncomparable;
}
