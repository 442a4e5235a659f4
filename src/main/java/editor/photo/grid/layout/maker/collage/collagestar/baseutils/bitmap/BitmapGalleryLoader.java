/*
 * Keeps one gallery reader, set up by init and cleared by release. The calls go init, then load to
 * set the callback, then start. start runs the provider's query on AppHelper's executor and posts
 * the result to AppHelper's handler.
 */
package editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap;

import android.content.Context;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.gallery.DefaultGalleryProvider;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.gallery.GalleryCallback;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.gallery.GalleryResult;
import editor.photo.grid.layout.maker.collage.collagestar.baseutils.util.AppHelper;

/**
 * Reads the gallery off the main thread and hands the result to the callback on the main thread.
 */
public class BitmapGalleryLoader {
    private static BitmapGalleryLoader instance;

    private final Context context;
    private final DefaultGalleryProvider provider;
    private GalleryCallback callback;

    private BitmapGalleryLoader(Context context, DefaultGalleryProvider provider) {
        this.context = context;
        this.provider = provider;
    }

    public static void init(Context context, DefaultGalleryProvider provider) {
        // A second init replaces the instance, and only the application context is kept.
        instance = new BitmapGalleryLoader(context.getApplicationContext(), provider);
    }

    public static BitmapGalleryLoader getInstance() {
        // Null before init and after release.
        return instance;
    }

    public static void release() {
        instance = null;
    }

    public void load(GalleryCallback callback) {
        this.callback = callback;
    }

    public void start() {
        // The callback is read once here, so load must come before start, and a later load does
        // not redirect a query already running. With no callback the query still runs, but its
        // result is dropped.
        final GalleryCallback target = callback;
        AppHelper.getInstance().getExecutor().execute(() -> {
            final GalleryResult result = provider.query(context);
            AppHelper.getInstance().getHandler().post(() -> {
                if (target != null) {
                    target.onResult(result);
                }
            });
        });
    }
}
