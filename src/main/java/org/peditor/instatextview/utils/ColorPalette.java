/*
 * Holds twenty six-digit hex colour strings in one static array, so each colour is reached by its
 * position.
 */
package org.peditor.instatextview.utils;

/** Colours offered by the colour strips, as RRGGBB hex without '#'. */
public class ColorPalette {

    public static final String[] colors = {
            "FFFFFF", "000000", "9E9E9E", "F44336", "E91E63", "9C27B0", "673AB7", "3F51B5",
            "2196F3", "03A9F4", "00BCD4", "009688", "4CAF50", "8BC34A", "CDDC39", "FFEB3B",
            "FFC107", "FF9800", "FF5722", "795548"
    };
}
