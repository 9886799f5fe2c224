/*
 * Orders arrays of meta-signals first by length, shorter first, then element by element with the
 * meta-signals' own compareTo. The first unequal pair decides the result, and arrays that are
 * equal throughout give 0.
 */
package fr.lorridor.jdl.agc.kernel;

import fr.lorridor.jdl.agc.I_Meta_Signal;

import java.util.Comparator;

public final class Rule_Comparator implements Comparator<I_Meta_Signal[]>
{
    @Override
    public int compare (I_Meta_Signal[] ms1, I_Meta_Signal[] ms2)
    {
        int t1l=ms1.length ;
        int t2l=ms2.length ;
        if (t1l < t2l) return -1 ;
        if (t2l < t1l) return +1 ;
        for (int i=0; i<t1l; i++)
        {
            int cmp= ms1 [i] .compareTo (ms2 [i]) ;
            if (cmp != 0) return cmp ;
        }
        return 0 ;
    } // compare
}
