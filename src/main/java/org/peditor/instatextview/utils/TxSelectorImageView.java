/*
 * Loads a normal and a selected bitmap from the app's assets when loadImages is called, after both
 * paths are set. It shows whichever bitmap matches isSelected and redraws on every setSelected.
 * recycle frees both bitmaps, and loadImages may be called again to reload them.
 */
package org.peditor.instatextview.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/** An ImageView showing one asset image, and a second one while it is selected. */
public class TxSelectorImageView extends ImageView {

    private String imgPath;
    private String imgPressedPath;
    private Bitmap image;
    private Bitmap pressedImage;

    public TxSelectorImageView(Context context) {
        super(context);
    }

    public TxSelectorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setImgPressedPath(String imgPressedPath) {
        this.imgPressedPath = imgPressedPath;
    }

    public void loadImages() {
        // Paths set after this call have no effect until loadImages runs again.
        image = loadAsset(imgPath);
        pressedImage = loadAsset(imgPressedPath);
        showImage();
    }

    /**
     * A null path, or an asset that cannot be opened, yields null instead of an exception.
     */
    private Bitmap loadAsset(String path) {
        if (path == null) {
            return null;
        }
        try (InputStream in = getContext().getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        showImage();
    }

    private void showImage() {
        // With no selected image, the normal one shows in both states.
        Bitmap shown = isSelected() && pressedImage != null ? pressedImage : image;
        // A null or recycled bitmap leaves whatever is currently displayed.
        if (shown != null && !shown.isRecycled()) {
            setImageBitmap(shown);
        }
    }

    /** Frees both images; the view shows nothing afterwards. */
    public void recycle() {
        // Cleared first so the view never draws a bitmap that is about to be recycled.
        setImageBitmap(null);
        if (image != null && !image.isRecycled()) {
            image.recycle();
        }
        if (pressedImage != null && !pressedImage.isRecycled()) {
            pressedImage.recycle();
        }
        image = null;
        pressedImage = null;
    }
}
