/*
 * Models a point where signals meet at a given date and position. The incoming signals are kept
 * ordered by decreasing speed, so the fastest, which comes from furthest left, is first and the
 * slowest is last. The four-argument constructor forecasts a collision between a signal and its
 * right neighbour, registers it in the run's forecast tree and sets the left signal's
 * collision_with_right link. add_signal_in, merge_left_collision_in, remove_signal and dispel keep
 * those links and the tree entry consistent as forecasts change. set_signals_out records the
 * outgoing signals once, and after that the neighbour lookups may no longer be called.
 */
package fr.lorridor.jdl.agc.kernel;

import fr.lorridor.jdl.agc.I_Collision;
import fr.lorridor.jdl.agc.I_Signal;
import fr.lorridor.jdl.agc.util.Util_Signal;
import fr.lorridor.jdl.util.Rational;
import fr.lorridor.jdl.util.Tree_Linked_List;

public class Collision implements I_Collision
{
    private final Rational date ;
    /**
     * Node of this collision in the run's forecast tree; null after a merge into an equal
     * forecast, after dispel, or when built by the three-argument constructor.
     */
    private Tree_Linked_List<Collision>.Node location_in_tree ;
    private final Run run ;
    private final Rational position ;
    private Signal[] signals_in ;
    /**
     * Null until set_signals_out is called.
     */
    private Signal[] signals_out ;

    Collision (Run run, Rational date, Rational position)
    {
        this.run= run ;
        this.date= date ;
        this.position= position ;
        this.signals_in= null ;
        this.location_in_tree= null ;
    }

    Collision (Run run, Signal signal_left, Signal signal_right, Rational date)
    {
        this.run= run ;
        this.date= date ;
        this.position= signal_left.get_position_at (date) ;
        // The left signal must be strictly faster than the right one, which keeps signals_in
        // ordered by decreasing speed.
        assert (signal_left.get_meta_signal () .get_speed () .compareTo (signal_right .get_meta_signal () .get_speed ()) > 0) ;
        this.signals_in= new Signal [] { signal_left, signal_right } ;
        // Registering in the forecast tree keeps the node so dispel can remove it directly. A
        // collision already forecast at the same date and position keeps its node: this one is
        // merged into it, and dispelling this one leaves that node.
        this.location_in_tree= run.forecasted_collisions.add (this) ;
        if (run.forecasted_collisions.get_value (location_in_tree) != this) this.location_in_tree= null ;
        signal_left.collision_with_right= this ;
        assert (this.is_coherent ()) ;
    } // Collision


    /**
     * Inserts signal into the incoming signals, keeping them ordered by decreasing speed.
     * A signal already in is left as it is.
     * @param signal
     */
    void add_signal_in (Signal signal)
    {
        assert (signal != null) ;
        // A signal already present is skipped, so merging overlapping collisions adds no
        // duplicates.
        if (! this.is_contained_in_in (signal))
        {
            Signal[] new_signal_in= new Signal [signals_in.length+1] ;
            int i=0, j=0 ;    
            // Copies the strictly faster signals, inserts the new one, then copies the rest; with
            // speeds 2, 0, -1, inserting 1 gives 2, 1, 0, -1, and a signal of equal speed goes
            // before the existing one.
            while (i<signals_in.length
                   && signals_in [i] .meta_signal .get_speed () .compareTo (signal .meta_signal .get_speed ()) > 0)
                new_signal_in [j++]= signals_in [i++] ;
            new_signal_in [j++]= signal ;
            while (i<signals_in.length) new_signal_in [j++]= signals_in [i++] ;
            signals_in= new_signal_in ;
        } // if
    } // add_signal_in

    void dispel ()
    {
        // Only links that point to this collision are cleared, so a signal already re-pointed to
        // another collision keeps its link.
        for (Signal s: signals_in) if (s.collision_with_right==this) s.collision_with_right= null ;
        run.forecasted_collisions.remove (location_in_tree) ;
        location_in_tree= null ;
    }

