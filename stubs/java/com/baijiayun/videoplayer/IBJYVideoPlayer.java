// Stand-in for the Baijiayun playback SDK (com.baijiayun.BJYPlayerSDK, playback, videoplayer), which no registry serves:
// decoding and drawing video is a media engine, not rebuilt here; the player keeps its state (status, position,
// duration, rate) and reports it to the listeners the code adds.
package com.baijiayun.videoplayer;

import com.baijiayun.videoplayer.bean.BJYVideoInfo;
import com.baijiayun.videoplayer.listeners.OnBufferingListener;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.widget.BJYPlayerView;

import java.util.List;

public interface IBJYVideoPlayer {
    interface OnPlayerStatusChangeListener {
        void onStatusChange(PlayerStatus status);
    }

    /** positions in seconds */
    interface OnPlayingTimeChangeListener {
        void onPlayingTimeChange(int currentTime, int duration);
    }

    interface OnBufferedUpdateListener {
        void onBufferedPercentageChange(int percent);
    }

    interface OnPlayerErrorListener {
        void onError(PlayerError error);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(int currentTime, int duration);
    }

    interface OnCubChangeListener {
        void onCubChange(List<?> cubs);
    }

    class PlayerError {
        private final int code;
        private final String message;

        public PlayerError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() { return code; }

        public String getMessage() { return message; }
    }

    void bindPlayerView(BJYPlayerView view);

    void addOnPlayerStatusChangeListener(OnPlayerStatusChangeListener listener);

    void addOnPlayingTimeChangeListener(OnPlayingTimeChangeListener listener);

    void addOnBufferUpdateListener(OnBufferedUpdateListener listener);

    void addOnBufferingListener(OnBufferingListener listener);

    void addOnPlayerErrorListener(OnPlayerErrorListener listener);

    void addOnSeekCompleteListener(OnSeekCompleteListener listener);

    void addCubChangeListener(OnCubChangeListener listener);

    void rePlay();

    void pause();

    void seek(int seconds);

    void setPlayRate(float rate);

    BJYVideoInfo getVideoInfo();

    PlayerStatus getPlayerStatus();

    int getCurrentPosition();

    int getDuration();

    int getBufferPercentage();

    float getPlayRate();

    boolean isPlayLocalVideo();

    void release();
}
