/*
 * Evaluates a conditional: the condition chunk is evaluated and reduced to its ground value, which
 * must be a boolean, and then either the true branch, the optional else branch or a void value is
 * produced. The rendering methods print an indented if/else layout, using the context's prefix
 * stack to manage indentation.
 */
package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Constant_Operator;
import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Boolean;
import fr.lorridor.jdl.language.value.Value_Special;

public class OP_If extends OP {

	/**
	 * The condition, else branch and true branch chunks. A null else branch means the conditional
	 * has no else part.
	 */
	final Chunk cnd, fl, tr ;

	public OP_If(I_Chunk_Origin origin, Chunk cnd, Chunk tr) {
		super(origin);
		this.cnd = cnd ;
		this.tr = tr ;
		// Without an else branch, a false condition makes eval return a void value instead of
		// evaluating anything.
		fl = null ;
	}

	public OP_If(I_Chunk_Origin origin, Chunk cnd, Chunk tr, Chunk fl) {
		super(origin);
		this.cnd = cnd ;
		this.tr = tr ;
		this.fl = fl ;
	}


	@Override
	public Value eval(Eval_Context e_c) throws Language_Throwable {
		Value cnd_val = cnd.eval(e_c).get_ground_value();
		if (!(cnd_val instanceof Value_Boolean)) {
			// A non-boolean condition, such as an integer, is reported as a type error before
			// either branch runs.
			throw_type_error("Error boolean expected for condition not " + cnd_val);
		}
		// Only the selected branch is evaluated. For example, a false condition with no else
		// branch yields a Value_Void that carries this operator's origin.
		return ((Value_Boolean) cnd_val).get_value_bool()
				? tr.eval(e_c) 
				: fl == null 
				? new Value_Special.Value_Void(origin)
						: fl.eval(e_c) ;
	}

	@Override
	public String to_code(Context_To_String_Code tcc) {
		// The outer prefix is saved before increasing it, so "else" lines up with the "if" while
		// both branches are indented one level deeper. pop_prefix restores the level for the code
		// that follows.
		String prefix = tcc.get_prefix() ;
		tcc.increase_prefix() ;
		String res = "if ( " + cnd.to_code(tcc) + " ) \n" 
				+ tcc.get_prefix()
				+ tr.to_code(tcc)
				+ (fl == null ? "" 
						: ("\n" 
								+ prefix
								+ "else"  + "\n" 
								+ tcc.get_prefix()
								+ fl.to_code(tcc) )) ;
		tcc.pop_prefix() ;
		return res ;
	}

	@Override
	public String to_string(Context_To_String_Code tcc) {
		String prefix = tcc.get_prefix() ;
		tcc.increase_prefix() ;
		String res = "if ( " + cnd.to_string(tcc) + " ) \n" 
				+ tcc.get_prefix()
				+ tr.to_string(tcc)
				+ (fl == null ? "" 
						: ("\n" 
								+ prefix
								+ "else"  + "\n" 
								+ tcc.get_prefix()
								+ fl.to_string(tcc) )) ;
		tcc.pop_prefix() ;
		return res ;
	}

	@Override
	public Constant_Operator.Priority get_priority() {
		return Constant_Operator.PRIORITY_IF ;
	}



}
