/*
 * Unchecked exception whose message reports that a meta-signal with the given name or id is
 * already present.
 */
package fr.lorridor.jdl.agc.exception;

public class E_Meta_Signal_Already_Present_Exception extends E_Abstract_Geometrical_Computation_Exception
{
    private static final long serialVersionUID = -586303880771465953L;

    public E_Meta_Signal_Already_Present_Exception (String id) { super ("There is already a meta-Signal with name/id: "+id) ;}
}
