// Checking: the main signal goes back and forth between two walls, and each wall it meets
// sends it back.
use AGC ;
sm := create_signal_machine ( ) {
	add_meta_signal ( "main_r" , 1 ) { "color" => "red" ; } ;
	add_meta_signal ( "main_l" , -1 ) { "color" => "red" ; } ;
	add_meta_signal ( "wall_l" , 0 ) ;
	add_meta_signal ( "wall_r" , 0 ) ;
	[ "main_r" , "wall_r" ] --> [ "main_l" , "wall_r" ] ;
	[ "wall_l" , "main_l" ] --> [ "wall_l" , "main_r" ] ;
} ;
conf := sm . create_configuration ( ) { "wall_l" @ 0 ; "main_r" @ 1 ; "wall_r" @ 4 ; } ;
r := conf . run ( ) ;
r . step ( 4 ) ;
r . export ( "pdf" , "Output/Use/2018_IUniv_Journal/checking-main" ) ;
