/*
 * Exports to PDF the diagram of a run holding a single signal and no collision rules, so the
 * writer must draw a run in which no collision can happen.
 */
package fr.lorridor.jdl.test.kernel.corrected_bugs;

import com.itextpdf.text.DocumentException;

import fr.lorridor.jdl.agc.AGC_Center;
import fr.lorridor.jdl.agc.I_Configuration;
import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.I_Run;
import fr.lorridor.jdl.agc.I_Signal_Machine;
import fr.lorridor.jdl.agc.driver.Driver_Export_Run_Writer;

import java.io.IOException;

public class Bug_Run_One_Signal_Diagram
{
	public static void main(String[] args)
	{
		I_Signal_Machine p = AGC_Center.create_signal_machine();
		I_Meta_Signal kBleu = p.add_meta_signal("bleu", -1);
		I_Configuration conf = p.create_configuration();
		conf.add_signal(kBleu, 1);
		I_Run run = conf.run();
		
		Driver_Export_Run_Writer exp = AGC_Center.create_driver_export_run_writer("PDF", run);
		try
		{
			// Element 1 of the stack trace is main's frame, which names the output file after this
			// class.
			String file_name_base = "./Output/Test/Pdf/" + Thread.currentThread().getStackTrace()[1].getClassName();
			exp.write_diagram(file_name_base);

		} catch (IOException | DocumentException e)
		{
			e.printStackTrace();
		}
	}

}
