/*
 * Runs the AGC import driver on one data file of this identifier, printing start and end messages.
 */
package fr.lorridor.jdl.use._2018_ND_SM;

import fr.lorridor.jdl.agc.driver.Driver_Import_AGC;
import fr.lorridor.jdl.use.Generate;

import java.io.IOException;

public class Generate_2018_NS_SM extends Generate {

	private static final String CONFERENCE_ID= "2018_ND_SM";

	private static final String IN_DIR_DATA_LOCATION=
			"./Data/Use/" + CONFERENCE_ID +"/";

	static String[] FILE_NAMES= {
			"test_lib_augmented-SM.agc"
	};


	public static void main(String[] args) {

		System.out.println("Application Started ...");

		// The try is inside the loop, so a failing file is reported and the next one is still
		// opened.
		for (String file_name : FILE_NAMES) {
			System.out.println("\nOpening: " + file_name +"\n");
			try {
				// Only the constructor is invoked and its result is discarded, so the import
				// happens inside it.
				new Driver_Import_AGC(IN_DIR_DATA_LOCATION +file_name);
			} catch(IOException ioe) {
				System.err.println("FAIL opening / reading\n"+ioe);
			} catch (Exception e) {
				System.err.println(e);
				e.printStackTrace();
			}
		}

		System.out.println("## END Generation for "+ CONFERENCE_ID);
	}


}
