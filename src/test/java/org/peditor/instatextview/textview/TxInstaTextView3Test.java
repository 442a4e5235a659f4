/*
 * Runs the text editor end to end under Robolectric. A sticker canvas and the editor's preview
 * view are linked both ways, and text is typed into the input box and confirmed with the done
 * button. The test checks that this yields exactly one text sticker on the canvas, and that
 * reopening that sticker for editing rewrites the same object instead of adding another.
 */
package org.peditor.instatextview.textview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.peditor.lib.sticker.view.StStickerCanvasView;
import org.peditor.lib.text.sticker.model.TextSticker;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import editor.photo.grid.layout.maker.collage.collagestar.R;

@RunWith(RobolectricTestRunner.class)
public class TxInstaTextView3Test {

    @Test
    public void finishedTextBecomesTextStickerAndEditsInPlace() {
        InstaTextConfig.init(RuntimeEnvironment.getApplication());
        StStickerCanvasView canvas = new StStickerCanvasView(RuntimeEnvironment.getApplication());
        canvas.initCanvas();
        TxInstaTextView3 textView = new TxInstaTextView3(RuntimeEnvironment.getApplication(), null);
        textView.getShowTextView().setStickerCanvasView(canvas);
        // The canvas gets the preview view as its sticker callback, so canvas events reach the
        // editor; without it the canvas holds no reference back to the editor.
        canvas.setStickerCallBack(textView.getShowTextView());
        List<String> calls = new ArrayList<>();
        textView.setFinishEditTextCall(new TxInstaTextView3.FinishEditTextCall() {
            @Override
            public void onStartEditText() {
                calls.add("start");
            }

            @Override
            public void onFinishEditText() {
                calls.add("finish");
            }
        });

        textView.addText();
        ((EditText) textView.findViewById(R.id.edit_text_input)).setText("Hello");
        textView.findViewById(R.id.btn_text_done).performClick();

        // Exactly one start and one finish must have fired by the time done is handled, in that
        // order.
        assertEquals("[start, finish]", calls.toString());
        assertEquals(1, canvas.getStickersCount());
        TextSticker sticker = (TextSticker) canvas.getCurRemoveSticker();
        assertEquals("Hello", sticker.getTextInfo().getText());
        // The width is kept so the second pass can show that the bitmap was redrawn for the longer
        // text, not left as it was.
        int width = sticker.getBitmap().getWidth();

        // Reopening through onStickerEdit must change the sticker in place: the count stays 1 and
        // the same object read earlier now holds the new text.
        textView.getShowTextView().onStickerEdit();
        ((EditText) textView.findViewById(R.id.edit_text_input)).setText("Hello there");
        textView.findViewById(R.id.btn_text_done).performClick();
        assertEquals(1, canvas.getStickersCount());
        assertEquals("Hello there", sticker.getTextInfo().getText());
        assertTrue(sticker.getBitmap().getWidth() > width);
    }
}
