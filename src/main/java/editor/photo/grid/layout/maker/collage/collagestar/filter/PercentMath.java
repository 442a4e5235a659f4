package editor.photo.grid.layout.maker.collage.collagestar.filter;

/**
 * 百分比计算工具类
 */

public class PercentMath {

    // 将百分比转换为Scale百分比
    public static float percentToScale(int progress) {
        // Maps 0..100 onto 0..2, so 50 gives 1.0 and 100 gives 2.0. Values outside 0..100 are not
        // clamped, so 150 gives 3.0.
        return lerpByPercent(progress, 0f, 2f);
    }

    /**
     * 根据百分比求区域内某点
     *
     * @param percent 百分百
     * @param min     区域最小值
     * @param max     区域最大值
     * @return 返回区域内的一点
     */
    public static float lerpByPercent(int percent, float min, float max) {
        return (max - min) * percent / 100f + min;
    }

}
