/*
 * Supplies built-in functions by name: get_predefined looks an id up in an immutable map of
 * constructors and wraps a new function object in a Value_Constant_Predefined tagged with the
 * shared library origin. print writes each argument to the context's print stream, and println
 * reuses print and then ends the line.
 */
package fr.lorridor.jdl.language;

import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Constant_Predefined;
import fr.lorridor.jdl.language.value.Value_Function_Abstract;
import fr.lorridor.jdl.language.value.Value_Holder_Abstract;
import fr.lorridor.jdl.language.value.Value_Special;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public final class Constant_Function_Predefined
{
	public static final String KW_MTH_TO_STRING = "to_string";

	static class Fct_print
	extends Value_Function_Abstract
	{
		public Fct_print() {
			super(ORIGIN);
		}

		@Override
		public Value call(
			final I_Chunk_Origin origin,
			final Eval_Context e_c,
			final List<Value> args_val )
		{
			// Arguments are written in list order with no separator, so print(1, 2) outputs "12";
			// an empty list writes nothing but still returns Void.
			for( final Value v : args_val )
				e_c.get_print_out_stream().print(v);
			return new Value_Special.Value_Void(origin);
		}
	}
	
	static class Fct_println
	extends Fct_print
	{
		public Fct_println() {
			super();
		}

		@Override
		public Value call(
			final I_Chunk_Origin origin,
			final Eval_Context e_c,
			final List<Value> args_val )
		{
			// The Void returned by print is dropped and a new one is built with the same call
			// origin.
			super.call(origin, e_c, args_val);
			e_c.get_print_out_stream().println();
			return new Value_Special.Value_Void(origin);
		}
	}


	/**
	 * Map values are constructor references, not instances, so no function is built during class
	 * initialisation, before ORIGIN below is assigned; each lookup yields a new object.
	 */
	private static Map<String, Supplier<Value> > val_predefined =
		Map.ofEntries(
			Map.entry("print", Fct_print::new),
			Map.entry("println", Fct_println::new)
		);

	static final Chunk_Origin_Libray ORIGIN
		= new Chunk_Origin_Libray("Predefined function");

	private Constant_Function_Predefined()
	{
		super();
	}

	public static Value_Holder_Abstract get_predefined(String id)
	{
		Supplier<Value> val = val_predefined.get(id);
		// Unknown ids give null rather than throwing, so callers must check for it.
		if( val != null )
			return new Value_Constant_Predefined(ORIGIN, val.get());

		return null;
	}


}
