/*
 * Wires BodyBottomTabTipsItemView to its layout: it looks up the title TextView and the btn_tips
 * button in source and makes button clicks call target.showTips.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import editor.photo.grid.layout.maker.collage.collagestar.R;

public class BodyBottomTabTipsItemView_ViewBinding implements Unbinder {

    private BodyBottomTabTipsItemView target;

    private View tipsButton;

    public BodyBottomTabTipsItemView_ViewBinding(final BodyBottomTabTipsItemView target, final View source) {
        this.target = target;
        // findRequiredView lookups throw if the id is absent, so the layout must contain both
        // title and btn_tips.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        this.tipsButton = Utils.findRequiredView(source, R.id.btn_tips, "method 'showTips'");
        // DebouncingOnClickListener drops further clicks until the next frame, so a double tap
        // calls showTips once.
        this.tipsButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.showTips();
            }
        });
    }

    @Override
    public void unbind() {
        target = null;
        tipsButton = null;
    }
}
