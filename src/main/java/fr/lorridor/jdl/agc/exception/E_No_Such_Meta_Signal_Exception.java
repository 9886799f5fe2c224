/*
 * Unchecked exception whose message reports that no meta-signal has the given name.
 */
package fr.lorridor.jdl.agc.exception;

public class E_No_Such_Meta_Signal_Exception extends E_Abstract_Geometrical_Computation_Exception
{
    private static final long serialVersionUID = 1366809103233496117L;

    public E_No_Such_Meta_Signal_Exception (String name) { super ("No such meta_signal "+name) ; }  
}
