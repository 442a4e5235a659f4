/*
 * Inflates the label bar into this view and hides the whole bar when its back button is tapped;
 * the listener is only stored here, for subclasses to notify.
 */
package com.melralin.libsquare.widget.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import editor.photo.grid.layout.maker.collage.collagestar.R;

/**
 * The label bar: a back button that closes the bar and a label button. Subclasses decide what
 * the label button does and tell labelListener.
 */
public class ISListLabelView extends FrameLayout {
    protected View contentView;
    protected OnLabelSelectedListener labelListener;

    public interface OnLabelSelectedListener {
        void onLabelSelected();
    }

    public ISListLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, inflate returns the root, so contentView is this view itself
        // rather than the inflated child; findViewById on it still searches the inflated layout.
        contentView = LayoutInflater.from(context).inflate(R.layout.is_list_label_view, this, true);
        contentView.findViewById(R.id.button_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE hides the bar and frees its layout space; nothing in this class shows it
                // again.
                setVisibility(GONE);
            }
        });
    }

    public void setOnLabelSelectedListener(OnLabelSelectedListener listener) {
        this.labelListener = listener;
    }
}
