/*
 * Unchecked exception whose message reports that the named signal is still active.
 */
package fr.lorridor.jdl.agc.exception;

public class E_Signal_Still_Active extends E_Abstract_Geometrical_Computation_Exception
{
    private static final long serialVersionUID = 8318846736234565109L;

    public E_Signal_Still_Active (String name) { super ("This signal is still active "+ name) ; }
}
