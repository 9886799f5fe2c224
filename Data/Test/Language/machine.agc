use AGC ;
bounce := create_signal_machine ( ) {
	add_meta_signal ( "r" , 1 ) { "color" => "red" ; } ;
	add_meta_signal ( "l" , -1 ) { "color" => "blue" ; } ;
	add_meta_signal ( "w" , 0 ) ;
	[ "r" , "l" ] --> [ "l" , "w" , "r" ] ;
	[ "r" , "w" ] --> [ "r" ] ;
	[ "w" , "l" ] --> [ "l" ] ;
} ;
start := bounce . create_configuration ( ) { "r" @ 0 ; "l" @ 4 ; } ;
