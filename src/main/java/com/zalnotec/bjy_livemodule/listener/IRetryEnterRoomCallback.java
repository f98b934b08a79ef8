/*
 * Callback with a single method for entering the room again.
 */
package com.zalnotec.bjy_livemodule.listener;

/**
 * 进入房间失败后重新进入
 */
public interface IRetryEnterRoomCallback {
    void reEnterRoom();
}
