/*
 * Abstraction over the Android View that shows a mix stream passed to playMixStream.
 */
package com.baijiayun.blive.player;

import android.view.View;

/**
 * 合流播放的画面
 */
public interface BLiveView {
    View getView();
}
