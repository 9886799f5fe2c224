x := 2 * 3 ;
<<OUT>>
## result: <just the context>
## code:
x := 2 * 3 ;
## ctx:
{{
  .x	:= 6 ;
}}
<<NEXT>>
