// Signal machine test 7: the diagram exported as a LaTeX document.
use AGC ;
sm := create_signal_machine ( ) {
	add_meta_signal ( "r" , 1 ) { "color" => "red" ; "line_style" => "dashed" ; } ;
	add_meta_signal ( "l" , -1 ) { "color" => "darkcyan" ; } ;
	add_meta_signal ( "w" , 0 ) ;
	[ "r" , "l" ] --> [ "w" ] ;
} ;
conf := sm . create_configuration ( ) { "r" @ 0 ; "l" @ 2 ; } ;
r := conf . run ( ) ;
r . until ( 3 ) ;
r . export ( "latex" , "Output/Use/2018_IUniv_Journal/test_sm_7" ) ;
