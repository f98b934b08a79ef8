// Stand-in for the Baijiayun playback SDK (com.baijiayun.BJYPlayerSDK, playback, videoplayer), which no registry serves:
// decoding and drawing video is a media engine, not rebuilt here; the player keeps its state (status, position,
// duration, rate) and reports it to the listeners the code adds.
package com.baijiayun.videoplayer;

import android.os.Handler;
import android.os.Looper;

import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.videoplayer.bean.BJYVideoInfo;
import com.baijiayun.videoplayer.listeners.OnBufferingListener;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.widget.BJYPlayerView;

import java.util.ArrayList;
import java.util.List;

/** While started, the position advances one second per (1 / rate) seconds of the clock, to the end of the video. */
public class BJYVideoPlayerImpl implements IBJYVideoPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final boolean looping;
    private final VideoDefinition definition;
    private final List<OnPlayerStatusChangeListener> statusListeners = new ArrayList<>();
    private final List<OnPlayingTimeChangeListener> timeListeners = new ArrayList<>();
    private final List<OnSeekCompleteListener> seekListeners = new ArrayList<>();
    private PlayerStatus status = PlayerStatus.STATE_IDLE;
    private BJYVideoInfo videoInfo;
    private int position, duration;
    private float rate = 1f;
    private boolean local;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The position moves only in whole seconds on a main-thread timer, not by the time of
            // decoded media.
            position++;
            for (OnPlayingTimeChangeListener l : new ArrayList<>(timeListeners)) l.onPlayingTimeChange(position, duration);
            if (position < duration) {
                handler.postDelayed(this, (long) (1000 / rate));
            } else if (looping) {
                position = 0;
                handler.postDelayed(this, (long) (1000 / rate));
            } else {
                setStatus(PlayerStatus.STATE_PLAYBACK_COMPLETED);
            }
        }
    };

    BJYVideoPlayerImpl(boolean looping, VideoDefinition definition) {
        this.looping = looping;
        this.definition = definition;
    }

    /** The room hands the player its recording: prepared, then started. */
    public void playVideo(int seconds, boolean local) {
        this.duration = seconds;
        this.local = local;
        this.position = 0;
        videoInfo = new BJYVideoInfo(definition);
        setStatus(PlayerStatus.STATE_INITIALIZED);
        setStatus(PlayerStatus.STATE_PREPARED);
        start();
    }

    private void start() {
        handler.removeCallbacks(tick);
        setStatus(PlayerStatus.STATE_STARTED);
        handler.postDelayed(tick, (long) (1000 / rate));
    }

    private void setStatus(PlayerStatus status) {
        this.status = status;
        for (OnPlayerStatusChangeListener l : new ArrayList<>(statusListeners)) l.onStatusChange(status);
    }

    /**
     * The view is ignored, so nothing is ever drawn; the SDK's player renders decoded video into
     * the view it is bound to.
     */
    @Override public void bindPlayerView(BJYPlayerView view) { }

    @Override public void addOnPlayerStatusChangeListener(OnPlayerStatusChangeListener l) { statusListeners.add(l); }

    @Override public void addOnPlayingTimeChangeListener(OnPlayingTimeChangeListener l) { timeListeners.add(l); }

    /**
     * Buffer, buffering, error and cub listeners are dropped and never called, so code that waits
     * on those events sees none here.
     */
    @Override public void addOnBufferUpdateListener(OnBufferedUpdateListener l) { }

    @Override public void addOnBufferingListener(OnBufferingListener l) { }

    @Override public void addOnPlayerErrorListener(OnPlayerErrorListener l) { }

    @Override public void addOnSeekCompleteListener(OnSeekCompleteListener l) { seekListeners.add(l); }

    @Override public void addCubChangeListener(OnCubChangeListener l) { }

    @Override
    public void rePlay() {
        if (videoInfo == null || status == PlayerStatus.STATE_STARTED) return;
        if (status == PlayerStatus.STATE_PLAYBACK_COMPLETED) position = 0;
        start();
    }

    @Override
    public void pause() {
        if (status != PlayerStatus.STATE_STARTED) return;
        handler.removeCallbacks(tick);
        setStatus(PlayerStatus.STATE_PAUSED);
    }

    @Override
    public void seek(int seconds) {
        position = Math.max(0, Math.min(seconds, duration));
        for (OnPlayingTimeChangeListener l : new ArrayList<>(timeListeners)) l.onPlayingTimeChange(position, duration);
        for (OnSeekCompleteListener l : new ArrayList<>(seekListeners)) l.onSeekComplete(position, duration);
    }

    @Override
    public void setPlayRate(float rate) {
        this.rate = rate;
        if (status != PlayerStatus.STATE_STARTED) return;
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, (long) (1000 / rate));
    }

    @Override public BJYVideoInfo getVideoInfo() { return videoInfo; }

    @Override public PlayerStatus getPlayerStatus() { return status; }

    @Override public int getCurrentPosition() { return position; }

    @Override public int getDuration() { return duration; }

    /**
     * Reports 100 from the moment a video is set, where a streaming player reports the share
     * actually loaded.
     */
    @Override public int getBufferPercentage() { return videoInfo == null ? 0 : 100; }

    @Override public float getPlayRate() { return rate; }

    @Override public boolean isPlayLocalVideo() { return local; }

    @Override
    public void release() {
        handler.removeCallbacks(tick);
        if (status != PlayerStatus.STATE_IDLE) setStatus(PlayerStatus.STATE_STOPPED);
    }
}
