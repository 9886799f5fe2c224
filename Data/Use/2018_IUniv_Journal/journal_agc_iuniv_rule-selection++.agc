// Rule selection: the collision of a, b and c has no rule of its own. The undefined-collision
// rule reduces it to the existing rules whose incoming signals it holds: [ a , b ] gives e, and c
// goes on unaffected.
use AGC ;
sm := create_signal_machine ( ) {
	add_meta_signal ( "a" , 1 ) { "color" => "red" ; } ;
	add_meta_signal ( "b" , 0 ) ;
	add_meta_signal ( "c" , -1 ) { "color" => "blue" ; } ;
	add_meta_signal ( "e" , 1:2 ) { "color" => "darkgreen" ; } ;
	[ "a" , "b" ] --> [ "e" ] ;
	"undefined_rule" => "fr.lorridor.jdl.use._2018_IUniv_Journal.Undefined_Collision_Rule_Function_Reduce_To_Existing_Rules" ;
} ;
conf := sm . create_configuration ( ) { "a" @ -1 ; "b" @ 0 ; "c" @ 1 ; } ;
r := conf . run ( ) ;
r . until ( 2 ) ;
r . print_signal_list ( ) ;
r . export ( "pdf" , "Output/Use/2018_IUniv_Journal/rule-selection" ) ;
