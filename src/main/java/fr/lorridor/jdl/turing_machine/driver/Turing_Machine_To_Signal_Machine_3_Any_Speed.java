package fr.lorridor.jdl.turing_machine.driver;

import fr.lorridor.jdl.agc.I_Configuration;
import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.turing_machine.TM_Transition_Abstract;
import fr.lorridor.jdl.turing_machine.Turing_Machine;
import fr.lorridor.jdl.util.Color_Constant;
import fr.lorridor.jdl.util.Rational;

import java.awt.Color;
import java.util.Arrays;

/**
 * Conversion of a Turing machine into a signal machine where the speeds
 * of the leftward and rightward signals are given as parameters.
 * <p>
 * The tape is enlarged on the right, and the signals are then sent
 * back leftwards to their proper place.
 */
public class Turing_Machine_To_Signal_Machine_3_Any_Speed
	extends Abstract_Turing_Machine_To_Signal_Machine
{

/**
 * Standing state signals are named with this prefix followed by the state index, so the index must
 * stay in 0..get_state_number()-1.
 */
static public final String STATE_MS_PREFIX_MOTIONLESS = "state_";

private final I_Meta_Signal a_ms_state[];
	

public final I_Meta_Signal get_ms_state(int state)
{
	// The state index is not range-checked here; an index outside 0..get_state_number()-1 throws
	// ArrayIndexOutOfBoundsException.
	return a_ms_state[state];
}


/* ****************************************** 
 * Signal to generate to control the expension
 * of the tape
 ********************************************/
static public final Color color_enlarge = Color_Constant.get_color("darkGreen");


/**
 * Border signals have speed 0, so they stand still and only change place through the collision
 * rules below.
 */
public final I_Meta_Signal ms_border_left = 
	add_meta_signal("border_left", 0);
public final I_Meta_Signal ms_enlarge_ok_l;
/**
 * Enlarge to the left but without empty tape symbol in the middle.<br>
 * Supposed to stay or move left (as the other enlarge signals) 
 */
public final I_Meta_Signal ms_enlarge_l;
public final I_Meta_Signal ms_enlarge_top_r;
public final I_Meta_Signal ms_enlarge_bottom_r;


public final I_Meta_Signal ms_border_tape_right = 
	add_meta_signal("border_tape_right", 0);
public final I_Meta_Signal ms_border_pre_right = 
	add_meta_signal("border_pre_right", 0, Color.GRAY);
public final I_Meta_Signal ms_border_right = 
	add_meta_signal("border_right", 0);

 /**
  * Signals placed on the left and on the right of the initial tape
  */
private final I_Meta_Signal singals_added_left[];	
private final I_Meta_Signal signals_added_right[];


/* ****************************************** 
 * Signals which are sent backwards (toward left)
 * to put them on their proper place
 ********************************************/
/**
 * Indicate '#' symbol, and in particular the end of the tape
 */
public final I_Meta_Signal ms_enlarge_back_ok_r;
/**
 * Indicates that some symbol comes from left and
 * than symbol can be inserted (i.e. there is only one ALIVE SIGNAL
 * between ms_enlarge_back_empty and the cells symbol that
 * has to be sent leftwards)
 */
public final I_Meta_Signal ms_enlarge_back_empty;

public final I_Meta_Signal ms_enlarge_back_bottom_l;
public final I_Meta_Signal ms_enlarge_back_top_l;
public final I_Meta_Signal ms_enlarge_back_bottom_r;
public final I_Meta_Signal ms_enlarge_back_top_r;
public final I_Meta_Signal ms_enlarge_back_l;

/**
 * Signals representing symbol to be sent left.
 * They are used as intermediate because
 * of the three cases needed avoig infinite loop:
 * <ol>
 * <li><b>{a, ms_enlarge_back_empty}</b> marks the end (left) of the part of the tape,
 *     so no more leftwards collision is needed
 * <li><b>{ms_enlarge_back_bottom_l,a,ms_enlarge_back_bottom_r}</b>
 *     with <c>a</c> leftwards goin symbol does 
 *     1) kill the symbol <c>a</c><br>
 *     2) simulate some action on this signal to indicates to the right
 *     to synchronize with this signal, which usually happen in collisions
 *     {ms_enlarge_back_top_l, *}->{ms_enlarge_back_empty,ms_enlarge_back_top_r} 
 * <li><b>{a, ms_enlarge_back_top_l, ms_enlarge_back_top_r}</b>
 *     is dedicated to the synchronization: it regenerates the signal a
 *     (standing still) and creates ms_enlarge_back_l that will act on a_l 
 *     to simulate its own collision with the rightward going ms_enlarge_top_r
 * </ol>
 */
private final I_Meta_Signal a_ms_symbol_left[];


/**
 * With a signal machine partially defined by a Turing machine tm.
 * 
 */
public Turing_Machine_To_Signal_Machine_3_Any_Speed(Turing_Machine tm,
                                                    Rational speed_left, 
                                                    Rational speed_right)
{
	// The third argument is fixed to one, and the leftward and rightward speeds come from the
	// caller.
	super(tm, Rational.ONE, speed_left, speed_right);
	
	/* ************** Intialization of the simulation ******************
	 */	
	ms_enlarge_ok_l = add_meta_signal("enlarge-ok-l", speed_left, color_enlarge);
	// Every enlarge signal built here moves at speed_left or speed_right, so the construction does
	// not depend on a particular choice of speeds.
	ms_enlarge_l = add_meta_signal("enlarge-l", speed_left, color_enlarge);
	ms_enlarge_bottom_r = add_meta_signal("enlarge-bottom-r", speed_right, color_enlarge);
	ms_enlarge_top_r = add_meta_signal("enlarge-top-r", speed_right, color_enlarge);
	singals_added_left = new I_Meta_Signal[]{ms_border_left};
	signals_added_right = new I_Meta_Signal[]{ms_border_tape_right, ms_border_pre_right,
	                                          ms_border_right};
	
	// These fields are final and assigned only in the constructor, before any rule that uses them
	// is added; reordering these lines would pass unset signals to add_collision_rule.
	ms_enlarge_back_l = add_meta_signal("enlarge-back-l", speed_left, color_enlarge);
	ms_enlarge_back_bottom_l = add_meta_signal("enlarge-back-bottom-l", speed_left, color_enlarge);
	ms_enlarge_back_top_l = add_meta_signal("enlarge-back-top-l", speed_left, color_enlarge);
	ms_enlarge_back_ok_r = add_meta_signal("enlarge-back-ok-r", speed_right, color_enlarge);
	ms_enlarge_back_top_r = add_meta_signal("enlarge-back-top-r", speed_right, color_enlarge);
	ms_enlarge_back_bottom_r = add_meta_signal("enlarge-back-bottom-r", speed_right, color_enlarge);
	ms_enlarge_back_empty = add_meta_signal("enlarge-back-empty", 0, color_enlarge);
	
	
	/* ************** States collision rules ******************
	 */
	a_ms_state = new I_Meta_Signal[tm.get_state_number()];
	// One standing state signal is made per state, so a_ms_state[q] lines up with
	// get_ms_state_right(q) and get_ms_state_left(q) for the same q.
	for (int q=0; q<tm.get_state_number(); q++)
	{
		a_ms_state[q] = add_meta_signal(STATE_MS_PREFIX_MOTIONLESS+q, 0, Color.RED);
		
		/* Detecting the end of the tape to generate
		 * more space
		 */
		add_collision_rule(new I_Meta_Signal[]{get_ms_state_right(q), 
										   	   ms_border_tape_right},
		                   new I_Meta_Signal[]{a_ms_state[q],
										   	   ms_enlarge_bottom_r});
		
		/* Generate the tape
		 */
		add_collision_rule(new I_Meta_Signal[]{a_ms_state[q],
											   ms_enlarge_l},
						   new I_Meta_Signal[]{ms_enlarge_top_r,
			   								   a_ms_state[q]});
		
		/* Add the contain of the R/H side to the state signal to
		 * get the result of the transition in the L/H side, thanks to
		 * the backward synchronization.
		 * This results is send as {ms_enlarge_back_empty, a_ms_state_left(q)}
		 */
		// Symbol 0 is taken as blank; if the machine has no transition on blank from q, neither
		// rule is added and that state cannot use the enlarged space.
		if (tm.is_transition_defined(q,Turing_Machine.SYMBOL_BLANK))
		{
			TM_Transition_Abstract t = tm.get_transition(q,Turing_Machine.SYMBOL_BLANK);
			I_Meta_Signal ms_a_out = get_ms_symbol(tm.extract_symbol_from_transition(t));
			int q_out = tm.extract_state_from_transition(t);
			boolean go_right_from_transition = tm.extract_go_right_from_transition(t);
			I_Meta_Signal mt_q_out = go_right_from_transition ?
			                         get_ms_state_right(q_out) : get_ms_state_left(q_out);

			// Both rules give the same output, so the blank transition fires whether the state
			// meets the ok signal directly or arrives through the backward synchronization.
			add_collision_rule(new I_Meta_Signal[]{a_ms_state[q], ms_enlarge_ok_l},
							   new I_Meta_Signal[]{mt_q_out, ms_a_out});
			/* Add the info for backward synchronization
			 */
			add_collision_rule(new I_Meta_Signal[]{ms_enlarge_back_empty,
													get_ms_state_left(q)},
						   		new I_Meta_Signal[]{mt_q_out, ms_a_out});
		}
		
	}
	
	/* ************** Cornering enlarge signals ******************
	 */
	/* Cornerning the increasing end of the tape */
	add_collision_rule(new I_Meta_Signal[]{ms_enlarge_bottom_r, ms_border_pre_right},
			   		   new I_Meta_Signal[]{ms_enlarge_l, 
			   			                   ms_border_pre_right,
			   			                   ms_enlarge_bottom_r});
	
	/* When the tape can still be increased, it must have a length of at least 1 cell */
	add_collision_rule(new I_Meta_Signal[]{ms_enlarge_bottom_r, ms_border_right},
			   		   new I_Meta_Signal[]{ms_enlarge_l, 
			   			                   ms_border_right});		

	/* Cornerning the fast signals that check if the tape is still long enough --- collision
	 * with any slower signal works.
	 * The ms_enlarge_ok_l is the proof of the absence of '#'
	 * in the left side of the tape (which is the reason why this signal is useless when
	 * only computing Turing Machine as it is only useful when {a_l, ms_enlarge_ok_l}
	 * tries to be converted to {empty, a_l, ...}.
	 * The two other slower signals are checking that the border detected by logic velocity 2
	 * from a previous {ms_enlarge_top_r, ms_enlarge_l} enlarge has still to exist, i.e.
	 * it has not be removed by a later enlarge of the same nature.
	 */
	add_collision_rule(new I_Meta_Signal[]{ms_enlarge_top_r, ms_enlarge_ok_l},
			   		   new I_Meta_Signal[]{ms_enlarge_ok_l, ms_border_tape_right});

	// The ok signal changes a pending pre-right border back into a confirmed tape border, checking
	// that the border found earlier still exists.
	add_collision_rule(new I_Meta_Signal[]{ms_border_pre_right, ms_enlarge_ok_l},
	                   new I_Meta_Signal[]{ms_border_tape_right, ms_enlarge_ok_l});

	// The rule without the border in the middle is the normal case; the three-signal rule below
	// covers the simultaneous meeting with the border.
	add_collision_rule(new I_Meta_Signal[]{ms_enlarge_top_r, ms_enlarge_l},
	                   new I_Meta_Signal[]{ms_enlarge_ok_l, ms_border_pre_right});

	add_collision_rule(new I_Meta_Signal[]{ms_border_pre_right, ms_enlarge_l},
	                   new I_Meta_Signal[]{ms_enlarge_ok_l, ms_border_pre_right});

	/* Synchronization that the ok is still here. If not, create a `#' at the beginning of
	 * tape meta_signals.
	 */
	add_collision_rule(new I_Meta_Signal[]{ms_enlarge_top_r, ms_border_pre_right, ms_enlarge_l},
                       new I_Meta_Signal[]{ms_enlarge_back_l,
                    		               ms_border_pre_right});

	
	
	
	
	/* ************** Backward signals, parallel version ******************
	 */
	/*
	 * Create the left signal to sent leftwards, possibly waiting for synchronization
	 * which will come or not come as this collision is used only for non-blank symbol.
	 */
	a_ms_symbol_left = new I_Meta_Signal[tm.get_symbol_number()];
	// Each symbol gets its own leftward copy, named symbol_i-l, and a_ms_symbol_left[i] is that
	// copy for symbol i.
	for (int i=0; i<tm.get_symbol_number(); i++)
	{
		I_Meta_Signal ms_l = add_meta_signal("symbol_"+i+"-l", speed_left);
		a_ms_symbol_left[i] = ms_l;
		generate_enlarge_backup_rules(get_ms_symbol(i), ms_l);

		/* Special case to indicate low level symbols when the signal can be sent on the left:
		 * get rid of the blip on the cells that has to be moved to the left and convert
		 * the moving a_l signal as the new tape content.
		 */
		add_collision_rule(new I_Meta_Signal[]{ms_enlarge_back_empty,ms_l}, 
						   new I_Meta_Signal[]{get_ms_symbol(i)});
	}

	// States are sent back like symbols, but their leftward form is the existing get_ms_state_left
	// signal, not a new one.
	for (int i=0; i<tm.get_state_number(); i++)
	{
		generate_enlarge_backup_rules(get_ms_state(i), get_ms_state_left(i));
		
		/* Special case to indicate high level symbols when the signal can be sent on the left:
		 * Non need of blip and complete transition is known with the signal standing still.
		 * Move it to highest position on the tape and get rid of the ``empty'' indication
		 * thus allowing two successive symbols backups.
		 */
		add_collision_rule(new I_Meta_Signal[]{ms_enlarge_back_ok_r, get_ms_state(i)},
						   new I_Meta_Signal[]{get_ms_state_left(i), ms_border_tape_right});
	}

	/* At left end, reinit the unseal and cope with the {ms_enlarge_back_l, ms_enlarge_back_top_r}
	 * collision duplication.
	 * Regenerates {left_border, ms_enlarge_back_top_r} to create the top that
	 * will go down against the bottom that up forever.
	 */
	add_collision_rule(new I_Meta_Signal[]{ms_border_left, ms_enlarge_back_bottom_l},
				   	   new I_Meta_Signal[]{ms_border_left, ms_enlarge_back_top_r});

	/* Cornering the down going bottom of the enlarge back --- we have added the top
	 * that will move up to become equal to the top
	 * also positively moving at logical speed 2 and corrected by
	 * {ms_enlarge_back_bottom_l, ms}->{ms_enlarge_back_top_r, ms}
	 */
	add_collision_rule(new I_Meta_Signal[]{ms_enlarge_back_bottom_r, ms_border_pre_right},
				   	   new I_Meta_Signal[]{ms_enlarge_back_top_l, 
				                           ms_border_pre_right});
	

	/* Convert the standing top/blip into the reactiving signal on the L/H side
	 * that couples with the up-going bottom.
	 */
	generate_enlarge_backup_rules(ms_border_tape_right, ms_enlarge_ok_l);

	/* In case there is still no enlarge non conditional to the right,
	 * get rid of the ok-back signal (before it goes beyond the enlarge)
	 */
	add_collision_rule(new I_Meta_Signal[]{ms_enlarge_back_ok_r, ms_border_pre_right}, 
					   new I_Meta_Signal[]{ms_enlarge_ok_l, ms_border_pre_right});


	/* Cornering the of the enlarge back --- only up going tops remains
	 * towards |Ox
	 */
	add_collision_rule(new I_Meta_Signal[]{ms_border_left,ms_enlarge_back_l}, 
					   new I_Meta_Signal[]{ms_border_left});
}	


/**
 * Generates the rules that send the standing signal ms to the left
 * as its leftward moving counterpart ms_l.
 * 
 * @param ms the standing signal to send to the left
 * @param ms_l the associated leftward moving signal
 */
private void generate_enlarge_backup_rules(I_Meta_Signal ms, I_Meta_Signal ms_l)
{
	/* Initiate the {bottom, top} of the enlarge back signal.
	 * Create {ms_enlarge_back_top_r,..}: not using creating ms
	 * to already mark the part of the tape for which this procedure
	 * will stop and boot which pairs are expected to match.
	 * This signal will up right and be corrected by the colliding
	 * bottom with the next rule
	 */
	add_collision_rule(new I_Meta_Signal[]{ms,ms_enlarge_back_l},
				   	   new I_Meta_Signal[]{ms_enlarge_back_bottom_l,
				                           ms,
				                           ms_enlarge_back_bottom_r});

	/* Avoid just a double diode effect of top/top: just get rid of
	 * the top leaving the bottom
	 */
	add_collision_rule(new I_Meta_Signal[]{ms,ms_enlarge_back_bottom_l},
					   	   new I_Meta_Signal[]{ms,
					                           ms_enlarge_back_top_r});

	/* Cornering the down going bottom of the enlarge back --- 
	 * the bottom is negative and the top positive.
	 */
	add_collision_rule(new I_Meta_Signal[]{ms_enlarge_back_bottom_r, ms},
				   	   new I_Meta_Signal[]{ms_enlarge_back_top_l, ms});

	/* Correct the {enlarge_back_top_l,enlarge_back_top_r} collision:
	 * It occurs when to consecutive cells with non blank symbol look for
	 * some place on the left. To avoid duplication of the process while the
	 * enlarge is going, it is converted into
	 * {ms_enlarge_back_empty, ms_enlarge_back_ok_r}.
	 * The signal ms_enlarge_back_ok_r will cope with the displacement of the
	 * symbol to send left, while the empty will the problems of repetition.
	 */
	add_collision_rule(new I_Meta_Signal[]{ms_enlarge_back_top_r,
										   ms_enlarge_back_top_l},
					   new I_Meta_Signal[]{ms_enlarge_back_empty,
	                                       ms_enlarge_back_ok_r});

	/* The ok signal sends ms leftwards as ms_l
	 */
	add_collision_rule(new I_Meta_Signal[]{ms_enlarge_back_ok_r, ms},
					   new I_Meta_Signal[]{ms_l,
					                       ms_enlarge_back_empty,
					                       ms_enlarge_back_ok_r});

	/* When the up going top and down going bottom meet, regenerates
	 * the simulated flat signal to act on ms_l. The latter will handle it
	 * and reach where ms has been pointed by the creation of the
	 * top/bottom level
	 */	
	add_collision_rule(new I_Meta_Signal[]{ms_enlarge_back_top_r,
										   ms,
										   ms_enlarge_back_top_l},
				   	   new I_Meta_Signal[]{ms_enlarge_back_l,ms});

}


/**
 * Ignores the given ends and uses the default configuration ends.
 */
@Override
	public void put_initial_signals(I_Configuration conf,
									Rational left_end,
									Rational righ_end_or_step)
{
	// The given ends are ignored. The right default is passed first, so the array must be
	// increasing in that order or the overload throws IllegalArgumentException.
	put_initial_signals(conf, new Rational[]{CONFIGURATION_RIGHT_END_DEFAULT,
			                                 CONFIGURATION_LEFT_END_DEFAULT});
}

/**
 * Places the signals at the given increasing positions; missing positions
 * are evenly spread between the last two given ones.
 */
public void put_initial_signals(I_Configuration conf,
								Rational positions[])
{
	// At least two positions are needed, because missing ones are spread between the last two.
	if (positions == null || positions.length < 2)
		throw new IllegalArgumentException("There should be at least two positions");

	// Strict order is required, so equal neighbouring positions are rejected as well.
	for (int i=0; i<positions.length-1; i++)
		if (positions[i].compareTo(positions[i+1])>=0)
			throw new IllegalArgumentException("Positions should be increasing "+
											   "["+i+"]->"+positions[i]+" "+
											   "["+(i+1)+"]->"+positions[i+1]);
	
	// One slot per added left and right signal and per tape cell, plus one for the initial state
	// signal.
	int size_min = singals_added_left.length+signals_added_right.length+
				   tm.get_tape().size()+1;
	if (positions.length < size_min)
	{
		// The last given position is overwritten below, so the original penultimate position is
		// kept as the start of the even spread.
		Rational[] positions_new = Arrays.copyOf(positions, size_min);
		Rational positions_penultimate = positions[positions.length-2];
		// The step splits the gap into (added slots + 1) parts. For example, with 2 positions 0
		// and 1 and size_min 5, delta is 1/4 and the slots hold 1/4, 2/4, 3/4, 1.
		Rational positions_delta = (positions[positions.length-1].subtract(positions_penultimate))
		                           .divide(1+positions_new.length-positions.length);
		
		// The first new value is penultimate + 1*delta and the last is penultimate + (added +
		// 1)*delta, which is the old last position, so the order stays strictly increasing.
		for (int i=positions.length-1; i<positions_new.length; i++)
				positions_new[i] = positions_penultimate.add(
		                                  positions_delta.multiply(i+2-positions.length));
		// Extra positions beyond size_min, when given, are simply left unused.
		positions = positions_new;
	}
	
	// The placement order is left border, state, tape cells, then right borders; it must match the
	// size_min count above.
	int i=0;
	/* Signals on the left of the tape */
	for (I_Meta_Signal ms : singals_added_left)
		conf.add_signal(ms, positions[i++]);
	
	/* Initial state and symbols of the tape
	 */
	conf.add_signal(get_ms_state_right(Turing_Machine.STATE_INITIAL), positions[i++]);
	// The state signal is placed just before the first tape cell, so the head starts on the
	// leftmost symbol.
	for (int symbol : tm.get_tape())
		conf.add_signal(get_ms_symbol(symbol), positions[i++]);
	
	for (I_Meta_Signal ms : signals_added_right)
		conf.add_signal(ms, positions[i++]);
}

}
