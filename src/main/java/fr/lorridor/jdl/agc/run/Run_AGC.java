/*
 * Entry point that stops with exit code 1 when the Java specification version is below 11.
 * Otherwise it runs Driver_Import_AGC on standard input or on a named .agc file.
 */
package fr.lorridor.jdl.agc.run;

import fr.lorridor.jdl.agc.driver.Driver_Import_AGC;

import java.io.IOException;

public class Run_AGC {

	private static final int JAVA_VERSION_MINIMUM = 11;
	private static final String ERROR_MESSAGE_JAVA_VERSION = "Must use Java "+JAVA_VERSION_MINIMUM+" or higher to run";
 
	private static int get_version() {
	     String version = System.getProperty("java.specification.version");
	     // Example: "1.8" becomes 8 and "11.0" becomes 11. "17" has no dot and is parsed as is.
	     if (version.startsWith("1.")) {
	         version = version.substring(2, 3);
	     } else {
	         int dot = version.indexOf('.');
	         if (dot != -1) { version = version.substring(0, dot); }
	     }
	     return Integer.parseInt(version);
	}
	
	public static void main(String[] args) {
		if (get_version() < JAVA_VERSION_MINIMUM) {
			System.err.println(ERROR_MESSAGE_JAVA_VERSION);
			System.exit(1);
		}
		try {
			if (args.length < 1) {
                System.err.println("Use ^d to finish the input, agc code is executed then");
                new Driver_Import_AGC(System.in,"standard input");
			}
			else {
                // Any trailing ".agc" is stripped and then added back, so "prog" and "prog.agc"
                // both open prog.agc.
                String base_name = args[0].replaceFirst("\\.agc$", "");
                new Driver_Import_AGC(base_name + ".agc");
			}
		}
		catch (IOException  ioe) {
			System.err.println("FAIL opening / reading\n" + ioe);
		}
		catch (Exception e) {
			System.err.println("Syntax: java file #iterations\n" + e);
			e.printStackTrace();
		}
	}

}
