// Stand-in for OkGo 3's FileCallback (com.lzy.okgo, not served): writes the body to
// destFileDir/destFileName and reports the progress on the main thread.
package com.lzy.okgo.callback;

import android.os.Handler;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response, Handler main) throws Exception {
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        long total = response.body().contentLength();
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                final Progress progress = new Progress();
                progress.currentSize = done;
                progress.totalSize = total;
                progress.fraction = total > 0 ? done * 1f / total : 0;
                // Posted after every buffer here; OkGo throttles progress callbacks to a refresh
                // interval.
                main.post(() -> downloadProgress(progress));
            }
        }
        return file;
    }
}
