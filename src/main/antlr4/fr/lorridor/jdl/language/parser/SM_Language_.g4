grammar SM_Language_;

import rational_;

@header {
import java.math.BigInteger;
import fr.lorridor.jdl.util.Rational;
import fr.lorridor.jdl.language.*;
import fr.lorridor.jdl.language.operator.*;
import fr.lorridor.jdl.language.value.*;
}

@members {
public String input_descritpion;

I_Chunk_Origin origin(Token tok) {
	return new Chunk_Origin_Input(input_descritpion, tok.getLine());
}

static String unescape(String quoted) {
	StringBuilder sb = new StringBuilder();
	for (int i = 1; i < quoted.length() - 1; i++) {
		char c = quoted.charAt(i);
		if (c == '\\' && i + 1 < quoted.length() - 1) {
			char n = quoted.charAt(++i);
			if (n == 'n') { sb.append('\n'); }
			else if (n == '"' || n == '\\') { sb.append(n); }
			else { sb.append(c).append(n); }
		} else { sb.append(c); }
	}
	return sb.toString();
}

static char character(String quoted) {
	if (quoted.length() == 3) { return quoted.charAt(1); }
	switch (quoted.charAt(2)) {
		case 'n': return '\n';
		case 't': return '\t';
		default: return quoted.charAt(2);
	}
}
}

program returns [Program chunk]
	: { $chunk = new Program(origin(_input.LT(1))); } block_inside[$chunk] EOF
	;

block_inside [OP_Block b]
	: ( i=instruction { $b.add($i.chunk); } )? ( ';' ( j=instruction { $b.add($j.chunk); } )? )*
	;

instruction returns [Chunk chunk]
	: construct { $chunk = $construct.chunk; }
	| t=':=' e=expression_right { $chunk = new OP_Return(origin($t), $e.chunk); }
	| t='use' n=ID { String name = $n.text; } ( '.' m=ID { name += "." + $m.text; } )* { $chunk = new OP_Use_Library(origin($t), name); }
	| t='use' s=STRING { $chunk = new OP_Load_Code(origin($t), unescape($s.text)); }
	| e=expression_right { $chunk = $e.chunk; }
	;

construct returns [Chunk chunk]
	: chunk_foreach { $chunk = $chunk_foreach.chunk; }
	| chunk_foreach_range { $chunk = $chunk_foreach_range.chunk; }
	| chunk_while { $chunk = $chunk_while.chunk; }
	| chunk_do_while { $chunk = $chunk_do_while.chunk; }
	;

expression_right returns [Chunk chunk, OP_Test_Sequence seq]
	locals [OP_Function_Call call]
	: a=expression_right_priority { $chunk = $a.chunk; }
	| c=context e=expression_right { $chunk = new OP_Reopen($c.org, $c.type, $c.chunk, $e.chunk); }
	| f=expression_right t='(' { $call = new OP_Function_Call(origin($t), $f.chunk); $chunk = $call; }
		( p=expression_right { $call.add_arg($p.chunk); } ( ',' y=expression_right { $call.add_arg($y.chunk); } )* )? ')'
		( '{' block_inside[$call] '}' )?
	| l=expression_right t='[' i=expression_right ']' { $chunk = new OP_List_Cell(origin($t), $l.chunk, $i.chunk); }
	| t='-' e=expression_right { $chunk = new OP_Change_Sign(origin($t), $e.chunk); }
	| l=expression_right t=( '*' | '/' | '/%' | '%' | '_' ) r=expression_right
		{
		switch ($t.text) {
			case "*": $chunk = OP_Binary_Number.create_operator_binary_number(origin($t), $l.chunk, $r.chunk, OP_Binary_Number.OP_Binary_Number_Type.OP_PRODUCT); break;
			case "/": $chunk = OP_Binary_Number.create_operator_binary_number(origin($t), $l.chunk, $r.chunk, OP_Binary_Number.OP_Binary_Number_Type.OP_DIVISION); break;
			case "/%": $chunk = OP_Binary_Number.create_operator_binary_number(origin($t), $l.chunk, $r.chunk, OP_Binary_Number.OP_Binary_Number_Type.OP_DIVISION_INTEGRAL); break;
			case "%": $chunk = OP_Binary_Number.create_operator_binary_number(origin($t), $l.chunk, $r.chunk, OP_Binary_Number.OP_Binary_Number_Type.OP_REMAINDER); break;
			default: $chunk = new OP_Concatenation(origin($t), $l.chunk, $r.chunk);
		}
		}
	| l=expression_right t=( '+' | '-' ) r=expression_right
		{ $chunk = OP_Binary_Number.create_operator_binary_number(origin($t), $l.chunk, $r.chunk,
			"+".equals($t.text) ? OP_Binary_Number.OP_Binary_Number_Type.OP_ADDITION : OP_Binary_Number.OP_Binary_Number_Type.OP_SUBTRACTION); }
	| t='#' e=expression_right { $chunk = new OP_List_Size(origin($t), $e.chunk); }
	| l=expression_right x=expresion_extra r=expression_right { $chunk = new OP_Extra($x.org, $x.op, $l.chunk, $r.chunk, $x.ctx); }
	| l=expression_right t=( '==' | '!=' | '<' | '<=' | '\u2264' ) r=expression_right
		{
		OP_Test_Sequence.Test_Type type;
		switch ($t.text) {
			case "==": type = OP_Test_Sequence.Test_Type.EQUAL; break;
			case "!=": type = OP_Test_Sequence.Test_Type.DIFFERENT; break;
			case "<": type = OP_Test_Sequence.Test_Type.LESS_THAN; break;
			default: type = OP_Test_Sequence.Test_Type.LESS_EQUAL;
		}
		$seq = $l.seq != null ? $l.seq : new OP_Test_Sequence(origin($t), $l.chunk);
		$seq.add(type, $r.chunk);
		$chunk = $seq;
		}
	| t='!' e=expression_right { $chunk = new OP_Not(origin($t), $e.chunk); }
	| l=expression_right t='&&' r=expression_right { $chunk = new OP_AND(origin($t), $l.chunk, $r.chunk); }
	| l=expression_right t='||' r=expression_right { $chunk = new OP_OR(origin($t), $l.chunk, $r.chunk); }
	| g=expression_left t=( ':=' | '.=' ) e=expression_right
		{ $chunk = ":=".equals($t.text) ? new OP_Affectation(origin($t), $g.chunk, $e.chunk) : new OP_Affectation_Constant(origin($t), $g.chunk, $e.chunk); }
	| <assoc=right> l=expression_right t='=>' r=expression_right { $chunk = new OP_Association(origin($t), $l.chunk, $r.chunk); }
	;

