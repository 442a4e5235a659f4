/*
 * Shows every gallery image in a grid whose cells are a third of the screen wide, sorted newest
 * first, and passes the tapped image's content Uri to a subclass. onCreate builds the adapter
 * once. Each onStart starts the bitmap cache, sets up the gallery loader again and refills the
 * adapter when loading ends. onStop stops the cache. Subclasses supply onPhotoSelected and may
 * read function.
 */
package com.melralin.snappic.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import editor.photo.grid.layout.maker.collage.collagestar.R;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.BitmapCacheController;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.BitmapGalleryLoader;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.gallery.DefaultGalleryProvider;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.gallery.GalleryResult;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.gallery.item.StarImageMediaItem;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.ScreenUtils;
import editor.photo.grid.layout.maker.collage.collagestar.photochoose.adapter.PhotoGridAdapter;

/**
 * Single-photo picker: one grid of every gallery image, newest first. A tap hands the photo's Uri
 * to onPhotoSelected; `function` tells subclasses which flow they serve.
 */
public abstract class SquarePhotoSelectorActivity extends AppCompatActivity {
    protected int function;
    /**
     * Created in onCreate and refilled on every gallery load; the click listener reads items from
     * it by position.
     */
    private PhotoGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.square_photo_selector_activity);
        GridView gridView = findViewById(R.id.selector_grid);
        adapter = new PhotoGridAdapter(this, 2);
        // The first value is a third of the screen width. The second is three times (the rows of
        // that height that fit the screen, plus two): for example, 1080x2340 gives 360 and (6 + 2)
        // * 3 = 24.
        int width = ScreenUtils.getScreenWidth(this) / 3;
        adapter.setItemSize(width, (ScreenUtils.getScreenHeight(this) / width + 2) * 3);
        adapter.attachTo(gridView);
        gridView.setAdapter(adapter);
        // The cast holds because onGalleryLoaded only ever puts StarImageMediaItem objects into
        // the adapter.
        gridView.setOnItemClickListener((parent, view, position, id) ->
                onPhotoSelected(((StarImageMediaItem) adapter.getItem(position)).getContentUri()));
        findViewById(R.id.selector_back).setOnClickListener(v -> finish());
    }

    /**
     * The gallery is read again on every start, like the multi-photo picker's.
     */
    @Override
    protected void onStart() {
        super.onStart();
        BitmapCacheController.start();
        BitmapGalleryLoader.init(this, new DefaultGalleryProvider());
        BitmapGalleryLoader loader = BitmapGalleryLoader.getInstance();
        // The loader is released only after its result has filled the grid; the next onStart calls
        // init again.
        loader.load(result -> {
            onGalleryLoaded(result);
            BitmapGalleryLoader.release();
        });
        loader.start();
    }

    @Override
    protected void onStop() {
        // Pairs with BitmapCacheController.start in onStart, so the cache runs only between start
        // and stop.
        BitmapCacheController.stop();
        super.onStop();
    }

    private void onGalleryLoaded(GalleryResult result) {
        List<StarImageMediaItem> items = new ArrayList<>();
        // A null result or a null group list leaves the list empty, which clears the grid.
        if (result != null && result.getGroups() != null) {
            for (List<StarImageMediaItem> group : result.getGroups()) {
                items.addAll(group);
            }
        }
        // Sorts descending by date added. Long.compare avoids the overflow a subtraction could
        // give, and because the sort is stable, items with equal dates keep their group order.
        Collections.sort(items, (a, b) -> Long.compare(b.getDateAdded(), a.getDateAdded()));
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    protected abstract void onPhotoSelected(Uri uri);
}
