/*
 * Exposes a kernel signal machine to the scripting language as a context that scripts can look
 * names up in. get_predefined turns each name listed in value_predefined into a new function
 * object bound to this machine: "add_meta_signal", the rule symbol "-->", "get_rule_list" and
 * others. Those functions turn script values into AGC_Meta_Signal wrappers through
 * to_AGC_meta_signal. The register overloads file meta-signals by id, rules by input key and
 * configurations in order, next to the kernel machine mach. The special label undefined_rule sets,
 * on assignment, the kernel's fallback for collisions with no rule. The same state is printed back
 * as script source by to_string_method and to_string_opening.
 */
package fr.lorridor.jdl.language.library.AGC;

import fr.lorridor.jdl.agc.AGC_Center;
import fr.lorridor.jdl.agc.I_Collision;
import fr.lorridor.jdl.agc.I_Configuration;
import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.I_Signal;
import fr.lorridor.jdl.agc.I_Signal_Machine;
import fr.lorridor.jdl.agc.I_Undefined_Collision_Rule;
import fr.lorridor.jdl.agc.kernel.Rule_Comparator;
import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Exception_Constant_Assignment;
import fr.lorridor.jdl.language.exception.Exception_Impossible_Operation;
import fr.lorridor.jdl.language.exception.Exception_Library;
import fr.lorridor.jdl.language.exception.Exception_Type_Error;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.value.I_Value_Iterable;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Constant_Predefined;
import fr.lorridor.jdl.language.value.Value_Context;
import fr.lorridor.jdl.language.value.Value_Context_Holder_Abstract;
import fr.lorridor.jdl.language.value.Value_Context_Holder_Basic;
import fr.lorridor.jdl.language.value.Value_Function;
import fr.lorridor.jdl.language.value.Value_Function_Abstract;
import fr.lorridor.jdl.language.value.Value_Holder_Abstract;
import fr.lorridor.jdl.language.value.Value_Label;
import fr.lorridor.jdl.language.value.Value_Label_Abstract;
import fr.lorridor.jdl.language.value.Value_List;
import fr.lorridor.jdl.language.value.Value_Number;
import fr.lorridor.jdl.language.value.Value_Special;
import fr.lorridor.jdl.language.value.Value_String;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class AGC_Signal_Machine extends Value_Context {

	/**
	 * Register a rule !
	 */
	static class Add_Collision_Rule extends Value_Function {

		/**
		 * Machine whose tables and kernel machine the function reads; every function class here
		 * holds one the same way.
		 */
		final AGC_Signal_Machine context_sm;

		public static final String SYMBOL_AGC_RULE = "-->";

		Add_Collision_Rule(final AGC_Signal_Machine context_sm) {
			super(Library_Main.ORIGIN);
			this.context_sm = context_sm;
		}

		@Override
		public Value call(final I_Chunk_Origin origin, final Eval_Context e_c, final List<Value> args_val)
				throws Language_Throwable {
			// Exactly two arguments are expected, the input set and then the output set; this is
			// only checked when assertions are enabled.
			assert 2 == args_val.size();
			// remove(0) is called twice, so the first call takes the input set and the second
			// takes what was the second argument; the caller's list is emptied.
			final I_Value_Iterable set_in = context_sm.to_AGC_meta_signal_set(args_val.remove(0));
			final I_Value_Iterable set_out = context_sm.to_AGC_meta_signal_set(args_val.remove(0));
			return new AGC_Collision_Rule(origin, context_sm, set_in, set_out);
		}
	}

	/**
	 * Register a meta-signal !
	 */
	static class Add_Meta_Signal extends Value_Function {

		public static final String KW = "add_meta_signal";

		final AGC_Signal_Machine context_sm;

		static final String MESSAGE_ERROR_TYPE = "Arguents for " + KW + " are ( :String , :Rational ) or ( :String)";

		Add_Meta_Signal(final AGC_Signal_Machine context_sm) {
			super(Library_Main.ORIGIN);
			this.context_sm = context_sm;
		}

		@Override
		public Value call(final I_Chunk_Origin origin, final Eval_Context e_c, final List<Value> args_val)
				throws Language_Throwable {
			// With only a name, nothing is created: the id must already be in meta_signal_map or
			// in the kernel machine, or to_AGC_meta_signal raises an error.
			if (1 == args_val.size()) {
				final Value arg1 = args_val.get(0);
				if (arg1 instanceof Value_String) {
					return context_sm.to_AGC_meta_signal(arg1);
				}
			}
			if (2 == args_val.size()) {
				final Value arg1 = args_val.get(0);
				final Value arg2 = args_val.get(1);
				// A name and a number together build a new meta-signal.
				if (arg1 instanceof Value_String && arg2 instanceof Value_Number) {
					return new AGC_Meta_Signal(origin, context_sm, (Value_String) arg1, (Value_Number) arg2);
				}
			}
			// Every other shape of arguments ends here, for example a single number or (String,
			// String).
			throw_type_error(MESSAGE_ERROR_TYPE);
			return null;
		}
	}

	/**
	 * Retrieve a registered meta-signal
	 */
	private static class Get_Meta_Signal extends Value_Function {

		public static final String KW = "get_meta_signal";

		final AGC_Signal_Machine context_sm;

		Get_Meta_Signal(final AGC_Signal_Machine context_sm) {
			super(Library_Main.ORIGIN);
			this.context_sm = context_sm;
		}

		@Override
		public Value call(final I_Chunk_Origin origin, final Eval_Context e_c, final List<Value> args_val)
				throws Language_Throwable {
			assert 1 == args_val.size();
			// The key is the text of the ground value, and only meta_signal_map is searched, so a
			// meta-signal known only to the kernel gives Void here while to_AGC_meta_signal would
			// still find it.
			final Value val = context_sm.meta_signal_map.get(args_val.get(0).get_ground_value().toString());
			return null == val ? new Value_Special.Value_Void(origin) : val;
		}

	}

	/**
	 * Retrieve the list of registered meta-signals
	 */
	private static class Get_Meta_Signal_List extends Value_Function {

		public static final String KW = "get_meta_signal_list";

		final AGC_Signal_Machine context_sm;

		Get_Meta_Signal_List(final AGC_Signal_Machine context_sm) {
			super(Library_Main.ORIGIN);
			this.context_sm = context_sm;
		}

		@Override
		public Value call(final I_Chunk_Origin origin, final Eval_Context e_c, final List<Value> args_val)
				throws Language_Throwable {
			assert args_val.isEmpty();
			final Value_List vl = new Value_List(Library_Main.ORIGIN);
			// The order follows HashMap iteration, not the order in which meta-signals were added.
			context_sm.meta_signal_map.forEach((k, ms) -> vl.add(ms));
			return vl;
		}

	}

	private static class Get_Rule_Output extends Value_Function {

		public static final String KW = "get_rule_output";

		final AGC_Signal_Machine context_sm;

		Get_Rule_Output(final AGC_Signal_Machine context_sm) {
			super(Library_Main.ORIGIN);
			this.context_sm = context_sm;
		}

		@Override
		public Value call(final I_Chunk_Origin origin, final Eval_Context e_c, final List<Value> args_val)
				throws Language_Throwable {
			assert 1 == args_val.size();
			final Value arg = args_val.get(0).get_ground_value();
			final Value_List key = context_sm.to_AGC_meta_signal_set(arg);
			// The argument is turned into the same I_Meta_Signal[] key form used at registration,
			// so the TreeMap finds the rule through Rule_Comparator rather than through array
			// identity.
			final I_Meta_Signal[] key_i = AGC_Collision_Rule.to_I_MS(key);
			final AGC_Collision_Rule rule = context_sm.collision_rule_map.get(key_i);
			// The result is the rule's output set, or Void when no rule has exactly this input
			// key.
			return null == rule ? new Value_Special.Value_Void(origin) : (Value) rule.out;
		}
	}

	private static class Get_Rule_List extends Value_Function {

		public static final String KW = "get_rule_list";

		final AGC_Signal_Machine context_sm;

		Get_Rule_List(final AGC_Signal_Machine context_sm) {
			super(Library_Main.ORIGIN);
			this.context_sm = context_sm;
		}

		@Override
		public Value call(final I_Chunk_Origin origin, final Eval_Context e_c, final List<Value> args_val)
				throws Language_Throwable {
			assert args_val.isEmpty();
			final Value_List vl = new Value_List(Library_Main.ORIGIN);
			// Rules come out in Rule_Comparator order because the map is a TreeMap.
			context_sm.collision_rule_map.forEach((k, r) -> vl.add(r));
			return vl;
		}
	}

	/** toString method */
	static class To_String extends Value_Function {

		final AGC_Signal_Machine context_sm;

		To_String(final AGC_Signal_Machine context_sm) {
			super(Library_Main.ORIGIN);
			this.context_sm = context_sm;
		}

		@Override
		public Value call(final I_Chunk_Origin origin, final Eval_Context e_c, final List<Value> args_val)
				throws Language_Throwable {
			if (false == args_val.isEmpty()) {
				throw_type_error("There must be no argument");
			}
			return new Value_String(origin, context_sm.to_string_method());
		}
	}

	///////////////////////////
	// Creation
	///////////////////////////

	/** Function without argument that creates a new signal machine */
	public static final Value_Function_Abstract creator = new Value_Function_Abstract(Library_Main.ORIGIN) {

		@Override
		public Value call(final I_Chunk_Origin origin, final Eval_Context e_c, final List<Value> args_val)
				throws Language_Throwable {
			if (false == args_val.isEmpty()) {
				throw_type_error("Does not take any argument: " + KW_CREATE);
			}
			// The caller's evaluation context is kept so that a function later assigned to
			// undefined_rule is called in it.
			return new AGC_Signal_Machine(origin, e_c);
		}
	};

	public static final String KW_CREATE = "create_signal_machine";

	public static final String LABEL_UNDEFINED_RULE = "undefined_rule";

	/**
	 * Each entry maps a name to a constructor that takes the machine, so every lookup builds a new
	 * function bound to the machine doing the lookup; for example "create_configuration" gives a
	 * new AGC_Configuration.Creator.
	 */
	private static Map<String, Function<AGC_Signal_Machine, Value>> value_predefined = Map.ofEntries( //

			Map.entry(Add_Meta_Signal.KW, Add_Meta_Signal::new), //
			Map.entry("create_configuration", AGC_Configuration.Creator::new), //
			Map.entry(Add_Collision_Rule.SYMBOL_AGC_RULE, Add_Collision_Rule::new), //

			Map.entry("to_string", To_String::new), //

			Map.entry(Get_Meta_Signal.KW, Get_Meta_Signal::new), //
			Map.entry(Get_Meta_Signal_List.KW, Get_Meta_Signal_List::new), //

			Map.entry(Get_Rule_Output.KW, Get_Rule_Output::new), //
			Map.entry(Get_Rule_List.KW, Get_Rule_List::new) //

	);

	/**
	 * An empty machine prints "create_signal_machine () {} ;". Otherwise the inner statements are
	 * followed by one newline, so the closing brace sits on its own line.
	 */
	public static String to_string_method(final I_Signal_Machine sm,
			final List<AGC_Configuration> configuration_list) {
		final Context_To_String_Code ctsc = new Context_To_String_Code();
		// Raises the indentation so every inner statement is indented one level.
		ctsc.increase_prefix();
		final String inner = to_string_method_inner(ctsc, sm, configuration_list);
		return new StringBuilder(KW_CREATE).append(" () {") //
				.append(inner.isEmpty() ? inner : new StringBuilder(inner).append('\n').toString()) //
				.append('}').append(' ').append(';').toString();
	}

	private static String to_string_method_inner(final Context_To_String_Code ctsc, final I_Signal_Machine sm,
			final List<AGC_Configuration> configuration_list) {
		// Each statement starts on a new line at the current indentation.
		final String pref = new StringBuilder().append('\n').append(ctsc.get_prefix()).toString();
		// The output lists meta-signals first, then rules, then configurations, and ends each
		// statement with " ;".
		final StringBuilder res = new StringBuilder() //
				.append(sm.get_meta_signal_stream() //
						.map((ms) -> new StringBuilder().append(pref)
								.append(AGC_Meta_Signal.to_string_meta_signal(ctsc, ms)) //
								.append(' ').append(';').toString()) //
						.collect(Collectors.joining())) //
				.append(sm.get_rule_stream() //
						.map((rule) -> new StringBuilder().append(pref)
								.append(AGC_Collision_Rule.to_string_rule(rule.getKey(), rule.getValue())) //
								.append(' ').append(';').toString()) //
						.collect(Collectors.joining()));
		// Configurations are numbered from 1, matching the count returned by
		// register(AGC_Configuration). For example, the second one is preceded by "// KW ( 2 )".
		int i = 1;
		for (final AGC_Configuration conf : configuration_list) {
			res.append(new StringBuilder().append(pref).append("//").append(' ') //
					.append(conf.get_KW()).append(' ').append('(').append(' ') //
					.append(i) //
					.append(' ').append(')').append(pref) //
					.append(conf.to_string_conf(ctsc)) //
					.append(' ').append(';').toString());
			i++;
		}
		return res.toString();
	}

	/** Remains sorted based on keys */
	private final TreeMap<I_Meta_Signal[], AGC_Collision_Rule> collision_rule_map = new TreeMap<>(
			new Rule_Comparator());

	/**
	 * get_configuration indexes this from 0, while register returns the 1-based position.
	 */
	List<AGC_Configuration> configuration_list = new LinkedList<>();

	/**
	 * Built on first lookup of undefined_rule and reused afterwards.
	 */
	private Value_Label_Abstract label_udefined_rule;

	/**
	 * The kernel machine; each script-level machine creates its own.
	 */
	final I_Signal_Machine mach = AGC_Center.create_signal_machine();

	/**
	 * Maps an id to its wrapper; registering the same id again replaces the earlier entry.
	 */
	private final HashMap<String, AGC_Meta_Signal> meta_signal_map = new HashMap<>();

	/**
	 * Null when built through the single-argument constructor; it is passed to the script function
	 * used as the undefined rule.
	 */
	private final Eval_Context e_c;

	public AGC_Signal_Machine(final I_Chunk_Origin origin, final Eval_Context e_c) {
		super(origin);
		this.e_c = e_c;
	}

	public AGC_Signal_Machine(final I_Chunk_Origin origin) {
		this(origin, null);
	}

	public AGC_Meta_Signal get_agc_meta_signal(final String id) {
		return meta_signal_map.get(id);
	}

	public AGC_Configuration get_configuration(final long i) {
		// The long is cast to int and indexes from 0; a LinkedList walks to the index, and an
		// index out of range raises IndexOutOfBoundsException.
		return configuration_list.get((int) i);
	}

	public Stream<I_Configuration> get_configuration_stream() {
		return configuration_list.stream().map(AGC_Configuration::get_configuration);
	}

	@Override
	public Value_Label_Abstract get_label_association(final Value v) {
		// lab stays null for anything that is neither a label nor ground to a string, and null
		// never equals LABEL_UNDEFINED_RULE.
		String lab = null;
		if (v instanceof Value_Label) {
			lab = ((Value_Label) v).id;
		} else {
			final Value v_grnd = v.get_ground_value();
			if (v_grnd instanceof Value_String) {
				lab = ((Value_String) v_grnd).str;
			}
		}
		if (LABEL_UNDEFINED_RULE.equals(lab)) {
			// Caching keeps later lookups returning the same label object, which is registered
			// only through this one instance.
			if (null == label_udefined_rule) {
				label_udefined_rule = new Value_Label(Library_Main.ORIGIN, LABEL_UNDEFINED_RULE, this) {
					@Override
					protected void register() {
						AGC_Signal_Machine.this.register_label(this);
					}

					@Override
					public void set_value(final Value val) throws Exception_Constant_Assignment, Exception_Type_Error,
							Exception_Impossible_Operation {
						// A string is taken as a Java class name; its constructor that takes one
						// I_Signal_Machine is used, or else its constructor with no argument.
						if (val instanceof Value_String) {
							final String name = ((Value_String) val).str;
							try {
								@SuppressWarnings("unchecked")
								final Class<? extends I_Undefined_Collision_Rule> ufrc_class = (Class<? extends I_Undefined_Collision_Rule>) Class.forName(name);
								Constructor<?> no_argument = null;
								for (final Constructor<?> constructor : ufrc_class.getDeclaredConstructors()) {
									// A constructor taking exactly one I_Signal_Machine is
									// preferred and ends the search. Otherwise the last
									// constructor with no arguments seen is used.
									if (1 == constructor.getParameterCount() && I_Signal_Machine.class == constructor
											.getParameterTypes()[0]) {
										final I_Undefined_Collision_Rule ucrf = (I_Undefined_Collision_Rule) constructor
												.newInstance(mach);
										mach.set_undefined_rule(ucrf);
										// Clearing this keeps a no-argument constructor seen
										// before the break from also being applied below.
										no_argument = null;
										break;
									}
									if (0 == constructor.getParameterCount()) {
										no_argument = constructor;
									}
								}
								// If the class has neither kind of constructor, the fallback rule
								// is left as it was.
								if (null != no_argument) {
									mach.set_undefined_rule((I_Undefined_Collision_Rule) no_argument.newInstance());
								}
							} catch (final Exception e) {
								e.printStackTrace();
								throw_operation_impossible("Impossible to load the class " + name);
							}
						} else if (val instanceof Value_Function) {
							mach.set_undefined_rule(new I_Undefined_Collision_Rule() {
								final Value_Function fct = (Value_Function) val;

								@Override
								public I_Meta_Signal[] get_undefined_rule_output(final I_Collision enc) {
									// The input meta-signals of the collision are handed to the
									// script function as one list argument.
									final Value_List ms_list = new Value_List(origin);
									for (final I_Signal s : enc.get_signals_in()) {
										// A kernel-only meta-signal is wrapped, as in to_AGC_meta_signal.
										final AGC_Meta_Signal ams = get_agc_meta_signal(s.get_meta_signal().get_id());
										ms_list.add(ams != null ? ams : new AGC_Meta_Signal(origin, s.get_meta_signal(), AGC_Signal_Machine.this));
									}
									final List<Value> args = new ArrayList<>();
									args.add(ms_list);
									Value res;
									try {
										res = fct.call(origin, e_c, args);
									} catch (final Language_Throwable e) {
										e.printStackTrace();
										System.err
												.println("Impossible to evaluate the default collision rule");
										// An evaluation failure is reported on the error stream
										// and null is returned to the kernel.
										return null;
									}
									if (res instanceof Value_List) {
										final Value_List res_vl = (Value_List) res;
										boolean is_ok = true;
										final List<I_Meta_Signal> ms_out_list = new ArrayList<>();
										for (Value v1 : res_vl) {
											Value v_gr = v1.get_ground_value();
											// Meta-signals may come back wrapped in a context
											// holder, so the holder is unwrapped first.
											if (v_gr instanceof Value_Context_Holder_Basic) {
												v_gr = ((Value_Context_Holder_Basic) v_gr).context;
											}
											if (v_gr instanceof AGC_Meta_Signal) {
												ms_out_list.add(((AGC_Meta_Signal) v_gr).meta_signal);
											} else if (v_gr instanceof Value_String) {
												// A string in the result is taken as a meta-signal
												// id and looked up in the kernel machine.
												final I_Meta_Signal ms = mach
														.get_meta_signal(((Value_String) v_gr).str);
												ms_out_list.add(ms);
											} else {
												// One element of any other kind, such as a number,
												// rejects the whole result.
												is_ok = false;
											}
										}
										if (is_ok) {
											return ms_out_list.toArray(new I_Meta_Signal[ms_out_list.size()]);
										}
									}
									// Reached when the result is not a list or has a rejected
									// element; null is then returned.
									System.err.println("The default collision " + //
											"rule function should return a list of " + //
											"meta-signals and strings (id's):" + //
											"\n\t" + res);
									return null;
								}
							});
						} else {
							// Values other than a string or a function, such as a number, cannot
							// be assigned to this label.
							throw_type_error( //
									"This is a special assing, " + //
											"only string (to design a java class) or a function are allowed");
						}
					}

					@Override
					public String to_string(final Context_To_String_Code ctsc) {
						// Prints the label name, a double quote and the class name of the kernel's
						// current fallback rule.
						return to_string_just_label() + '\"'
								+ mach.get_undefined_rule().getClass().getName();
					}

					@Override
					public String to_string_just_label() {
						return LABEL_UNDEFINED_RULE;
					}
				};
			}
			return label_udefined_rule;
		}
		// Every other label is resolved by Value_Context.
		return super.get_label_association(v);
	}

	@Override
	protected Value_Holder_Abstract get_predefined(final String id) {
		final Function<AGC_Signal_Machine, Value> gen = value_predefined.get(id);
		if (null != gen) {
			// A new function, built by the table entry for this machine, is wrapped in a
			// Value_Constant_Predefined.
			return new Value_Constant_Predefined(Library_Main.ORIGIN, gen.apply(this));
		}
		return null;
	}

	public I_Signal_Machine get_signal_machine() {
		return mach;
	}

	void register(final AGC_Collision_Rule rule) {
		// An existing rule with an equal input key under Rule_Comparator is replaced.
		collision_rule_map.put(rule.key_in, rule);
	}

	int register(final AGC_Configuration configuration) {
		configuration_list.add(configuration);
		// Returns the 1-based position of the configuration just added.
		return configuration_list.size();
	}

	void register(final AGC_Meta_Signal ms) {
		meta_signal_map.put(ms.get_id(), ms);
	}

	/**
	 * Resolves in order: an AGC_Meta_Signal as it is, a context holder wrapping one, then a string
	 * id looked up in meta_signal_map and then in the kernel. A kernel-only id is wrapped in a new
	 * AGC_Meta_Signal.
	 */
	AGC_Meta_Signal to_AGC_meta_signal(final Value a_in) throws Language_Throwable {
		try {
			final Value a = a_in.get_ground_value();
			if (a instanceof AGC_Meta_Signal) {
				return (AGC_Meta_Signal) a;
			}
			// A holder whose context is not a meta-signal falls through to the type error below.
			if (a instanceof Value_Context_Holder_Abstract) {
				final Value_Context vc = ((Value_Context_Holder_Abstract) a).get_context();
				if (vc instanceof AGC_Meta_Signal) {
					return (AGC_Meta_Signal) vc;
				}
			} else if (a instanceof Value_String) {
				final String id = ((Value_String) a).str;
				final AGC_Meta_Signal ams = meta_signal_map.get(id);
				if (null != ams) {
					return ams;
				}
				final I_Meta_Signal ms = mach.get_meta_signal(id);
				if (null != ms) {
					return new AGC_Meta_Signal(origin, ms, this);
				}
				throw_type_error("Does not refer to a meta-signal" + a);
				return null;
			}
			throw_type_error(a_in.origin, "Must be a meta-signal: " + a_in);
			return null;
		} catch (final Exception t) {
			throw new Exception_Library(a_in.origin, t);
		}
	}

	Value_List to_AGC_meta_signal_set(final Value val) throws Language_Throwable {
		// Anything that is not iterable is rejected, while a list of ids or meta-signals passes.
		// The elements are converted one at a time, in order.
		if (false == val instanceof I_Value_Iterable) {
			throw_type_error("Must be a set of meta-signals: " + val);
		}
		final Value_List l_ms = new Value_List(origin);
		for (final Value a : (I_Value_Iterable) val) {
			try {
				l_ms.add(to_AGC_meta_signal(a));
			} catch (final Language_Throwable e) {
				e.printStackTrace();
				throw new Exception_Library(val.origin, e);
			}
		}
		return l_ms;
	}

	@Override
	protected String to_string_closing(final Context_To_String_Code ctsc) {
		return "}";
	}

	public String to_string_method() {
		return to_string_method(mach, configuration_list);
	}

	@Override
	protected String to_string_opening(final Context_To_String_Code ctsc) {
		// The prefix is raised only while the inner statements are built and popped afterwards, so
		// later output keeps the caller's indentation. The closing brace comes from
		// to_string_closing, not from here.
		ctsc.increase_prefix();
		final String res = new StringBuilder(KW_CREATE).append(" () {") //
				.append(to_string_method_inner(ctsc, mach, configuration_list)).toString();
		ctsc.pop_prefix();
		return res;
	}

}
