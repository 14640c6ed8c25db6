/*
 * Reads a whole file from the app's assets into a String, copying it through an 8 KB buffer and
 * decoding the bytes as UTF-8 at the end.
 */
package com.bm.tengen.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsTool {
    /**
     * Whole asset file as UTF-8 text ("" if it cannot be read).
     */
    public static String getJsonString(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 only at end of stream, and n may be less than 8192, so only the
            // first n bytes are written.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // in stays null when open itself failed, so there is nothing to close.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
