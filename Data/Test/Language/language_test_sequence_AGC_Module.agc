m := create_signal_machine ( ) ;
<<OUT>>
ERROR
fr.lorridor.jdl.language.exception.Exception_Type_Error: ERROR at line 1 of m := create_signal_machine ( ) ;

Does not define a function: create_signal_machine: undef
at line 1 of m := create_signal_machine ( ) ;


<<NEXT>>
{ use AGC ; m := create_signal_machine ( ) ; } ;
<<OUT>>
## result: <just the context>
## code:
{
    use AGC ;
  m := create_signal_machine () ;
} ;
## ctx:
{{}}
<<NEXT>>
use AGC ;
m := create_signal_machine ( ) { add_meta_signal ( "a" , 1:2 ) ; } ;
n := # ( m . get_meta_signal_list ( ) ) ;
s := m . get_meta_signal ( "a" ) ;
<<OUT>>
## result: <just the context>
## code:
use AGC ;
m := create_signal_machine () {
  add_meta_signal ( "a" , 1:2 ) ;
} ;
n := # m . get_meta_signal_list () ;
s := m . get_meta_signal ( "a" ) ;
## ctx:
{{
  .s	:= add_meta_signal ( "a" ) ;
  .m	:= create_signal_machine () {
    add_meta_signal ( "a" , 1:2 ) {} ;} ;
  .n	:= 1 ;
}}
<<NEXT>>
