package com.melralin.libfuncview.masicview;

/**
 * Maps touch points into fractions of the image bounds. It can only be created through
 * PointMapperBuilder.
 */
public class PointMapper {

    private PointMapper() {
    }

    private void setViewWidth(float viewWidth) {
        this.viewWidth = viewWidth;
    }

    private void setViewHeight(float viewHeight) {
        this.viewHeight = viewHeight;
    }

    private void setXs(float[] xs) {
        this.xs = xs;
    }

    private void setYs(float[] ys) {
        this.ys = ys;
    }

    private float viewWidth;
    private float viewHeight;
    private float[] xs;
    private float[] ys;

    private float[] srcStart = new float[2];
    private float[] srcEnd = new float[2];

    private float[] scratch = new float[2];

    /**
     * Maps a view point to a position relative to the image bounds (0..1 inside the image).
     */
    public float[] normalize(float x, float y, SgImageView.ImageLocation location) {

        // Only the first two entries (x, y) of each corner are read.
        System.arraycopy(location.getTopLeft(), 0, srcStart, 0, 2);
        System.arraycopy(location.getBottomRight(), 0, srcEnd, 0, 2);

        // With top-left (100, 50) and bottom-right (500, 350), x = 300 gives (300 - 100) / 400 =
        // 0.5. Points outside the image give values below 0 or above 1. Zero-width bounds divide
        // by zero and yield Infinity or NaN.
        result[0] = (x - srcStart[0]) / (srcEnd[0] - srcStart[0]);
        result[1] = (y - srcStart[1]) / (srcEnd[1] - srcStart[1]);
        return result;
    }

    /**
     * Shared output buffer that each normalize call overwrites, so callers must read or copy it
     * before the next call.
     */
    private float[] result = new float[2];

    /**
     * All with* calls change one PointMapper, and build returns that same instance. Calls made
     * after build still change the mapper already returned.
     */
    public static class PointMapperBuilder {

        private PointMapper mapper;

        public PointMapperBuilder() {
            this.mapper = new PointMapper();
        }

        /**
         * Sets the width of the view.
         *
         * @param viewWidth the width of the view
         * @return the current PointMapperBuilder.
         */
        public PointMapperBuilder withViewWidth(float viewWidth) {
            mapper.setViewWidth(viewWidth);
            return this;
        }

        /**
         * Sets the height of the view.
         *
         * @param viewHeight the height of the view
         * @return the current PointMapperBuilder.
         */
        public PointMapperBuilder withViewHeight(float viewHeight) {
            mapper.setViewHeight(viewHeight);
            return this;
        }

        /**
         * Sets the x positions of points on the image.
         *
         * @param imageXs the x positions
         * @return the current PointMapperBuilder.
         */
        public PointMapperBuilder withXs(float[] imageXs) {
            mapper.setXs(imageXs);
            return this;
        }

        /**
         * Sets the y positions of points on the image.
         *
         * @param imageYs the y positions
         * @return the current PointMapperBuilder.
         */
        public PointMapperBuilder withYs(float[] imageYs) {
            mapper.setYs(imageYs);
            return this;
        }

        /**
         * Builds a PointMapper with the current settings
         *
         * @return the current PointMapper.
         */
        public PointMapper build() {
            return mapper;
        }
    }
}
