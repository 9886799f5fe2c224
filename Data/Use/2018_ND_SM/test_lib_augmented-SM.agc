// Signal machine augmented with a function of the language as its undefined-collision rule:
// a collision with no rule gives the signal w.
use AGC ;
sm := create_signal_machine ( ) {
	add_meta_signal ( "a" , 1 ) { "color" => "red" ; } ;
	add_meta_signal ( "b" , -1 ) { "color" => "blue" ; } ;
	add_meta_signal ( "w" , 0 ) ;
	"undefined_rule" => ( l ) -> [ "w" ] ;
} ;
conf := sm . create_configuration ( ) { "a" @ 0 ; "b" @ 2 ; "a" @ 3 ; "b" @ 5 ; } ;
r := conf . run ( ) ;
r . until ( 3 ) ;
r . print_signal_list ( ) ;
r . export ( "pdf" , "Output/Use/2018_ND_SM/test_lib_augmented-SM" ) ;
