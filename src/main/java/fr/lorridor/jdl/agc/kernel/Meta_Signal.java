/*
 * Describes a kind of signal: an id, a rational speed, the signal machine it belongs to, and a map
 * of properties whose keys are stored lowercase. Each instance takes a number from a static
 * counter at construction, and compareTo orders meta-signals by that number, that is by creation
 * order. Colour is kept as the "color" property: set_property turns any non-Color value into a
 * Color through the set_color overloads, so get_color can cast what it finds, and it falls back to
 * a default when no colour is set. Renaming goes through the owning Signal_Machine, while
 * set_id_straight writes the field directly.
 */
package fr.lorridor.jdl.agc.kernel;

import fr.lorridor.jdl.agc.I_Meta_Signal;
import fr.lorridor.jdl.agc.I_Signal_Machine;
import fr.lorridor.jdl.agc.Meta_Signal_Constant;
import fr.lorridor.jdl.util.Color_Constant;
import fr.lorridor.jdl.util.Rational;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public class Meta_Signal implements I_Meta_Signal
{
    /**
     * Shared by all instances; every constructor ends in the three-argument Rational one, which
     * takes the current value and increments it.
     */
    private static int next_number= 0 ; // Not thread-safe
    private String id ;
    private final int number ;
    private Rational speed ;
    private final I_Signal_Machine sm ;
    /**
     * Null until the first set_property; get_property and get_property_stream return null while it
     * is null.
     */
    private HashMap<String, Object> properties= null ;

    public Meta_Signal (I_Signal_Machine sm, String id, int p, int q)
    { this (sm, id, new Rational (p, q)) ; }

    public Meta_Signal (I_Signal_Machine sm, String id, int p, int q, Color c)
    { this (sm, id, p, q); set_color (c) ; }

    public Meta_Signal (I_Signal_Machine sm, String id, Rational speed)
    {
        this.sm= sm ;
        this.id= id ;
        this.speed= speed ;
        this.number= next_number++ ;
    }

    public Meta_Signal (I_Signal_Machine sm, String id, Rational speed, Color c)
    { this (sm, id, speed); set_color (c) ; }

    @Override
    public I_Meta_Signal clone (I_Signal_Machine mach)
    {
        // The four-argument constructor calls set_color, which creates properties, so
        // ms.properties is non-null below; putAll then copies every property, colour included. The
        // clone gets a fresh number, so it orders after the original.
        Meta_Signal ms= new Meta_Signal (mach, get_id (), get_speed (), get_color ()) ;
        if (this.properties != null) ms.properties.putAll (this.properties) ;
        return ms ;
    } // clone

    @Override
    public int compareTo (I_Meta_Signal ms)
    {
        assert (ms instanceof Meta_Signal) ;
        // This is creation order: numbers 3 and 7 give -4, so the older meta-signal sorts first.
        return this.number - ((Meta_Signal) ms).number ;
    } // compareTo

    /* (non-Javadoc)
	 * @see fr.lorridor.jdl.agc.I_Meta_Signal#get_color()
	 */
	@Override
    public Color get_color ()
    {
	    Object c= get_property ("color") ;
        // The cast relies on set_property storing only Color values under "color".
        return c==null? Meta_Signal_Constant.COLOR_DEFAULT : (Color) c ;
    }

    /* (non-Javadoc)
	 * @see fr.lorridor.jdl.agc.I_Meta_Signal#get_id()
	 */
	@Override
    public String get_id ()
    { return this.id ; }

    /* (non-Javadoc)
	 * @see fr.lorridor.jdl.agc.I_Meta_Signal#get_property(java.lang.String)
	 * The argument KEY is converted to a lowercase string
	 */
	@Override
    public Object get_property (String key)
    { key= key.toLowerCase () ; return properties==null? null : this.properties.get (key) ; }

    /* (non-Javadoc)
	 * @see fr.lorridor.jdl.agc.I_Meta_Signal#get_property_stream()
	 */
	@Override
    public Stream <Map.Entry<String, Object>> get_property_stream ()
    { return properties==null? null : properties.entrySet ().stream () ; }

    /* (non-Javadoc)
	 * @see fr.lorridor.jdl.agc.I_Meta_Signal#get_signal_machine()
	 */
	@Override
    public I_Signal_Machine get_signal_machine ()
    { return sm ; }

    /* (non-Javadoc)
	 * @see fr.lorridor.jdl.agc.I_Meta_Signal#get_speed()
	 */
	@Override
    public Rational get_speed ()
    { return this.speed ; }

    /* (non-Javadoc)
	 * @see fr.lorridor.jdl.agc.I_Meta_Signal#set_color(java.awt.Color)
	 */
	@Override
    public void set_color (Color color)
    { assert (color != null) ; set_property ("color", color) ; }

    /* (non-Javadoc)
	 * @see fr.lorridor.jdl.agc.I_Meta_Signal#set_color(fr.lorridor.jdl.agc.I_Meta_Signal)
	 */
	@Override
    public void set_color (I_Meta_Signal st)
    { assert (st != null) ; set_color (st.get_color ()) ; }

    /* (non-Javadoc)
	 * @see fr.lorridor.jdl.agc.I_Meta_Signal#set_color(int, int, int)
	 */
	@Override
    public void set_color (int r, int g, int b)
    { set_color (new Color (r, g, b)) ; }

    /* (non-Javadoc)
	 * @see fr.lorridor.jdl.agc.I_Meta_Signal#set_color(java.lang.String)
	 */
	@Override
    public void set_color (String color)
    { assert (color != null) ; Color c= Color_Constant.get_color (color) ; if (c != null) set_color (c) ; }

    /* (non-Javadoc)
	 * @see fr.lorridor.jdl.agc.I_Meta_Signal#set_id(java.lang.String)
	 */
	@Override
    public void set_id (String id)
    { ((Signal_Machine) sm) .change_signal_id (this, id) ; }

	/**
	 * Writes the field only, without going through Signal_Machine.change_signal_id as set_id does.
	 */
	void set_id_straight (String id)
    { this.id= id ; }

    /* (non-Javadoc)
	 * @see fr.lorridor.jdl.agc.I_Meta_Signal#set_property(java.lang.String, java.lang.Object)
	 * The argument KEY is converted to a lowercase string
	 */
	@Override
    public void set_property (String key, Object value)
    {
        if (properties==null) properties= new HashMap<> () ;
        // Keys are lowercased, so "Color" and "color" name the same entry.
        key= key.toLowerCase () ;
        // A colour that is not a Color is converted: another meta-signal gives its own colour, and
        // anything else is looked up by its string form in Color_Constant and ignored if not
        // found. Each path ends in set_color(Color), which calls back here with a Color that the
        // put branch stores.
        if (key.equals ("color") && ! (value instanceof Color))
            if (value instanceof I_Meta_Signal) set_color ((I_Meta_Signal) value) ; else set_color (value.toString ()) ;
        else properties.put (key, value) ;
    } // set_property

    /* (non-Javadoc)
	 * @see fr.lorridor.jdl.agc.I_Meta_Signal#set_speed(fr.lorridor.jdl.util.Rational)
	 */
	@Override
    public void set_speed (Rational speed)
    { assert (speed != null) ; this.speed= speed ; }

    /* (non-Javadoc)
	 * @see fr.lorridor.jdl.agc.I_Meta_Signal#toString()
	 */
	@Override
    public String toString ()
    { return "ms ( \""+id+"\", "+speed+", "+get_color ()+" )" ; }

} // Meta_Signal
