// Shrink: a signal bounces between a slow signal and a wall, and the space between them
// shrinks at each bounce.
use AGC ;
sm := create_signal_machine ( ) {
	add_meta_signal ( "slow" , 1:3 ) { "color" => "blue" ; } ;
	add_meta_signal ( "fast_r" , 1 ) { "color" => "red" ; } ;
	add_meta_signal ( "fast_l" , -1 ) { "color" => "red" ; } ;
	add_meta_signal ( "wall" , 0 ) ;
	[ "fast_r" , "wall" ] --> [ "fast_l" , "wall" ] ;
	[ "slow" , "fast_l" ] --> [ "fast_r" , "slow" ] ;
} ;
conf := sm . create_configuration ( ) { "slow" @ 0 ; "fast_r" @ 1 ; "wall" @ 8 ; } ;
r := conf . run ( ) ;
r . until ( 20 , 12 ) ;
r . export ( "pdf" , "Output/Use/2018_IUniv_Journal/shrink" ) ;
