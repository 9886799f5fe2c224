// Signal machine test 3: three signals meet at one point and collide together.
use AGC ;
sm := create_signal_machine ( ) {
	add_meta_signal ( "a" , 1 ) ;
	add_meta_signal ( "b" , 0 ) ;
	add_meta_signal ( "c" , -1 ) ;
	add_meta_signal ( "d" , 0 ) { "color" => "red" ; } ;
	[ "a" , "b" , "c" ] --> [ "d" ] ;
} ;
conf := sm . create_configuration ( ) { "a" @ -1 ; "b" @ 0 ; "c" @ 1 ; } ;
r := conf . run ( ) ;
r . until ( 2 ) ;
r . export ( "pdf" , "Output/Use/2018_IUniv_Journal/test_sm_3" ) ;
