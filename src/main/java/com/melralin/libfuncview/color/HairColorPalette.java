package com.melralin.libfuncview.color;

import android.graphics.Color;

/**
 * Hair dye colours, given as RGBA floats in 0..1 for the hair shader's hairColor.
 */
public class HairColorPalette {

    private static final int[] COLORS = {
            0xFF6B3E26, // chestnut
            0xFF2B1B17, // dark brown
            0xFFB5651D, // copper
            0xFFA52A2A, // auburn
            0xFFD8B26E, // honey blonde
            0xFF8E2C6B, // plum
            0xFF3B5BA5, // blue
            0xFF9E9E9E, // ash grey
    };

    public float[] getColor(int index) {
        int color = COLORS[index];
        return new float[]{Color.red(color) / 255.0f, Color.green(color) / 255.0f, Color.blue(color) / 255.0f, 1.0f};
    }
}
