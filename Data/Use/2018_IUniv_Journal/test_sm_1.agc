// Signal machine test 1: two signals with no rule cross unaffected.
use AGC ;
sm := create_signal_machine ( ) {
	add_meta_signal ( "a" , 1 ) ;
	add_meta_signal ( "b" , -1:2 ) ;
} ;
conf := sm . create_configuration ( ) { "a" @ 0 ; "b" @ 3 ; } ;
r := conf . run ( ) ;
r . until ( 4 ) ;
r . export ( "pdf" , "Output/Use/2018_IUniv_Journal/test_sm_1" ) ;
