/*
 * Signals a collision rule whose two sides differ in total energy, keeping both sides for display.
 */
package fr.lorridor.jdl.agc.conservative;

import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.util.Util_Meta_Signal;

public class E_Non_Conservative_Rule_Exception extends IllegalArgumentException {
    private static final long serialVersionUID = 5559489101996540815L;
    private final I_Meta_Signal[] inT, outT;

    public E_Non_Conservative_Rule_Exception(I_Meta_Signal[] inT, I_Meta_Signal[] outT) {
        this.inT = inT;
        this.outT = outT;
    }

    @Override
    public String toString() {
        // No message reaches the superclass, so only this text describes the error: a header line,
        // then the input side and the output side on separate lines.
        return new StringBuilder("Non conservative rule:\n").append(Util_Meta_Signal.to_string(inT)).append("\n")
                .append(Util_Meta_Signal.to_string(outT)).toString();
    }
}
