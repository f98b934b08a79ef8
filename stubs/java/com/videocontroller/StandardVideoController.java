/*
 * Stand-in for the DKPlayer fork's controller (com.videocontroller, not served): holds the control components as
 * child views, hands them the player and its play state.
 */
package com.videocontroller;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.videocontroller.component.ControlComponent;
import com.videoplayer.player.VideoView;

public class StandardVideoController extends LinearLayout {
    private VideoView player;

    public StandardVideoController(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setEnableInNormal(boolean enable) {
    }

    public void setEnableOrientation(boolean enable) {
    }

    public void addControlComponent(View... components) {
        for (View v : components) addView(v);
    }

    public void setPlayer(VideoView player) {
        this.player = player;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ControlComponent) ((ControlComponent) getChildAt(i)).attach(player);
        }
    }

    public void setPlayState(int state) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ControlComponent) ((ControlComponent) getChildAt(i)).onPlayStateChanged(state);
        }
    }
}
