// A signal machine: two signals meet and bounce back, then an export of the run to PDF.
use AGC ;
sm := create_signal_machine ( ) {
	add_meta_signal ( "right" , 1 ) { "color" => "red" ; } ;
	add_meta_signal ( "left" , -1 ) { "color" => "blue" ; } ;
	add_meta_signal ( "wall" , 0 ) ;
	[ "right" , "left" ] --> [ "left" , "wall" , "right" ] ;
} ;
conf := sm . create_configuration ( ) {
	"right" @ 0 ;
	"left" @ 4 ;
} ;
r := conf . run ( ) ;
r . until ( 5 ) ;
r . print_signal_list ( ) ;
r . export ( "pdf" , "collision.pdf" ) ;
