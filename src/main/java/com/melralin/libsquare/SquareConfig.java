package com.melralin.libsquare;

/**
 * Settings shared by the square canvas and its frames.
 */
public class SquareConfig {
    /**
     * When set, image frames are built at a smaller size (BorderBuilder divides the long side by
     * its sample size).
     */
    public static boolean lowMemoryMode = false;
}
