/*
 * Signal machine that attaches an integer energy to each meta-signal it creates and accepts only
 * collision rules whose input and output energies are equal. The overloads without an energy
 * argument use energy 1 and forward to their energy counterparts, which wrap the values in
 * Inside_Meta_Signal_Energy and register it through the parent's add_meta_signal.
 * add_collision_rule checks speeds and energy before handing the rule to the parent, and
 * is_clearly_non_reversible inspects the stored rules afterwards.
 */
package fr.lorridor.jdl.agc.conservative;

import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.exception.E_Identical_Speed_Exception;
import fr.lorridor.jdl.agc.kernel.Meta_Signal;
import fr.lorridor.jdl.agc.kernel.Rule_Comparator;
import fr.lorridor.jdl.agc.kernel.Signal_Machine;
import fr.lorridor.jdl.agc.util.Util_Meta_Signal;
import fr.lorridor.jdl.util.Rational;

import java.awt.Color;
import java.util.Collection;
import java.util.TreeSet;

@SuppressWarnings("serial")
public class Signal_Machine_Conservative extends Signal_Machine {

    @Override
    public I_Meta_Signal add_meta_signal(String id, Rational sp) {
        return add_meta_signal(1, id, sp);
    }

    public I_Meta_Signal add_meta_signal(int energy, String id, Rational sp) {
        return add_meta_signal(new Inside_Meta_Signal_Energy(this, energy, id, sp));
    }

    @Override
    public I_Meta_Signal add_meta_signal(String id, int p, int q) {
        return add_meta_signal(1, id, p, q);
    }

    public I_Meta_Signal add_meta_signal(int energy, String id, int p, int q) {
        return add_meta_signal(new Inside_Meta_Signal_Energy(this, energy, id, p, q));
    }

    @Override
    public I_Meta_Signal add_meta_signal(String id, int sp) {
        return add_meta_signal(1, id, sp, 1);
    }

    public I_Meta_Signal add_meta_signal(int energy, String id, int sp) {
        return add_meta_signal(new Inside_Meta_Signal_Energy(this, energy, id, sp, 1));
    }

    @Override
    public I_Meta_Signal add_meta_signal(String id, Rational sp, Color color) {
        return add_meta_signal(1, id, sp, color);
    }

    public I_Meta_Signal add_meta_signal(int energy, String id, Rational sp, Color color) {
        return add_meta_signal(new Inside_Meta_Signal_Energy(this, energy, id, sp, color));
    }

    @Override
    public I_Meta_Signal add_meta_signal(String id, int a, int b, Color color) {
        return add_meta_signal(1, id, a, b, color);
    }

    public I_Meta_Signal add_meta_signal(int energy, String id, int a, int b, Color color) {
        return add_meta_signal(new Inside_Meta_Signal_Energy(this, energy, id, a, b, color));
    }

    @Override
    public I_Meta_Signal add_meta_signal(String id, int sp, Color color) {
        return add_meta_signal(1, id, sp, 1, color);
    }

    /**
     * Meta-signal carrying a fixed energy; add_collision_rule casts every meta-signal of a rule to
     * this type, so a rule built from other meta-signal types fails with ClassCastException.
     */
    public class Inside_Meta_Signal_Energy extends Meta_Signal {

        final int energy;

        /**
         * Each constructor passes the remaining arguments to Meta_Signal unchanged and only stores
         * the energy.
         */
        Inside_Meta_Signal_Energy(Signal_Machine_Conservative smc, int enregy, String id, Rational sp) {
            super(smc, id, sp);
            this.energy = enregy;
        }

        Inside_Meta_Signal_Energy(Signal_Machine_Conservative smc, int enregy, String id, int p, int q) {
            super(smc, id, p, q);
            this.energy = enregy;
        }

        Inside_Meta_Signal_Energy(Signal_Machine_Conservative smc, int enregy, String id, Rational sp, Color color) {
            super(smc, id, sp, color);
            this.energy = enregy;
        }

        Inside_Meta_Signal_Energy(Signal_Machine_Conservative smc, int enregy, String id, int p, int q, Color color) {
            super(smc, id, p, q, color);
            this.energy = enregy;
        }

        public int getEnergy() {
            return energy;
        }

        @Override
        public String toString() {
            // Appends the energy to the parent's text, for example energy 2 adds "(E=2)";
            // String.valueOf turns a null parent text into "null".
            return new StringBuilder(String.valueOf(super.toString())).append("(E=").append(energy).append(")").toString();
        }
    }

    @Override
    public I_Meta_Signal[] add_collision_rule(I_Meta_Signal[] inT, I_Meta_Signal[] outT) {
        // Controls that a rule is actually conservative and has no two signals of identical speed on a side
        Util_Meta_Signal.sort(inT);
        // Both sides are sorted by creation, so every pair of speeds is compared below.
        Util_Meta_Signal.sort(outT);
        // The energy sum starts from the last element, which is read without a length check, so
        // the input side must hold at least one meta-signal; the loop then adds the energies of
        // the others.
        int cIn = ((Inside_Meta_Signal_Energy) inT[inT.length - 1]).getEnergy();
        for (int i = 0; i < inT.length - 1; i++) {
            cIn += ((Inside_Meta_Signal_Energy) inT[i]).getEnergy();
            // Each pair i<j is compared once; a side with a single meta-signal has no pair and
            // skips the speed check.
            for (int j = i + 1; j < inT.length; j++)
            if (inT[i].get_speed().equals(inT[j].get_speed())) {
               throw new E_Identical_Speed_Exception(new StringBuilder("\n  from ")
                       .append(Util_Meta_Signal.to_string(inT)).append("\n  to ")
                       .append(Util_Meta_Signal.to_string(outT)).toString());
            }
        }
        // Unlike the input side, an empty output side is allowed and counts as energy 0.
        int cOut = (outT.length == 0 ? 0 : ((Inside_Meta_Signal_Energy) outT[outT.length - 1]).getEnergy());
        for (int i = 0; i < outT.length - 1; i++) {
            cOut += ((Inside_Meta_Signal_Energy) outT[i]).getEnergy();
            for (int j = i + 1; j < outT.length; j++)
            if (outT[i].get_speed().equals(outT[j].get_speed())) {
               throw new E_Identical_Speed_Exception(new StringBuilder("\n  from ")
                       .append(Util_Meta_Signal.to_string(inT)).append("\n  to ")
                       .append(Util_Meta_Signal.to_string(outT)).toString());
            }
        }
        // Example: inputs of energy 1 and 2 give cIn 3; one output of energy 3 gives cOut 3 and
        // passes, while two outputs of energy 1 give 2 and throw.
        if (cIn != cOut) {
            throw new E_Non_Conservative_Rule_Exception(inT, outT);
        }
        // The parent is only reached after both checks pass, so a rejected rule is never stored by
        // this call.
        return super.add_collision_rule(inT, outT);
    }

    /**
     * Returns true as soon as two stored rules have outputs that Rule_Comparator ranks equal,
     * since then two rules lead to the same output; returns false when no such pair exists,
     * including when there are no rules.
     */
    public boolean is_clearly_non_reversible() {
        Collection<I_Meta_Signal[]> values = get_collision_rules_copy().values();
        TreeSet<I_Meta_Signal[]> ts = new TreeSet<I_Meta_Signal[]>(new Rule_Comparator());
        for (I_Meta_Signal[] kT : values) {
            if (!ts.add(kT)) {
                return true;
            }
        }
        return false;
    }
}
