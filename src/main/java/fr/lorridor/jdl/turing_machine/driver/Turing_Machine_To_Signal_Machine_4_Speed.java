package fr.lorridor.jdl.turing_machine.driver;

import fr.lorridor.jdl.agc.I_Configuration;
import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.turing_machine.Turing_Machine;
import fr.lorridor.jdl.util.Rational;

/**
 * Implementation of the Turing Machine to motion-based Signal Machine 
 * conversion using four speeds.
 */
public class Turing_Machine_To_Signal_Machine_4_Speed
	extends Abstract_Turing_Machine_To_Signal_Machine
{

/**
 * Leftward-moving state signals are named with this prefix followed by the state index.
 */
static public final String STATE_MS_PREFIX_LEFT_RIGHT = "state_left_right_";

/**
 * a_ms_state_left_right[q] moves at speed_left and turns back into the rightward state on meeting
 * any symbol.
 */
private final I_Meta_Signal a_ms_state_left_right[];
public final I_Meta_Signal get_ms_state_left_right(int state)
{
	return a_ms_state_left_right[state];
}

public final I_Meta_Signal ms_enlarge_r = add_meta_signal("enlarge-r", 1);
/**
 * The slow enlarge moves at a third of speed_right, so the fast enlarge at speed 1 catches it and
 * marks the new end.
 */
public final I_Meta_Signal ms_enlarge_r_slow = 
		add_meta_signal("enlarge-r_slow", speed_right.divide(3L));
public final I_Meta_Signal ms_empty_enlarge = 
		add_meta_signal("empty_enlarge", 0);
public final I_Meta_Signal ms_right_end = 
		add_meta_signal("right_end", 0);


/**
 * With a signal machine partially defined by a Turing machine tm.
 * 
 */
public Turing_Machine_To_Signal_Machine_4_Speed(Turing_Machine tm)
{
	// Only one speed argument is given here, unlike the any-speed version.
	super(tm,Rational.ONE);
	
	a_ms_state_left_right = new I_Meta_Signal[tm.get_state_number()];
	for (int q=0; q<tm.get_state_number(); q++)
	{
		a_ms_state_left_right[q] = 
				add_meta_signal(STATE_MS_PREFIX_LEFT_RIGHT+q, this.speed_left);
		
		/* Detecting the end of the tape to generate
		 * more space
		 */
		add_collision_rule(new I_Meta_Signal[]{get_ms_state_right(q), 
										   	   ms_right_end},
		                   new I_Meta_Signal[]{a_ms_state_left_right[q],
				                               ms_empty_enlarge,ms_enlarge_r_slow});
		// This rule has the same output as the one above, so a state reaching the moving slow
		// enlarge grows the tape just as it does on the standing right end.
		add_collision_rule(new I_Meta_Signal[]{get_ms_state_right(q),
							   ms_enlarge_r_slow},
	               new I_Meta_Signal[]{a_ms_state_left_right[q],
					               ms_empty_enlarge,ms_enlarge_r_slow});

		
		/* After recreating the tape, the states running leftward
		 * meet a symbol and turn back as a rightward state.
		 */
		for (int symbol=0; symbol<tm.get_symbol_number(); symbol++)
			add_collision_rule(new I_Meta_Signal[]{get_ms_symbol(symbol), 
					                           	   a_ms_state_left_right[q]},
		                       new I_Meta_Signal[]{get_ms_symbol(symbol),
		                    		               get_ms_state_right(q)});

		// The empty cell is filled with blank (symbol 0), and the fast enlarge sent right chases
		// the slow one to set the new end.
		add_collision_rule(new I_Meta_Signal[]{get_ms_state_right(q),
				                               ms_empty_enlarge},							
                           new I_Meta_Signal[]{a_ms_state_left_right[q], 
        		                               get_ms_symbol(Turing_Machine.SYMBOL_BLANK),
        		                               ms_enlarge_r});
	}
	
	/*
	 * When the fast enlarge catches the slow one,
	 * we have the end of the tape
	 */
	add_collision_rule(new I_Meta_Signal[]{ms_enlarge_r,ms_enlarge_r_slow},
	                   new I_Meta_Signal[]{ms_right_end});
	
}


/**
 * Places the tape signals, then the right end on their right.
 * A negative step gives the position of the right end as its negation.
 */
@Override
public void put_initial_signals(I_Configuration conf,
                                Rational left_end,
                                Rational righ_end_or_step)
{
	// A negative argument is the negated position of the right end; the cells take n/(n+1) of it
	// so the right end sits one step past them.
	if (righ_end_or_step.is_negative())
	{
		int nb_intercell_space = tm.get_tape().size();
		super.put_initial_signals(conf, left_end, 
		                          righ_end_or_step.negate().multiply(nb_intercell_space).divide(Rational.ONE.add(nb_intercell_space)));
		conf.add_signal(ms_right_end, righ_end_or_step.negate());
	}
	else
	{
		super.put_initial_signals(conf, left_end, righ_end_or_step);
		// With a positive step, the right end is placed one step after the rightmost tape signal.
		conf.add_signal(ms_right_end, conf.get_rightmost_position().add(righ_end_or_step));
	}
	
}

}
