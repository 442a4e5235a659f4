/*
 * Runs a two-input GPUImage filter whose second texture is the lookup table and whose shader
 * computes the new colour for each pixel. The intensity uniform is looked up when the program is
 * built and set again once initialisation ends, so a value chosen earlier still takes effect.
 */
package editor.photo.grid.layout.maker.collage.collagestar.filter.gpu.emboss;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * Colour lookup through a 64x64 table (the 64filter images), set with setBitmap. The table is a
 * 4x4 grid of 16x16 tiles: blue picks the tile (16 levels, blended between the two nearest), red
 * runs left to right and green top to bottom inside a tile. intensity mixes the result with the
 * original.
 */
public class GpuTextureFilter extends GPUImageTwoInputFilter {

    /**
     * Worked example: blue 0.5 gives blueColor 7.5, so tile 7 (column 3, row 1) and tile 8 (column
     * 0, row 2) are both read and mixed half and half. Inside a tile, the 0.5/64 offset plus a
     * span of 0.25 - 1/64 keeps samples between the first and last texel centres. Red 0 therefore
     * samples x 0.7578 and red 1 samples x 0.9922 in column 3, never reaching the neighbouring
     * tile.
     */
    private static final String LOOKUP_64_FRAGMENT_SHADER = "" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "uniform lowp float intensity;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    highp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    highp float blueColor = textureColor.b * 15.0;\n" +
            "\n" +
            "    highp vec2 quad1;\n" +
            "    quad1.y = floor(floor(blueColor) / 4.0);\n" +
            "    quad1.x = floor(blueColor) - (quad1.y * 4.0);\n" +
            "    highp vec2 quad2;\n" +
            "    quad2.y = floor(ceil(blueColor) / 4.0);\n" +
            "    quad2.x = ceil(blueColor) - (quad2.y * 4.0);\n" +
            "\n" +
            "    highp vec2 texPos1;\n" +
            "    texPos1.x = (quad1.x * 0.25) + 0.5/64.0 + ((0.25 - 1.0/64.0) * textureColor.r);\n" +
            "    texPos1.y = (quad1.y * 0.25) + 0.5/64.0 + ((0.25 - 1.0/64.0) * textureColor.g);\n" +
            "    highp vec2 texPos2;\n" +
            "    texPos2.x = (quad2.x * 0.25) + 0.5/64.0 + ((0.25 - 1.0/64.0) * textureColor.r);\n" +
            "    texPos2.y = (quad2.y * 0.25) + 0.5/64.0 + ((0.25 - 1.0/64.0) * textureColor.g);\n" +
            "\n" +
            "    lowp vec4 newColor1 = texture2D(inputImageTexture2, texPos1);\n" +
            "    lowp vec4 newColor2 = texture2D(inputImageTexture2, texPos2);\n" +
            "    lowp vec4 newColor = mix(newColor1, newColor2, fract(blueColor));\n" +
            "    gl_FragColor = mix(textureColor, vec4(newColor.rgb, textureColor.w), intensity);\n" +
            "}";

    private int intensityLocation;
    /**
     * Defaults to 1.0, which gives only the looked-up colour; 0.0 gives back the original pixel.
     */
    private float intensity = 1.0f;

    public GpuTextureFilter() {
        super(LOOKUP_64_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Re-sends the stored value, because a setIntensity call made before onInit had no uniform
        // location to write to.
        setIntensity(intensity);
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
        setFloat(intensityLocation, intensity);
    }
}
