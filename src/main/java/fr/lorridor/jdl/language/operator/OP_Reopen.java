/*
 * Evaluates an expression inside a chosen context holder. When there is no context chunk, the
 * operator type alone provides the holder: the top holder, the father of the current search
 * holder, the calling function's context, or a "here" wrapper around the current search. Otherwise
 * the holder comes from evaluating the context chunk. The holder is then either handed directly to
 * an OP_Block's eval or pushed on the search stack for the time expr is evaluated.
 */
package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Constant_Operator;
import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Context;
import fr.lorridor.jdl.language.value.Value_Context_Ghost;
import fr.lorridor.jdl.language.value.Value_Context_Holder_Abstract;
import fr.lorridor.jdl.language.value.Value_Context_Holder_Basic;
import fr.lorridor.jdl.language.value.Value_Context_Holder_Here;
import fr.lorridor.jdl.language.value.Value_Label;
import fr.lorridor.jdl.language.value.Value_Label_Ghost;
import fr.lorridor.jdl.language.value.Value_Special;

public class OP_Reopen extends OP {

	/**
	 * Optional chunk naming the context to open; null means the type picks the holder.
	 */
	Chunk context_chunk ;
	Chunk expr ;
	final OP_Reopen_Type op ;

	/**
	 * The four kinds, each with its source symbol. REOPEN keeps the default methods below, while
	 * the others override both.
	 */
	static public enum OP_Reopen_Type {
		ABOVE("..") {
			@Override
			public Value_Context_Holder_Abstract provide_context_holder(I_Chunk_Origin origin, Eval_Context e_c) {
				// ABOVE starts from the current search holder, not the current block, and takes
				// its father.
				return e_c.get_current_search().father ;
			}
			@Override
			Value_Context_Holder_Abstract provide_context_holder(I_Chunk_Origin origin, Value_Context_Holder_Abstract context_holder) {
				return context_holder.father;
			}
		}, 
		CALLING("?") {
			@Override
			public Value_Context_Holder_Abstract provide_context_holder(I_Chunk_Origin origin, Eval_Context e_c) {
				// CALLING reads the function call context of the current block.
				return e_c.get_current_block().get_function_context_call() ;
			}
			@Override
			Value_Context_Holder_Abstract provide_context_holder(I_Chunk_Origin origin, Value_Context_Holder_Abstract context_holder) {
				return context_holder.get_function_context_call();
			}
		}, 
		HERE(".") {
			@Override
			public Value_Context_Holder_Abstract provide_context_holder(I_Chunk_Origin origin, Eval_Context e_c) {
				// HERE builds a new wrapper on every call.
				return new Value_Context_Holder_Here(origin, e_c.get_current_search()) ;
			}
			@Override
			Value_Context_Holder_Abstract provide_context_holder(I_Chunk_Origin origin, Value_Context_Holder_Abstract context_holder) {
				return new Value_Context_Holder_Here(origin, context_holder) ;
			}
		}, 
		REOPEN("::") ;

		public final String op_string ;

		private OP_Reopen_Type(String op_string) {
			this.op_string = op_string ;
		}

		/**
		 * Default used by REOPEN: the evaluation context's top holder.
		 */
		public Value_Context_Holder_Abstract provide_context_holder(I_Chunk_Origin origin, Eval_Context e_c) {
			return e_c.get_context_holder_Top() ;  
		}
		/**
		 * Default used by REOPEN: the given holder unchanged.
		 */
		Value_Context_Holder_Abstract provide_context_holder(I_Chunk_Origin origin, Value_Context_Holder_Abstract context) {
			return context ;
		}
	}

	public OP_Reopen(I_Chunk_Origin origin, OP_Reopen_Type op, Chunk context, Chunk expr) {
		super(origin) ;
		this.op = op ;
		this.context_chunk = context ;
		this.expr = expr ;
	}



	@Override
	public Value eval(Eval_Context e_c) throws Language_Throwable {
		final Value_Context_Holder_Abstract open ;
		// For example, "::" with no context and expr x opens the top holder and prints as ":: x".
		if(context_chunk == null) {
			open = op.provide_context_holder(origin, e_c) ;
		} else {
			Value val_ct_ch = context_chunk.eval(e_c) ;
			Value val_ct = val_ct_ch.get_ground_value() ;
			// An undefined label becomes a ghost label in the current search context. The holder's
			// context refers to that label, and set_value then points the label back at the
			// holder. The two steps are needed because each object needs the other.
			if (val_ct instanceof Value_Special.Value_Undefined 
					&& val_ct_ch instanceof Value_Label) {
					Value_Label_Ghost vlg = new Value_Label_Ghost(origin, (((Value_Label) val_ct_ch).id), e_c.get_current_search().get_context()) ;

				open = new Value_Context_Holder_Basic(
						origin
						,e_c.get_current_search()
						,new Value_Context_Ghost(origin, vlg) )	;
				vlg.set_value(open) ;
			} else 	if(val_ct instanceof Value_Context_Holder_Abstract) {
				open = (Value_Context_Holder_Abstract) val_ct ; 
			} else if(val_ct instanceof Value_Context ) {
				// A bare context is wrapped in a basic holder whose father is null.
				open = new Value_Context_Holder_Basic(origin, null, (Value_Context) val_ct) ;
			} else { 
				throw_type_error("Does not label a context: " + context_chunk + " -> " + val_ct + val_ct.getClass());
				open = null ;
			}
		}
		final Value res ;
		// A block receives the holder as an argument instead of through the search stack.
		if(expr instanceof OP_Block) {
			res = ((OP_Block) expr).eval(e_c, open) ;
		} else {
			// The holder stays pushed only while expr is evaluated.
			e_c.push_search(open) ;

			try {
				res = expr.eval(e_c) ;
			} finally {
				// The holder leaves the search stack even when the evaluation throws, for example
				// on a return.
				e_c.pop_search() ;
			}
		}
		return res ;
	}

	@Override
	public Constant_Operator.Priority get_priority() {
		return Constant_Operator.PRIORITY_LABEL ;
	}

	@Override
	public String to_code(Context_To_String_Code ctsc) {
		// A context chunk, when present, comes first. For example, context c with ABOVE and expr x
		// prints as "c .. x".
		return 
				(context_chunk == null ? "" : to_code_opt_parenthesis(ctsc, context_chunk) + " " ) 
				+ op.op_string + ' ' + to_code_opt_parenthesis(ctsc, expr) ;
	}

	@Override
	public String to_string(Context_To_String_Code ctsc) {
		return 
				(context_chunk == null ? "" : to_string_opt_parenthesis(ctsc, context_chunk) + " " ) 
				+ op.op_string + " " + to_string_opt_parenthesis(ctsc, expr) ;
	}

	
}