context returns [Chunk chunk, OP_Reopen.OP_Reopen_Type type, I_Chunk_Origin org]
	: ( a=expression_right_priority { $chunk = $a.chunk; } )? s=symbol_context { $type = $s.type; $org = origin($s.start); }
	;

expresion_extra returns [String op, OP_Get_Context ctx, I_Chunk_Origin org]
	: ( c=context { $ctx = new OP_Get_Context($c.org, $c.type, $c.chunk); } )? t=EXTRA_OP { $op = $t.text; $org = origin($t); }
	;

expression_right_priority returns [Chunk chunk]
	locals [Value_Function f]
	: r=rational { $chunk = Value_Number.simplify_integral(origin($r.start), $r.rat); }
	| s=STRING { $chunk = new Value_String(origin($s), unescape($s.text)); }
	| h=CHARACTER { $chunk = new Value_Character(origin($h), character($h.text)); }
	| 'true' { $chunk = Value_Boolean.TRUE; }
	| 'false' { $chunk = Value_Boolean.FALSE; }
	| t='void' { $chunk = new Value_Special.Value_Void(origin($t)); }
	| t='undef' { $chunk = new Value_Special.Value_Undefined(origin($t)); }
	| t='error' { $chunk = new Value_Special.Value_Error(origin($t)); }
	| t='(' { $f = new Value_Function(origin($t)); } ( a=ID { $f.add_arg($a.text); } ( ',' b=ID { $f.add_arg($b.text); } )* )? ')' '->' body=instruction
		{ $f.set_expression($body.chunk); $chunk = $f; }
	| '(' e=expression_right ')' { $chunk = $e.chunk; }
	| t='if' '(' c=expression_right ')' tr=instruction { $chunk = new OP_If(origin($t), $c.chunk, $tr.chunk); }
		( 'else' fl=instruction { $chunk = new OP_If(origin($t), $c.chunk, $tr.chunk, $fl.chunk); } )?
	| t='<' e=expression_right '>' { $chunk = new OP_Association_Get(origin($t), $e.chunk); }
	| list { $chunk = $list.chunk; }
	| block { $chunk = $block.chunk; }
	| i=ID { $chunk = new Value_Id(origin($i), $i.text); }
	;

expression_left returns [Chunk chunk]
	: n=ID { $chunk = new Value_Id(origin($n), $n.text); }
	| c=context g=expression_left { $chunk = new OP_Reopen($c.org, $c.type, $c.chunk, $g.chunk); }
	| g=expression_left t='[' i=expression_right ']' { $chunk = new OP_List_Cell(origin($t), $g.chunk, $i.chunk); }
	;

symbol_context returns [OP_Reopen.OP_Reopen_Type type]
	: '.' { $type = OP_Reopen.OP_Reopen_Type.HERE; }
	| '..' { $type = OP_Reopen.OP_Reopen_Type.ABOVE; }
	| '?' { $type = OP_Reopen.OP_Reopen_Type.CALLING; }
	| '::' { $type = OP_Reopen.OP_Reopen_Type.REOPEN; }
	;

chunk_foreach returns [Chunk chunk]
	: t='foreach' '(' i=ID ':' l=expression_right ')' body=instruction
		{ $chunk = new OP_Foreach(origin($t), $i.text, $l.chunk, $body.chunk); }
	;

chunk_foreach_range returns [Chunk chunk]
	: t='foreach' '(' i=ID ':' a=expression_right '...' b=expression_right ')' body=instruction
		{ $chunk = new OP_Foreach_Range(origin($t), $i.text, $a.chunk, $b.chunk, $body.chunk); }
	;

chunk_while returns [Chunk chunk]
	: t='while' '(' c=expression_right ')' body=instruction { $chunk = new OP_While(origin($t), $c.chunk, $body.chunk); }
	;

chunk_do_while returns [Chunk chunk]
	: t='do' body=instruction 'while' '(' c=expression_right ')' { $chunk = new OP_While_Do(origin($t), $c.chunk, $body.chunk); }
	;

block returns [OP_Block chunk]
	: t='{' { $chunk = new OP_Block(origin($t)); } block_inside[$chunk] '}'
	| t='{{' { $chunk = new OP_Block_Assocaitive(origin($t)); } block_inside[$chunk] '}}'
	;

list returns [OP_List chunk]
	: t='[' { $chunk = new OP_List(origin($t)); } ( a=expression_right { $chunk.add($a.chunk); } ( ',' b=expression_right { $chunk.add($b.chunk); } )* )? ']'
	;

EXTRA_OP : '-->' | '@' ;

ID : [\p{L}] [\p{L}0-9_]* ;

STRING : '"' ( '\\' . | ~["\\] )* '"' ;

CHARACTER : '\'' ( '\\' . | ~[\\] ) '\'' ;

COMMENT : '//' ~[\r\n]* -> skip ;
