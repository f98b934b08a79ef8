// Stand-in for the Baijiayun playback SDK (com.baijiayun.BJYPlayerSDK, playback, videoplayer), which no registry serves:
// decoding and drawing video is a media engine, not rebuilt here; the player keeps its state (status, position,
// duration, rate) and reports it to the listeners the code adds.
package com.baijiayun.playback.ppt;

import android.content.Context;
import android.widget.FrameLayout;

import com.baijiayun.playback.PBRoom;

/** The recording's slides: draws only its background. */
public class PPTView extends FrameLayout {
    public interface OnPPTErrorListener {
        void onAnimPPTLoadError(int errorCode, String description);

        void onAnimPPTLoadFinish();

        void onAnimPPTLoadStart();
    }

    private OnPPTErrorListener errorListener;
    private PBRoom room;

    public PPTView(Context context) {
        super(context);
    }

    public void setPPTErrorListener(OnPPTErrorListener listener) {
        errorListener = listener;
    }

    public void attachRoom(PBRoom room) {
        this.room = room;
    }

    public PBRoom getRoom() {
        return room;
    }
}
