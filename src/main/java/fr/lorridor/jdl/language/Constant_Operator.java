/*
 * Gathers the language's fixed vocabulary: an ordered Priority enum of binding strengths, named
 * aliases that map each construct to one of those levels, the operator and delimiter spellings,
 * and the keywords. Only static constants are kept, and the private constructor prevents
 * instances.
 */
package fr.lorridor.jdl.language;

public final class Constant_Operator
{
	/**
	 * Levels are declared from loosest to tightest, so ordinal() and compareTo follow the numbers
	 * in the names; the gaps of five leave room, as 31 and 32 sit between 30 and 35.
	 */
	public enum Priority
	{
		/**
		 * affectation ":=", association "=>", function declaration "->"
		 */
		PRIORITY_05_AFFECTATION_ASSOCIATION_FUNCDECL,
		PRIORITY_10_OR,
		PRIORITY_15_AND,
		PRIORITY_20_NOT,
		/**
		 * "==", "!=", "<", "<="
		 */
		PRIORITY_25_TEST,
		PRIORITY_30_EXTRA,
		PRIORITY_31_LIST_SIZE,
		PRIORITY_32_LIST_CONCATENATION,
		PRIORITY_35_ADDITION,
		PRIORITY_40_MULTIPLICATION,
		/**
		 * Cell access, function application
		 */
		PRIORITY_45_CELL_FUNCTION,
		PRIORITY_50_REOPEN,
		/**
		 * constant, value, whatever is not treated as a function in a dynamic
		 * context
		 */
		PRIORITY_55_VALUE_ATOMIC,
	}

	private Constant_Operator()
	{
		super();
	}

	/**
	 * Several aliases share one level: affectation, association and function definition all
	 * resolve to 05, cell access, function call and change of sign to 45, and if, label and value
	 * atomic to 55, so changing one enum entry moves every alias bound to it.
	 */
	public static final Priority PRIORITY_ADDITION = Priority.PRIORITY_35_ADDITION;
	public static final Priority PRIORITY_AFFECTATION = Priority.PRIORITY_05_AFFECTATION_ASSOCIATION_FUNCDECL;
	public static final Priority PRIORITY_AND = Priority.PRIORITY_15_AND;
	//   <a, b, c> => {}
	public static final Priority PRIORITY_ASSOCIATION = Priority.PRIORITY_05_AFFECTATION_ASSOCIATION_FUNCDECL;
	//   a.value
	public static final Priority PRIORITY_CELL_ACCESS = Priority.PRIORITY_45_CELL_FUNCTION;

	/**
	 * Concatenation with "_" shares the multiplication level, while list concatenation has its own
	 * lower level 32.
	 */
	public static final Priority PRIORITY_CONCATENATION = Priority.PRIORITY_40_MULTIPLICATION;
	
	public static final Priority PRIORITY_LIST_CONCATENATION =
		Priority.PRIORITY_32_LIST_CONCATENATION;

	public static final Priority PRIORITY_LIST_SIZE = Priority.PRIORITY_31_LIST_SIZE;

	public static final Priority PRIORITY_EXTRA = Priority.PRIORITY_30_EXTRA;

	/**
	 * Function call: a( val1, val2 )
	 * Function declaration: sig1, sig2 -> sig_res
	 */
	public static final Priority PRIORITY_FUNCTION_CALL = Priority.PRIORITY_45_CELL_FUNCTION;
	public static final Priority PRIORITY_FUNCTION_DEFINITION =
		Priority.PRIORITY_05_AFFECTATION_ASSOCIATION_FUNCDECL;

	public static final Priority PRIORITY_IF = Priority.PRIORITY_55_VALUE_ATOMIC;
	
	public static final Priority PRIORITY_LABEL = Priority.PRIORITY_55_VALUE_ATOMIC;

	public static final Priority PRIORITY_MULTIPLICATION = Priority.PRIORITY_40_MULTIPLICATION;
	
	public static final Priority PRIORITY_NOT = Priority.PRIORITY_20_NOT;

	/**
	 * A unary minus binds tighter than multiplication and looser than cell access and function
	 * call: - a * b is ( - a ) * b, and - f ( x ) is - ( f ( x ) ).
	 */
	public static final Priority PRIORITY_CHANGE_SIGN = Priority.PRIORITY_45_CELL_FUNCTION;

	public static final Priority PRIORITY_OR = Priority.PRIORITY_10_OR;

	public static final Priority PRIORITY_REOPEN = Priority.PRIORITY_50_REOPEN;

	public static final Priority PRIORITY_TEST = Priority.PRIORITY_25_TEST;

	/**
	 * 
	 * REALLY atomic: values (numbers, listes, characters, strings) & variables
	 * names.
	 * 
	 */
	public static final Priority PRIORITY_VALUE_ATOMIC = Priority.PRIORITY_55_VALUE_ATOMIC;

