/*
 * Bottom tool panel for text editing, with three mutually exclusive tabs (keyboard, sticker grid
 * and frame grid) plus a done button. Every tab switch first goes through resetSelection, which
 * hides both grids, clears all three selections and closes the soft keyboard. Only then is the
 * chosen tab marked and its grid shown, or the listener told about the keyboard. Frame picks and
 * the done button are reported through TextToolListener, while sticker taps go to
 * StickerGridAdapter together with the EditText. release() frees the adapter and icon bitmaps.
 */
package com.melralin.snappic.snap;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.melralin.snappic.sticker.StickerKinds;
import com.melralin.snappic.sticker.StickerManager;
import com.melralin.snappic.sticker.StickerSet;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

import org.peditor.instatextview.utils.TxSelectorImageView;

public class TextToolView extends FrameLayout {
	
	private TxSelectorImageView keyboardIcon;
	private TxSelectorImageView stickerIcon;
	private TxSelectorImageView frameIcon;
	private GridView emojiGrid;
	private GridView frameGrid;
	private FrameLayout editLayout;
	private FrameLayout listLayout;
	/**
	 * May be null; every callback site checks it, so events are dropped until setTextToolListener
	 * is called.
	 */
	public TextToolListener listener;
	View keyboardButton;
	StickerSet stickerSet;
	Context context;
	private InputMethodManager inputMethodManager;
	private EditText editText;
	/**
	 * Bound to the looper of the thread that constructs the view; setLayoutSizes posts to it.
	 */
	private Handler handler = new Handler();
	TextFrameSource frameSource;
	private StickerGridAdapter stickerAdapter;
	private FrameGridAdapter frameAdapter;

	public TextToolView(Context context, EditText editText, InputMethodManager inputMethodManager) {
		super(context);
		this.context = context;
		this.editText = editText;
		this.inputMethodManager = inputMethodManager;
		initViews(context);
	}
	
	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
		          Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_tool_snap, this, true);
		
		// These listeners read icon and grid fields that are assigned further down, which works
		// because clicks can only arrive after initViews returns.
		findViewById(R.id.btn_sticker).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clicking the tab that is already selected does nothing, so the grid is not reset
				// and the keyboard is not closed again.
				if(!stickerIcon.isSelected()) {
					resetSelection();
					stickerIcon.setSelected(true);
					emojiGrid.setVisibility(View.VISIBLE);
				}
			}
		});
		
		findViewById(R.id.btn_frame).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!frameIcon.isSelected()) {
					resetSelection();
					frameIcon.setSelected(true);
					frameGrid.setVisibility(View.VISIBLE);
				}
			}
		});
		
		keyboardButton = findViewById(R.id.btn_keyboard);
		keyboardButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows no view here; opening the keyboard is left to onKeyboardSelected, which is
				// called after resetSelection has just closed it.
				if(!keyboardIcon.isSelected()) {
					resetSelection();
					keyboardIcon.setSelected(true);
					if(listener != null) {
						listener.onKeyboardSelected();
					}
				}
			}
		});
		
		findViewById(R.id.btn_done).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Has no selected-tab guard, so it always hides the grids and the keyboard before
				// calling onDone.
				resetSelection();
				if(listener != null) {
					listener.onDone();
				}
			}
		});
		
		keyboardIcon = findViewById(R.id.img_keyboard);
		keyboardIcon.setImgPath("text/text_ui/img_text_keybord.png");
		keyboardIcon.setImgPressedPath("text/text_ui/img_text_keybord_selected.png");
		keyboardIcon.loadImages();
		
		stickerIcon = findViewById(R.id.img_sticker);
		stickerIcon.setImgPath("text/text_ui/img_text_emoji.png");
		stickerIcon.setImgPressedPath("text/text_ui/img_text_emoji_selected.png");
		stickerIcon.loadImages();
		
		frameIcon = findViewById(R.id.img_frame);
		frameIcon.setImgPath("text/text_ui/img_text_close.png");
		frameIcon.setImgPressedPath("text/text_ui/img_text_close_selected.png");
		frameIcon.loadImages();
		
		emojiGrid = findViewById(R.id.emojiGridView);
		frameGrid = findViewById(R.id.frameGridView);
		editLayout = findViewById(R.id.edit_layout);
		listLayout = findViewById(R.id.list_layout);
		
		stickerSet =  StickerManager.load(context, 
				StickerKinds.StickerCategory.STICKERALL);
		stickerAdapter = new StickerGridAdapter(context, 
				editText, stickerSet);
		emojiGrid.setAdapter(stickerAdapter);
		emojiGrid.setOnItemClickListener(stickerAdapter);

		// The adapter and the click handler below share the same frameSource, so a grid position
		// maps straight to the entry the adapter drew.
		frameSource = TextFrameSource.getInstance(context);
		frameAdapter = new FrameGridAdapter(context, frameSource);
        frameGrid.setAdapter(frameAdapter);
        frameGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
				if(listener != null) {
					listener.onFrameSelected(frameSource.get(position));
				}
			}
        });

	}

	/**
	 * Same steps as a keyboard tab click, but callable from code; nothing happens if the keyboard
	 * tab is already selected.
	 */
	public void showKeyboard() {
		if(!keyboardIcon.isSelected()) {
			resetSelection();
			keyboardIcon.setSelected(true);
			if(listener != null) {
				listener.onKeyboardSelected();
			}
		}
	}
	
	// Hides both grids, clears the tab selection and closes the soft keyboard.
	private void resetSelection() {
		emojiGrid.setVisibility(View.GONE);
		frameGrid.setVisibility(View.GONE);
		keyboardIcon.setSelected(false);
		stickerIcon.setSelected(false);
		frameIcon.setSelected(false);

		// The no-argument isActive() reports whether any view in the window is the input method
		// target; the keyboard is then closed through the EditText's window token.
		if(inputMethodManager != null &&
				inputMethodManager.isActive()) {
			inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}
	
	public void setTextToolListener(TextToolListener l) {
		listener = l;
	}


	public interface TextToolListener  {
        void onKeyboardSelected();
        void onFrameSelected(FrameRes res);
        void onDone();
    }
	
	/**
	 * Goes through the button's click listener, so the same selection guard and callback apply as
	 * for a user tap.
	 */
	public void clickKeyboardButton() {
		keyboardButton.performClick();
	}


	public void setLayoutSizes(final int width, final int height, final int listHeight) {
		// Posted rather than applied at once, so the params are set after the current message
		// finishes; both layouts get the same width, with height for the edit area and listHeight
		// for the list.
		handler.post(new Runnable() {
			@Override
			public void run() {
				LinearLayout.LayoutParams params = 
						new LinearLayout.LayoutParams(width, height); 
				editLayout.setLayoutParams(params);
				LinearLayout.LayoutParams paramsList = 
						new LinearLayout.LayoutParams(width, listHeight); 
				listLayout.setLayoutParams(paramsList);
			}
		});
	}

	/**
	 * Frees the bitmaps held by both adapters and the three tab icons; the adapter fields are then
	 * nulled so a repeated call skips them, while the icons are recycled again on every call.
	 */
	public void release() {
		if(stickerAdapter != null) {
			stickerAdapter.recycle();
		}
		if(frameAdapter != null) {
			frameAdapter.recycle();
		}
		keyboardIcon.recycle();
		stickerIcon.recycle();
		frameIcon.recycle();
		stickerAdapter = null;
		frameAdapter = null;
	}

}
