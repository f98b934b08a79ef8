/*
 * Stand-in for the DKPlayer fork's bottom control bar (com.videocontroller, not served): definition buttons,
 * speed choices (applied to the player) and "play next".
 */
package com.videocontroller.component;

import android.content.Context;
import android.view.View;

public class NewVodControlView extends ControlComponent {
    public interface OnClickChangeResolutionListener {
        void onClickSuperPlay();

        void onClickHighPlay();

        void onClickStandardPlay();

        void onPlayerSpeedChanged(float speed);
    }

    private OnClickChangeResolutionListener listener;
    private final View playNext;
    private float speed = 1f;

    public NewVodControlView(Context context) {
        super(context);
        button("超清", v -> { if (listener != null) listener.onClickSuperPlay(); });
        button("高清", v -> { if (listener != null) listener.onClickHighPlay(); });
        button("标清", v -> { if (listener != null) listener.onClickStandardPlay(); });
        for (float s : new float[]{0.75f, 1.0f, 1.25f, 1.5f, 2.0f}) {
            button(s + "X", v -> changeSpeed(s));
        }
        playNext = button("下一节", null);
    }

    @Override
    public void attach(com.videoplayer.player.VideoView player) {
        super.attach(player);
        player.setSpeed(speed);
    }

    private void changeSpeed(float s) {
        speed = s;
        if (player != null) player.setSpeed(s);
        if (listener != null) listener.onPlayerSpeedChanged(s);
    }

    public void setSpeedFormLocal(Float speed) {
        this.speed = speed == null || speed == 0f ? 1f : speed;
        if (player != null) player.setSpeed(this.speed);
    }

    public View getPlayNextButton() {
        return playNext;
    }

    public void setOnClickChangeResolutionListener(OnClickChangeResolutionListener listener) {
        this.listener = listener;
    }
}