	/**
	 * Some spellings are prefixes of others: "/" begins both "//" and "/%", "." begins "..", "..."
	 * and ".=", "<" begins "<=", and "{" and "}" begin "{{" and "}}"; any new or changed symbol
	 * should be checked against these overlaps.
	 */
	public static final String SYMBOL_COMMENT_END_LINE = "//";

	/**
	 * <p>
	 * "a := b"
	 */
	public static final String SYMBOL_AFFECTATION = ":=";

	/**
	 * <p>
	 * "a .= b"
	 */
	public static final String SYMBOL_AFFECTATION_CONSTANT = ".=";

	public static final String SYMBOL_AND = "&&";

	public static final String SYMBOL_ASSOCIATION = "=>";

	/**
	 * "<" is both the association call opener and the less-than test with the same text, so only
	 * the surrounding syntax can tell them apart; the same holds for "-" as change of sign and
	 * minus, and ":" as foreach separator and rational.
	 */
	public static final String SYMBOL_ASSOCIATION_CALL_BEGIN = "<";
	public static final String SYMBOL_ASSOCIATION_CALL_END = ">";

	public static final String SYMBOL_AT = "@";

	/**
	 * For associative block: {{ }}
	 */
	public static final String SYMBOL_BLOCK_ASSOCIIVE_CLOSE = "}}";
	public static final String SYMBOL_BLOCK_ASSOCIIVE_OPEN = "{{";
	public static final String SYMBOL_BLOCK_CLOSE = "}";
	public static final String SYMBOL_BLOCK_OPEN = "{";

	public static final String SYMBOL_CHANGE_SIGN = "-";

	/**
	 * Opening and closing quotes are the same character, for characters here and for strings
	 * below.
	 */
	public static final String SYMBOL_CHARACTER_CLOSE = "'";
	public static final String SYMBOL_CHARACTER_OPEN = "'";

	public static final String SYMBOL_CONCATENATION = "_";

	public static final String SYMBOL_CONTEXT_ABOVE = "..";

	public static final String SYMBOL_CONTEXT_CALLING = "?";

	public static final String SYMBOL_CONTEXT_HERE = ".";

	public static final String SYMBOL_CONTEXT_REOPEN = "::";

	public static final String SYMBOL_DIFFERENT = "!=";

	public static final String SYMBOL_DIVIDE = "/";
	public static final String SYMBOL_DIVIDE_INTEGRAL = "/%";

	public static final String SYMBOL_EQUAL = "==";

	public static final String SYMBOL_FOREACH_SEP = ":"; // used by KEY_WORD_FOREACH

	public static final String SYMBOL_FUNCTION_DECLARATION = "->";

	public static final String SYMBOL_INSTRUCTION_END = ";";

	public static final String SYMBOL_LESS_THAN = "<";
	public static final String SYMBOL_LESS_EQUAL = "<=";

	/**
	 * For list: []
	 */
	public static final String SYMBOL_LIST_CLOSE = "]";
	public static final String SYMBOL_LIST_OPEN = "[";
	public static final String SYMBOL_LIST_SEPARATOR = ",";
	/**
	 * List size sits at level 31, just above extra (30) and below list concatenation (32).
	 */
	public static final String SYMBOL_LIST_SIZE = "#";

	public static final String SYMBOL_MINUS = "-";

	public static final String SYMBOL_NOT = "!";

	public static final String SYMBOL_OR = "||";

	public static final String SYMBOL_PARENTHESIS_CLOSE = ")";
	public static final String SYMBOL_PARENTHESIS_OPEN = "(";

	public static final String SYMBOL_PLUS = "+";

	public static final String SYMBOL_PRODUCT = "*";

	public static final String SYMBOL_STRING_OPEN = "\"";
	public static final String SYMBOL_STRING_CLOSE = "\"";

	public static final String SYMBOL_RATIONAL = ":";

	public static final String SYMBOL_RANGE= "...";

	public static final String SYMBOL_REMAINDER = "%";

	public static final String KEY_WORD_CONFIGURATION = "conf";

	public static final String KEY_WORD_ELSE = "else";

	public static final String KEY_WORD_FALSE = "false";

	public static final String KEY_WORD_IF = "if";

	public static final String KEY_WORD_META_SIGNAL = "ms";

	public static final String KEY_WORD_SIGNAL_MACHINE = "mach";

	public static final String KEY_WORD_TRUE = "true";

	public static final String KEY_WORD_USE = "use";

	public static final String KEY_WORD_VOID = "void";

	public static final String KEY_WORD_ERROR = "error";

	public static final String KEY_WORD_UNDEFINED = "undef";

	public static final String KEY_WORD_WHILE = "while";

	public static final String KEY_WORD_FOREACH = "foreach";

	public static final String KEY_WORD_WHILE_DO = "do";

	public static final int LINE_KEY_WORD_ERROR = -12;
	public static final int LINE_KEY_WORD_UNDEFINED = -11;
	public static final int LINE_KEY_WORD_VOID = -13;

}
