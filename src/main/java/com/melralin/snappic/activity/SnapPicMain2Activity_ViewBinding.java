/*
 * Finds the activity's bottom container, square button and text view in the source view, assigns
 * them to the target's fields, and routes the square button's clicks to onViewClicked. unbind
 * reverses this: it nulls the fields and detaches the click listener, and it may be called only
 * once.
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
 * Binds SnapPicMain2Activity's views by id (also for its subclasses, which ButterKnife binds
 * through this class) and routes clicks on floatbt_square to onViewClicked.
 */
public class SnapPicMain2Activity_ViewBinding implements Unbinder {
  private SnapPicMain2Activity target;

  private View squareButton;

  public SnapPicMain2Activity_ViewBinding(final SnapPicMain2Activity target, View source) {
    this.target = target;

    // The findRequired calls throw, naming the field in the message, when the id is absent or the
    // view has the wrong type, so a layout without these views fails at bind time.
    target.bottomViewRoot = Utils.findRequiredViewAsType(source, R.id.bottom_view_root, "field 'bottomViewRoot'", FrameLayout.class);
    this.squareButton = Utils.findRequiredView(source, R.id.floatbt_square, "field 'floatbtSquare' and method 'onViewClicked'");
    target.floatbtSquare = Utils.castView(squareButton, R.id.floatbt_square, "field 'floatbtSquare'", ImageView.class);
    target.instaTextView3 = Utils.findRequiredViewAsType(source, R.id.instaTextView3, "field 'instaTextView3'", TxInstaTextView3.class);
    // ButterKnife's debouncing listener ignores repeated clicks that arrive in quick succession.
    this.squareButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SnapPicMain2Activity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomViewRoot = null;
    target.floatbtSquare = null;
    target.instaTextView3 = null;
    // The button reference is kept only so its listener can be removed here.
    squareButton.setOnClickListener(null);
    squareButton = null;
  }
}
