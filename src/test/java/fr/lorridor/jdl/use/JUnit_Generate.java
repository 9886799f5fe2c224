package fr.lorridor.jdl.use;

import fr.lorridor.jdl.use._2018_IUniv_Journal.Generate_2018_IUniv_Journal;
import fr.lorridor.jdl.use._2018_ND_SM.Generate_2018_NS_SM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The figure programs run every one of their files with no error and write their diagrams.
 */
public class JUnit_Generate {

	@Test
	public void test_generation_programs() {
		PrintStream err = System.err;
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		System.setErr(new PrintStream(errors));
		try {
			Generate_2018_IUniv_Journal.main(new String[0]);
			Generate_2018_NS_SM.main(new String[0]);
		} finally {
			System.setErr(err);
		}
		assertEquals("", errors.toString());
		assertTrue(new File("Output/Use/2018_IUniv_Journal/rule-selection.pdf").isFile());
		assertTrue(new File("Output/Use/2018_ND_SM/test_lib_augmented-SM.pdf").isFile());
	}
}
