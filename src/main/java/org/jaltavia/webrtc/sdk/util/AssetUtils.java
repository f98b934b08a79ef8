/*
 * Copies one packaged asset to a filesystem path, streaming it in 1024-byte chunks.
 */
package org.jaltavia.webrtc.sdk.util;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class AssetUtils {

    /**
     * The output file is opened before the asset, so a missing asset still creates an empty
     * target. Any exception from open, read, write or close is caught and printed, so this returns
     * normally even when the copy did not finish.
     */
    static void copyAssetData(String to, String from, Context context) throws IOException {
        try (OutputStream output = new FileOutputStream(to);
             InputStream input = context.getAssets().open(from)) {
            byte[] buffer = new byte[1024];
            int read;
            read = input.read(buffer);
            // read returns -1 at end of stream.
            while (read > 0) {
                output.write(buffer, 0, read);
                read = input.read(buffer);
            }
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
