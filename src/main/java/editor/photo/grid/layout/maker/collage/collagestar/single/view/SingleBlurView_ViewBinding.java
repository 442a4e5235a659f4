/*
 * Fills SingleBlurView's seek bar field from the inflated view and clears it again on unbind.
 */
package editor.photo.grid.layout.maker.collage.collagestar.single.view;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import editor.photo.grid.layout.maker.collage.collagestar.R;

public class SingleBlurView_ViewBinding implements Unbinder {
  private SingleBlurView target;

  public SingleBlurView_ViewBinding(SingleBlurView target, View source) {
    this.target = target;

    // ButterKnife throws if the layout has no view with this id.
    target.sk_blur = Utils.findRequiredViewAsType(source, R.id.sk_blur, "field 'sk_blur'", SeekBar.class);
  }

  @Override
  public void unbind() {
    SingleBlurView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sk_blur = null;
  }
}
