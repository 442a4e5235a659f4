package editor.photo.grid.layout.maker.collage.collagestar.single.view;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.a.b_2;

import editor.photo.grid.layout.maker.collage.collagestar.R;

public class SingleBlurView_ViewBinding implements Unbinder {
  private SingleBlurView target;

  public SingleBlurView_ViewBinding(SingleBlurView target, View source) {
    this.target = target;

    // Fills sk_blur from the view with id sk_blur inside source. This assignment from another
    // class is why that field is not private.
    target.sk_blur = b_2.a(source, R.id.sk_blur, "field 'sk_blur'", SeekBar.class);
  }
}
