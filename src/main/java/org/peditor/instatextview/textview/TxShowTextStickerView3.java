/*
 * Turns a finished TextInfo into a TextSticker and places it centred on the canvas given by
 * setStickerCanvasView. When the canvas reports an edit tap on a text sticker, it reopens the
 * host's editor. The sticker chosen there is kept in editingSticker until updateTextSticker writes
 * the edited TextInfo back into it, so updates only land after such an edit tap.
 */
package org.peditor.instatextview.textview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.FrameLayout;

import org.peditor.lib.sticker.callback.StickerCallBack;
import org.peditor.lib.sticker.model.StickerItem;
import org.peditor.lib.sticker.view.StStickerCanvasView;
import org.peditor.lib.text.TextInfo;
import org.peditor.lib.text.sticker.model.TextSticker;

/**
 * Puts finished texts on the sticker canvas as text stickers, centred, and, as a listener of that
 * canvas, opens the editor again when the edit handle of a text sticker is tapped.
 */
public class TxShowTextStickerView3 extends FrameLayout implements StickerCallBack {

    private final BMInstaTextView instaTextView;
    private StStickerCanvasView canvasView;
    /**
     * Set by onStickerEdit and cleared by updateTextSticker; null means no update is pending.
     */
    private TextSticker editingSticker;

    public TxShowTextStickerView3(Context context, BMInstaTextView instaTextView) {
        super(context);
        this.instaTextView = instaTextView;
    }

    public void setStickerCanvasView(StStickerCanvasView canvasView) {
        this.canvasView = canvasView;
    }

    void addTextSticker(TextInfo info) {
        // Without a canvas the text is dropped.
        if (canvasView == null) {
            return;
        }
        // Before layout the canvas reports 0, so the screen size is used instead.
        int width = canvasView.getWidth() > 0 ? canvasView.getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = canvasView.getHeight() > 0 ? canvasView.getHeight() : getResources().getDisplayMetrics().heightPixels;
        TextSticker sticker = new TextSticker(info, width);
        Bitmap bitmap = sticker.getBitmap();
        Matrix translate = new Matrix();
        // Centres the bitmap at its own pixel size: a canvas of 1080 by 1920 and a bitmap of 600
        // by 200 give a shift of (240, 860).
        translate.setTranslate((width - bitmap.getWidth()) / 2f, (height - bitmap.getHeight()) / 2f);
        // Identity scale and rotation; the argument order is scale, translate, rotate.
        canvasView.addSticker(sticker, new Matrix(), translate, new Matrix());
    }

    void updateTextSticker(TextInfo info) {
        if (editingSticker != null) {
            editingSticker.setTextInfo(info);
            // Cleared so a later update without a new edit tap changes nothing.
            editingSticker = null;
            if (canvasView != null) {
                canvasView.invalidate();
            }
        }
    }

    @Override
    public void onStickerEdit() {
        // The canvas fires edit only while a sticker is current, and getCurRemoveSticker returns
        // that sticker; stickers that are not text are ignored.
        StickerItem current = canvasView == null ? null : canvasView.getCurRemoveSticker();
        if (current instanceof TextSticker) {
            editingSticker = (TextSticker) current;
            instaTextView.editText(editingSticker.getTextInfo());
        }
    }
}
