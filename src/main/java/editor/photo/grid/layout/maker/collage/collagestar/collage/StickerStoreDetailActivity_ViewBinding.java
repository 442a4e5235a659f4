/*
 * Connects StickerStoreDetailActivity's view fields to views in a layout and routes two clicks:
 * download to download() and btn_back to backBtnClick(). unbind nulls the fields and removes both
 * listeners. It works once per binding, and a second call throws IllegalStateException.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import editor.photo.grid.layout.maker.collage.collagestar.R;

public class StickerStoreDetailActivity_ViewBinding implements Unbinder {
  private StickerStoreDetailActivity target;

  /**
   * Both clicked views are kept so unbind can detach their listeners after it has cleared the
   * activity's fields.
   */
  private View downloadView;

  private View backView;

  public StickerStoreDetailActivity_ViewBinding(final StickerStoreDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.material_progress, "field 'progressBar'", ProgressBar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The download view is both a field and a click target, so it is looked up once.
    // Utils.castView then checks that it is a TextView before assigning it, and the plain View
    // reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.download, "field 'download' and method 'download'");
    target.download = Utils.castView(view, R.id.download, "field 'download'", TextView.class);
    downloadView = view;
    // The debouncing listener drops a second tap that arrives too soon. This matters because
    // download() starts a transfer on each accepted tap until it disables the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.download();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'backBtnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.backBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    StickerStoreDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.banner = null;
    target.name = null;
    target.download = null;
    target.recyclerView = null;

    downloadView.setOnClickListener(null);
    downloadView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
