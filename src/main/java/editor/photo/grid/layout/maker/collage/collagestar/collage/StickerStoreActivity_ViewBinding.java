/*
 * Connects StickerStoreActivity's list and progress bar fields to views in a layout. It also
 * routes clicks on btn_back to backBtnClick. unbind nulls the fields and detaches the click
 * listener, and it works once; a second call throws IllegalStateException.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import editor.photo.grid.layout.maker.collage.collagestar.R;

public class StickerStoreActivity_ViewBinding implements Unbinder {
  private StickerStoreActivity target;

  /**
   * Kept so unbind can remove the listener; otherwise the view would keep a reference to the
   * activity.
   */
  private View backView;

  public StickerStoreActivity_ViewBinding(final StickerStoreActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'backBtnClick'");
    backView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that comes too quickly after the
    // previous one, so a double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.backBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    StickerStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressbar = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
