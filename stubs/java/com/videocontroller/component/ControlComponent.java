/*
 * Stand-in base of the DKPlayer fork's control components (com.videocontroller, not served): a row of child views
 * that knows the player.
 */
package com.videocontroller.component;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.videoplayer.player.VideoView;

public abstract class ControlComponent extends LinearLayout {
    protected VideoView player;

    public ControlComponent(Context context) {
        super(context);
    }

    public void attach(VideoView player) {
        this.player = player;
    }

    public void onPlayStateChanged(int playState) {
    }

    protected TextView button(String text, View.OnClickListener l) {
        TextView v = new TextView(getContext());
        v.setText(text);
        v.setOnClickListener(l);
        addView(v);
        return v;
    }
}
