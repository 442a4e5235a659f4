/*
 * One downloadable effect pack, carrying the paths and URLs needed to fetch, unpack and show it.
 * EffectCacheLoader drives its file helpers in order: clear the cache directory, download the zip,
 * unzip it into the cache directory, then delete the zip. Icons of type ONLINE are decoded from a
 * local file, while other icon types defer to FrameRes. Equality and hashing depend on the key
 * alone.
 */
package com.melralin.libfuncview.effect.onlinestore.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melralin.libfuncview.onlinestore.download.DownloadTask;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.zip.ZipException;

public class StoreEffect extends FrameRes implements Serializable {
    private String category;
    private String name;
    private String downloadUrl;
    private String cacheDir;
    private String zipPath;
    private String bannerPath;
    /**
     * The count is kept as a string and parsed by EffectCacheLoader.
     */
    private String fileCount;
    private String previewUrl;
    private String cacheKey;
    private String thumbUrl;
    private String checksum;
    private String key;
    private String dirPath;

    /**
     * A null context fails at once through the listener's onFailed without starting a task;
     * otherwise a new DownloadTask runs with the listener attached.
     */
    public void download(Context context, String url, String destFile, DownloadTask.DownloadListener listener) {
        if (context == null) {
            if (listener != null)
                listener.onFailed();
            return;
        }

        DownloadTask download = new DownloadTask();
        download.setListener(listener);
        download.start(url, destFile);

    }

    public void deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    public void unzip(String fileName, String destPath) throws ZipException, IOException {
        org.peditor.instatextview.utils.ZipUtils.unzip(fileName, destPath);
    }

    /**
     * Contents are cleared first because File.delete does not remove a non-empty directory.
     */
    public void deleteDirectory(String filePath) {
        if (filePath == null) {
            return;
        }
        try {
            this.clearDirectory(filePath);

            new File(filePath).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空文件夹
     */
    public boolean clearDirectory(String path) {
        // Returns true only if at least one subdirectory was found; deleting plain files alone
        // leaves it false, as do a missing path or a non-directory.
        boolean flag = false;
        java.io.File file = new java.io.File(path);
        if (!file.exists()) {
            return flag;
        }
        if (!file.isDirectory()) {
            return flag;
        }
        String[] tempList = file.list();
        java.io.File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // Avoids a doubled separator: "a/" gives "a/x", while "a" gives "a" + separator + "x".
            if (path.endsWith(java.io.File.separator)) {
                temp = new java.io.File(path + tempList[i]);
            } else {
                temp = new java.io.File(path + java.io.File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                // Recurses into the subdirectory, then deleteDirectory clears it again and removes
                // the now-empty directory.
                this.clearDirectory(path + "/" + tempList[i]);// 先删除文件夹下的文件

                this.deleteDirectory(path + "/" + tempList[i]); // 动态调用删除文件夹

                flag = true;
            }
        }
        return flag;
    }

    @Override
    public Bitmap getIconBitmap() {
        if (getIconFileName() == null) {
            return null;
        }

        File iconFile = new File(getIconFileName());
        // An ONLINE icon whose file is absent returns null instead of attempting a decode.
        if (getIconType() == FrameRes.IconType.ONLINE && !iconFile.exists()) {
            return null;
        }

        // Only ONLINE icons are decoded here, from a file at full size. Other icon types fall back
        // to FrameRes, which reads an asset path.
        if (getIconType() == FrameRes.IconType.ONLINE) {
            return decodeSampledBitmap(context, getIconFileName(), 1);
        }

        return super.getIconBitmap();
    }

    /**
     * A sample size of 1 decodes at full size, and RGB_565 stores each pixel in 2 bytes. A missing
     * file raises FileNotFoundException, an IOException, so the method returns null.
     */
    private Bitmap decodeSampledBitmap(Context context, String imgPath, int sampleSize) {
        Bitmap bmp = null;
        try {
            InputStream inputStream = new FileInputStream(imgPath);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            bmp = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bmp;
    }

    /**
     * 缓存是否可用
     */
    public boolean isCacheReady() {
        // True only when dirPath is a directory with at least one entry; an empty directory is
        // cleared and reported as not ready.
        if (getDirPath() == null) {
            return false;
        }

        File file = new File(dirPath);
        if (file.isDirectory()) {
            if (file.listFiles().length > 0 && file.exists()) {
                return true;
            }

            clearDirectory(dirPath);
            return false;
        }

        return false;
    }

    public String getDirPath() {
        return dirPath;
    }

    public String getKey() {
        return key;
    }

    @Override
    public boolean equals(Object o) {
        // Two StoreEffects are equal when their keys match, whatever their other fields hold.
        if (o instanceof StoreEffect) {
            StoreEffect storeEffect = (StoreEffect) o;
            return this.getKey().equals(storeEffect.getKey());
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null key and otherwise the key's hash, matching key-based
        // equals.
        return java.util.Objects.hashCode(getKey());
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public String getZipPath() {
        return zipPath;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getCategory() {
        return category;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getBannerPath() {
        return bannerPath;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileCount() {
        return fileCount;
    }

    public String getChecksum() {
        return checksum;
    }
}
