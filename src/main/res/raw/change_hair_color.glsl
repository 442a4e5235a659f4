precision mediump float;

varying highp vec2 textureCoordinate;

uniform sampler2D inputImageTexture;
// the painted mask: red where the hair is, black elsewhere
uniform sampler2D inputImageTexture2;
uniform vec4 hairColor;
uniform float singleStepH;
uniform float singleStepV;
// how far the dye replaces the original colour
uniform float ratio;
// the dye's brightness on black hair
uniform float brightnessRatio;

void main()
{
    vec4 color = texture2D(inputImageTexture, textureCoordinate);

    // average of the mask over 3x3 points two pixels apart, for a soft edge
    float mask = 0.0;
    for (int i = -1; i <= 1; i++) {
        for (int j = -1; j <= 1; j++) {
            vec2 offset = vec2(float(i) * singleStepH, float(j) * singleStepV) * 2.0;
            mask += texture2D(inputImageTexture2, textureCoordinate + offset).r;
        }
    }
    mask /= 9.0;

    // the dye keeps the hair's light and shade: mid grey gives the dye colour itself
    float luminance = dot(color.rgb, vec3(0.299, 0.587, 0.114));
    vec3 dyed = clamp(hairColor.rgb * (luminance * 2.0 * (1.0 - brightnessRatio) + brightnessRatio), 0.0, 1.0);

    gl_FragColor = vec4(mix(color.rgb, dyed, mask * ratio), color.a);
}
