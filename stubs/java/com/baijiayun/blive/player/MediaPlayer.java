// Stand-in for BLive's native RTMP player (com.baijiayun.blive.player.MediaPlayer, native, not served): called
// members only; nothing is pulled, decoded or rendered, so the observer never fires.
package com.baijiayun.blive.player;

import android.content.Context;

import com.baijiayun.blive.bean.StreamResolution;

import java.util.List;

public class MediaPlayer {
    public enum PLAYER_STATE { UINT, CREATING, PLAYING, PAUSED, STOPPED }

    public static class AVParameters {
        public boolean isAutoClose;
        public BLiveView view;
        public String uid;
        public String url;
        public boolean enableAudio;
        public boolean enableVideo;
        public int sessType;
        public boolean flag;
        public float bufferTcp;

        public AVParameters(String uid, String url, BLiveView view, int sessionType, boolean enableAudio,
                            boolean enableVideo, boolean flag, float bufferTcp) {
            this.uid = uid;
            this.url = url;
            this.view = view;
            this.sessType = sessionType;
            this.enableAudio = enableAudio;
            this.enableVideo = enableVideo;
            this.flag = flag;
            this.bufferTcp = bufferTcp;
        }
    }

    private final AVParameters params;
    private PLAYER_STATE state = PLAYER_STATE.UINT;

    public MediaPlayer(AVParameters params) { this.params = params; }

    public PLAYER_STATE getState() { return state; }
    public String getId() { return params.uid; }
    public void setRenderView(BLiveView view) { params.view = view; }
    public void dispose() { state = PLAYER_STATE.STOPPED; }
    public void enableMediaCodec(boolean enable) {}
    public void setMixedStreamDisplayMode(int mode) {}
    public void setReportParams(String appId, String roomId, String userId, String userNumber, String reportUrl,
                                String queryIpUrl, String publicIp) {}
    public void setStreamAddedInfo(List<StreamResolution> list, int timeout) {}
    public boolean init(Context context) { state = PLAYER_STATE.PLAYING; return true; }
    public void setObserver(MediaPlayerObserver observer) {}
    public int getVideoWidth() { return 0; }
    public int getVideoHeight() { return 0; }
    public void setSpeed(float speed) {}
    public void seekTo(int msec) {}
    public long getCurrentPosition() { return 0; }
    public long getDuration() { return 0; }
    public void resume() { state = PLAYER_STATE.PLAYING; }
    public void pause() { state = PLAYER_STATE.PAUSED; }
    public boolean isAudioQueueEmpty() { return false; }
    public int getVideoOutputFps() { return 25; }
}
