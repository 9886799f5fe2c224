package fr.lorridor.jdl.turing_machine.driver;

import fr.lorridor.jdl.agc.I_Configuration;
import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.turing_machine.E_Undefined_Turing_Transition_Exception;
import fr.lorridor.jdl.turing_machine.TM_Transition_Abstract;
import fr.lorridor.jdl.turing_machine.Turing_Machine;
import fr.lorridor.jdl.util.Rational;

/**
 * Implementation of the Turing Machine to motion-based Signal Machine 
 * conversion using three speeds.
 */
public class Turing_Machine_To_Signal_Machine_3_Speed
	extends Abstract_Turing_Machine_To_Signal_Machine
{

/**
 * Standing state signals are named with this prefix followed by the state index.
 */
static public final String STATE_MS_PREFIX_MOTIONLESS = "state_";

/**
 * An irrational-like ratio is used to place the border, so that its distance is not a simple
 * multiple of the cell step.
 */
static public final Rational GOLDEN_RATIO_APPROX = new Rational(1618033989L,1000000000L);
private final I_Meta_Signal a_ms_state[];

public final I_Meta_Signal get_ms_state(int state)
{
	return a_ms_state[state];
}

/**
 * The border stands still and marks the current right end of the tape.
 */
public final I_Meta_Signal ms_border =
		add_meta_signal("border", 0);
/**
 * Both enlarge-left signals move at speed -1 and enlarge-r at speed 1; these speeds are fixed and
 * do not depend on the constructor arguments.
 */
public final I_Meta_Signal ms_enlarge_ll =
		add_meta_signal("enlarge-ll", -1);
public final I_Meta_Signal ms_enlarge_l =
		add_meta_signal("enlarge-l", -1);
public final I_Meta_Signal ms_enlarge_r =
		add_meta_signal("enlarge-r", 1);

/**
 * With a signal machine partially defined by a Turing machine tm.
 * 
 */
public Turing_Machine_To_Signal_Machine_3_Speed(Turing_Machine tm)
{
	// Only one speed argument is given here, unlike the any-speed version.
	super(tm, Rational.ONE);
	
	a_ms_state = new I_Meta_Signal[tm.get_state_number()];
	for (int q=0; q<tm.get_state_number(); q++)
	{
		a_ms_state[q] = add_meta_signal(STATE_MS_PREFIX_MOTIONLESS+q, 0);
		
		/* Detecting the end of the tape to generate
		 * more space
		 */
		add_collision_rule(new I_Meta_Signal[]{get_ms_state_right(q), ms_border},
						   new I_Meta_Signal[]{ms_enlarge_ll,a_ms_state[q]});
		
		/* Generate the tape
		 */
		add_collision_rule(new I_Meta_Signal[]{ms_enlarge_r,a_ms_state[q]},
						   new I_Meta_Signal[]{get_ms_state_left(q), ms_border});

		/* Add the contain of the R/H side to the state signal to
		 * get the result of the transition in the L/H side, thanks to
		 * the backward synchronization.
		 * This results is send as {ms_enlarge_r, a_ms_state_left(q)}
		 */
		try
		{
			// A missing transition on blank (symbol 0) throws and is caught below, so only the
			// backward rule is skipped.
			TM_Transition_Abstract t = tm.get_transition(q,Turing_Machine.SYMBOL_BLANK);
			I_Meta_Signal ms_a_out = get_ms_symbol(tm.extract_symbol_from_transition(t));
			int q_out = tm.extract_state_from_transition(t);
			boolean go_right_from_transition = tm.extract_go_right_from_transition(t);
			I_Meta_Signal mt_q_out = go_right_from_transition ?
			                         get_ms_state_right(q_out) : get_ms_state_left(q_out);

			/* Add the info for backward synchronization
			 */
			add_collision_rule(new I_Meta_Signal[]{ms_enlarge_r,
												   get_ms_state_left(q)},
						   	   new I_Meta_Signal[]{mt_q_out,
						   			               ms_a_out});
						   				    
			
		} catch (E_Undefined_Turing_Transition_Exception e)
		{
			// no transition on blank: no rule to add
		}
	}
	
	/* Move the non blank symbols to the left
	 */
	for (int symbol=0; symbol<tm.get_symbol_number(); symbol++)
	{
		/* Place the empty
		 */
		add_collision_rule(new I_Meta_Signal[]{get_ms_symbol(symbol),
											   ms_enlarge_ll},
				           new I_Meta_Signal[]{ms_enlarge_l,
									   			get_ms_symbol(symbol),
									   			ms_enlarge_r});
		/* Send it to the place opened by other smbols
		 */
		add_collision_rule(new I_Meta_Signal[]{get_ms_symbol(symbol),ms_enlarge_l},
						   new I_Meta_Signal[]{get_ms_symbol(symbol),ms_enlarge_r});
	}
}	


/**
 * Places the tape signals, then the border on their right.
 * A negative step gives the position of the border as its negation.
 */
@Override
public void put_initial_signals(I_Configuration conf,
                                Rational left_end,
                                Rational righ_end_or_step)
{
	// A negative argument is the negated absolute position of the border; the cells are squeezed
	// into n/(phi+n) of it so the border stays beyond the last cell.
	if (righ_end_or_step.is_negative())
	{
		int nb_intercell_space = tm.get_tape().size();
		super.put_initial_signals(conf, left_end, 
		                          righ_end_or_step.negate().multiply(nb_intercell_space).divide(GOLDEN_RATIO_APPROX.add(nb_intercell_space)));
		conf.add_signal(ms_border, righ_end_or_step.negate());
	}
	else
	{
		super.put_initial_signals(conf, left_end, righ_end_or_step);
		// With a positive step, the border is put phi steps after the rightmost tape signal.
		conf.add_signal(ms_border, conf.get_rightmost_position().add(righ_end_or_step.multiply(GOLDEN_RATIO_APPROX)));
	}

}

}
