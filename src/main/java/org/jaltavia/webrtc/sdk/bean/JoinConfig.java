/*
 * Plain holder of everything set when joining a room: ids, client details, loss, frame-rate and
 * interval figures, retry settings, proxiesInfo, timestampDiff and two flags. Every field is
 * public and starts as null, 0 or false.
 */
package org.jaltavia.webrtc.sdk.bean;

/**
 * 进房配置，交给 native 层
 */
public class JoinConfig {
    public String roomId;
    public String userId;
    public String platform;
    public String version;
    public String customInfo;
    public int videoLoss;
    public int audioLoss;
    public int downVideoLoss;
    public int downAudioLoss;
    public int videoFrameRate;
    public int videoInterval;
    public int audioInterval;
    public int retryInterval;
    public int retryTimes;
    public String proxiesInfo;
    public long timestampDiff;
    public boolean isSpeedConnect;
    public boolean enableLogReport;
}
