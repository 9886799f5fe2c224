/*
 * Chooses the LaTeX command for one segment of a meta-signal, given the default command and the
 * segment's ends.
 */
package fr.lorridor.jdl.agc.driver;

import fr.lorridor.jdl.agc.I_Meta_Signal;

public interface I_Driver_Latex_Command_Customizer {

	public String select_command(I_Meta_Signal ms,

			String command,

			double pos_left,

			double date_left,

			double pos_right,

			double date_right);

}
