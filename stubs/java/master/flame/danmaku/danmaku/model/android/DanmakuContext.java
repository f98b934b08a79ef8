// Stand-in for DanmakuFlameMaster (the barrage renderer), which no registry serves: a renderer is not rebuilt here;
// the view keeps the barrages added to it and their times, and draws nothing.
package master.flame.danmaku.danmaku.model.android;

import java.util.Map;

/** Barrage settings: kept, not used for drawing. */
public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) { return this; }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) { return this; }

    public DanmakuContext setScrollSpeedFactor(float factor) { return this; }

    public DanmakuContext setScaleTextSize(float scale) { return this; }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) { return this; }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLines) { return this; }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> prevent) { return this; }

    public DanmakuContext setDanmakuMargin(int margin) { return this; }
}
