/*
 * Label list view whose label button behaves like its back button: a tap simulates a click on the
 * back view and then tells the label listener a label was chosen.
 */
package com.melralin.libsquare.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.melralin.libsquare.widget.label.ISListLabelView;

import editor.photo.grid.layout.maker.collage.collagestar.R;

public class ISBMListLabelView extends ISListLabelView {
    public ISBMListLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after the super constructor, so contentView must already be inflated there and
        // contain btn_label_label, or this lookup fails.
        bindLabelButton();
    }

    private void bindLabelButton(){
        contentView.findViewById(R.id.btn_label_label).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(contentView != null){
                    View backView = contentView.findViewById(R.id.button_back);
                    // If the layout has no button_back, the tap does nothing at all and the
                    // listener is not notified.
                    if(backView != null){
                        backView.performClick();
                        // notify only after the back action was triggered
                        if(labelListener != null){
                            labelListener.onLabelSelected();
                        }
                    }
                }
            }
        });
    }
}
