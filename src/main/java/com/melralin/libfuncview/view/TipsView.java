/*
 * Inflates a tips panel with a title, a message, a picture and a done button. Text and image come
 * from XML attributes or setters, but they are pushed into the child views only in
 * onAttachedToWindow, so setters must run before the view is attached. The title also serves as a
 * key in shared preferences. Pressing done hides the panel and stores a marker under that title,
 * and on later attaches a stored non-empty marker keeps the panel hidden.
 */
package com.melralin.libfuncview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.PreferenceUtil;

public class TipsView extends FrameLayout {

    private String message;
    private String title;
    private String gif;
    private Drawable drawable;
    private Context context;

    public TipsView(Context context) {
        super(context);
        initView(context, null);
    }

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.view_tips_window, this, true);
        // Taking focus in touch mode lets the panel receive key events such as back, which
        // onKeyDown handles.
        view.setFocusableInTouchMode(true);
        view.requestFocusFromTouch();

        findViewById(R.id.txt_done).setOnClickListener(this::onDoneClick);

        // The code-only constructor passes null here, so the fields stay null until the setters
        // fill them.
        if (attrs == null) return;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TipsView);
        message = array.getString(R.styleable.TipsView_tipsMessage);
        title = array.getString(R.styleable.TipsView_tipsTitle);
        drawable = array.getDrawable(R.styleable.TipsView_tipsDrawable);
        gif = array.getString(R.styleable.TipsView_tipsGif);
        array.recycle();
    }

    private void onDoneClick(View view) {
        setVisibility(View.GONE);
        // Without a title there is no preference key, so the dismissal is not remembered and the
        // panel shows again on the next attach.
        if(title!=null) PreferenceUtil.putString(context, "libui_tips_window_show_manager", title, "tips_clicked");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.setVisibility(GONE);
        }
        // Returns true for every key code, so this view consumes every key event it receives, not
        // only back.
        return true;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (title != null){
            ((TextView)findViewById(R.id.title)).setText(title);

            // hide once the tips have been dismissed before
            String clicked = PreferenceUtil.getString(context, "libui_tips_window_show_manager", title);
            // Any non-empty stored value counts as dismissed. A null or "" value means the panel
            // has not been dismissed, so it is forced visible.
            if (clicked != null && !clicked.equals("")) {
                setVisibility(View.GONE);
            }
            else{
                setVisibility(View.VISIBLE);
            }
        }

        if (message!=null)
            ((TextView)findViewById(R.id.message)).setText(message);

        ImageView imageView = findViewById(R.id.img_main);
        if(gif!=null){
            Glide.with(getContext()).asGif().load(Uri.parse("file:///android_asset/"+gif))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.collage_star_gif_loading))
                    .into(imageView);
        }
        else if(drawable != null){
            imageView.setImageDrawable(drawable);
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
