// Preparation: one signal splits on a wall into the signals that set up the computation.
use AGC ;
sm := create_signal_machine ( ) {
	add_meta_signal ( "start" , 1 ) { "color" => "red" ; } ;
	add_meta_signal ( "wall" , 0 ) ;
	add_meta_signal ( "go_l" , -1 ) { "color" => "blue" ; } ;
	add_meta_signal ( "go_r" , 1:2 ) { "color" => "darkgreen" ; } ;
	[ "start" , "wall" ] --> [ "go_l" , "wall" , "go_r" ] ;
} ;
conf := sm . create_configuration ( ) { "start" @ 0 ; "wall" @ 2 ; } ;
r := conf . run ( ) ;
r . until ( 4 ) ;
r . export ( "pdf" , "Output/Use/2018_IUniv_Journal/preparation" ) ;
