/*
 * Plain holder for call statistics: overall figures such as cpu, rtt and up and down loss, plus
 * byte totals kept as long. Local and remote entries go in two lists that start out empty rather
 * than null.
 */
package org.jaltavia.sdk.model.output;

import java.util.ArrayList;

/**
 * 通话统计
 */
public class BRTCStatistics {
    public int appCpu;
    public int rtt;
    public int upLoss;
    public int downLoss;
    public long sendBytes;
    public long receiveBytes;
    public ArrayList<BRTCLocalStatistics> localArray = new ArrayList<>();
    public ArrayList<BRTCRemoteStatistics> remoteArray = new ArrayList<>();

    public static class BRTCLocalStatistics {
        public int audioBitrate;
        public int videoBitrate;
        public int audioSampleRate;
        public int frameRate;
        public int height;
        public int width;
        public int streamType;
    }

    /**
     * Besides the local fields, a remote entry carries its userId, finalLoss and
     * jitterBufferDelay.
     */
    public static class BRTCRemoteStatistics {
        public String userId;
        public int finalLoss;
        public int audioBitrate;
        public int videoBitrate;
        public int audioSampleRate;
        public int frameRate;
        public int height;
        public int width;
        public int jitterBufferDelay;
        public int streamType;
    }
}
