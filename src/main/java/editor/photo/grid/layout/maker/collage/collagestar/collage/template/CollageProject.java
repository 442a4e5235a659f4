/*
 * Holds one collage layout: its cells plus layout settings such as spacing, gap and margin, names,
 * a storage location and an optional material image path. getItems creates the list on first use
 * and hands this project to LayoutParser while the list is empty and an asset path is set. setGap
 * and setMargin push the new value into every cell already in the list before storing it.
 * loadMaterialBitmap decodes the image at imagePath, or returns null when no path is set.
 */
package editor.photo.grid.layout.maker.collage.collagestar.collage.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import editor.photo.grid.layout.maker.collage.collagestar.baseutils.bitmap.BitmapUtils;
import editor.photo.grid.layout.maker.collage.collagestar.collage.info.CollageCell;
import editor.photo.grid.layout.maker.collage.collagestar.collage.info.LayoutParser;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.BitmapRes;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.StorageType;

import java.util.ArrayList;
import java.util.List;

// Collage layout resource; its cells are parsed lazily from an asset file.
public class CollageProject extends BitmapRes {
    private int mode = 0;
    private int step = 1;
    private int offset = 0;
    /**
     * Null until getItems or setItems is called; getItems replaces null with an empty list.
     */
    private List<CollageCell> items = null;
    private int spacing = 12;
    private int gap = 0;
    private int margin = 0;
    private boolean loaded = false;
    private Bitmap thumbnail;
    private StorageType storageType = StorageType.ASSERT;
    private String folder = "";
    private boolean locked = false;
    private String hint = "";
    private int rows = 1;
    private String name = "";
    private String sourcePath = "";
    private int minWidth = 0;
    private int minHeight = 0;
    private int weight = 1;
    private String assetPath = "";
    private boolean enabled = true;
    private String title;
    private String imagePath = "";

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSpacing() {
        return this.spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public List<CollageCell> getItems() {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // While the list is empty and assetPath is set, each call tries the parse again; once
        // cells exist, the asset is not read.
        if (this.items.size() == 0 && !getAssetPath().equals("")) {
            try {
                LayoutParser.parse(getResources().getAssets().open(getAssetPath()), this);
            } catch (Exception e) {
                // An unreadable layout asset leaves the list empty.
            }
        }
        return this.items;
    }

    public int getMode() {
        return this.mode;
    }

    /**
     * Replaces the list by reference; later setGap and setMargin calls update the cells in this
     * list.
     */
    public void setItems(List<CollageCell> items) {
        this.items = items;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setGap(int gap) {
        // Only cells present now get the new gap. The field is stored after the loop, and getItems
        // does not apply it to cells parsed later.
        if (this.items != null) {
            for (int i = 0; i < this.items.size(); i++) {
                this.items.get(i).setGap(gap);
            }
        }
        this.gap = gap;
    }

    public int getGap() {
        return this.gap;
    }

    public int getMargin() {
        return this.margin;
    }

    public void setMargin(int margin) {
        // Same rule as setGap: existing cells are updated first, then the field is stored.
        if (this.items != null) {
            for (int i = 0; i < this.items.size(); i++) {
                this.items.get(i).setMargin(margin);
            }
        }
        this.margin = margin;
    }

    public void setStorageType(StorageType storageType) {
        this.storageType = storageType;
    }

    public String getFolder() {
        return this.folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSourcePath() {
        return this.sourcePath;
    }

    public void setSourcePath(String path) {
        this.sourcePath = path;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Private: within this class, only getItems reads the asset path.
     */
    private String getAssetPath() {
        return this.assetPath;
    }

    public void setAssetPath(String path) {
        this.assetPath = path;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public Bitmap getThumbnail() {
        return this.thumbnail;
    }

    public void setThumbnail(Bitmap bitmap) {
        this.thumbnail = bitmap;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Bitmap loadMaterialBitmap(Context context) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one gives a null bitmap.
        if (!TextUtils.isEmpty(this.imagePath)) {
            // The image is decoded on each call; the result is not kept in thumbnail or in any
            // other field.
            return BitmapUtils.decodeSampledBitmap(context.getResources(), this.imagePath, 2);
        }
        return null;
    }
}
