/*
 * Base unchecked exception carrying a message; the other geometrical computation exceptions here
 * extend it.
 */
package fr.lorridor.jdl.agc.exception;

public class E_Abstract_Geometrical_Computation_Exception extends RuntimeException
{
    private static final long serialVersionUID = -4564001753917722308L;

    public E_Abstract_Geometrical_Computation_Exception (String msg) { super (msg) ; }
}
