// a lexical error
x := 1 $ 2 ;
<<OUT>>
LEXICAL ERROR: line 2:7 token recognition error at: '$'
<<NEXT>>
x := ( 1 + ;
<<OUT>>
LEXICAL ERROR: line 1:11 no viable alternative at input '(1+;'
<<NEXT>>
c .= 1 ;
c := 2 ;
<<OUT>>
ERROR
fr.lorridor.jdl.language.exception.Exception_Constant_Assignment: Affectation to constant id: c
at line 1 of c .= 1 ;
c := 2 ;


<<NEXT>>
x := 1 + "a" ;
<<OUT>>
ERROR
fr.lorridor.jdl.language.exception.Exception_Type_Error: ERROR at line 1 of x := 1 + "a" ;

expecting number as right operand: "a"
at line 1 of x := 1 + "a" ;


<<NEXT>>
