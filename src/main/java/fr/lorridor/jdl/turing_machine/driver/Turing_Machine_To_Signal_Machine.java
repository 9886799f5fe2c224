/*
 * Extends the base conversion with signals that let the simulated tape grow to the right. The
 * constructor adds a stationary right-end marker and three catcher signals. It then adds collision
 * rules for each defined transition, one for each side from which a state signal may arrive, plus
 * extra rules for blank-reading transitions whose state signal meets the right end.
 * put_initial_signals lays out the starting state signal, one symbol signal per tape cell, and the
 * right-end marker after them.
 */
package fr.lorridor.jdl.turing_machine.driver;

import fr.lorridor.jdl.agc.I_Configuration;
import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.turing_machine.E_Undefined_Turing_Transition_Exception;
import fr.lorridor.jdl.turing_machine.TM_Transition_Abstract;
import fr.lorridor.jdl.turing_machine.Turing_Machine;
import fr.lorridor.jdl.util.Rational;

/** 
 * Builds a {@code Signal_Machine} simulating a {@code Turing_Machine}.
 */
public class Turing_Machine_To_Signal_Machine extends Abstract_Turing_Machine_To_Signal_Machine
{
	public final static Rational CONFIGURATION_LEFT_END_DEFAULT	= Rational.ONE;
	public final static Rational CONFIGURATION_RIGHT_END_DEFAULT	= Rational.ZERO;
	public final static Rational FACTOR_MAXIMUM				= Rational.ONE;
	public final static Rational FACTOR_DEFAULT				= Rational.ONE;
	public final static Rational SPEED_STATE_RIGHT			= Rational.ONE;
	public final static Rational SPEED_STATE_LEFT			= SPEED_STATE_RIGHT.negate();

	public final I_Meta_Signal ms_right_end			= add_meta_signal("right_end",	0);
	public final I_Meta_Signal ms_right_end_LL,ms_right_end_R,ms_right_end_RR;

	public Turing_Machine_To_Signal_Machine(final Turing_Machine tm)
	{
		this(tm,FACTOR_DEFAULT);
	}

	public Turing_Machine_To_Signal_Machine(final Turing_Machine tm, /* not final */ Rational factor)
	{
		super(tm,factor);

		// Any factor not strictly between 0 and 1 is replaced by 1. The clamped value is used
		// below for the catcher speed, while the superclass received the value as passed.
		if (FACTOR_MAXIMUM.compareTo(factor)<=0 || factor.signum()<=0)
		{
			factor= FACTOR_MAXIMUM;
		}

		// speed of the catcher signals: (2+factor)/factor
		final Rational speed_catcher = new Rational(2L).add(factor).divide(factor);

		// With factor 1 the catchers move at speed 3, and with factor 1/2 at speed 5; right_end_LL
		// goes left, right_end_RR goes right, and right_end_R goes right at speed 1.
		ms_right_end_LL= add_meta_signal("right_end_LL",	speed_catcher.negate());
		ms_right_end_R = add_meta_signal("right_end_R", 	1);
		ms_right_end_RR= add_meta_signal("right_end_RR",	speed_catcher);

		// a symbol meeting right_end_LL sends back right_end_RR
		for (int a=0;a<tm.get_symbol_number();a++)
		{
			this.add_collision_rule(new I_Meta_Signal[]{this.get_ms_symbol(a),			ms_right_end_LL},
							  new I_Meta_Signal[]{this.get_ms_symbol(a),			ms_right_end_RR});
		}
		for (int q=0;q<tm.get_state_number();q++)
		{
			for (int a=0;a<tm.get_symbol_number();a++)
			{
				try
				{
					// get_transition throws for an undefined pair; the catch skips that pair, so
					// it gets no rule.
					final TM_Transition_Abstract t = tm.get_transition(q,a);
					final I_Meta_Signal ms_a		= this.get_ms_symbol(a);
					final I_Meta_Signal ms_a_out	= this.get_ms_symbol(tm.extract_symbol_from_transition(t));
					final int q_out				= tm.extract_state_from_transition(t);
					final boolean go_right_from_transition=tm.extract_go_right_from_transition(t);
					final I_Meta_Signal mt_q_out	= go_right_from_transition?this.get_ms_state_right(q_out) : this.get_ms_state_left(q_out);

					// A state signal arriving from either side onto symbol a becomes the new
					// state, moving the way the transition says, together with the written symbol.
					this.add_collision_rule(new I_Meta_Signal[]{this.get_ms_state_left(q),	ms_a},
								      new I_Meta_Signal[]{mt_q_out,		ms_a_out});
					final I_Meta_Signal q_right = this.get_ms_state_right(q);
					this.add_collision_rule(new I_Meta_Signal[]{q_right,			ms_a},
								      new I_Meta_Signal[]{mt_q_out,		ms_a_out});
					// Only a transition reading the blank may extend the tape: a state signal
					// reaching the right end writes a new cell there and restarts the end markers.
					if (a==Turing_Machine.SYMBOL_BLANK)
					{
						final I_Meta_Signal[] mate_signal_out;
						if (go_right_from_transition)
						{
							mate_signal_out= new I_Meta_Signal[]{ms_a_out,		mt_q_out,	ms_right_end_LL};
						}
						else
						{
							// A left-moving result also emits right_end_R; the right_end_RR
							// bounced back by the symbols later merges with it into a new
							// right_end.
							mate_signal_out= new I_Meta_Signal[]{ms_a_out,		mt_q_out,	ms_right_end_LL,	ms_right_end_R};
						}
						this.add_collision_rule(new I_Meta_Signal[]{q_right,			ms_right_end},	mate_signal_out);
						this.add_collision_rule(new I_Meta_Signal[]{q_right,			ms_right_end_RR},	mate_signal_out);
					}
				}
				catch (final E_Undefined_Turing_Transition_Exception e)
				{
					continue;
				}
			}
		}
		// Merges the two right-moving markers back into one right_end of speed 0.
		this.add_collision_rule(new I_Meta_Signal[]{ms_right_end_RR,	ms_right_end_R},	new I_Meta_Signal[]{ms_right_end});
	}

	@Override public void put_initial_signals(final I_Configuration conf, final Rational left_end, final Rational righ_end_or_step)
	{
		// sep is (righ_end_or_step - left_end) * (1 - factor) when factor < 1, and
		// righ_end_or_step otherwise; for example, left_end 0, righ_end_or_step 1 and factor 1/2
		// give sep 1/2, so the state signal starts at -1/4.
		final Rational sep=factor.compareTo(Rational.ONE)<0?righ_end_or_step.subtract(left_end).multiply(Rational.ONE.subtract(factor)):righ_end_or_step;

		// The initial right-moving state 0 signal starts at left_end - sep / 2, to the left of
		// the first cell.
		conf.add_signal(this.get_ms_state_right(Turing_Machine.STATE_INITIAL),	left_end.subtract(sep.divide(2L)));
		// Each next cell lies at 1 + factor * previous position: from 1 with factor 1 the cells
		// sit at 1, 2, 3, and from 0 with factor 1/2 they sit at 0, 1, 3/2, 7/4.
		Rational pos = left_end;
		for (final int symbol : tm.get_tape())
		{
			conf.add_signal(this.get_ms_symbol(symbol),	pos);
			pos=Rational.ONE.add(pos.multiply(factor));
		}
		// The right-end marker takes the position following the last cell, for example 4 for three
		// cells starting at 1 with factor 1.
		conf.add_signal(ms_right_end,		pos);
	}
}
