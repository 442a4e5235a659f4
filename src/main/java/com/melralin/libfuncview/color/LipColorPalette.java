package com.melralin.libfuncview.color;

import android.graphics.Color;

/**
 * Lipstick colours, given as RGBA floats in 0..1 for the lip shader's hairColor.
 */
public class LipColorPalette {

    private static final int[] COLORS = {
            0xFFC2185B, // rose
            0xFFD32F2F, // red
            0xFF8E1B3B, // wine
            0xFFE57373, // coral
            0xFFF06292, // pink
            0xFFA1665E, // nude
    };

    public float[] getColor(int index) {
        int color = COLORS[index];
        return new float[]{Color.red(color) / 255.0f, Color.green(color) / 255.0f, Color.blue(color) / 255.0f, 1.0f};
    }
}
