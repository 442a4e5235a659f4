/*
 * Holds a FileFilter, for use with File.listFiles, that accepts regular files by name suffix.
 */
package com.melralin.libfuncview.util;

import java.io.File;
import java.io.FileFilter;

public class FileFilters {

    /**
     * Accepts the files whose name ends with the suffix.
     */
    public static class SuffixFilter implements FileFilter {
        private String suffix;

        public SuffixFilter(String suffix) {
            this.suffix = suffix;
        }

        @Override
        public boolean accept(File file) {
            // Rejects directories even when their name ends with the suffix; the match is
            // case-sensitive.
            return file.isFile() && file.getName().endsWith(suffix);
        }
    }
}
