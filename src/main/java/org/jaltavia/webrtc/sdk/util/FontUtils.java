/*
 * Makes the bundled default font available as a file: on first use it is copied from assets into
 * the app cache directory, and its absolute path is returned.
 */
package org.jaltavia.webrtc.sdk.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class FontUtils {

    private static final String DEFAULT_FONT_NAME = "SourceHanSansCN-Regular.otf";

    public static String createDefaultFont(Context context) {
        String fontPath = context.getCacheDir().getAbsolutePath() + "/" + DEFAULT_FONT_NAME;
        File file = new File(fontPath);
        // An existing file is reused without checking its contents.
        if (!file.exists()) {
            try {
                // copyAssetData catches its own errors, so the path is returned even when the copy
                // did not complete.
                AssetUtils.copyAssetData(file.getAbsolutePath(), DEFAULT_FONT_NAME, context);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return fontPath;
    }
}
