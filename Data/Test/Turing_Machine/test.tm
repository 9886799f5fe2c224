/ Erases the 1s going right, writes a 1 on the first blank, then goes back left over the 0s
/ and leaves the tape. State 1 reading a 1 has no transition.
states 2 symbols 2
/ state symbol new_state new_symbol move
0 1 0 0 +
0 0 1 1 -
1 0 1 0 -
input 1 1 1
