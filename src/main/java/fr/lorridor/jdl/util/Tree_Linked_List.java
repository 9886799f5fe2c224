/*
 * Keeps a sorted set of values in an AVL tree whose nodes are also chained into a doubly linked
 * list in comparator order, so lookup is logarithmic and stepping to a neighbour takes one link.
 * Insertion descends from the root, links the new node between its in-order neighbours, then
 * recomputes heights and rotates on each ancestor up to the root. A node with two children is
 * removed by first swapping its tree position with a list neighbour, then splicing it out of tree
 * and list. The node code updates root, first, last and size directly, and node handles returned
 * to callers stay usable until their node is removed.
 */
package fr.lorridor.jdl.util;

import java.io.PrintStream;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class Tree_Linked_List<T> implements Iterable< T > {

	/**
	 * Walks the list from first through next links. remove() detaches the node last returned, but
	 * only when may_delete is set and only once per call to next().
	 */
	private class TLLIterator implements Iterator< T > {
		
		private final boolean may_delete;
		private Tree_Linked_List<T>.Node	current = null;
		private Tree_Linked_List<T>.Node	next;

		TLLIterator( boolean may_delete ) {
			next = first;
			this.may_delete = may_delete;
		}

		@Override
		public boolean hasNext( ) {
			if ( next != null ) return true;
			return false;
		}

		@Override
		public T next( ) {
			if ( next != null ) {
				current = next;
				// Advancing before returning lets remove() drop current without losing the
				// position, since removing a node clears its own next link.
				next = next.next;
				return current.value;
			} else {
				throw new NoSuchElementException();
			}
		}
		
		@Override
		public void remove( ) {
			if ( ! may_delete ) throw new UnsupportedOperationException( );
			if ( current != null ) {
				Tree_Linked_List.this.remove( current );
				current = null;
			}
			else throw new RuntimeException( "There is no node to remove" );
		}
	}

	/**
	 * Each node is both a tree node (father, left, right) and a list cell (previous, next). height
	 * counts the nodes on the longest downward path, so a leaf has height 1, and delta is left
	 * height minus right height.
	 */
	public class Node {

		private final T value;
		private Tree_Linked_List<T>.Node father , left , right , previous , next;
		private int height = 1 , delta = 0;
		
		/**
		 * Cleared only by remove_from_chain; remove() and get_value(location) check it to reject
		 * nodes already taken out.
		 */
		private boolean is_in_structure = true; 

		/**
		 * Splices itself into the list between previous and next and updates root, first, last and
		 * size, but the caller must still store it in the father's left or right field.
		 */
		private Node( T value , Tree_Linked_List<T>.Node father , Tree_Linked_List<T>.Node left , Tree_Linked_List<T>.Node right ,
				Tree_Linked_List<T>.Node previous , Tree_Linked_List<T>.Node next ) {
			this.value = value;
			this.father = father;
			this.left = left;
			this.right = right;
			this.previous = previous;
			if ( father == null ) {
				root = this;
			}
			if ( previous == null ) {
				first = this;
			} else {
				previous.next = this;
			}
			this.next = next;
			if ( next == null ) {
				last = this;
			} else {
				next.previous = this;
			}
			++size;
			assert is_coherent( false , true );
		}

		/**
		 * Descends iteratively; a value comparing equal to an existing one is not inserted and the
		 * existing node is returned. A new left child goes just before local in the list and a new
		 * right child just after: inserting 5 below a node 7 with no left child links 5 between
		 * 7's previous and 7.
		 */
		private Tree_Linked_List<T>.Node add( T value_added ) {
			Tree_Linked_List<T>.Node	local = this; 
			while ( true ) {
				int compare = comp.compare( value_added , local.value );
				if ( compare == 0 ) return local;
				if ( compare < 0 ) {
					if ( local.left == null ) {
						Tree_Linked_List<T>.Node resultat = new Node( value_added , local , null , null , local.previous , local );
	 					local.left = resultat;
	 					local.left.rebalance_bottom_up();
						return resultat;
					}
					local = local.left;
				} else {
					if ( local.right == null ) {
						Tree_Linked_List<T>.Node resultat = new Node( value_added , local , null , null , local , local.next );
	 					local.right = resultat;
	 					local.right.rebalance_bottom_up();
						return resultat;
					}
					local = local.right;
				}
			}
		}
		
		private void compute_height_local( ) {
			int right_height = ( right == null ) ? 0 : right.height;
			int left_height = ( left == null ) ? 0 : left.height;
			// Example: left height 2 and no right child give delta 2 and height 3.
			delta = left_height - right_height;
			if ( delta > 0 ) height = left_height + 1;
			else height = right_height + 1;
		}

		/**
		 * At delta 2 a left child leaning right (negative delta) is rotated left first, so a
		 * single right rotation of this node restores balance; delta -2 is the mirror case.
		 */
		private void compute_height_local_equilibrate( ) {
			compute_height_local( );
			if ( 2 <= delta ) {
				if ( left.delta < 0 ) left.rotate_left( );
				rotate_right( );
			} else if ( delta <= -2 ) {
				if ( right.delta > 0 ) right.rotate_right( );
				rotate_left( );
			}
			assert is_coherent( true , true );
		}

		public T get_value( ) {
			return value;
		}

		/**
		 * Returns true so the call can sit inside an assert; the checks run only when assertions
		 * are enabled. test_tree checks the father and root links, and test_extremities checks
		 * first and last.
		 */
		public boolean is_coherent( boolean test_tree , boolean test_extremities ) {
			if ( test_tree ) {
				assert father != null || this == root;
				assert father == null || this == father.left || this == father.right ;
			}
			if ( test_extremities ) {
				assert previous != null || first == this;
				assert next != null || last == this;
			}
			assert previous == null || previous.is_in_structure;
			assert previous == null || previous.next == this;
			assert next == null || next.previous == this;
			assert next == null || next.is_in_structure;
			assert left == null || left.father == this;
			assert right == null || right.father == this;
			return true;
		}
		
		/**
		 * Recursive binary search down the tree; returns null when no node compares equal.
		 */
		private Tree_Linked_List<T>.Node locate( T value ) {
			switch( Integer.signum( comp.compare( value , this.value ) ) ) {
			case -1:
				return( left == null ) ? null : left.locate( value );
			case 1:
				return ( right == null ) ? null : right.locate( value );
			default:
				return this;
			}
		}

		/**
		 * Prints in order, indenting each level by two more spaces, so the tree reads sideways
		 * with the left subtree above.
		 */
		void print_tree_vertical( PrintStream ps , String prefix ) {
			if ( left != null ) left.print_tree_vertical( ps , prefix + "  " );
			ps.println( prefix + value );
			if ( right != null ) right.print_tree_vertical( ps , prefix + "  " );
		}

		/**
		 * A rotation moves ancestor down under the node that replaces it, but ancestor.father then
		 * points to that replacement, so the walk still continues upward to the root.
		 */
		private void rebalance_bottom_up( ) {
			for ( Tree_Linked_List<T>.Node ancestor = this ; ancestor != null ; ancestor = ancestor.father ) {
				ancestor.compute_height_local_equilibrate( );
			}
		}
		
		void remove( ) {
			if ( ! is_in_structure ) return;
			if ( left == null ) {
				if ( right == null ) {
					remove_from_father( );
					remove_from_chain( );
				} else {
					// The single child takes this node's place under father. Rebalancing starts at
					// father because that subtree lost one level.
					right.father = father;
					if ( father == null ) root = right;
					else {
						if ( father.left == this ) father.left = right;
						else father.right = right;
						father.rebalance_bottom_up( );
					}
					right = null;
					father = null;
					remove_from_chain( );
				}
			} else if ( right == null ) {
				left.father = father;
				if ( father == null ) root = left;
				else {
					if ( father.left == this ) father.left = left;
					else father.right = left;
					father.rebalance_bottom_up( );
				}
				left = null;
				father = null;
				remove_from_chain( );
			} else {
				// two children: trade places with a neighbour in the chain, then remove from the new place
				int deeper_previous = previous.height - next.height;
				swap_in_tree( ( deeper_previous <= 0 && ( deeper_previous != 0 || delta <= 0 ) ) ? next : previous );
				assert is_coherent( true , true );
				assert previous == null || previous.is_coherent( true , true );
				assert next == null || next.is_coherent( true , true );
				remove( );
			}
		}

		/**
		 * Requires the node to be already cut from the tree. Joins its neighbours, moves first or
		 * last when it was an end, clears every link and decrements size.
		 */
		private void remove_from_chain( ) {
			assert is_in_structure;
			assert father == null;
			assert left == null;
			assert right == null;
			assert is_coherent( false , false );
			is_in_structure = false;
			if ( next != null ) next.previous = previous;
			else last = previous;
			if ( previous != null ) previous.next = next;
			else first = next;
			assert next == null || next.is_coherent( true , true );
			assert previous == null || previous.is_coherent( true , true );
			previous = null;
			next = null;
			father = null;
			left = null;
			right = null;
			--size;
		}
		
		/**
		 * Only for leaves. A leaf with no father was the only node, so the whole structure becomes
		 * empty.
		 */
		private void remove_from_father( ) {
			assert left == null;
			assert right == null;
			assert is_coherent( true , true );
			if ( father == null ) {
				root = null;
				first = null;
				last = null;
			} else {
				assert father.is_coherent( true , true );
				if ( father.left == this ) father.left = null;
				else father.right = null;
				father.rebalance_bottom_up( );
				father = null;
			}
		}

		/**
		 * The right child R becomes this node's father, and R's old left subtree becomes this
		 * node's right subtree. This node's height is recomputed before R's, because R's height
		 * depends on it.
		 */
		private void rotate_left( ) {
			right.father = father;
			if ( father == null ) root = right;
			else if ( father.left == this ) father.left = right; 
			else father.right = right;
			father = right;
			right = right.left;
			if ( right != null ) right.father = this;
			father.left = this;
			compute_height_local( );
			assert is_coherent( true , true );
			assert father.is_coherent( true , true );
			assert father.right == null || father.right.is_coherent( true , true );
			father.compute_height_local( );
		}

		/**
		 * Mirror of rotate_left: the left child L takes this node's place, and L's old right
		 * subtree becomes this node's left subtree.
		 */
		private void rotate_right( ) {
			left.father = father;
			if ( father == null ) root = left;
			else if ( father.right == this ) father.right = left; 
			else father.left = left;
			father = left;
			left = left.right;
			if ( left != null ) left.father = this;
			father.right = this;
			compute_height_local( );
			father.compute_height_local( );
			assert is_coherent( true , true );
			assert father.is_coherent( true , true );
			assert father.left == null || father.left.is_coherent( true , true );
		}

		/**
		 * Exchanges the tree positions of two nodes while values and list links stay put, so
		 * outside handles keep their values. height and delta move with the position, because they
		 * describe the subtree there.
		 */
		private void swap_in_tree( Tree_Linked_List<T>.Node n ) {
			Tree_Linked_List<T>.Node	swap;
			if ( father != null ) {
				if ( father.left == this ) father.left = n;
				else father.right = n;
			} else root = n;
			if ( n.father != null ) {
				if ( n.father.left == n ) n.father.left = this;
				else n.father.right = this;
			} else root = n;
			swap = father;
			father = n.father;
			n.father = swap;
			if (  left != null ) left.father = n;
			if ( n.left != null ) n.left.father = this;
			swap = left;
			left = n.left;
			n.left = swap;
			if ( right != null ) right.father = n;
			if ( n.right != null ) n.right.father = this;
			swap = right;
			right = n.right;
			n.right = swap;
			int swap_height = height;
			height = n.height;
			n.height = swap_height;

			swap_height = delta;
			delta = n.delta;
			n.delta = swap_height;
			assert is_coherent( true , true );
			assert n.is_coherent( true , true );
		}

		/**
		 * Recursive full check of ordering, father links, height difference below 2 and list
		 * links, using the stored heights. On the first failure it prints the subtree to
		 * System.err and throws IllegalStateException.
		 */
		private void test_equilibrium_order( ) {
			assert is_coherent( true , true );
			int l_l , r_l;
			if ( left != null ) {
				left.test_equilibrium_order( );
				l_l = left.height;
				if ( comp.compare( left.value , this.value ) > 0 ) {
					print_tree_vertical( System.err , "**" );
					throw new IllegalStateException( "TREE NOT ORDERED" );
				}
				if ( this != left.father ) {
					print_tree_vertical( System.err , "** this != left.father" );
					throw new IllegalStateException( "TREE NOT COHERENT" );
				}
			} else l_l = 0;
			if ( right != null ) {
				right.test_equilibrium_order( );
				r_l = right.height;
				if ( comp.compare( this.value , right.value ) > 0 ) {
					print_tree_vertical( System.err , "**" );
					throw new IllegalStateException( "TREE NOT ORDERED" );
				}
				if ( this != right.father ) {
					print_tree_vertical( System.err , "** this != right.father" );
					throw new IllegalStateException( "TREE NOT COHERENT" );
				}
			} else r_l = 0;
			if ( 2 <= Math.abs( r_l - l_l ) ) {
				print_tree_vertical( System.err , "**" );
				throw new IllegalStateException( "TREE NOT EQUILIBRATED" );
			}
			if ( previous != null ) {
				if ( this != previous.next ) {
					print_tree_vertical( System.err , "**" );
					throw new IllegalStateException( "Error link to previous" );
				}
			} else if ( this != first ) {
				print_tree_vertical( System.err , "**" );
				throw new IllegalStateException( "Error link to first" );
			}
			if ( next != null ) {
				if ( this != next.previous ) {
					print_tree_vertical( System.err , "**" );
					throw new IllegalStateException( "Error link to next" );
				}
			} else if ( last != this ) {
				print_tree_vertical( System.err , "**" );
				throw new IllegalStateException( "Error link to last" );
			}
		}
	}

	/**
	 * All three are null together when the structure is empty.
	 */
	private Tree_Linked_List<T>.Node	root , first , last;
	private int size = 0;
	private final Comparator< T > comp;

	public Tree_Linked_List( Comparator< T > comp ) {
		this.comp = comp;
	}

	/**
	 * A null value is rejected by returning null. Otherwise returns the node holding the value, or
	 * the existing node that compares equal.
	 */
	public Tree_Linked_List<T>.Node add( T value ) {
		if ( value == null ) return null;
		if ( root == null ) {
			Tree_Linked_List<T>.Node	node = new Node( value , null , null , null , null , null );
			last = node;
			first = node;
			return ( root = node );
		}
		Tree_Linked_List<T>.Node result = root.add( value );
		assert test_equilibrium_order_link( );
		return result;
	}

	/**
	 * Walks the list from the smallest node, which never has a left child, so lifting its right
	 * child into its place detaches it from the tree before remove_from_chain.
	 */
	public void clear() {
		Tree_Linked_List< T>.Node	node = get_first_location( );
		while ( node != null ) {
			assert node.left == null;
			Tree_Linked_List< T>.Node	next = node.next;
			if ( node.father != null ) {
				if ( node == node.father.left ) node.father.left = node.right;
				if ( node == node.father.right ) node.father.right = node.right;
				if ( node.right != null ) {
					node.right.father = node.father;
					node.father.left = node.right;
				}
				node.father = null;
			} else if ( node.right != null ) {
				node.right.father = null;
				root = node.right;
			}
			node.left = null;
			node.right = null;
			node.remove_from_chain();
			node = next;
		}
		root = null;
		last = null;
		first = null;
		size = 0;
	}

	public Comparator<T> get_comparator( ) {
		return comp;
	}

	public T get_first( ) {
		return ( first == null ) ? null : first.value;
	}

	public Node get_first_location( ) {
		return first;
	}
	
	public T get_last() {
		return ( last == null ) ? null : last.value;
	}

	public Node get_last_location( ) {
		return last;
	}

	public Tree_Linked_List< T>.Node get_location_after( Tree_Linked_List< T>.Node location ) {
		return ( location == null ) ? null : location.next;
	}

	public Tree_Linked_List< T>.Node get_location_before( Tree_Linked_List< T>.Node location ) {
		return ( location == null ) ? null : location.previous;
	}
	
	/**
	 * The iterators produced here throw UnsupportedOperationException from remove().
	 */
	public Iterable< T > get_safe_iterator( ) {
		return ( ) -> new TLLIterator( false );
	}
	
	public int get_size( ) {
		return size;
	}
	
	/**
	 * Throws IllegalArgumentException for null or already removed nodes, instead of returning a
	 * stale value.
	 */
	public T get_value( Tree_Linked_List< T>.Node location ) {
		if ( location == null || ! location.is_in_structure ) throw new IllegalArgumentException( "Illegal location: " + location );
		return location.get_value( );
	}
	
	public T get_value_after( Tree_Linked_List< T>.Node location ) {
		Tree_Linked_List< T>.Node loc = get_location_after( location );
		return ( loc == null ) ? null : loc.get_value( );
	}

	/**
	 * Returns null when val is absent or is the largest value.
	 */
	public T get_value_after( T val ) {
		return get_value_after( locate( val ) );
	}

	public T get_value_before( Tree_Linked_List< T>.Node location ) {
		Tree_Linked_List< T>.Node loc = get_location_before( location );
		assert loc == null || loc.is_coherent( true , true );
		return ( loc == null ) ? null : loc.get_value( );
	}

	public T get_value_before( T val ) {
		return get_value_before( locate( val ) );
	}

	public boolean is_empty( ) {
		if ( size == 0 ) return true;
		else return false;
	}

	
	/**
	 * Its remove() deletes the last returned value from both tree and list.
	 */
	@Override
	public Iterator< T > iterator( ) {
		return new TLLIterator( true );
	}

	
	public Tree_Linked_List< T>.Node locate( T value ) {
		return ( root == null ) ? null : root.locate( value );
	}

	public void print_v_tree( PrintStream ps ) {
		if ( root == null ) ps.println( "Empty tree" );
		else root.print_tree_vertical( ps , "" );
	}

	/**
	 * A null location is ignored, so remove(T) of an absent value does nothing.
	 */
	public void remove( Tree_Linked_List< T>.Node location ) {
		if ( location != null ) location.remove( );
	}

	public void remove( T val ) {
		remove( locate( val ) );
	}

	/**
	 * Returns true so it can be used inside an assert.
	 */
	public boolean test_equilibrium_order_link( ) {
		if ( ! is_empty( ) ) {
			test_linked_list( );
			root.test_equilibrium_order( );
		} else {
			assert root == null;
			assert first == null;
			assert last == null;
		}
		return true;
	}

	/**
	 * Must not be called on an empty list, because the first next() would throw
	 * NoSuchElementException. Out-of-order pairs are only printed to System.err; the second loop
	 * asserts that the links agree in both directions.
	 */
	public boolean test_linked_list( ) {
		int nbr;
		Iterator< T > i = this.iterator( );
		T t = i.next( );
		nbr = 1;
		T u;
		while ( i.hasNext( ) ) {
			u = i.next( );
			if ( comp.compare( t, u ) > 0 ) System.err.print( "\t" + t + " " + u + " | \n" );
			t = u;
			++nbr;
		}
		assert nbr == this.get_size( );
		Node curant = first;
		assert curant.previous == null;
		nbr = 1;
		while ( curant != null ) {
			assert curant == first || curant.previous.next == curant;
			assert curant == last  || curant.next.previous == curant;
			curant = curant.next;
			++nbr;
		}
		return true;
	}

}
