// Stand-in for the com.leo618.zip library (not served): unzip over java.util.zip, run on the
// caller's thread, callbacks on the caller's thread.
package com.leo618.zip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipManager {

    public static void unzip(String zipPath, String destDir, IZipCallback callback) {
        callback.onStart();
        boolean success = false;
        try (ZipFile zip = new ZipFile(zipPath)) {
            File dest = new File(destDir).getCanonicalFile();
            dest.mkdirs();
            int count = zip.size(), done = 0;
            byte[] buffer = new byte[8192];
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dest, entry.getName()).getCanonicalFile();
                if (!out.toPath().startsWith(dest.toPath())) {
                    throw new java.io.IOException("entry outside the target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            os.write(buffer, 0, n);
                        }
                    }
                }
                callback.onProgress(++done * 100 / Math.max(count, 1));
            }
            success = true;
        } catch (Exception e) {
            success = false;
        }
        callback.onFinish(success);
    }
}
