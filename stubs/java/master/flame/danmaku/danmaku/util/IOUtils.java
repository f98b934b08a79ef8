// Stand-in for DanmakuFlameMaster (the barrage renderer), which no registry serves: a renderer is not rebuilt here;
// the view keeps the barrages added to it and their times, and draws nothing.
package master.flame.danmaku.danmaku.util;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
