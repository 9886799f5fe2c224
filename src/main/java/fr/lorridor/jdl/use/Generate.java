/*
 * Holds shared directory constants and a helper that derives an identifier from the name of
 * whichever class calls it. The per-identifier generators extend this class.
 */
package fr.lorridor.jdl.use;

public class Generate {
	protected static final String _LOCATION_BASE= "/home/someuser/Developpement/Eclipse/AbstractGeometricalComputation/";

	protected static final String _JDL_BASE="/home/someuser/";
	
	protected static final String DRAFT_DIR= _JDL_BASE+"Recherche/Draft/";
	protected static final String SUBMISSION_DIR= _JDL_BASE+"Recherche/Submissions/";
	protected static final String PUBLICATION_DIR= _JDL_BASE+"Recherche/Publications/";
	protected static final String ARCHIVE_DIR= _JDL_BASE+"Recherche/Publications/";

	public Generate() {
		super();
	}

	public static String get_conference_id() {
		// name of the calling class, after the first '_' of its simple name
		final String s= Thread.currentThread().getStackTrace()[2].getClassName();
		// Frame 2 of the stack trace is normally the caller of this method. The '_' search starts
		// at the last '.', so only the simple name counts: for example, fr.x.Generate_2018_A gives
		// 2018_A. With no '_' after the dot, indexOf returns -1 and the whole qualified name comes
		// back.
		return s.substring(s.indexOf('_', s.lastIndexOf('.'))+1);
	}
	
}
