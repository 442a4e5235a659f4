/*
 * Checks GpuFilterHelper, which builds GPUImage filters. By GPUFilterType it gives a library
 * filter class, or a plain pass-through GPUImageFilter when no effect applies. For a FilterCatalog
 * item it picks the lookup filter class by the width of the item's table. setIntensity passes a
 * value into lookups inside a group, and the bitmap is recycled only on the explicit recycle call.
 * Intensity is read through reflection on the field named "intensity".
 */
package editor.photo.grid.layout.maker.collage.collagestar.filter.gpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import editor.photo.grid.layout.maker.collage.collagestar.filter.GpuFilterHelper;
import editor.photo.grid.layout.maker.collage.collagestar.filter.gpu.emboss.GpuTextureFilter;
import editor.photo.grid.layout.maker.collage.collagestar.model.layout.FilterCatalog;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

@RunWith(RobolectricTestRunner.class)
public class GpuFilterFactoryTest {

    @Test
    public void factoryGivesLibraryFilterForNamedTypeAndPassThroughOtherwise() {
        assertSame(GPUImageFilter.class, GpuFilterHelper.createFilter(RuntimeEnvironment.getApplication(), GPUFilterType.NOFILTER).getClass());
        // AMARO also comes back as the plain pass-through class, just like NOFILTER.
        assertSame(GPUImageFilter.class, GpuFilterHelper.createFilter(RuntimeEnvironment.getApplication(), GPUFilterType.AMARO).getClass());
        assertSame(GPUImageContrastFilter.class, GpuFilterHelper.createFilter(RuntimeEnvironment.getApplication(), GPUFilterType.CONTRAST).getClass());

        GPUImageFilter group = GpuFilterHelper.createFilter(RuntimeEnvironment.getApplication(), GPUFilterType.VIGNETTE_GRAYSCALE);
        // Order in the group matters to the result: grayscale runs first, then vignette.
        Class<?>[] classes = ((GPUImageFilterGroup) group).getFilters().stream().map(Object::getClass).toArray(Class<?>[]::new);
        assertEquals(Arrays.asList(GPUImageGrayscaleFilter.class, GPUImageVignetteFilter.class), Arrays.asList(classes));
    }

    /**
     * Finds a catalog entry by exact name and fails the test with that name if the catalog has no
     * such entry.
     */
    private static BitmapRes filterItem(String name) {
        for (BitmapRes item : new FilterCatalog(RuntimeEnvironment.getApplication()).getItems()) {
            if (name.equals(item.getName())) {
                return item;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void filterItemGetsTheLookupFilterForItsTableSize() {
        // A 64-wide table gets GpuTextureFilter, while the 512-wide table below gets the library's
        // GPUImageLookupFilter. The intensity argument ends up in the filter's field.
        GPUImageFilter small = GpuFilterHelper.createFilter(filterItem("Abao"), 1f);
        assertSame(GpuTextureFilter.class, small.getClass());
        assertEquals(64, ((GPUImageTwoInputFilter) small).getBitmap().getWidth());

        GPUImageFilter large = GpuFilterHelper.createFilter(filterItem("Warm"), 0.5f);
        assertSame(GPUImageLookupFilter.class, large.getClass());
        assertEquals(512, ((GPUImageTwoInputFilter) large).getBitmap().getWidth());
        assertEquals(0.5f, (float) ReflectionHelpers.getField(large, "intensity"), 0f);

        // The "None" item produces no lookup at all, only the pass-through filter.
        assertSame(GPUImageFilter.class, GpuFilterHelper.createFilter(filterItem("None"), 1f).getClass());
    }

    @Test
    public void intensityReachesEveryLookupInAGroup() {
        GPUImageLookupFilter lookup = new GPUImageLookupFilter();
        GpuTextureFilter small = new GpuTextureFilter();
        GPUImageFilterGroup group = new GPUImageFilterGroup();
        group.addFilter(lookup);
        group.addFilter(small);

        // Both kinds of lookup inside the group receive the same value, so one call sets the
        // strength of every table in it.
        GpuFilterHelper.setIntensity(group, 0.4f);

        assertEquals(0.4f, (float) ReflectionHelpers.getField(lookup, "intensity"), 0f);
        assertEquals(0.4f, (float) ReflectionHelpers.getField(small, "intensity"), 0f);
    }

    @Test
    public void releaseRecyclesTheLookupTableOnlyWhenAsked() {
        Bitmap lut = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        GpuTextureFilter filter = new GpuTextureFilter();
        filter.setBitmap(lut);

        // Passing false to releaseFilter leaves the table bitmap alive; only recycleFilter
        // recycles it.
        GpuFilterHelper.releaseFilter(filter, false);
        assertFalse(lut.isRecycled());
        GpuFilterHelper.recycleFilter(filter);
        assertTrue(lut.isRecycled());
    }
}
