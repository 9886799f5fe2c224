package fr.lorridor.jdl.language;

import fr.lorridor.jdl.language.exception.Exception_Impossible_Operation;
import fr.lorridor.jdl.language.exception.Exception_Type_Error;
import fr.lorridor.jdl.language.exception.Exception_Undefined_Priority;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.value.Value;

/**
 * Parent class of all elements appearing in the AST.
 */
public abstract class Chunk {

	/**
	 * Kept public as a constant, although Chunk does not implement Serializable.
	 */
	public static final long serialVersionUID = 5576237285275845364L;

	/**
	 * Every error message prints this origin, so subclasses must pass a non-null one.
	 */
	public final I_Chunk_Origin origin;

	/**
	 * Origin must not be null: use Chunk_Origin_CONTANT if necessary.
	 * 
	 * 
	 * @param origin
	 *            I_Chunk_Origin
	 */
	protected Chunk(
		final I_Chunk_Origin origin ) {
		this.origin = origin;
	}

	public abstract Value eval(
		final Eval_Context e_c )
			throws Language_Throwable;

	/**
	 * No generic method to get a priority for a chunk: will throw if used on a
	 * chunk which does not have a priority.
	 * 
	 * 
	 * @return Priority
	 */
	public Constant_Operator.Priority get_priority() {
		// A subclass that takes part in operator precedence must override this method; the base
		// version always throws.
		throw new Exception_Undefined_Priority( origin, this );
	}

	/**
	 * 
	 * Just a more polite way to throw an Exception_Impossible_Operation.
	 * 
	 * 
	 * @param msg
	 *            String
	 * @exception Exception_Impossible_Operation
	 */
	protected void throw_operation_impossible(
		final String msg )
		throws Exception_Impossible_Operation {
		throw new Exception_Impossible_Operation( origin, msg );
	}

	protected void throw_type_error(
		final I_Chunk_Origin origin_local,
		final String msg )
		throws Exception_Type_Error {
		// The message starts with the origin and a line break, so the user sees where the error
		// happened before the text.
		throw new Exception_Type_Error(
			origin_local,
			"ERROR at " + origin_local + "\n" + msg );
	}

	/**
	 * 
	 * Just a more polite way to throw an Exception_Type_Error.
	 * 
	 * 
	 * @param msg
	 *            String
	 * @exception Exception_Type_Error
	 */
	protected void throw_type_error(
		final String msg )
		throws Exception_Type_Error {
		throw_type_error( origin, msg );
	}

	/**
	 * Should not be used for anything else than debug!
	 * 
	 * 
	 * @param tcc
	 *            Context_To_String_Code
	 * @return String
	 */
	public String to_code(
		final Context_To_String_Code tcc ) {
		// This default always throws, so only subclasses that override it can be printed back as
		// code.
		throw new IllegalAccessError(
			"Unimplemented to_code in " + this.getClass().toString() );
	}

	/**
	 * @return String
	 */
	public abstract String to_string(
		Context_To_String_Code tcc );

	/**
	 * Should not be used for anything else than debug! Prefer using
	 * to_string(...) with a Context_To_String_Code.
	 * 
	 * 
	 */
	@Override
	public String toString() {
		// A fresh context is used on every call, so the prefix starts empty and no outer
		// indentation is carried in.
		return to_string( new Context_To_String_Code() );
	}

}
