grammar rational_;

@header {
import java.math.BigInteger;
import fr.lorridor.jdl.util.Rational;
}

rational_big_integer returns [BigInteger bi]
	: INTEGER { $bi = new BigInteger($INTEGER.text); }
	;

rational_form returns [Rational rat]
	: n=rational_integer ':' d=rational_big_integer { $rat = new Rational($n.bi, $d.bi); }
	;

rational returns [Rational rat]
	: rational_form { $rat = $rational_form.rat; }
	| rational_integer { $rat = new Rational($rational_integer.bi); }
	;

rational_integer returns [BigInteger bi]
	: rational_big_integer { $bi = $rational_big_integer.bi; }
	| rational_integer_negative { $bi = $rational_integer_negative.bi; }
	;

rational_integer_negative returns [BigInteger bi]
	: '-' rational_big_integer { $bi = $rational_big_integer.bi.negate(); }
	;

INTEGER : [0-9]+ ;

WS : [ \t\r\n]+ -> skip ;
