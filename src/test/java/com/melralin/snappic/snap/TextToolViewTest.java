/*
 * Runs TextToolView against a real EditText, switching between its keyboard, emoji and frame tabs
 * and collecting what its listener reports. The emoji tab writes into the field at the cursor, and
 * the frame tab reports the picked FrameRes. Done closes the open panel. Opening one grid hides
 * the other, and release ends the tool once the checks are over.
 */
package com.melralin.snappic.snap;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.melralin.snappic.sticker.StickerKinds;
import com.melralin.snappic.sticker.StickerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

@RunWith(RobolectricTestRunner.class)
public class TextToolViewTest {

    @Test
    public void tabsInsertEmojiAndReportFrameAndDone() {
        Context context = RuntimeEnvironment.getApplication();
        EditText edit = new EditText(context);
        edit.setText("hi ");
        // The cursor goes after "hi ", which is where the emoji will be inserted.
        edit.setSelection(3);
        TextToolView tool = new TextToolView(context, edit, null);
        List<String> events = new ArrayList<>();
        tool.setTextToolListener(new TextToolView.TextToolListener() {
            @Override
            public void onKeyboardSelected() {
                events.add("keyboard");
            }

            @Override
            public void onFrameSelected(FrameRes res) {
                events.add(res.getName());
            }

            @Override
            public void onDone() {
                events.add("done");
            }
        });
        // Two clicks on the keyboard button yield only one keyboard event in the list expected at
        // the end.
        tool.clickKeyboardButton();
        tool.clickKeyboardButton();

        tool.findViewById(R.id.btn_sticker).performClick();
        GridView emoji = tool.findViewById(R.id.emojiGridView);
        assertEquals(View.VISIBLE, emoji.getVisibility());
        // Picking position 0 inserts the first entry of the full sticker list at the cursor. That
        // entry is read from StickerManager, so the check does not depend on its content.
        emoji.performItemClick(null, 0, 0);
        String first = StickerManager.load(context, StickerKinds.StickerCategory.STICKERALL).get(0);
        assertEquals("hi " + first, edit.getText().toString());

        tool.findViewById(R.id.btn_frame).performClick();
        GridView frames = tool.findViewById(R.id.frameGridView);
        assertEquals(View.GONE, emoji.getVisibility());
        assertEquals(View.VISIBLE, frames.getVisibility());
        // The frame grid shows one item per TextFrameSource entry.
        assertEquals(TextFrameSource.getInstance(context).size(), frames.getAdapter().getCount());
        // Position 1 is reported as the FrameRes named frame1.
        frames.performItemClick(null, 1, 1);

        tool.findViewById(R.id.btn_done).performClick();
        // Done hides the frame grid and reports once.
        assertEquals(View.GONE, frames.getVisibility());
        assertEquals("[keyboard, frame1, done]", events.toString());
        tool.release();
    }
}
