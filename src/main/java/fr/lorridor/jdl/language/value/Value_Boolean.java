/*
 * Models the language's booleans as exactly two shared instances, TRUE and FALSE, each a private
 * subclass that answers the logic operations directly. The and/or methods take a supplier rather
 * than a value, so the right operand is fetched only when the result depends on it. False-and and
 * true-or return without calling the supplier, which gives short-circuit evaluation. value_of maps
 * a Java boolean onto the two instances.
 */
package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Language_Throwable;

public abstract class Value_Boolean extends Value_Atomic {

  private static class Value_False extends Value_Boolean {

    @Override
    public Value_Boolean and(Value_Supplier vb)
        throws Language_Throwable {
      return FALSE;
    }

    @Override
    public boolean get_value_bool() {
      return false;
    }

    @Override
    public Value_Boolean not() {
      return TRUE;
    }

    @Override
    public Value_Boolean or(Value_Supplier vb)
        throws Language_Throwable {
      // The result is whatever the supplier yields, cast to a boolean value, so false or x is
      // simply x.
      return (Value_Boolean) vb.get();
    }

    @Override
    public String to_code(Context_To_String_Code tcc) {
      return "false";
    }

    @Override
    public String to_string(Context_To_String_Code tsc) {
      return "false";
    }
  }

  private static class Value_True extends Value_Boolean {

    @Override
    public Value_Boolean and(Value_Supplier vb)
        throws Language_Throwable {
      // True and x is simply x, so the supplier is evaluated and its result returned as is.
      return (Value_Boolean) vb.get();
    }

    @Override
    public boolean get_value_bool() {
      return true;
    }

    @Override
    public Value_Boolean not() {
      return FALSE;
    }

    @Override
    public Value_Boolean or(Value_Supplier vb)
        throws Language_Throwable {
      return TRUE;
    }

    @Override
    public String to_code(Context_To_String_Code tcc) {
      return "true";
    }

    @Override
    public String to_string(Context_To_String_Code tsc) {
      return "true";
    }
  }

  private Value_Boolean(I_Chunk_Origin origin) {
    super(origin);
  }

  /**
   * Used by the two singleton subclasses, which come from no source text and so pass a null origin
   * up.
   */
  private Value_Boolean() {
    super(null);
  }

  //Only two instances!
  public static Value_Boolean value_of(boolean b) {
    // Callers get one of the two shared instances and never a new object, so identity comparison
    // against TRUE or FALSE works.
    return b ? TRUE : FALSE;
  }

  public abstract Value_Boolean and(Value_Supplier vb)
      throws Language_Throwable;

  public abstract boolean get_value_bool();

  public abstract Value_Boolean not();

  public abstract Value_Boolean or(Value_Supplier vb)
      throws Language_Throwable;

  public static final Value_Boolean FALSE = new Value_False();
  public static final Value_Boolean TRUE = new Value_True();

}
