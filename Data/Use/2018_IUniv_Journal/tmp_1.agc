// Scratch file: one signal crossing another one, with no rule, goes on unaffected.
use AGC ;
sm := create_signal_machine ( ) {
	add_meta_signal ( "r" , 1 ) { "color" => "red" ; } ;
	add_meta_signal ( "l" , -1 ) { "color" => "blue" ; } ;
} ;
conf := sm . create_configuration ( ) { "r" @ 0 ; "l" @ 2 ; } ;
r := conf . run ( ) ;
r . until ( 2 ) ;
r . export ( "pdf" , "Output/Use/2018_IUniv_Journal/tmp_1" ) ;
