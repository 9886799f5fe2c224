/*
 * Unchecked exception whose message reports that no rule has the given name.
 */
package fr.lorridor.jdl.agc.exception;

public class E_No_Such_Rule_Exception extends E_Abstract_Geometrical_Computation_Exception
{
    private static final long serialVersionUID = -6441576971205455619L;

    public E_No_Such_Rule_Exception (String rule_name) { super ("No such rule "+rule_name) ; }
}
