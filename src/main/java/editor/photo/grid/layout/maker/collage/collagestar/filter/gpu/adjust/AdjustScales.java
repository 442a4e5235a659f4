/*
 * Turns adjustment values into multiplier factors for brightness, contrast and sharpness.
 * Brightness and contrast each use one linear formula for zero and below and another for positive
 * input.
 */
package editor.photo.grid.layout.maker.collage.collagestar.filter.gpu.adjust;

public class AdjustScales {

    public static float brightnessScale(final float value) {
        float brightnessScale;
        if (value <= 0.0f) {
            double v = (value + 50.0f) / 1000.0f;
            brightnessScale = (float) (v + 0.9d);
        } else {
            double v = value;
            brightnessScale = (float) (((v * 0.49d) / 100.0d) + 1.0d);
        }
        return brightnessScale;
    }
    public static float contrastScale(final float value) {
        float contrastScale;
        if (value <= 0.0f) {
            // Worked numbers: -100 gives 0 and 0 gives 1 here, while a positive 53 gives 2 in the
            // branch below.
            contrastScale = (value + 100.0f) / 100.0f;
        } else {
            contrastScale = (value / 53.0f) + 1.0f;
        }

        return contrastScale;
    }

    public static float sharpnessScale(final float value) {
        return 1.0f - (value / 7.0f);
    }

}
