precision mediump float;

varying highp vec2 textureCoordinate;

uniform sampler2D inputImageTexture;
// the painted mask: red over the lips, black elsewhere
uniform sampler2D inputImageTexture2;
// the lipstick colour
uniform vec4 hairColor;
uniform float singleStepH;
uniform float singleStepV;
// how far the lipstick covers the original colour
uniform float ratio;
// the lipstick's brightness in the darkest creases
uniform float brightnessRatio;

void main()
{
    vec4 color = texture2D(inputImageTexture, textureCoordinate);

    // average of the mask over 3x3 neighbouring pixels, for a soft edge
    float mask = 0.0;
    for (int i = -1; i <= 1; i++) {
        for (int j = -1; j <= 1; j++) {
            vec2 offset = vec2(float(i) * singleStepH, float(j) * singleStepV);
            mask += texture2D(inputImageTexture2, textureCoordinate + offset).r;
        }
    }
    mask /= 9.0;

    // the lipstick follows the lips' shading, and their brightest highlights stay as gloss
    float luminance = dot(color.rgb, vec3(0.299, 0.587, 0.114));
    vec3 tinted = clamp(hairColor.rgb * (luminance * 2.0 * (1.0 - brightnessRatio) + brightnessRatio), 0.0, 1.0);
    tinted = max(tinted, vec3(smoothstep(0.8, 1.0, luminance)));

    gl_FragColor = vec4(mix(color.rgb, tinted, mask * ratio), color.a);
}
