// Stand-in for DanmakuFlameMaster (the barrage renderer), which no registry serves: a renderer is not rebuilt here;
// the view keeps the barrages added to it and their times, and draws nothing.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public interface IDanmakuView {
    void prepare(BaseDanmakuParser parser, DanmakuContext context);

    void showFPS(boolean show);

    void enableDanmakuDrawingCache(boolean enable);

    void setCallback(DrawHandler.Callback callback);

    void start();

    void release();

    void addDanmaku(BaseDanmaku danmaku);

    long getCurrentTime();

    void invalidateDanmaku(BaseDanmaku danmaku, boolean remeasure);

    void setVisibility(int visibility);
}
