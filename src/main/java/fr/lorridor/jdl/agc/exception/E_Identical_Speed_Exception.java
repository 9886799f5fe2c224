/*
 * Unchecked exception whose message states that all incoming or outgoing speeds must differ,
 * followed by the given name.
 */
package fr.lorridor.jdl.agc.exception;

public class E_Identical_Speed_Exception extends E_Abstract_Geometrical_Computation_Exception
{
    private static final long serialVersionUID = -5968044859092343024L;

    public E_Identical_Speed_Exception (String name)
    { super ("All in- (out-) speeds must differ "+name) ; }
}
