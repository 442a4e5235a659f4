/*
 * GPU filter that draws an input bitmap through a caller-supplied fragment shader and feeds it a
 * hair colour, horizontal and vertical step sizes, a ratio and a brightness ratio as uniforms.
 * Each setter keeps its value in a field and forwards it to the shader. onInit looks up the
 * uniform locations once the program exists and resends every stored value, so settings made
 * before initialisation still reach the shader.
 */
package com.melralin.libfuncview.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import editor.photo.grid.layout.maker.collage.collagestar.filter.gpu.father.BitmapInputFilter;

public class HairColorFilter extends BitmapInputFilter {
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
     * Shared vertex stage: transforms each vertex by transformMatrix and passes the texture
     * coordinate through unchanged for the fragment shader.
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

    public HairColorFilter(String fragmentShader) {
        super(VERTEX_SHADER, fragmentShader);
        this.fragmentShader = fragmentShader;
    }

    @Override
    public void onInit() {
        super.onInit();
        // Names here must match uniforms declared in the supplied fragment shader; a missing name
        // yields location -1, which GL ignores on upload.
        hairColorLocation = GLES20.glGetUniformLocation(getProgram(), "hairColor");
        singleStepHLocation = GLES20.glGetUniformLocation(getProgram(), "singleStepH");
        singleStepVLocation = GLES20.glGetUniformLocation(getProgram(), "singleStepV");
        ratioLocation = GLES20.glGetUniformLocation(getProgram(), "ratio");
        brightnessRatioLocation = GLES20.glGetUniformLocation(getProgram(), "brightnessRatio");

        // Resend values that may have been set before onInit ran.
        setHairColor(hairColor);
        setSingleStepH(singleStepH);
        setSingleStepV(singleStepV);
        setRatio(ratio);
        setBrightnessRatio(brightnessRatio);
    }

    /**
     * Expects four components, since it is uploaded as a vec4.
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
