/*
 * Adds nothing to InterstitialCounter; it only gives the single editor its own type built from a
 * Context.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.helper;

import android.content.Context;

import editor.photo.grid.layout.maker.collage.collagestar.collage.ads.InterstitialCounter;

/**
 * The single editor's exit-interstitial pacing: the same counter as the collage and body editors.
 */
public class SingleInterstitialCounter extends InterstitialCounter {
    public SingleInterstitialCounter(Context context) {
        super(context);
    }
}