    /* (non-Javadoc)
	 * @see fr.lorridor.jdl.agc.I_Collision#get_date()
	 */
	@Override
    public Rational get_date ()
    { return this.date ; }

    /* (non-Javadoc)
	 * @see fr.lorridor.jdl.agc.I_Collision#get_position()
	 */
	@Override
    public Rational get_position ()
    { return this.position ; }

    Signal get_signal_on_left ()
    {
        assert signals_in != null  &&  signals_in.length != 0 && signals_out == null ;
        // The left neighbour of the collision is the left neighbour of its first and fastest
        // incoming signal; this is valid only before the outgoing signals are set.
        return signals_in [0] .get_signal_on_left () ;
    }
    
    Signal get_signal_on_right ()
    {
        assert signals_in != null  &&  signals_in.length != 0 && signals_out == null ;
        return signals_in [signals_in.length - 1] .get_signal_on_right () ; 
    }

    /* (non-Javadoc)
	 * @see fr.lorridor.jdl.agc.I_Collision#get_signals_in()
	 */
	@Override
    public Signal[] get_signals_in ()
    { return signals_in.clone () ; }

    /* (non-Javadoc)
	 * @see fr.lorridor.jdl.agc.I_Collision#get_signals_out()
	 */
	@Override
    public I_Signal[] get_signals_out ()
    { return signals_out.clone () ; }

    private boolean is_coherent ()
    {
        // Every incoming signal except the rightmost must point here through collision_with_right;
        // returning true lets the check run inside an assert.
        I_Signal right_most = this.signals_in [this.signals_in.length - 1] ;
        for (Signal signal_curent : signals_in)
        {
            assert (signal_curent == right_most || signal_curent.collision_with_right == this) ;
        }// for
        return true ;
    }
    
    boolean is_contained_in_in (I_Signal signal)
    {
        for (I_Signal sig: this.signals_in)
        	if (signal == sig) return true ;
        return false ;
    }

    void merge_left_collision_in (Collision collision_on_the_left)
    {
        // Signals are re-pointed before dispel is called. Dispel clears only the links to the
        // dispelled collision, so these signals keep pointing here instead of being left with
        // none.
        for (Signal signal : collision_on_the_left.signals_in)
        {
            signal.collision_with_right= this ;
        }
        for (Signal s : collision_on_the_left.signals_in) this.add_signal_in (s) ;
        collision_on_the_left.dispel () ;
    } // merge_left_collision_in

    void remove_signal (Signal signal)
    {
        assert (is_contained_in_in (signal)) ;
        // With only two incoming signals, removing one leaves no pair, so the whole forecast is
        // dispelled.
        if (this.signals_in.length > 2)
        {
            Signal[] new_signal_in= new Signal [this.signals_in.length-1] ;
            int j=0 ;
            for (Signal sig : signals_in)
                if (sig != signal) new_signal_in [j++]= sig ;
            this.signals_in= new_signal_in ;
            if (this == signal.collision_with_right) signal.collision_with_right= null ;
            // The new rightmost signal has no collision on its right through this one; a link to
            // its own collision further right stays.
            if (this.signals_in [this .signals_in.length-1] .collision_with_right == this)
                this.signals_in [this .signals_in.length-1] .collision_with_right= null ;
        }
        else this.dispel () ;
    } // remove_signal

    void set_signals_out (Signal[] signals_out)
    {
        // The outgoing signals may be set only once.
        assert (this.signals_out == null) ;
        this.signals_out= signals_out ;
    }

    @Override
    public String toString ()
    {
        return "( date="+this.date+", position="+this.position+", in="+Util_Signal.to_string(signals_in)
                +", out="+(signals_out==null? "-" : Util_Signal.to_string (this.signals_out))+" )" ;
    }

} // Collision
