/*
 * Block of chunks evaluated in insertion order inside a fresh context holder pushed onto the
 * evaluation context, and rendered between braces with one indented, ";"-terminated line per
 * chunk. Subclasses can change the context by overriding create_new_context, and change the
 * printed form through the opening, closing and addition hooks.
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
import fr.lorridor.jdl.language.value.Value_Context_Holder_Abstract;
import fr.lorridor.jdl.language.value.Value_Context_Holder_Basic;

import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

public class OP_Block extends OP {

	protected final List<Chunk> sequence = new LinkedList<>();

	/**
	 * Creates a new Block
	 *
	 * @param origin
	 *            The host JDL code reference
	 */
	public OP_Block(final I_Chunk_Origin origin) {
		super(origin);
	}

	@Override
	public Constant_Operator.Priority get_priority() {
		return Constant_Operator.PRIORITY_VALUE_ATOMIC;
	}

	public void add(final Chunk ch) {
		sequence.add(ch);
	}

	/**
	 * Results of the chunks are discarded; the block yields the holder itself, or null when no
	 * holder is given, in which case nothing is pushed.
	 */
	public Value eval(final Eval_Context e_c,
			final Value_Context_Holder_Abstract block_context_holder)
					throws Language_Throwable {
		if (block_context_holder != null) {
			e_c.push_block(block_context_holder);
		}
		try {
			for (final Chunk c : sequence) {
				c.eval(e_c);
			}
		} finally {
			// The pop runs in finally so the block stack stays balanced even when a chunk throws.
			if (block_context_holder != null) {
				e_c.pop_block();
			}
		}
		return block_context_holder;
	}

	@Override
	public Value eval(final Eval_Context e_c) throws Language_Throwable {
		return eval(e_c, create_new_context(e_c));
	}

	protected Value_Context_Holder_Abstract create_new_context(
			final Eval_Context e_c) {
		// The holder is built from the block current at evaluation time and a new Value_Context.
		return new Value_Context_Holder_Basic(this.origin,
				e_c.get_current_block(), (new Value_Context(this.origin)));
	}

	@Override
	public String to_code(final Context_To_String_Code tsc) {
		tsc.increase_prefix();
		String res = to_code_opening(tsc);
		final String string_addition = to_code_addition(tsc);
		// A block with no chunks and an empty addition prints as "{}"; otherwise, with chunks a
		// and b, it prints "{", a newline, pref + "a ;" and pref + "b ;" each ending in a newline,
		// then the addition, the outer prefix and "}".
		final boolean is_not_empty = !sequence.isEmpty() || !"".equals(string_addition);
		final String pref = tsc.get_prefix();
		if (is_not_empty) {
			res += "\n" + sequence.stream()
					.map(ch -> pref + ch.to_code(tsc) + " ;\n")
					.collect(Collectors.joining(""))
					+ string_addition;
		}
		// The prefix is popped before the closing brace so the brace lines up with the enclosing
		// level.
		tsc.pop_prefix();
		if (is_not_empty) {
			res += tsc.get_prefix();
		}
		return res + to_code_closing(tsc);
	}

	protected String to_code_addition(final Context_To_String_Code tsc) {
		return "";
	}

	protected String to_code_closing(final Context_To_String_Code tsc) {
		return "}";
	}

	protected String to_code_opening(final Context_To_String_Code tsc) {
		return "{";
	}

	@Override
	public String to_string(final Context_To_String_Code tsc) {
		String res = to_string_opening(tsc);
		tsc.increase_prefix();
		final String string_addition = to_string_addition();
		final boolean is_not_empty = !sequence.isEmpty() || !"".equals(string_addition);
		if (is_not_empty) {
			final String pref = tsc.get_prefix();
			res += "\n" + sequence.stream()
					.map(ch -> pref + ch.to_code(tsc) + " ;\n")
					.collect(Collectors.joining(""))
					+ string_addition;
		}
		tsc.pop_prefix();
		if (is_not_empty) {
			res += tsc.get_prefix();
		}
		return res + to_string_closing(tsc);
	}

	protected String to_string_addition() {
		return "";
	}

	protected String to_string_closing(final Context_To_String_Code tsc) {
		return "}";
	}

	protected String to_string_opening(final Context_To_String_Code tsc) {
		return "{";
	}
}
