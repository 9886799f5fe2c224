/*
 * Variant of the conservative machine in which each meta-signal created through these
 * add_meta_signal overloads gets energy 1, whatever energy the caller passes. Overloads without an
 * energy argument route to the energy overloads, which build an Inside_Meta_Signal_Energy with
 * energy 1 and register it. Because the parent rejects rules whose input and output energies
 * differ, a rule made only of meta-signals created here passes only when both sides list the same
 * number of them, for example two in and two out.
 */
package fr.lorridor.jdl.agc.conservative;

import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.util.Rational;

import java.awt.Color;

@SuppressWarnings("serial")
public class Signal_Machine_2p2 extends Signal_Machine_Conservative {

    @Override
    public I_Meta_Signal add_meta_signal(String id, Rational sp) {
        return add_meta_signal(1, id, sp);
    }

    @Override
    public I_Meta_Signal add_meta_signal(int energy, String id, Rational sp) {
        // The energy argument is ignored here and in the other energy overloads, so no caller can
        // change the fixed energy of 1.
        return add_meta_signal(new Inside_Meta_Signal_Energy(this, 1, id, sp));
    }

    @Override
    public I_Meta_Signal add_meta_signal(String id, int p, int q) {
        return add_meta_signal(1, id, p, q);
    }

    @Override
    public I_Meta_Signal add_meta_signal(int energy, String id, int p, int q) {
        return add_meta_signal(new Inside_Meta_Signal_Energy(this, 1, id, p, q));
    }

    @Override
    public I_Meta_Signal add_meta_signal(String id, int sp) {
        return add_meta_signal(1, id, sp, 1);
    }

    @Override
    public I_Meta_Signal add_meta_signal(int energy, String id, int sp) {
        return add_meta_signal(new Inside_Meta_Signal_Energy(this, 1, id, sp, 1));
    }

    @Override
    public I_Meta_Signal add_meta_signal(String id, Rational sp, Color color) {
        return add_meta_signal(1, id, sp, color);
    }

    @Override
    public I_Meta_Signal add_meta_signal(int energy, String id, Rational sp, Color color) {
        return add_meta_signal(new Inside_Meta_Signal_Energy(this, 1, id, sp, color));
    }

    @Override
    public I_Meta_Signal add_meta_signal(String id, int a, int b, Color color) {
        return add_meta_signal(1, id, a, b, color);
    }

    @Override
    public I_Meta_Signal add_meta_signal(int energy, String id, int a, int b, Color color) {
        return add_meta_signal(new Inside_Meta_Signal_Energy(this, 1, id, a, b, color));
    }

    @Override
    public I_Meta_Signal add_meta_signal(String id, int sp, Color color) {
        return add_meta_signal(1, id, sp, 1, color);
    }

}
