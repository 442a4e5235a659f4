/*
 * Single-photo variant of the multi-pick screen: after the parent's onCreate it replaces the pager
 * listener with one whose methods do nothing, switches the selection mode to 2 and hides the
 * bottom controls.
 */
package editor.photo.grid.layout.maker.collage.collagestar.photochoose;

import android.os.Bundle;
import android.view.View;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.gallery.item.StarImageMediaItem;
import editor.photo.grid.layout.maker.collage.collagestar.photochoose.adapter.PhotoPagerAdapter;

public class SinglePhotoChooseActivity extends PhotoChooseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replacing the listener drops the parent's handling, so picks no longer reach the choose
        // bar, the count text or the max toast.
        photoAdapter.setListener(new PhotoPagerAdapter.PagerAdapterListener() {

            @Override
            public void onItemPicked(StarImageMediaItem item, View view) {
            }

            @Override
            public void onMaxReached() {

            }
        });
        photoAdapter.setSelectionMode(2);
        // Hides the bottom controls, which the parent's onCreate looked up and stored.
        bottomControlView.setVisibility(View.GONE);
    }


}
