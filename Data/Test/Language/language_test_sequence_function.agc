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
v := ( ( ) -> 42 ) ( ) ;
mk := () -> { } ;
o := mk ( ) { x := 1 ; } ;
f := () -> mk ( ) { y := 2 ; } ;
w := ( f ( ) ) . y ;
<<OUT>>
## result: <just the context>
## code:
v := ( () -> 42 ) () ;
mk := () -> {} ;
o := mk () {
  x := 1 ;
} ;
f := () -> mk () {
  y := 2 ;
} ;
w := ( f () ) . y ;
## ctx:
{{
  .v	:= 42 ;
  .f	:= () -> mk () {
    y := 2 ;
  } ;
  .w	:= 2 ;
  .mk	:= () -> {} ;
  .o	:= {
    .x	:= 1 ;
  } ;
}}
<<NEXT>>
t := 0 ;
add := ( l ) -> foreach ( e : l ) t := t + e ;
add ( [ 1 , 2 ] ) ;
r := ( n ) -> foreach ( i : 1 ... n ) t := t + i ;
r ( 3 ) ;
<<OUT>>
## result: <just the context>
## code:
t := 0 ;
add := ( l ) -> foreach ( e : l ) t := t + e ;
add ( [ 1 , 2 ] ) ;
r := ( n ) -> foreach ( i : 1 ... n ) t := t + i ;
r ( 3 ) ;
## ctx:
{{
  .add	:= ( l ) -> foreach ( e : l ) t := t + e ;
  .r	:= ( n ) -> foreach ( i :1 ... n) t := t + i ;
  .t	:= 9 ;
}}
<<NEXT>>
