x := 12 / 5 + 2 ;
y := 47 /% 13 * 2 ;
z := -47 % 13 ;
print ( x ) ;
<<OUT>>
22:5## result: <just the context>
## code:
x := 12 / 5 + 2 ;
y := 47 /% 13 * 2 ;
z := -47 % 13 ;
print ( x ) ;
## ctx:
{{
  .x	:= 22:5 ;
  .y	:= 6 ;
  .z	:= -8 ;
}}
<<NEXT>>
b := ! false && 3 < 4 ≤ 4 ;
s := "a\"b" _ 'c' ;
println ( s ) ;
<<OUT>>
a"bc
## result: <just the context>
## code:
b := ! false && 3 < 4 <= 4 ;
s := "a\"b" _ 'c' ;
println ( s ) ;
## ctx:
{{
  .b	:= true ;
  .s	:= "a\"bc" ;
}}
<<NEXT>>
l := [ 1 , [ 2 , 3 ] , "x" ] ;
l [ 0 ] := 10 ;
n := ( # l ) + 1 ;
e := l [ 1 ] [ 0 ] ;
<<OUT>>
## result: <just the context>
## code:
l := [ 1 , [ 2 , 3 ] , "x" ] ;
l [ 0 ]  := 10 ;
n := ( # l ) + 1 ;
e := l [ 1 ]  [ 0 ]  ;
## ctx:
{{
  .e	:= 2 ;
  .l	:= [ 10 , [ 2 , 3 ] , "x" ] ;
  .n	:= 4 ;
}}
<<NEXT>>
x := 5 ;
if ( x < 3 ) y := "small" else y := "big" ;
z := if ( x == 5 ) 1 else 2 ;
<<OUT>>
## result: <just the context>
## code:
x := 5 ;
if ( x < 3 ) 
  y := "small"
else
  y := "big" ;
z := if ( x == 5 ) 
  1
else
  2 ;
## ctx:
{{
  .x	:= 5 ;
  .y	:= "big" ;
  .z	:= 1 ;
}}
<<NEXT>>
s := 0 ;
foreach ( i : [ 1 , 2 , 3 ] ) s := s + i ;
foreach ( i : 1 ... 4 ) s := s + i ;
n := 0 ;
while ( n < 3 ) n := n + 1 ;
do { n := n * 2 ; } while ( n < 20 ) ;
<<OUT>>
## result: <just the context>
## code:
s := 0 ;
foreach ( i : [ 1 , 2 , 3 ] ) s := s + i ;
foreach ( i : 1 ... 4 ) s := s + i ;
n := 0 ;
while ( n < 3 ) n := n + 1 ;
do {
  n := n * 2 ;
} while ( n < 20 ) ;
## ctx:
{{
  .s	:= 16 ;
  .n	:= 24 ;
}}
<<NEXT>>
go := true ;
n := 0 ;
while ( go ) { n := n + 1 ; go := n < 3 ; } ;
do { n := n - 1 ; go := 0 < n ; } while ( go ) ;
<<OUT>>
## result: <just the context>
## code:
go := true ;
n := 0 ;
while ( go ) {
  n := n + 1 ;
  go := n < 3 ;
} ;
do {
  n := n - 1 ;
  go := 0 < n ;
} while ( go ) ;
## ctx:
{{
  .go	:= false ;
  .n	:= 0 ;
}}
<<NEXT>>
a := 88 - ( 5 + 8 + 5 ) ;
b := 100 / ( 10 / 2 ) ;
c := - ( a + 1 ) ;
d := 2 * - 3 - 1 ;
<<OUT>>
## result: <just the context>
## code:
a := 88 - ( 5 + 8 + 5 ) ;
b := 100 / ( 10 / 2 ) ;
c := - ( a + 1 ) ;
d := 2 * -3 - 1 ;
## ctx:
{{
  .a	:= 70 ;
  .b	:= 20 ;
  .c	:= -71 ;
  .d	:= -7 ;
}}
<<NEXT>>
d := {{ }} ;
d :: {{ "x" => 1 ; }} ;
v := d . <"x"> ;
<<OUT>>
## result: <just the context>
## code:
d := {{}} ;
d :: {{
  "x" => 1 ;
}} ;
v := d . <"x"> ;
## ctx:
{{
  .d	:= {{
    "x"	=> 1 ;
  }} ;
  .v	:= 1 ;
}}
<<NEXT>>
q := 0 /% ( 1 / 2 ) ;
<<OUT>>
## result: <just the context>
## code:
q := 0 /% ( 1 / 2 ) ;
## ctx:
{{
  .q	:= 0 ;
}}
<<NEXT>>
