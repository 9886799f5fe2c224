// Signal machine test 4: the run goes collision by collision with step.
use AGC ;
sm := create_signal_machine ( ) {
	add_meta_signal ( "r" , 1 ) ;
	add_meta_signal ( "l" , -1 ) ;
	add_meta_signal ( "w" , 0 ) ;
	[ "r" , "w" ] --> [ "l" , "w" ] ;
	[ "w" , "l" ] --> [ "w" , "r" ] ;
} ;
conf := sm . create_configuration ( ) { "w" @ 0 ; "r" @ 1 ; "w" @ 3 ; } ;
r := conf . run ( ) ;
r . step ( ) ;
r . step ( 3 ) ;
r . print_signal_list ( ) ;
r . export ( "pdf" , "Output/Use/2018_IUniv_Journal/test_sm_4" ) ;
