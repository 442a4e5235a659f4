/*
 * Renders an input bitmap with a fragment shader given by the caller, passing hair colour,
 * horizontal and vertical step sizes, a ratio and a brightness ratio as shader uniforms. Setters
 * store each value in a field before forwarding it. onInit, run once the GL program exists,
 * fetches the uniform locations and pushes all stored values again, so values set before
 * initialising are still applied.
 */
package com.melralin.libfuncview.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import editor.photo.grid.layout.maker.collage.collagestar.filter.gpu.father.BitmapInputFilter;

public class HairToneFilter extends BitmapInputFilter {
    private String fragmentShader;
    private float[] hairColor;
    private int hairColorLocation;
    private int singleStepHLocation;
    private int singleStepVLocation;
    private int ratioLocation;
    private int brightnessRatioLocation;
    private Bitmap inputBitmap;

    private float singleStepH;
    private float singleStepV;
    private float ratio;
    private float brightnessRatio;

    /**
     * Vertex stage: applies transformMatrix to each position and hands the unchanged texture
     * coordinate to the fragment stage.
     */
    private final static String VERTEX_SHADER = "" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            " \n" +
            "uniform mat4 transformMatrix;\n" +
            "\n" +
            "varying vec2 textureCoordinate;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = transformMatrix * vec4(position.xyz, 1.0);\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "}";

    public HairToneFilter(String fragmentShader) {
        super(VERTEX_SHADER, fragmentShader);
        this.fragmentShader = fragmentShader;
    }

    @Override
    public void onInit() {
        super.onInit();
        // Lookups use the uniform names the fragment shader must declare; an absent name gives -1,
        // and uploads to -1 are ignored by GL.
        hairColorLocation = GLES20.glGetUniformLocation(getProgram(), "hairColor");
        singleStepHLocation = GLES20.glGetUniformLocation(getProgram(), "singleStepH");
        singleStepVLocation = GLES20.glGetUniformLocation(getProgram(), "singleStepV");
        ratioLocation = GLES20.glGetUniformLocation(getProgram(), "ratio");
        brightnessRatioLocation = GLES20.glGetUniformLocation(getProgram(), "brightnessRatio");

        // Push the stored values again now that real locations are known.
        setHairColor(hairColor);
        setSingleStepH(singleStepH);
        setSingleStepV(singleStepV);
        setRatio(ratio);
        setBrightnessRatio(brightnessRatio);
    }

    /**
     * The array should hold four floats, because it goes to the shader as a vec4.
     */
    public void setHairColor(final float[] color) {
        hairColor = color;
        setFloatVec4(hairColorLocation, hairColor);
    }

    public void setSingleStepH(float cur) {
        singleStepH = cur;
        setFloat(singleStepHLocation, singleStepH);
    }

    public void setSingleStepV(float cur) {
        singleStepV = cur;
        setFloat(singleStepVLocation, singleStepV);
    }

    public void setRatio(float r) {
        ratio = r;
        setFloat(ratioLocation, ratio);
    }

    public void setBrightnessRatio(float r) {
        brightnessRatio = r;
        setFloat(brightnessRatioLocation, brightnessRatio);
    }

    @Override
    public void setInputBitmap(Bitmap bitmap) {
        inputBitmap = bitmap;
        super.setInputBitmap(bitmap);
    }
}
