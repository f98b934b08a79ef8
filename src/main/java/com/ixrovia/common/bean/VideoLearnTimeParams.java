/*
 * Holds the five values of one learning-time report; the constructor overwrites every field
 * initializer and logs all five values at debug level under a fixed tag.
 */
package com.ixrovia.common.bean;

import android.util.Log;

public class VideoLearnTimeParams {

    /**
     * These defaults are replaced by the constructor, the only one in the class, so they never
     * survive construction.
     */
    private int currentTime = 0;
    private float playSpeed = 1.0f;
    private float studyTime = 0;
    private int mediaID = 0;
    private int type = 1;

    public VideoLearnTimeParams(int type, int mediaID, float studyTime, float playSpeed, int currentTime) {
        this.type = type;
        this.mediaID = mediaID;
        this.studyTime = studyTime;
        this.playSpeed = playSpeed;
        this.currentTime = currentTime;

        Log.d("上传学习时长", "参数: type:" + type + " mediaID:" + mediaID + " studyTime:" + studyTime + " playSpeed:" + playSpeed + " currentTime:" + currentTime);
    }
}
