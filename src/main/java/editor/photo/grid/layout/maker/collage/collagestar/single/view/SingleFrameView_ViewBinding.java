/*
 * Connects SingleFrameView's six tile fields to the views with ids frame0 to frame5 in the
 * inflated layout, and clears them again on unbind.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import editor.photo.grid.layout.maker.collage.collagestar.R;

public class SingleFrameView_ViewBinding implements Unbinder {
    private SingleFrameView target;

    public SingleFrameView_ViewBinding(SingleFrameView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a FrameLayout, so a
        // layout that lacks a tile fails at bind time rather than in onClick.
        target.frame0 = Utils.findRequiredViewAsType(source, R.id.frame0, "field 'frame0'", FrameLayout.class);
        target.frame1 = Utils.findRequiredViewAsType(source, R.id.frame1, "field 'frame1'", FrameLayout.class);
        target.frame2 = Utils.findRequiredViewAsType(source, R.id.frame2, "field 'frame2'", FrameLayout.class);
        target.frame3 = Utils.findRequiredViewAsType(source, R.id.frame3, "field 'frame3'", FrameLayout.class);
        target.frame4 = Utils.findRequiredViewAsType(source, R.id.frame4, "field 'frame4'", FrameLayout.class);
        target.frame5 = Utils.findRequiredViewAsType(source, R.id.frame5, "field 'frame5'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SingleFrameView target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frame0 = null;
        target.frame1 = null;
        target.frame2 = null;
        target.frame3 = null;
        target.frame4 = null;
        target.frame5 = null;
    }
}
