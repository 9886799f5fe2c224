a := { x := 1 ; y := 2 ; } ;
v := a . x + a . y ;
<<OUT>>
## result: <just the context>
## code:
a := {
  x := 1 ;
  y := 2 ;
} ;
v := a . x + a . y ;
## ctx:
{{
  .a	:= {
    .x	:= 1 ;
    .y	:= 2 ;
  } ;
  .v	:= 3 ;
}}
<<NEXT>>
x := 1 ;
b := { x := 2 ; y := .. x ; z := . x ; } ;
<<OUT>>
## result: <just the context>
## code:
x := 1 ;
b := {
  x := 2 ;
  y := .. x ;
  z := . x ;
} ;
## ctx:
{{
  .b	:= {
    .y	:= 2 ;
    .z	:= undef ;
  } ;
  .x	:= 2 ;
}}
<<NEXT>>
d := {{ "k" => 3 ; 4 => "four" ; }} ;
v := d . <"k"> ;
<<OUT>>
## result: <just the context>
## code:
d := {{
  "k" => 3 ;
  4 => "four" ;
}} ;
v := d . <"k"> ;
## ctx:
{{
  .d	:= {{
    4	=> "four" ;
    "k"	=> 3 ;
  }} ;
  .v	:= 3 ;
}}
<<NEXT>>
d :: { w := 7 ; } ;
v := d . w ;
<<OUT>>
## result: <just the context>
## code:
d :: {
  w := 7 ;
} ;
v := d . w ;
## ctx:
{{
  .d	:= {
    .w	:= 7 ;
  } ;
  .v	:= 7 ;
}}
<<NEXT>>
f := () -> ? x ;
x := 5 ;
v := f ( ) ;
<<OUT>>
## result: <just the context>
## code:
f := () -> ? x ;
x := 5 ;
v := f () ;
## ctx:
{{
  .f	:= () -> ? x ;
  .v	:= 5 ;
  .x	:= 5 ;
}}
<<NEXT>>
k := "k" ;
d := {{ "k" => 3 ; }} ;
v := d . < k > ;
<<OUT>>
## result: <just the context>
## code:
k := "k" ;
d := {{
  "k" => 3 ;
}} ;
v := d . <k> ;
## ctx:
{{
  .d	:= {{
    "k"	=> 3 ;
  }} ;
  .v	:= 3 ;
  .k	:= "k" ;
}}
<<NEXT>>
e := { x := 1 ; } ;
f := ( ) -> e :: if ( true ) := 5 ;
y := f ( ) ;
<<OUT>>
## result: <just the context>
## code:
e := {
  x := 1 ;
} ;
f := () -> e :: if ( true ) 
  := 5 ;
y := f () ;
## ctx:
{{
  .e	:= {
    .x	:= 1 ;
  } ;
  .f	:= () -> e :: if ( true ) 
    := 5 ;
  .y	:= 5 ;
}}
<<NEXT>>
