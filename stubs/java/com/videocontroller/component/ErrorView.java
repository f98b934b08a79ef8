/* Stand-in for the DKPlayer fork's error view (com.videocontroller, not served): shown when playback fails. */
package com.videocontroller.component;

import android.content.Context;

public class ErrorView extends ControlComponent {
    public ErrorView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == -1 ? VISIBLE : GONE);
    }
}
