/*
 * Builds a fixed, ordered catalogue of 24 background choices once, in the constructor, and serves
 * them by index through the ItemProvider contract. The 24 are seven solid colours, seven
 * two-colour gradients and ten images read from assets. Each factory method gives the resource the
 * shared Context and turns on its caption text (P1, G1, B1 and so on). getCount and getItem read
 * the same list, so positions follow construction order: 0 to 6 are colours, 7 to 13 gradients, 14
 * to 23 images.
 */
package com.melralin.libsquare.provider;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.melralin.libfuncview.background.GradientBackground;
import com.melralin.snappic.provider.ItemProvider;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.ColorRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

import java.util.ArrayList;
import java.util.List;

public class BackgroundProvider implements ItemProvider {

    /**
     * Filled only in the constructor; callers index into it through getItem, so reordering the add
     * calls below changes which background each saved position means.
     */
    List<FrameRes> items = new ArrayList<FrameRes>();
    private Context context;

    public BackgroundProvider(Context context) {
        this.context = context;

        items.clear();
        items.add(createColorItem("bg_fresh0", R.color.white, "P1"));
        items.add(createColorItem("bg_fresh30", R.color.black, "P2"));
        items.add(createColorItem("bg_fresh1", R.color.bg_fresh1, "P3"));
        items.add(createColorItem("bg_fresh2", R.color.bg_fresh2, "P4"));
        items.add(createColorItem("bg_fresh3", R.color.bg_fresh3, "P5"));
        items.add(createColorItem("bg_fresh7", R.color.bg_fresh7, "P6"));
        items.add(createColorItem("bg_fresh8", R.color.bg_fresh8, "P7"));
        // The first colour id becomes colors[0] and the second colors[1]; some rows pass the _2 id
        // first, so the order of the two ids is part of each gradient's look. Every gradient
        // passes angle 0.
        items.add(createGradientItem("gradient3", R.color.bg_gradient_3_2, R.color.bg_gradient_3_1, GradientDrawable.Orientation.TR_BL, 0, "G1"));
        items.add(createGradientItem("gradient4", R.color.bg_gradient_4_1, R.color.bg_gradient_4_2, GradientDrawable.Orientation.TL_BR, 0, "G2"));
        items.add(createGradientItem("gradient5", R.color.bg_gradient_5_2, R.color.bg_gradient_5_1, GradientDrawable.Orientation.TOP_BOTTOM, 0, "G3"));
        items.add(createGradientItem("gradient6", R.color.bg_gradient_6_1, R.color.bg_gradient_6_2, GradientDrawable.Orientation.TOP_BOTTOM, 0, "G4"));
        items.add(createGradientItem("gradient9", R.color.bg_gradient_9_1, R.color.bg_gradient_9_2, GradientDrawable.Orientation.TL_BR, 0, "G5"));
        items.add(createGradientItem("gradient10", R.color.bg_gradient_10_2, R.color.bg_gradient_10_1, GradientDrawable.Orientation.TOP_BOTTOM, 0, "G6"));
        items.add(createGradientItem("gradient11", R.color.bg_gradient_11_1, R.color.bg_gradient_11_2, GradientDrawable.Orientation.TOP_BOTTOM, 0, "G7"));

        // Each image item has a small icon path and a full image path, both read as assets, and
        // all ten use SCALE fill mode.
        items.add(createImageItem("b1", BitmapRes.FillMode.SCALE, "bg/icon/icon_1.png", "bg/image/img_1.jpg", "B1"));
        items.add(createImageItem("b2", BitmapRes.FillMode.SCALE, "bg/icon/icon_2.png", "bg/image/img_2.jpg", "B2"));
        items.add(createImageItem("b3", BitmapRes.FillMode.SCALE, "bg/icon/icon_3.png", "bg/image/img_3.jpg", "B3"));
        items.add(createImageItem("b4", BitmapRes.FillMode.SCALE, "bg/icon/icon_4.png", "bg/image/img_4.jpg", "B4"));
        items.add(createImageItem("b5", BitmapRes.FillMode.SCALE, "bg/icon/icon_5.png", "bg/image/img_5.jpg", "B5"));
        items.add(createImageItem("b6", BitmapRes.FillMode.SCALE, "bg/icon/icon_6.png", "bg/image/img_6.jpg", "B6"));
        items.add(createImageItem("b7", BitmapRes.FillMode.SCALE, "bg/icon/icon_7.png", "bg/image/img_7.jpg", "B7"));
        items.add(createImageItem("b8", BitmapRes.FillMode.SCALE, "bg/icon/icon_8.png", "bg/image/img_8.jpg", "B8"));
        items.add(createImageItem("b9", BitmapRes.FillMode.SCALE, "bg/icon/icon_9.png", "bg/image/img_9.jpg", "B9"));
        items.add(createImageItem("b10", BitmapRes.FillMode.SCALE, "bg/icon/icon_10.png", "bg/image/img_10.jpg", "B10"));
    }

    /**
     * Returns a new BitmapRes whose icon and image are both typed as assets, with the caption
     * shown.
     */
    protected BitmapRes createImageItem(String name, BitmapRes.FillMode fillmode, String iconPath, String path, String show) {
        BitmapRes res = new BitmapRes();
        res.setContext(context);
        res.setName(name);
        res.setIconFileName(iconPath);
        res.setIconType(FrameRes.IconType.ASSERT);
        res.setPath(path);
        res.setImageType(FrameRes.IconType.ASSERT);
        res.setFillMode(fillmode);
        res.setShowText(show);
        res.setIsShowText(true);
        return res;
    }

    /**
     * Passes the colour resource id through unresolved via setColorFromResource, unlike
     * createGradientItem, which resolves its ids to ARGB values itself.
     */
    protected ColorRes createColorItem(String name, int color, String show) {
        ColorRes res = new ColorRes();
        res.setContext(context);
        res.setName(name);
        res.setColorFromResource(color);
        res.setShowText(show);
        res.setIsShowText(true);
        return res;
    }

    protected GradientBackground createGradientItem(String name, int color1, int color2, GradientDrawable.Orientation orientation, int angle, String show) {
        // Resolves both ids to ARGB ints through the Context's Resources; an id with no colour
        // resource throws Resources.NotFoundException while the provider is being built.
        int[] colors = new int[]{context.getResources().getColor(color1), context.getResources().getColor(color2)};
        GradientBackground res = new GradientBackground();
        res.setContext(context);
        res.setName(name);
        res.setColors(colors);
        res.setOrientation(orientation);
        res.setAngle(angle);
        res.setShowText(show);
        res.setIsShowText(true);
        return res;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FrameRes getItem(int position) {
        // Valid positions run from 0 to getCount() - 1; anything outside throws
        // IndexOutOfBoundsException from the list.
        return items.get(position);
    }
}
