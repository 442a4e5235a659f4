/*
 * Describes one resource item by its name, optional show text and an icon, which is either a
 * drawable id or an asset file name as chosen by IconType. getIconBitmap decodes the icon on
 * demand through IconFileLoader, using the item's context, so setContext must be called before any
 * icon or resource lookup. getAsyncIconBitmap delivers that same bitmap at once through a
 * BitmapReceiver, unless a subclass overrides it.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import java.io.Serializable;

import editor.photo.grid.layout.maker.collage.collagestar.ads2.IconFileLoader;
import editor.photo.grid.layout.maker.collage.collagestar.filter.listener.BitmapReceiver;

/**
 * Base of every resource item: a name, an icon (drawable id or asset file) and the context that
 * decodes it. The context is transient, so a copy sent as a Serializable extra carries the data
 * only and gets a context again through setContext.
 */
public class FrameRes implements Serializable {
    protected transient Context context;
    /**
     * Set by items whose icon only arrives through getAsyncIconBitmap.
     */
    protected boolean asyncIcon = false;
    private String name;
    /**
     * Decides which of iconID or iconFileName getIconBitmap reads; while it is null, no icon is
     * decoded.
     */
    private IconType iconType;
    private String iconFileName;
    private int iconID;
    private int iconSelectedID;
    private String showText;
    private boolean isShowText = false;

    /**
     * getIconBitmap here decodes only RES and ASSERT; ONLINE, CACHE and FILTERED give null from
     * it.
     */
    public enum IconType {
        RES,
        ASSERT,
        ONLINE,
        CACHE,
        FILTERED
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    public Resources getResources() {
        // Returns null instead of throwing when no context has been set, as after deserialization.
        return this.context == null ? null : this.context.getResources();
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public IconType getIconType() {
        return this.iconType;
    }

    public void setIconType(IconType iconType) {
        this.iconType = iconType;
    }

    public String getIconFileName() {
        return this.iconFileName;
    }

    public void setIconFileName(String iconFileName) {
        this.iconFileName = iconFileName;
    }

    public int getIconID() {
        return this.iconID;
    }

    public void setIconID(int iconID) {
        this.iconID = iconID;
    }

    public int getIconSelectedID() {
        return this.iconSelectedID;
    }

    public void setIconSelectedID(int iconSelectedID) {
        this.iconSelectedID = iconSelectedID;
    }

    public String getShowText() {
        return this.showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public void setIsShowText(boolean isShowText) {
        this.isShowText = isShowText;
    }

    /**
     * Decodes a new bitmap on every call (callers recycle it): the drawable iconID for RES, the
     * asset iconFileName for ASSERT, null for any other type or no type.
     */
    public Bitmap getIconBitmap() {
        if (this.iconType == IconType.RES) {
            return IconFileLoader.fromResource(this.context, this.iconID);
        } else if (this.iconType == IconType.ASSERT) {
            return IconFileLoader.fromAsset(this.context, this.iconFileName);
        }
        return null;
    }

    /**
     * Calls the receiver on the calling thread before returning, passing null when getIconBitmap
     * has no icon for this type.
     */
    public void getAsyncIconBitmap(BitmapReceiver receiver) {
        receiver.onBitmapReady(getIconBitmap());
    }
}
