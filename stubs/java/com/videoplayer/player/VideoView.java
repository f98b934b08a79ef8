/*
 * Stand-in for the app's DKPlayer fork (com.videoplayer, a local module no registry serves). Decoding and drawing
 * video is a renderer, so this view only keeps the player's state — URL, play state (DKPlayer's numbers), position,
 * speed, subtitle — and reports it to the code's listeners; while "playing" the position advances with the clock.
 */
package com.videoplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.avery.subtitle.widget.SimpleSubtitleView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.videocontroller.StandardVideoController;

public class VideoView extends FrameLayout {
    public static final int STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PREPARED = 2, STATE_PLAYING = 3,
            STATE_PAUSED = 4, STATE_PLAYBACK_COMPLETED = 5;

    public interface OnCurrentPositionListener {
        void getCurrentPosition(long position);
    }

    public interface OnStateChangeListener {
        void onPlayStateChanged(int playState);

        void onPlayerStateChanged(int playerState);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private StandardVideoController controller;
    private OnCurrentPositionListener positionListener;
    private OnStateChangeListener stateListener;
    private String url;
    private String subtitleUrl;
    private View subtitleView;
    private int playState = STATE_IDLE;
    private long position, skipPosition;
    private float speed = 1f;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // No video is decoded, so each tick only adds 1000 ms times the speed (1500 at 1.5x)
            // and never stops at an end; unlike a real player, this stub never sets
            // PLAYBACK_COMPLETED (5) or an error state.
            position += (long) (1000 * speed);
            if (positionListener != null) positionListener.getCurrentPosition(position);
            handler.postDelayed(this, 1000);
        }
    };

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoController(StandardVideoController controller) {
        this.controller = controller;
        addView(controller);
        controller.setPlayer(this);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** seconds, as the app passes them */
    public void skipPositionWhenPlay(int position) {
        skipPosition = position * 1000L;
    }

    public void setSubtitle(String url, SimpleSubtitleView simpleSubtitleView, SubtitleView subtitleView) {
        this.subtitleUrl = url;
        this.subtitleView = simpleSubtitleView;
        simpleSubtitleView.setSubtitleUrl(url);
    }

    public String getSubtitleUrl() {
        return subtitleUrl;
    }

    public View getSubtitleView() {
        return subtitleView;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    public long getCurrentPosition() {
        return position;
    }

    public int getCurrentPlayState() {
        return playState;
    }

    public boolean isPlaying() {
        return playState == STATE_PLAYING;
    }

    /**
     * Idle, preparing, prepared and playing are all reported at once and in order here, whereas
     * DKPlayer prepares its media player asynchronously and reports prepared later.
     */
    public void start() {
        if (url == null) return;
        if (playState == STATE_IDLE) {
            position = skipPosition;
            setPlayState(STATE_PREPARING);
            setPlayState(STATE_PREPARED);
        }
        setPlayState(STATE_PLAYING);
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    public void pause() {
        if (playState != STATE_PLAYING) return;
        handler.removeCallbacks(tick);
        setPlayState(STATE_PAUSED);
    }

    public void release() {
        handler.removeCallbacks(tick);
        if (playState != STATE_IDLE) setPlayState(STATE_IDLE);
        position = 0;
        skipPosition = 0;
    }

    public void onDestroy() {
        handler.removeCallbacks(tick);
    }

    public void setOnClickRePlayListener(OnCurrentPositionListener listener) {
        this.positionListener = listener;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.stateListener = listener;
    }

    private void setPlayState(int state) {
        playState = state;
        if (controller != null) controller.setPlayState(state);
        if (stateListener != null) stateListener.onPlayStateChanged(state);
    }
}
