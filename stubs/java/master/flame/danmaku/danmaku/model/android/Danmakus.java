// Stand-in for DanmakuFlameMaster (the barrage renderer), which no registry serves: a renderer is not rebuilt here;
// the view keeps the barrages added to it and their times, and draws nothing.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {
    private final List<BaseDanmaku> items = new ArrayList<>();

    @Override
    public boolean addItem(BaseDanmaku item) {
        // Always true, duplicates kept in add order; the library's time-sorted set refuses
        // duplicates.
        return items.add(item);
    }
}
