/*
 * Builds an Android ColorFilter that rotates hue by an angle in degrees. The angle is clamped to
 * [-180, 180] and converted to radians. Its cosine and sine then mix a luminance-weighted 4x5
 * colour matrix, which is post-concatenated onto the destination.
 */
package editor.photo.grid.layout.maker.collage.collagestar.filter.color;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * 色相过滤类
 */

public class HueRotateFilter {

    public static ColorFilter createHueFilter(float progress) {
        ColorMatrix colorMatrix = new ColorMatrix();
        // The progress value is used directly as degrees; for example 270 ends up as 180 after
        // clamping.
        applyHueRotate(colorMatrix, progress);
        return new ColorMatrixColorFilter(colorMatrix);
    }

    public static void applyHueRotate(ColorMatrix destination, float degrees) {
        degrees = clampToRange(degrees, 180f);
        float hueRadians = degrees / 180 * (float) Math.PI;
        // At exactly zero the destination matrix is left unchanged. For example, 90 degrees gives
        // x = 0 and y = 1.
        if (hueRadians != 0) {
            float x = (float) Math.cos(hueRadians);
            float y = (float) Math.sin(hueRadians);
            float lumR = 0.213f;
            float lumG = 0.715f;
            float lumB = 0.072f;
            // Rows are R, G, B and A, each with four colour weights and an offset. Each colour row
            // sums to 1 for any angle, so greys (r = g = b) keep their value. For example, at 180
            // degrees (x = -1, y ≈ 0), the red row's red weight is 2·0.213 − 1 = −0.574.
            float[] matrix = new float[]{
                    lumR + x * (1 - lumR) + y * (-lumR),
                    lumG + x * (-lumG) + y * (-lumG),
                    lumB + x * (-lumB) + y * (1 - lumB),
                    0,
                    0,
                    lumR + x * (-lumR) + y * (0.143f),
                    lumG + x * (1 - lumG) + y * (0.14f),
                    lumB + x * (-lumB) + y * (-0.283f),
                    0,
                    0,
                    lumR + x * (-lumR) + y * (-(1 - lumR)),
                    lumG + x * (-lumG) + y * (lumG),
                    lumB + x * (1 - lumB) + y * (lumB),
                    0,
                    0,
                    0,
                    0,
                    0,
                    1,
                    0,
                    0,
                    0,
                    0,
                    0,
                    1,
            };
            ColorMatrix newMatrix = new ColorMatrix(matrix);
            // postConcat puts this rotation after whatever the destination already held, so
            // earlier colour adjustments are applied first.
            destination.postConcat(newMatrix);
        }
    }

    //返回有界的值如果值小于-限制[-限制，限制]如果值大于限制限制否则值
    protected static float clampToRange(float value, float limit) {
        // For example, -200 with a limit of 180 yields -180, and 45 passes through as 45.
        return Math.min(limit, Math.max(-limit, value));
    }
}
