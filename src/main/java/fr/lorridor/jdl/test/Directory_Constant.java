/*
 * Holds relative folder paths for input data, examples and outputs, each built by appending one
 * subfolder to a parent constant; for instance DIR_TEST_OUTPUT_PDF resolves to
 * "./Output/Test/Pdf/".
 */
package fr.lorridor.jdl.test;

public class Directory_Constant {
	/**
	 * Every path starts from "./", so all of them resolve against the working directory of the
	 * process.
	 */
	public final static String DIR___BASE = "./";
	public final static String DIR__DATA = DIR___BASE + "Data/";
	/**
	 * Input data share the data folder itself, with no extra segment added.
	 */
	public final static String DIR_DATA_INPUT = DIR__DATA;
	public final static String DIR_DATA_INPUT_BSS = DIR_DATA_INPUT + "BSS/";
	public final static String DIR_EXAMPLE = DIR__DATA + "Example/";
	public final static String DIR_EXAMPLE_SCRIPT = DIR_EXAMPLE + "Script/";
	public final static String DIR_EXAMPLE_XML = DIR_EXAMPLE + "Xml/";
	public final static String DIR_OUTPUT = DIR___BASE + "Output/";
	public final static String DIR_OUTPUT_PDF = DIR_OUTPUT + "Pdf/";
	public final static String DIR_TEST_INPUT = DIR__DATA + "Test/";
	public final static String DIR_TEST_INPUT_SCRIPT = DIR_TEST_INPUT + "Script/";
	public final static String DIR_TEST_INPUT_LANGUAGE = DIR_TEST_INPUT + "Language/";
	public final static String DIR_TEST_OUTPUT = DIR_OUTPUT + "Test/";
	public final static String DIR_TEST_OUTPUT_EPS = DIR_TEST_OUTPUT + "Eps/";
	public final static String DIR_TEST_OUTPUT_LATEX = DIR_TEST_OUTPUT + "Latex/";
	public final static String DIR_TEST_OUTPUT_PDF = DIR_TEST_OUTPUT + "Pdf/";
	public final static String DIR_TEST_OUTPUT_SVG = DIR_TEST_OUTPUT + "Svg/";
	public final static String DIR_TEST_INPUT_TURING_MACHINE = DIR_TEST_INPUT + "Turing_Machine/";
	public final static String DIR_USE = DIR__DATA + "Use/";

	/**
	 * The private constructor blocks instantiation, so the class carries only constants.
	 */
	private Directory_Constant() {
		// Not instantiable.
	}
}
