/*
 * Mutable holder of one int play state, set at construction and changeable through setPlayState().
 */
package com.ixrovia.common.entity;

/**
 * 录播播放器的播放状态（学习时长统计按它累计）
 */
public class PlayStateInfo {
    private int playState;

    public PlayStateInfo(int playState) {
        this.playState = playState;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }
}
