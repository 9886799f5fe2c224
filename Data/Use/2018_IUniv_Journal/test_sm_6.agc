// Signal machine test 6: the diagram exported to EPS, clipped.
use AGC ;
sm := create_signal_machine ( ) {
	add_meta_signal ( "r" , 1 ) { "color" => "red" ; } ;
	add_meta_signal ( "l" , -1 ) { "color" => "blue" ; } ;
	add_meta_signal ( "w" , 0 ) ;
	[ "r" , "l" ] --> [ "l" , "w" , "r" ] ;
} ;
conf := sm . create_configuration ( ) { "r" @ 0 ; "l" @ 4 ; } ;
r := conf . run ( ) ;
r . until ( 4 ) ;
r . export ( "eps" , "Output/Use/2018_IUniv_Journal/test_sm_6" , {{ clip_left := 1 ; clip_right := 3 ; }} ) ;
