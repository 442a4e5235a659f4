/*
 * Connects CollageActivity's view fields to views in a layout and clears them again. The
 * constructor looks up each view by id, checking its class where one is given, and unbind nulls
 * the same fields. unbind works once per binding; a second call throws IllegalStateException
 * because target is already null.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melralin.libfuncview.masicview.MasicView;

import editor.photo.grid.layout.maker.collage.collagestar.R;

import org.peditor.instatextview.textview.TxInstaTextView3;
import org.peditor.lib.sticker.view.StStickerCanvasView;

public class CollageActivity_ViewBinding implements Unbinder {
  private CollageActivity target;

  /**
   * Utils.findRequiredView and findRequiredViewAsType throw when an id is missing from source, so
   * the layout must contain all seven ids. The string argument names the field in that error.
   * topView, btn_undo and btn_redo are bound as plain View, with no class check.
   */
  public CollageActivity_ViewBinding(CollageActivity target, View source) {
    this.target = target;

    target.bottomViewRoot = Utils.findRequiredViewAsType(source, R.id.bottomViewRoot, "field 'bottomViewRoot'", FrameLayout.class);
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.canvasView = Utils.findRequiredViewAsType(source, R.id.canvasView, "field 'canvasView'", StStickerCanvasView.class);
    target.mosaicView = Utils.findRequiredViewAsType(source, R.id.mosaic_view, "field 'mosaicView'", MasicView.class);
    target.btn_undo = Utils.findRequiredView(source, R.id.btn_undo, "field 'btn_undo'");
    target.btn_redo = Utils.findRequiredView(source, R.id.btn_redo, "field 'btn_redo'");
    target.txInstaTextView3 = Utils.findRequiredViewAsType(source, R.id.instaTextView3, "field 'txInstaTextView3'", TxInstaTextView3.class);
  }

  @Override
  public void unbind() {
    CollageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail fast instead of nulling
    // the fields twice.
    this.target = null;

    target.bottomViewRoot = null;
    target.topView = null;
    target.canvasView = null;
    target.mosaicView = null;
    target.btn_undo = null;
    target.btn_redo = null;
    target.txInstaTextView3 = null;
  }
}
