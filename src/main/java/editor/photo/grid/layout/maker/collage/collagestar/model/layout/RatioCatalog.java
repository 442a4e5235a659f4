/*
 * Offers a fixed set of aspect-ratio buttons, each backed by a drawable resource, and turns a
 * selected position back into a numeric ratio. Items are built from drawable IDs in a set order.
 * getRatio recovers the ratio by matching the item's icon ID against those same IDs.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import android.content.Context;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;

import java.util.concurrent.CopyOnWriteArrayList;

public class RatioCatalog extends CatalogBase<BitmapRes> {
    public RatioCatalog(Context context) {
        super(context);

        loadItems();
    }

    private void loadItems() {
        items = new CopyOnWriteArrayList<>();
        items.add(createImageItem(R.drawable.btn_img_1_1));
        items.add(createImageItem(R.drawable.btn_img_4_5));
        items.add(createImageItem(R.drawable.btn_img_5_4));
        items.add(createImageItem(R.drawable.btn_img_3_4));
        items.add(createImageItem(R.drawable.btn_img_4_3));
        items.add(createImageItem(R.drawable.btn_img_2_3));
        items.add(createImageItem(R.drawable.btn_img_3_2));
        items.add(createImageItem(R.drawable.btn_img_9_16));
        items.add(createImageItem(R.drawable.btn_img_16_9));
    }

    private BitmapRes createImageItem(int imageRes) {
        // The drawable ID serves as the name, the resource ID and the icon ID at once, which lets
        // getRatio switch on getIconID.
        return createResourceItem(imageRes + "", imageRes, imageRes);
    }

    /**
     * The value is the first number divided by the second in the drawable name: for example,
     * btn_img_9_16 gives 9/16 = 0.5625 and btn_img_4_3 gives about 1.333.
     */
    public float getRatio(int position) {
        BitmapRes item = getItem(position);
        if (item != null) {
            switch (item.getIconID()) {
                case R.drawable.btn_img_3_4:
                    return 0.75f;
                case R.drawable.btn_img_1_1:
                    return 1f;
                case R.drawable.btn_img_4_5:
                    return 0.8f;
                case R.drawable.btn_img_5_4:
                    return 1.25f;
                case R.drawable.btn_img_4_3:
                    return 1.33333334f;
                case R.drawable.btn_img_2_3:
                    return 0.66666667f;
                case R.drawable.btn_img_3_2:
                    return 1.5f;
                case R.drawable.btn_img_9_16:
                    return 0.5625f;
                case R.drawable.btn_img_16_9:
                    return 1.7777778f;
                // An unknown icon ID falls back to 1, a square, as does a null item from an empty
                // list.
                default:
                    return 1;
            }
        }
        return 1;
    }
}
