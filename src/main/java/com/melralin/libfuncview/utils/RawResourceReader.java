/*
 * Reads a whole raw resource into memory and decodes it as UTF-8, turning any read failure into an
 * unchecked IllegalStateException.
 */
package com.melralin.libfuncview.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a raw resource (a shader source) as UTF-8 text.
 */
public class RawResourceReader {

    public static String readText(Context context, int rawId) {
        // try-with-resources closes the stream on both success and failure.
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decodes once all bytes are read, so a multi-byte character split across two reads
            // stays intact.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("raw resource " + rawId + " unreadable", e);
        }
    }
}
