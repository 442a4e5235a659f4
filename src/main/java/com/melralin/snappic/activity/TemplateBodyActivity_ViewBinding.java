/*
 * Assigns the activity's view fields from the inflated layout and wires the square button's
 * clicks, then undoes both in unbind. The constructor needs a source that already holds these ids,
 * and unbind may run only once.
 */
package com.melralin.snappic.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import editor.photo.grid.layout.maker.collage.collagestar.R;

import org.peditor.instatextview.textview.TxInstaTextView3;

/**
 * Binds TemplateBodyActivity's views by id (also for BodyActivity, which ButterKnife binds through
 * this class) and routes clicks on flbt_squareBig to onViewClicked.
 */
public class TemplateBodyActivity_ViewBinding implements Unbinder {
    private TemplateBodyActivity target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View squareButton;

    public TemplateBodyActivity_ViewBinding(final TemplateBodyActivity target, View source) {
        this.target = target;

        target.bottomViewRoot = Utils.findRequiredViewAsType(source, R.id.bottomViewRoot, "field 'bottomViewRoot'", FrameLayout.class);
        target.instaTextView3 = Utils.findRequiredViewAsType(source, R.id.instaTextView3, "field 'instaTextView3'", TxInstaTextView3.class);
        target.btn_compare = Utils.findRequiredViewAsType(source, R.id.btn_compare, "field 'btn_compare'", ImageView.class);
        // Looked up as a plain View first because the same view backs both the field and the click
        // listener. The quoted text only appears in the error ButterKnife raises when the id is
        // missing.
        this.squareButton = Utils.findRequiredView(source, R.id.flbt_squareBig, "field 'floatbtSquare' and method 'onViewClicked'");
        target.floatbtSquare = Utils.castView(squareButton, R.id.flbt_squareBig, "field 'floatbtSquare'", ImageView.class);
        // DebouncingOnClickListener drops further taps until the main thread's next pass, so a
        // quick double tap calls onViewClicked once.
        this.squareButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TemplateBodyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind throws at the check above.
        this.target = null;

        target.bottomViewRoot = null;
        target.instaTextView3 = null;
        target.btn_compare = null;
        target.floatbtSquare = null;
        // Removing the listener ends the button's reference to the activity through the click
        // callback.
        squareButton.setOnClickListener(null);
        squareButton = null;
    }
}
