/*
 * A store resource whose install steps must come in order: download saves the zip from zipUrl
 * beside the install folder, unzip unpacks it into a subfolder of the same name, and
 * completeInstall deletes the zip and checks the result. isDownloaded reports whether the install
 * folder holds anything. getIconBitmap reads the saved icon file only once it exists.
 */
package com.melralin.libfuncview.onlinestore.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melralin.libfuncview.onlinestore.download.DownloadTask;

import org.peditor.instatextview.utils.ZipUtils;

import editor.photo.grid.layout.maker.collage.collagestar.model.res.FrameRes;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

/**
 * One downloadable resource of the store. Its zip of ".data" images is saved beside the install
 * folder (material/group/name), unzipped into its subfolder of the same name and then removed.
 */
public class OnlineRes extends FrameRes {
    private String imageUrl;
    private String imageCount;
    private String zipUrl;
    /**
     * The install folder, such as <store>/.material/heart/h1.
     */
    private String contentFilePath;

    public OnlineRes(String name, String imageUrl, String imageCount, String zipUrl, String contentFilePath, String iconFileName) {
        setName(name);
        setIconFileName(iconFileName);
        setIconType(IconType.ONLINE);
        this.imageUrl = imageUrl;
        this.imageCount = imageCount;
        this.zipUrl = zipUrl;
        this.contentFilePath = contentFilePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageCount() {
        return imageCount;
    }

    public String getContentFilePath() {
        return contentFilePath;
    }

    private String getZipPath() {
        // The zip sits next to the install folder, for example .../heart/h1.zip.
        return contentFilePath + ".zip";
    }

    /**
     * The icon saved from the cover, when there is one.
     */
    @Override
    public Bitmap getIconBitmap() {
        // Null when no icon path is set or the icon has not been saved yet.
        if (getIconFileName() == null || !new File(getIconFileName()).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(getIconFileName());
    }

    public boolean isDownloaded() {
        // The folder counts as installed when it has at least one entry. list gives null when the
        // folder is missing.
        String[] files = new File(contentFilePath).list();
        return files != null && files.length > 0;
    }

    public void download(Context context, DownloadTask.DownloadListener listener) {
        // A new task on every call, reporting to the given listener.
        DownloadTask task = new DownloadTask();
        task.setListener(listener);
        task.start(zipUrl, getZipPath());
    }

    public void unzip() throws ZipException, IOException {
        // Unpacks into a subfolder named after the resource, for example .../heart/h1/h1.
        ZipUtils.unzip(getZipPath(), contentFilePath + "/" + getName());
    }

    /**
     * Drops the zip; throws when the unzipped resource is not in place.
     */
    public void completeInstall() throws IOException {
        // The zip is deleted before the check, so when the check fails there is no zip left to
        // unzip again.
        new File(getZipPath()).delete();
        if (!isDownloaded()) {
            throw new IOException(getName() + " is not installed in " + contentFilePath);
        }
    }
}
