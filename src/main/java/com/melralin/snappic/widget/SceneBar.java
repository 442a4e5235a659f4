/*
 * Reports scene choices to one OnSceneBarClickListener. Pressing back sends a FilterResItem set to
 * NOFILTER as the selected scene, so back reads as choosing no filter. The adapter is exposed
 * through a getter.
 */
package com.melralin.snappic.widget;

import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.melralin.snappic.adapter.SceneAdapter;

import editor.photo.grid.layout.maker.collage.collagestar.filter.gpu.GPUFilterType;
import editor.photo.grid.layout.maker.collage.collagestar.filter.res.FilterResItem;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

public class SceneBar extends FrameLayout {
    private SceneAdapter adapter;

    public void setOnSceneBarClickListner(OnSceneBarClickListener l) {
        this.listener = l;
    }

    /**
     * Single listener, replaced by each setter call; while it is null, back does nothing but
     * consume the key.
     */
    private OnSceneBarClickListener listener;

    public SceneAdapter getSceneRecyclerViewAdapter() {
        return this.adapter;
    }

    public interface OnSceneBarClickListener {
        void onSceneSelected(FrameRes res);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(this.listener!=null) {
                // FilterResItem is passed where a FrameRes is expected, so it reaches the listener
                // through the same onSceneSelected path as other scenes.
                FilterResItem res = new FilterResItem();
                res.setFilterType(GPUFilterType.NOFILTER);
                this.listener.onSceneSelected(res);
            }
        }
        return true;
    }

    protected SceneBar() {
        super(null);
    }
}
