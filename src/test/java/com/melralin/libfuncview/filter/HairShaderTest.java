/*
 * Reads both raw fragment shaders through RawResourceReader and checks that each contains, word
 * for word, the varying, both samplers, the colour, step, ratio and brightness uniforms, and a
 * write to gl_FragColor. The match is an exact substring, so reformatting a declaration, for
 * example its spacing or precision, fails the test even if the shader still compiles.
 */
package com.melralin.libfuncview.filter;

import static org.junit.Assert.assertTrue;

import com.melralin.libfuncview.utils.RawResourceReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import editor.photo.grid.layout.maker.collage.collagestar.R;

@RunWith(RobolectricTestRunner.class)
public class HairShaderTest {

    @Test
    public void hairAndLipShadersDeclareWhatTheFiltersSet() {
        for (int raw : new int[]{R.raw.change_hair_color, R.raw.change_lip_color}) {
            String shader = RawResourceReader.readText(RuntimeEnvironment.getApplication(), raw);
            for (String declaration : new String[]{"varying highp vec2 textureCoordinate;",
                    "uniform sampler2D inputImageTexture;", "uniform sampler2D inputImageTexture2;",
                    "uniform vec4 hairColor;", "uniform float singleStepH;", "uniform float singleStepV;",
                    "uniform float ratio;", "uniform float brightnessRatio;", "gl_FragColor"}) {
                // The message names the resource id and the missing declaration.
                assertTrue(raw + " lacks " + declaration, shader.contains(declaration));
            }
        }
    }
}
