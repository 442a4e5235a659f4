/*
 * Sets TemplateView's dragSnapView field from the R.id.drag_snap_view view in a layout, checking
 * that it is a BestDragSnapView, and nulls it again on unbind.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melralin.snappic.snap.BestDragSnapView;

import editor.photo.grid.layout.maker.collage.collagestar.R;

public class TemplateView_ViewBinding implements Unbinder {
  private TemplateView target;

  public TemplateView_ViewBinding(TemplateView target, View source) {
    this.target = target;

    target.dragSnapView = Utils.findRequiredViewAsType(source, R.id.drag_snap_view, "field 'dragSnapView'", BestDragSnapView.class);
  }

  @Override
  public void unbind() {
    TemplateView target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dragSnapView = null;
  }
}
