/*
 * Toolbar with six buttons (fill, square, horizontal, vertical, left and right). Each tap becomes
 * a call to the matching OnEditorToolListener method. The listener is optional, and until one is
 * set taps do nothing.
 */
package com.melralin.libsquare.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import editor.photo.grid.layout.maker.collage.collagestar.R;

public class SquareUiEditorToolBarView extends FrameLayout {
    private OnEditorToolListener listener;

    public SquareUiEditorToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Replaces any earlier listener; passing null turns all six callbacks off.
     */
    public void setOnSquareUiEditorToolBarViewListner(OnEditorToolListener listner) {
        this.listener = listner;
    }

    /**
     * The click handlers read the listener field when tapped, not when attached, so a listener set
     * after construction still receives every tap.
     */
    private void initView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.square_ui_editor_toolbar_view, this, true);
        // findViewById results are used without a null check, so each of these six ids must exist
        // in the inflated layout or construction throws.
        findViewById(R.id.item_fill).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onFill();
                }
            }
        });
        findViewById(R.id.item_square).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onSquare();
                }
            }
        });
        findViewById(R.id.item_horizontal).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onHorizontal();
                }
            }
        });
        findViewById(R.id.item_vertial).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onVertical();
                }
            }
        });
        findViewById(R.id.item_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onLeft();
                }
            }
        });
        findViewById(R.id.item_right).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onRight();
                }
            }
        });
    }

    /**
     * Callbacks carry no arguments; the receiver decides what each action does to its own content.
     */
    public interface OnEditorToolListener {
        void onFill();

        void onSquare();

        void onHorizontal();

        void onVertical();

        void onLeft();

        void onRight();
    }
}
