// Signal machine test 5: the diagram exported to SVG, scaled.
use AGC ;
sm := create_signal_machine ( ) {
	add_meta_signal ( "r" , 1 ) { "color" => "red" ; } ;
	add_meta_signal ( "l" , -1 ) { "color" => "blue" ; } ;
	[ "r" , "l" ] --> [ "l" , "r" ] ;
} ;
conf := sm . create_configuration ( ) { "r" @ 0 ; "l" @ 4 ; } ;
r := conf . run ( ) ;
r . until ( 4 ) ;
r . export ( "svg" , "Output/Use/2018_IUniv_Journal/test_sm_5" , {{ scale := 10 ; }} ) ;
