package com.zalnotec.bjy_livemodule.widget;

import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

/**
 * 弹幕的缓存绘制（图文混排）
 */
public class BackgroundCacheStuffer extends SpannedCacheStuffer {
}
