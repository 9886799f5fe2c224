package fr.lorridor.jdl.language;

/**
 * 
 * Implementation of {@link I_Chunk_Origin} for program source code.
 * 
 *
 */
public class Chunk_Origin_Input
implements I_Chunk_Origin
{
	/**
	 * The line number is stored as given, with no range check, and it is printed as is.
	 */
	private final String input_description;
	private final int line;

	/**
	 * @param input_description
	 *            String: description of the input the line belongs to
	 * @param line
	 *            int
	 */
	public Chunk_Origin_Input(
		final String input_description,
		final int line )
	{
		super();
		this.input_description = input_description;
		this.line = line;
	}

	/**
	 * Returns:
	 * <p>
	 * "line N of INPUT_DESCRIPTION"
	 * 
	 * 
	 * @return String
	 */
	@Override
	public String toString()
	{
		// For example, line 3 of input "main" is printed as "line 3 of main".
		return "line " + line + " of " + input_description;
	}

}
