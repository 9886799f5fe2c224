// Signal machine test 2: a rule replaces two signals by one.
use AGC ;
sm := create_signal_machine ( ) {
	add_meta_signal ( "a" , 1 ) ;
	add_meta_signal ( "b" , -1 ) ;
	add_meta_signal ( "c" , 0 ) { "color" => "red" ; } ;
	[ "a" , "b" ] --> [ "c" ] ;
} ;
conf := sm . create_configuration ( ) { "a" @ 0 ; "b" @ 2 ; } ;
r := conf . run ( ) ;
r . until ( 3 ) ;
r . export ( "pdf" , "Output/Use/2018_IUniv_Journal/test_sm_2" ) ;
