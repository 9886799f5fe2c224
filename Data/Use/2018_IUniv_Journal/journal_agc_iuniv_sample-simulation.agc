// Sample simulation: two pairs of signals collide, and their results meet again.
use AGC ;
sm := create_signal_machine ( ) {
	add_meta_signal ( "r" , 1 ) { "color" => "red" ; } ;
	add_meta_signal ( "l" , -1 ) { "color" => "blue" ; } ;
	add_meta_signal ( "w" , 0 ) ;
	[ "r" , "l" ] --> [ "l" , "w" , "r" ] ;
	[ "r" , "w" ] --> [ "r" ] ;
	[ "w" , "l" ] --> [ "l" ] ;
} ;
conf := sm . create_configuration ( ) { "r" @ 0 ; "l" @ 2 ; "r" @ 4 ; "l" @ 6 ; } ;
r := conf . run ( ) ;
r . until ( 6 ) ;
r . print_signal_list ( ) ;
r . export ( "pdf" , "Output/Use/2018_IUniv_Journal/sample-simulation" ) ;
r . export ( "svg" , "Output/Use/2018_IUniv_Journal/sample-simulation" ) ;
