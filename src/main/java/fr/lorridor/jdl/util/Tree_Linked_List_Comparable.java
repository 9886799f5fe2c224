/*
 * Orders values by their own compareTo instead of a supplied comparator.
 */
package fr.lorridor.jdl.util;

public class Tree_Linked_List_Comparable< T extends Comparable< T > > extends Tree_Linked_List< T > {
	
	public Tree_Linked_List_Comparable( ) {
		super( ( o1 , o2 ) -> o1.compareTo( o2 ) );
	}

}
