use AGC ;
sm := create_signal_machine ( ) {
	add_meta_signal ( "r" , 1 ) { "color" => "red" ; } ;
	add_meta_signal ( "l" , -1 ) ;
	add_meta_signal ( "w" , 0 ) ;
	[ "r" , "l" ] --> [ "w" ] ;
} ;
println ( sm . to_string ( ) ) ;
<<OUT>>
create_signal_machine () {
  add_meta_signal ( "l" , -1 ) {} ;
  add_meta_signal ( "r" , 1 ) {
    "color"	=> "java.awt.Color[r=255,g=0,b=0]" ;
  } ;
  add_meta_signal ( "w" , 0 ) {} ;
  [ "l" , "r" ]	--> [ "w" ] ;
} ;
## result: <just the context>
## code:
use AGC ;
sm := create_signal_machine () {
  add_meta_signal ( "r" , 1 ) {
    "color" => "red" ;
  } ;
  add_meta_signal ( "l" , -1 ) ;
  add_meta_signal ( "w" , 0 ) ;
  [ "r" , "l" ] --> [ "w" ] ;
} ;
println ( sm . to_string () ) ;
## ctx:
{{
  .sm	:= create_signal_machine () {
    add_meta_signal ( "l" , -1 ) {} ;
    add_meta_signal ( "r" , 1 ) {
      "color"	=> "java.awt.Color[r=255,g=0,b=0]" ;
    } ;
    add_meta_signal ( "w" , 0 ) {} ;
    [ "l" , "r" ]	--> [ "w" ] ;} ;
}}
<<NEXT>>
use AGC ;
sm := create_signal_machine ( ) {
	add_meta_signal ( "r" , 1 ) ;
	add_meta_signal ( "l" , -1 ) ;
	add_meta_signal ( "w" , 0 ) ;
	[ "r" , "l" ] --> [ "l" , "w" , "r" ] ;
} ;
c := sm . create_configuration ( ) { "r" @ 0 ; "l" @ 2 ; "r" @ 3 ; "l" @ 7 ; } ;
r := c . run ( ) ;
r . step ( ) ;
r . print_signal_list ( ) ;
r . until ( 3 ) ;
println ( sm . to_string ( ) ) ;
<<OUT>>
create_signal_machine () {
  add_meta_signal ( "l" , -1 ) {} ;
  add_meta_signal ( "r" , 1 ) {} ;
  add_meta_signal ( "w" , 0 ) {} ;
  [ "l" , "r" ]	--> [ "w" , "l" , "r" ] ;
  // create_configuration ( 1 )
  create_configuration () {
    "r" @ 0;
    "l" @ 2;
    "r" @ 3;
    "l" @ 7;
  } ;
  // run ( 2 )
  run () {
    "l" @ -1;
    "w" @ 1;
    "r" @ 3;
    "l" @ 4;
    "w" @ 5;
    "r" @ 6;
  } ;
} ;
## result: <just the context>
## code:
use AGC ;
sm := create_signal_machine () {
  add_meta_signal ( "r" , 1 ) ;
  add_meta_signal ( "l" , -1 ) ;
  add_meta_signal ( "w" , 0 ) ;
  [ "r" , "l" ] --> [ "l" , "w" , "r" ] ;
} ;
c := sm . create_configuration () {
  "r" @ 0 ;
  "l" @ 2 ;
  "r" @ 3 ;
  "l" @ 7 ;
} ;
r := c . run () ;
r . step () ;
r . print_signal_list () ;
r . until ( 3 ) ;
println ( sm . to_string () ) ;
## ctx:
{{
  .r	:= run ( 2 ) ;
  .c	:= create_configuration ( 1 ) ;
  .sm	:= create_signal_machine () {
    add_meta_signal ( "l" , -1 ) {} ;
    add_meta_signal ( "r" , 1 ) {} ;
    add_meta_signal ( "w" , 0 ) {} ;
    [ "l" , "r" ]	--> [ "w" , "l" , "r" ] ;
    // create_configuration ( 1 )
    create_configuration () {
      "r" @ 0;
      "l" @ 2;
      "r" @ 3;
      "l" @ 7;
    } ;
    // run ( 2 )
    run () {
      "l" @ -1;
      "w" @ 1;
      "r" @ 3;
      "l" @ 4;
      "w" @ 5;
      "r" @ 6;
    } ;} ;
}}
<<NEXT>>
use AGC ;
sm := create_signal_machine ( ) {
	add_meta_signal ( "r" , 1 ) ;
	add_meta_signal ( "l" , -1 ) ;
} ;
[ "r" , "l" ] sm . --> [ "l" , "r" ] ;
println ( sm . to_string ( ) ) ;
<<OUT>>
create_signal_machine () {
  add_meta_signal ( "l" , -1 ) {} ;
  add_meta_signal ( "r" , 1 ) {} ;
  [ "l" , "r" ]	--> [ "l" , "r" ] ;
} ;
## result: <just the context>
## code:
use AGC ;
sm := create_signal_machine () {
  add_meta_signal ( "r" , 1 ) ;
  add_meta_signal ( "l" , -1 ) ;
} ;
[ "r" , "l" ] sm . --> [ "l" , "r" ] ;
println ( sm . to_string () ) ;
## ctx:
{{
  .sm	:= create_signal_machine () {
    add_meta_signal ( "l" , -1 ) {} ;
    add_meta_signal ( "r" , 1 ) {} ;
    [ "l" , "r" ]	--> [ "l" , "r" ] ;} ;
}}
<<NEXT>>
use AGC ;
m := create_signal_machine ( ) {
	add_meta_signal ( "r" , 1 ) ;
	add_meta_signal ( "l" , -1 ) ;
	"undefined_rule" => ( x ) -> foreach ( i : x ) 1 /% 0 ;
} ;
c := m . create_configuration ( ) { "r" @ 0 ; "l" @ 2 ; "r" @ 2 ; } ;
r := c . run ( ) ;
r . until ( 3 ) ;
n := # c . get_signal_list ;
<<OUT>>
## result: <just the context>
## code:
use AGC ;
m := create_signal_machine () {
  add_meta_signal ( "r" , 1 ) ;
  add_meta_signal ( "l" , -1 ) ;
  "undefined_rule" => ( x ) -> foreach ( i : x ) 1 /% 0 ;
} ;
c := m . create_configuration () {
  "r" @ 0 ;
  "l" @ 2 ;
  "r" @ 2 ;
} ;
r := c . run () ;
r . until ( 3 ) ;
n := # c . get_signal_list ;
## ctx:
{{
  .r	:= run ( 2 ) ;
  .c	:= create_configuration ( 1 ) ;
  .m	:= create_signal_machine () {
    add_meta_signal ( "l" , -1 ) {} ;
    add_meta_signal ( "r" , 1 ) {} ;
    // create_configuration ( 1 )
    create_configuration () {
      "r" @ 0;
      "l" @ 2;
      "r" @ 2;
    } ;
    // run ( 2 )
    run () {
      "r" @ 5;
    } ;} ;
  .n	:= 3 ;
}}
<<NEXT>>
