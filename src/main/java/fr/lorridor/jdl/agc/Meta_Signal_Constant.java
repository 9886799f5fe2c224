package fr.lorridor.jdl.agc;

import java.awt.Color;

/**
 * Central location for constants (existing or reserved usage) that values common to several classes.
 */
public abstract class Meta_Signal_Constant {
    public static final java.awt.Color COLOR_DEFAULT = Color.BLACK;
    /**
     * Property key under which a meta-signal's colour is stored.
     */
    public static final String PROPERTY_COLOR = "color";
}
