/*
 * Checks that BodyShapeFilter's setters overwrite the values given to the constructor. It reads
 * the private radius, scale and center fields by reflection, and setStrength is expected to land
 * in the field named scale.
 */
package com.melralin.libfuncview.bodyshaper;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BodyShapeFilterTest {

    @Test
    public void bulgeKeepsRadiusStrengthAndCentreAsSet() {
        // The constructor's values differ from the ones set next, so a setter that did nothing
        // would fail.
        BodyShapeFilter filter = new BodyShapeFilter(0.1f, 0.07f, new PointF(-1f, -1f), 1.5f);
        filter.setRadius(0.25f);
        filter.setStrength(0.2f);
        filter.setPoint(new PointF(0.3f, 0.6f));

        assertEquals(0.25f, (float) ReflectionHelpers.getField(filter, "radius"), 0f);
        assertEquals(0.2f, (float) ReflectionHelpers.getField(filter, "scale"), 0f);
        assertEquals(new PointF(0.3f, 0.6f), ReflectionHelpers.getField(filter, "center"));
    }
}
