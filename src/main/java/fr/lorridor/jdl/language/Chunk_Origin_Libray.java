package fr.lorridor.jdl.language;

/**
 * {@link I_Chunk_Origin} used for {@link Chunk}s defined in Java the context of a
 * {@link Library_Abstract} or a specialised sub class of {@link Library_Abstract}.
 * 
 *
 */
public class Chunk_Origin_Libray
implements I_Chunk_Origin
{
	/**
	 * The name is printed after a fixed prefix, so the resulting text reads, for example, "hard
	 * encoded library Predefined function".
	 */
	private final String library_name;

	/**
	 * 
	 * {@link I_Chunk_Origin} used for {@link Chunk}s defined in Java the context of a
	 * {@link Library_Abstract} or a specialised sub class of {@link Library_Abstract}.
	 * 
	 * 
	 * @param library_name
	 *            String: name of instance/class (ex: "Simple_Unification_Litterales" )
	 */
	public Chunk_Origin_Libray(
		final String library_name)
	{
		super();
		this.library_name = library_name;
	}

	/**
	 * @return String: "hard encoded library " + library_name;
	 */
	@Override
	public String toString()
	{
		return "hard encoded library " + library_name;
	}
}
