f := ( n ) -> if ( n < 2 ) 1 else n * f ( n - 1 ) ;
x := f ( 5 ) ;
<<OUT>>
## result: <just the context>
## code:
f := ( n ) -> if ( n < 2 ) 
  1
else
  n * f ( n - 1 ) ;
x := f ( 5 ) ;
## ctx:
{{
  .f	:= ( n ) -> if ( n < 2 ) 
    1
  else
    n * f ( n - 1 ) ;
  .x	:= 120 ;
}}
<<NEXT>>
g := ( a , b ) -> { := a - b ; } ;
y := g ( 10 , 4 ) ;
h := () -> 42 ;
z := h ( ) ;
<<OUT>>
## result: <just the context>
## code:
g := ( a , b ) -> {
  := a - b ;
} ;
y := g ( 10 , 4 ) ;
h := () -> 42 ;
z := h () ;
## ctx:
{{
  .g	:= ( a , b ) -> {
    := a - b ;
  } ;
  .h	:= () -> 42 ;
  .y	:= 6 ;
  .z	:= 42 ;
}}
<<NEXT>>
count := ( l ) -> { n := 0 ; foreach ( e : l ) n := n + 1 ; := n ; } ;
c := count ( [ 5 , 6 , 7 ] ) ;
<<OUT>>
## result: <just the context>
## code:
count := ( l ) -> {
  n := 0 ;
  foreach ( e : l ) n := n + 1 ;
  := n ;
} ;
c := count ( [ 5 , 6 , 7 ] ) ;
## ctx:
{{
  .c	:= 3 ;
  .count	:= ( l ) -> {
    n := 0 ;
    foreach ( e : l ) n := n + 1 ;
    := n ;
  } ;
}}
<<NEXT>>
