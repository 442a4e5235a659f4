/*
 * Creates the destination folder, then copies every entry of the zip file to a path built from
 * that folder and the entry's name. It creates folders as needed and overwrites files that already
 * exist.
 */
package org.peditor.instatextview.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/** Unpacks a zip file into a folder. */
public class ZipUtils {

    public static void unzip(String zipPath, String destDir) throws ZipException, IOException {
        File dest = new File(destDir);
        // An existing folder is reused; a failed mkdirs on a missing folder is the only creation
        // error reported.
        if (!dest.exists() && !dest.mkdirs()) {
            throw new IOException("cannot create " + destDir);
        }
        try (ZipFile zip = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            // One 8 KiB buffer serves every entry.
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dest, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // A file entry may come before, or without, its folder entry, so the parent folder
                // is created for each file.
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    int n;
                    // read returns -1 at the end of an entry; a failure part-way through leaves
                    // the files already written in place.
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
