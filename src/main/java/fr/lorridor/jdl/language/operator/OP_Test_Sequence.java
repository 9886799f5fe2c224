/*
 * Evaluates a chained comparison such as a < b <= c as a conjunction of adjacent pairs, a < b and
 * b <= c, evaluating each operand once. The values list holds the operands and test_nature holds
 * the operators between them, so test_nature is one shorter than values. add appends one of each
 * in step. eval walks both lists with parallel iterators, carrying the right operand forward as
 * the next left one, and returns FALSE at the first failed test. to_code and to_string rebuild the
 * same chain using each Test_Type's symbol.
 */
package fr.lorridor.jdl.language.operator;

import fr.lorridor.jdl.language.Chunk;
import fr.lorridor.jdl.language.Constant_Operator;
import fr.lorridor.jdl.language.Context_To_String_Code;
import fr.lorridor.jdl.language.Eval_Context;
import fr.lorridor.jdl.language.I_Chunk_Origin;
import fr.lorridor.jdl.language.exception.Exception_Value_Uncomparable;
import fr.lorridor.jdl.language.exception.Language_Throwable;
import fr.lorridor.jdl.language.value.I_Value_Comparable;
import fr.lorridor.jdl.language.value.Value;
import fr.lorridor.jdl.language.value.Value_Boolean;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class OP_Test_Sequence extends OP {
	public static enum Test_Type {
		EQUAL { 
			@Override
			boolean test(Value left, Value right) throws Language_Throwable{
				// Equality compares the ground values with Java equals, so the result depends on
				// each value class's equals; DIFFERENT is its exact negation.
				return left.get_ground_value().equals(right.get_ground_value());
			}
			@Override
			String get_symbol() {return "==";}
		},
		DIFFERENT{
			@Override
			boolean test(Value left, Value right) throws Language_Throwable{
				return !EQUAL.test(left,right);
			}
			@Override
			String get_symbol() {return  "!=";}
		},
		LESS_THAN{
			@Override
			boolean test(Value vl, Value vr) throws Language_Throwable{
				// throw_not_comparable always throws, so the cast on the compare line is reached
				// only when both sides implement I_Value_Comparable.
				if(!(vl instanceof I_Value_Comparable)) {
					throw_not_comparable(vl.origin,STRING_ARGUNEMENT_IS_NOT_A_COMPARABLE+vl);
				 }

				if(!(vr instanceof I_Value_Comparable)) {
					throw_not_comparable(vr.origin,STRING_ARGUNEMENT_IS_NOT_A_COMPARABLE+vr);
				 }

				// A negative compare_to means the left value is below the right one: 2 < 3 gives
				// true and 3 < 3 gives false, while LESS_EQUAL accepts 3 <= 3.
				if(((I_Value_Comparable)vl).compare_to((I_Value_Comparable)vr)<0) {
					return true;
				}else {
					return false;
				}

			}
			@Override
			String get_symbol() {return  "<";}
		},
		LESS_EQUAL{
			@Override
			boolean test(Value vl, Value vr) throws Language_Throwable{
				if(!(vl instanceof I_Value_Comparable)) {
					throw_not_comparable(vl.origin,STRING_ARGUNEMENT_IS_NOT_A_COMPARABLE+vl);
				 }

				if(!(vr instanceof I_Value_Comparable)) {
					throw_not_comparable(vr.origin,STRING_ARGUNEMENT_IS_NOT_A_COMPARABLE+vr);
				 }

				if(((I_Value_Comparable)vl).compare_to((I_Value_Comparable)vr)<=0) {
					return true;
				}else {
					return false;
				}

			}
			@Override
			String get_symbol() {return  "<=";}
		};
		private static final String STRING_ARGUNEMENT_IS_NOT_A_COMPARABLE = "argunement is not a comparable: ";
		abstract boolean test(Value left, Value right) throws Language_Throwable;
		abstract String get_symbol();
	}

	/**
	 * Operands in source order; the constructor seeds the leftmost one, so this list is never
	 * empty.
	 */
	private final List<Chunk> values = new LinkedList<Chunk>();
	private final List<Test_Type> test_nature = new LinkedList<Test_Type>();


	public OP_Test_Sequence(I_Chunk_Origin origin, Chunk left_most) {
		super(origin);
		values.add(left_most);
	}
	/**
	 * Appends an operator together with its right operand, which keeps the two lists aligned.
	 */
	public void add(Test_Type type, Chunk val_next){
		this.test_nature.add(type);
		this.values.add(val_next);
	}

	@Override
	public Value eval(Eval_Context e_c) throws Language_Throwable {
		Iterator<Chunk> it_value = values.iterator();
		Iterator<Test_Type> it_with_equality  = test_nature.iterator();

		// At least one add must happen before eval, to_code or to_string, because each do-while
		// reads a second operand and an operator before checking hasNext.
		Chunk cl = it_value.next();
		Value vl = cl.eval(e_c).get_ground_value();
		Value vr;
		do{
			Chunk cr = it_value.next();
			vr = cr.eval(e_c).get_ground_value();
			Test_Type op = it_with_equality.next();
			if(!op.test(vl,vr)){
				// In lazy mode the remaining operands are not evaluated at all. Otherwise each
				// remaining operand is still evaluated before returning FALSE, with its result
				// discarded and no further test applied.
				if(e_c.is_boolean_evaluation_lazy()){
					return Value_Boolean.FALSE;
				}else{
					while(it_value.hasNext()){
						it_value.next().eval(e_c).get_ground_value();
					}
					return Value_Boolean.FALSE;
				}
			}
			// The right operand becomes the next left one, so in a < b < c, b is evaluated once
			// and reused.
			vl = vr;
		}while(it_value.hasNext());
		return Value_Boolean.TRUE;

	}

	protected static void throw_not_comparable(I_Chunk_Origin origin, String msg) throws Exception_Value_Uncomparable {
		throw new Exception_Value_Uncomparable(origin,msg);
	}

	@Override
	public String to_code(Context_To_String_Code tcc) {
		Iterator<Chunk> it_value = values.iterator();
		Iterator<Test_Type> it_with_equality  = test_nature.iterator();


		Chunk cl = it_value.next();
		StringBuilder res = new StringBuilder(cl.to_code(tcc));
		do{
			Test_Type op = it_with_equality.next();
			Chunk cr = it_value.next();
			res.append(" ").append(op.get_symbol()).append(" ").append(cr.to_code(tcc));
		}while(it_value.hasNext());

		return res.toString();

	}

	@Override
	public String to_string(Context_To_String_Code tcc) {
		Iterator<Chunk> it_value = values.iterator();
		Iterator<Test_Type> it_with_equality  = test_nature.iterator();


		Chunk cl = it_value.next();
		StringBuilder res = new StringBuilder(cl.to_string(tcc));
		do{
			Test_Type op = it_with_equality.next();
			Chunk cr = it_value.next();
			res.append(" ").append(op.get_symbol()).append(" ").append(cr.to_string(tcc));
		}while(it_value.hasNext());

		return res.toString();

	}
	@Override
	public Constant_Operator.Priority get_priority() {return Constant_Operator.PRIORITY_TEST;}



}
