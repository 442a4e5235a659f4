/*
 * Manages a sticker group's downloadable resources inside its cache directory. downloadRes fetches
 * the group's zip URL into data.zip, unzipRes extracts data.zip into a data folder, and
 * isZipDownloaded and isUnzipped check for those two entries. The steps must run in that order,
 * because unzipRes reports an error when data.zip is absent. Both long tasks report through a
 * TaskCallback that may be null, with completion, progress and errors delivered from the OkGo and
 * ZipManager callbacks.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import android.util.Log;

import com.leo618.zip.IZipCallback;
import com.leo618.zip.ZipManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

import editor.photo.grid.layout.maker.collage.collagestar.model.TaskCallback;
import editor.photo.grid.layout.maker.collage.collagestar.model.res.StickerRes;

public class ResourceFiles {

    /**
     * A null group gives false. A data.zip whose byte length differs from getZipSize() counts as
     * not downloaded.
     */
    public static boolean isZipDownloaded(StickerRes starStickerGroupRes) {
        return starStickerGroupRes != null
                && new File(starStickerGroupRes.getCachePath(), "data.zip").exists()
                && new File(starStickerGroupRes.getCachePath(), "data.zip").length() == starStickerGroupRes.getZipSize();
    }

    /**
     * Counts the data entry as unzipped if it merely exists; its contents are not checked.
     */
    public static boolean isUnzipped(StickerRes starStickerGroupRes) {
        return starStickerGroupRes != null
                && new File(starStickerGroupRes.getCachePath(), "data").exists();
    }

    /**
     * Walks the tree depth first, logging each directory's children before descending into them,
     * and logs plain files a second time when it reaches them as leaves.
     */
    public static void logFiles(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                Log.i("downloadProgress", "downloadRes: " + child);
                logFiles(child);
            }
        } else {
            Log.i("listFile", "listFile: " + file);
        }
    }

    /**
     * A null group fails synchronously through onError and no request is made. Otherwise the cache
     * directory is created if needed, and a GET with OkGo caching turned off streams the body into
     * cachePath/data.zip.
     */
    public static void downloadRes(StickerRes starStickerGroupRes, TaskCallback callback) {
        if (starStickerGroupRes == null) {
            if (callback != null) {
                callback.onError(new Error("starStickerGroupRes == null"));
            }
            return;
        }
        // check cache directory valid.
        File cacheDir = new File(starStickerGroupRes.getCachePath());
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        logFiles(cacheDir.getParentFile());
        OkGo
                .<File>get(starStickerGroupRes.getZipUrl())
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new FileCallback(starStickerGroupRes.getCachePath(), "data.zip") {
                    @Override
                    public void onCacheSuccess(Response<File> response) {
                        super.onCacheSuccess(response);
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        if (callback != null) {
                            // fraction runs from 0 to 1 and the cast truncates, so 0.425 reports
                            // 42, and 100 arrives only when the fraction is exactly 1.
                            callback.onProgress((int) (progress.fraction * 100));
                        }
                        Log.i("downloadProgress", "downloadProgress: " + progress.currentSize);
                    }


                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        if (callback != null) {
                            callback.onError(new Error(response.getException()));
                        }
                    }
                });
    }

    /**
     * Deletes depth first, children before their parent, because File.delete fails on a non-empty
     * directory. listFiles returns null for a plain file or a missing path, which skips the loop.
     */
    private static void deleteFiles(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFiles(child);
            }
        }
        file.delete();
    }

    /**
     * Unlike downloadRes, a null group returns without calling the callback. Extraction runs
     * through ZipManager into cachePath/data, and the result arrives in onFinish.
     */
    public static void unzipRes(StickerRes starStickerGroupRes, final TaskCallback callback) {
        if (starStickerGroupRes == null) return;

        final File zipFile = new File(starStickerGroupRes.getCachePath(), "data.zip");
        final File unzipFileDir = new File(starStickerGroupRes.getCachePath(), "data");
        if (!zipFile.exists()) {
            if (callback != null) {
                callback.onError(new Error(zipFile + "don`t exit"));
            }
        } else {
            ZipManager.unzip(zipFile.getAbsolutePath(), unzipFileDir.getAbsolutePath(), new IZipCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int percentDone) {

                }

                @Override
                public void onFinish(boolean success) {
                    // A failed unzip leaves no "data" entry, so isUnzipped stays false.
                    if (!success) {
                        deleteFiles(unzipFileDir);
                    }

                    if (callback != null) {
                        if (success) {
                            callback.onComplete();
                        } else {
                            callback.onError(new Error(zipFile + "unzip failed"));
                            zipFile.deleteOnExit();
                        }
                    }
                }
            });
        }
    }

}
