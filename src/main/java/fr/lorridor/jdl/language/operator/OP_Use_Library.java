/*
 * Evaluates a "use name" statement by loading a library class reflectively and registering an
 * instance of it in the current block's context. eval builds the class name from name plus
 * Library_Main, trying first under LIBRARY_PACKAGE_BASE and then with name as a full package. It
 * creates the instance through a constructor taking one I_Chunk_Origin and returns Void.
 */
package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.Library_Abstract;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Special;

import java.lang.reflect.Constructor;

public class OP_Use_Library extends OP{
	public final static String LIBRARY_MAIN_CLASS_NAME = "Library_Main";
	final static String LIBRARY_PACKAGE_BASE = "fr.lorridor.jdl.language.library";
	final String name;
	public OP_Use_Library(I_Chunk_Origin origin,String name) {
		super(origin);
		this.name = name;
	}

	@Override
	public boolean equals(Object obj) {
		if( (obj instanceof OP_Use_Library) &&	name.equals(((OP_Use_Library) obj).name)){
			return true;
		}else {
			return false;
		}
	}
	@Override
	public Value eval(Eval_Context e_c) throws Language_Throwable {
		try{

			Class<? extends Library_Abstract> lib_class;
			try{
				// For the name "math", the first attempt is
				// fr.lorridor.jdl.language.library.math.Library_Main; if that lookup throws, name
				// itself is treated as the package.
				lib_class =  (Class<? extends Library_Abstract>) Class.forName(LIBRARY_PACKAGE_BASE+"."+name+"."+LIBRARY_MAIN_CLASS_NAME);
			}catch(Exception e) {
				lib_class =  (Class<? extends Library_Abstract>) Class.forName(name+"."+LIBRARY_MAIN_CLASS_NAME);
			}
			// Only a declared constructor with exactly one parameter, of type I_Chunk_Origin, is
			// used, and the first match wins.
			for(Constructor<?> constructor: lib_class.getDeclaredConstructors()) {
				if(1==constructor.getParameterCount() && 
						constructor.getParameterTypes()[0]==I_Chunk_Origin.class) {
					Library_Abstract lib = (Library_Abstract) constructor.newInstance(this.origin);
					e_c.get_current_block().context.add_library(lib);
					return new Value_Special.Value_Void(this.origin);

				}
			}

		}catch(Exception e) {
			e.printStackTrace();
		}
		// Reached when lookup, casting or instantiation threw, or when no constructor had the
		// required signature.
		throw_operation_impossible("Impossible to load library "+name);
		return new Value_Special.Value_Error(this.origin);
	}

	@Override
	public String to_code(Context_To_String_Code ctsc) {
		return ctsc.get_prefix()+"use"+' '+name;
	}

	@Override
	public String to_string(Context_To_String_Code ctsc) {
		return to_code(ctsc);
	}

}
