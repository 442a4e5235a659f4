/*
 * Maps each GPUFilterType to a newly built GPUImage filter. Single adjustments map one to one, and
 * the VIGNETTE_ types pair an adjustment with a vignette in a filter group. Every other type falls
 * through to a pass-through filter that draws the image unchanged. A new instance is built on each
 * call, so this factory never hands the same filter object to two callers; this matters because
 * GpuFilterRenderer destroys a filter after rendering it.
 */
package editor.photo.grid.layout.maker.collage.collagestar.filter.gpu;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * Builds the filter for a GPUFilterType. Types that name a single-image filter of the GPUImage
 * library get it with its default settings; the named looks (which need lookup or curve files)
 * and the blends (which need a second image) get the plain pass-through filter.
 */
public class GpuFilterFactory {

    /**
     * A null type throws a NullPointerException at the switch, as any switch on an enum does in
     * Java.
     */
    public static GPUImageFilter create(Context context, GPUFilterType type) {
        switch (type) {
            // Each filter keeps the library's default parameters; a caller that wants another
            // strength must set it on the returned object.
            case CONTRAST:
                return new GPUImageContrastFilter();
            case SHARPEN:
                return new GPUImageSharpenFilter();
            case GAMMA:
                return new GPUImageGammaFilter();
            case BRIGHTNESS:
                return new GPUImageBrightnessFilter();
            case SATURATION:
                return new GPUImageSaturationFilter();
            case EXPOSURE:
                return new GPUImageExposureFilter();
            case WHITE_BALANCE:
                return new GPUImageWhiteBalanceFilter();
            case OPACITY:
                return new GPUImageOpacityFilter();
            case GRAYSCALE:
                return new GPUImageGrayscaleFilter();
            case SEPIA:
                return new GPUImageSepiaToneFilter();
            case SOBEL_EDGE_DETECTION:
                return new GPUImageSobelEdgeDetectionFilter();
            case THREE_X_THREE_CONVOLUTION:
                return new GPUImage3x3ConvolutionFilter();
            case EMBOSS:
                return new GPUImageEmbossFilter();
            case POSTERIZE:
                return new GPUImagePosterizeFilter();
            case INVERT:
                return new GPUImageColorInvertFilter();
            case PIXELATION:
                return new GPUImagePixelationFilter();
            case HIGHLIGHT_SHADOW:
                return new GPUImageHighlightShadowFilter();
            case MONOCHROME:
                return new GPUImageMonochromeFilter();
            case RGB:
                return new GPUImageRGBFilter();
            case HUE:
                return new GPUImageHueFilter();
            case VIGNETTE:
                return new GPUImageVignetteFilter();
            // The VIGNETTE_ cases reuse the same single filters as above, each wrapped by
            // withVignette.
            case VIGNETTE_CONTRAST:
                return withVignette(new GPUImageContrastFilter());
            case VIGNETTE_BRIGHTNESS:
                return withVignette(new GPUImageBrightnessFilter());
            case VIGNETTE_COLORINVERT:
                return withVignette(new GPUImageColorInvertFilter());
            case VIGNETTE_EXPOSURE:
                return withVignette(new GPUImageExposureFilter());
            case VIGNETTE_GAMMA:
                return withVignette(new GPUImageGammaFilter());
            case VIGNETTE_GSBLUR:
                return withVignette(new GPUImageGaussianBlurFilter());
            case VIGNETTE_GRAYSCALE:
                return withVignette(new GPUImageGrayscaleFilter());
            case VIGNETTE_HUE:
                return withVignette(new GPUImageHueFilter());
            case VIGNETTE_SHARPNESS:
                return withVignette(new GPUImageSharpenFilter());
            // Any type not listed, such as the named looks and the two-image blends, lands here,
            // so the result is never null.
            default:
                return new GPUImageFilter();
        }
    }

    /**
     * The group runs its filters in the order they were added: the adjustment first, then the
     * vignette over its output. With VIGNETTE_GSBLUR, for example, the image is blurred and the
     * vignette is then laid over the blurred result.
     */
    private static GPUImageFilter withVignette(GPUImageFilter filter) {
        // The group is returned as a plain GPUImageFilter, and GpuFilterRenderer.release walks
        // into it and treats each member on its own.
        GPUImageFilterGroup group = new GPUImageFilterGroup();
        group.addFilter(filter);
        group.addFilter(new GPUImageVignetteFilter());
        return group;
    }
}
