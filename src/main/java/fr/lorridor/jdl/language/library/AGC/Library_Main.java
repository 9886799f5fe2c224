/*
 * Library entry point for the AGC functions. Its only predefined name is create_signal_machine,
 * which resolves to the single shared creator function in AGC_Signal_Machine.
 */
package fr.lorridor.jdl.language.library.AGC;

import fr.lorridor.jdl.language.Chunk_Origin_Libray;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.Library_Abstract;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Constant_Predefined;
import fr.lorridor.jdl.language.value.Value_Holder_Abstract;

import java.util.Map;
import java.util.function.Supplier;

public class Library_Main extends Library_Abstract {

	/**
	 * Origin given to every function built in this package.
	 */
	static final Chunk_Origin_Libray ORIGIN = new Chunk_Origin_Libray("Library_AGC");

	private static Map<String, Supplier<Value>> value_predefined = Map.ofEntries( //
			Map.entry(AGC_Signal_Machine.KW_CREATE, () -> AGC_Signal_Machine.creator) //
	);

	public Library_Main(final I_Chunk_Origin origin) {
		super(origin);
	}

	@Override
	public Value_Holder_Abstract get_predefined(final String id) {
		final Supplier<Value> gen = value_predefined.get(id);
		if (null != gen) {
			// Each lookup wraps the same shared creator in a new constant holder; other names give
			// null.
			return new Value_Constant_Predefined(ORIGIN, gen.get());
		}
		return null;
	}

}
