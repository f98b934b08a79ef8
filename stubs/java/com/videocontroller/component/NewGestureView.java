/* Stand-in for the DKPlayer fork's gesture layer (com.videocontroller, not served): long-press speed change. */
package com.videocontroller.component;

import android.content.Context;

public class NewGestureView extends ControlComponent {
    public interface OnChangePlayerSpeedListener {
        void onPlayerSpeedChanged(float speed);
    }

    private OnChangePlayerSpeedListener listener;

    public NewGestureView(Context context) {
        super(context);
    }

    public void setOnChangePlayerSpeedListener(OnChangePlayerSpeedListener listener) {
        this.listener = listener;
    }
}
