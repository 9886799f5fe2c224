/*
 * Runs the AGC import driver on each listed file under this identifier's data directory and prints
 * progress to standard output.
 */
package fr.lorridor.jdl.use._2018_IUniv_Journal;

import fr.lorridor.jdl.agc.driver.Driver_Import_AGC;
import fr.lorridor.jdl.use.Generate;

import java.io.IOException;

public class Generate_2018_IUniv_Journal extends Generate {

	private static final String CONFERENCE_ID= "2018_IUniv_Journal";

	private static final String IN_DIR_DATA_LOCATION=
			"./Data/Use/" + CONFERENCE_ID +"/";

	/**
	 * Each name is appended to IN_DIR_DATA_LOCATION, which is relative to the working directory,
	 * and files are opened in this order.
	 */
	static String[] FILE_NAMES= {
			"tmp_1.agc",
			"journal_agc_iuniv_checking-main.agc",
			"journal_agc_iuniv_preparation.agc",
			"journal_agc_iuniv_shrink.agc",
			"journal_agc_iuniv_rule-selection++.agc",
			"journal_agc_iuniv_sample-simulation.agc",
			"test_sm_1.agc",
			"test_sm_2.agc",
			"test_sm_3.agc",
			"test_sm_4.agc",
			"test_sm_5.agc",
			"test_sm_6.agc",
			"test_sm_7.agc"
	};

	public static void main(String[] args) {

		System.out.println("Application Started ...");

		// The try surrounds the whole loop, so the first failing file stops the remaining ones.
		// The end message is still printed afterward.
		try {
			for (String file_name : FILE_NAMES) {
				System.out.println("\nOpening: " + file_name +"\n");
				// Only the driver's constructor is invoked and the object is discarded, so all the
				// work for a file happens inside that constructor.
				new Driver_Import_AGC(IN_DIR_DATA_LOCATION +file_name);
			}
		} catch(IOException ioe) {
			System.err.println("FAIL opening / reading\n"+ioe);
		} catch (Exception e) {
			System.err.println(e.getMessage());
			e.printStackTrace();
		}


		System.out.println("## END Generation for "+ CONFERENCE_ID);
	}


}
