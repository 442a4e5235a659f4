/*
 * Adds to BMInstaTextView a settable callback and forwards the start and finish hooks to it. It
 * also exposes the show view so the host can attach it to a sticker canvas.
 */
package org.peditor.instatextview.textview;

import android.content.Context;
import android.util.AttributeSet;

/** The text tool of the editors: tells the host when editing starts and ends. */
public class TxInstaTextView3 extends BMInstaTextView {

    public interface FinishEditTextCall {
        void onStartEditText();

        void onFinishEditText();
    }

    private FinishEditTextCall finishEditTextCall;

    public TxInstaTextView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TxShowTextStickerView3 getShowTextView() {
        return showTextView;
    }

    public void setFinishEditTextCall(FinishEditTextCall call) {
        finishEditTextCall = call;
    }

    @Override
    protected void onEditStart() {
        // With no callback set, both hooks do nothing.
        if (finishEditTextCall != null) {
            finishEditTextCall.onStartEditText();
        }
    }

    @Override
    protected void onEditFinish() {
        if (finishEditTextCall != null) {
            finishEditTextCall.onFinishEditText();
        }
    }
}
