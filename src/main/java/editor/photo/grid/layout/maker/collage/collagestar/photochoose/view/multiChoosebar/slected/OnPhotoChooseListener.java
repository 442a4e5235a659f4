/*
 * Called by StarPhotoChooseBarView. A submit with photos calls onPhotosChosen and then
 * onPhotosChosenWithItems, a submit with none calls showAtLeastOneToast, and a tapped cell calls
 * onItemRemoved.
 */
package editor.photo.grid.layout.maker.collage.collagestar.photochoose.view.multiChoosebar.slected;

import android.net.Uri;

import java.util.List;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.gallery.item.StarImageMediaItem;

/**
 * Hears the choose bar: the photos submitted, a photo removed from the bar, or a submit with none.
 */
public interface OnPhotoChooseListener {
    void onPhotosChosen(List<Uri> chosenPhotos);

    void onPhotosChosenWithItems(List<Uri> uris, List<StarImageMediaItem> items);

    /**
     * The item was taken off the bar.
     */
    void onItemRemoved(StarImageMediaItem item);

    void showAtLeastOneToast();
}
