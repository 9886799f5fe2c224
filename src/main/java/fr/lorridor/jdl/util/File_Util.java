package fr.lorridor.jdl.util;

public final class File_Util {
	private File_Util() {}

	/**
	 * Add the suffix to the file_name if needed.
	 * @param file_name the name of a file
	 * @param suffix a suffix… with a '.'
	 * @return file_name with the suffix
	 */
	public static String ensureSuffix(String file_name, String suffix) {
		// The suffix is added whole, so "a.txt" with ".agc" gives "a.txt.agc"; an empty suffix
		// leaves the name unchanged.
		return file_name.endsWith(suffix) ? file_name : file_name + suffix;
	}
}
