/*
 * Embosses an image through a 3x3 convolution whose off-centre weights scale with a strength value
 * kept in a field.
 */
package editor.photo.grid.layout.maker.collage.collagestar.filter.gpu.emboss;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;

public class Emboss extends GPUImage3x3ConvolutionFilter {
    
    private float strength;

    public Emboss() {
        this(1.0f);
    }

    public Emboss(float strength) {
        this.strength = strength;
    }

    @Override
    public void onInit() {
        super.onInit();
        setStrength(strength);
    }

    public void setStrength(float strength) {
        this.strength = strength;
        // The weights always sum to 1, so flat areas keep their colour. Strength 1 gives rows
        // -2,-1,0 / -1,1,1 / 0,1,2, and strength 0 leaves only the centre weight, so the image is
        // unchanged.
        setConvolutionKernel(new float[]{
            -2.0f * strength, -strength, 0.0f,
            -strength, 1.0f, strength,
            0.0f, strength, 2.0f * strength
        });
    }
}
