/*
 * A user-defined function value: it holds parameter names, a body chunk and the block it was
 * defined in. Evaluating it the first time captures the current block as its defining context. A
 * later evaluation returns a fresh copy bound to the block current at that time. A call builds a
 * Value_Context_Holder_Function_Call that links the defining and calling blocks, binds each
 * parameter to the next argument, pushes that context, evaluates the body and pops the context
 * again; a Return_Throw from the body becomes the call's result.
 */
package fr.lorridor.jdl.language.value;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Constant_Operator;
import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Exception_Argument_Already_Present;
import fr.lorridor.jdl.language.exception.Exception_Argument_Missing;
import fr.lorridor.jdl.language.exception.Exception_Library;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.exception.Return_Throw;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Value_Function extends Value_Function_Abstract {
	/**
	 * Parameter names in declaration order, kept duplicate-free by add_arg; copies made by the
	 * private constructor share this same list instance.
	 */
	final List<String> args;
	/**
	 * Null until the first eval; call uses it as the outer scope of the new call context.
	 */
	protected Value_Context_Holder_Abstract context_definition;
	private Chunk expression;

	public Value_Function(I_Chunk_Origin _origin) {
		super(_origin);
		this.args = new LinkedList<>();
	}

	/**
	 * The copy shares the parameter list and the body but leaves context_definition null, so eval
	 * can bind it to the current block.
	 */
	private Value_Function(Value_Function vf) {
		super(vf.origin);
		this.args = vf.args;
		this.expression = vf.expression;
	}

	@Override
	public Constant_Operator.Priority get_priority() {
		return Constant_Operator.PRIORITY_FUNCTION_DEFINITION;
	}

	public void add_arg(String arg) {
		// Adding "x" a second time throws Exception_Argument_Already_Present and leaves the list
		// unchanged.
		if (args.contains(arg)) {
			throw new Exception_Argument_Already_Present(origin, arg);
		}
		args.add(arg);
	}

	@Override
	public Value call(I_Chunk_Origin origin, Eval_Context e_c, List<Value> args_val)
			throws Language_Throwable {
		final Value_Context_Holder_Abstract context_call = e_c.get_current_block();
		final Value_Context_Holder_Function_Call c_v = new Value_Context_Holder_Function_Call(origin, context_definition,
				context_call);
		final Iterator<Value> val = args_val.iterator();
		// Arguments beyond the parameter count are ignored; too few throws before push_block, so
		// the block stack is untouched: parameters (a, b) with one argument bind a, then fail on
		// b.
		for (final String id : args) {
			if (val.hasNext()) {
				c_v.set_label_here(origin, id, val.next());
			} else {
				throw new Exception_Argument_Missing(origin, expression.toString(), id);
			}
		}
		e_c.push_block(c_v);
		Value res;
		try {
			// A Language_Throwable passes through unchanged, any other Exception is wrapped as
			// Exception_Library, and a Return_Throw that reaches the outer catch supplies the
			// result.
			try {
				res = expression.eval(e_c);
			} catch (final Language_Throwable e) {
				throw e;
			} catch (final Exception e) {
				throw new Exception_Library(origin, e);
			}
		} catch (final Return_Throw tl) {
			res = tl.get_val();
		} finally {
			// The pushed block leaves the stack whichever way the call ends.
			e_c.pop_block();
		}
		return res;
	}

	@Override
	public Value eval(Eval_Context e_c) {
		// On the first evaluation the function captures the current block and returns itself.
		if (context_definition == null) {
			context_definition = e_c.get_current_block();
			return this;
		} else {

			return new Value_Function(this).eval(e_c);
		}
	}

	public void set_expression(Chunk expression) {
		assert this.expression == null;
		this.expression = expression;
	}

	@Override
	public String to_code(Context_To_String_Code tcc) {
		return (args.isEmpty() ? "() " : "( " + String.join(" , ", args) + " ) ") + "->" + " "
				+ expression.to_code(tcc);
	}

	@Override
	public String to_string(Context_To_String_Code tsc) {
		return (args.isEmpty() ? "() " : "( " + String.join(" , ", args) + " ) ") + "->" + " "
				+ expression.to_string(tsc);
	}

}
