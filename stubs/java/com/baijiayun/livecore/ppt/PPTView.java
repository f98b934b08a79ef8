// Stand-in for the Baijiayun live SDK (com.baijiayun.livecore), which no registry serves: a live-streaming service is
// not rebuilt here; this keeps the room state the app reads and drives it through the calls and observables the app uses.
package com.baijiayun.livecore.ppt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baijiayun.livecore.context.LiveRoom;

/** The room's slides: draws only its background colour. */
public class PPTView extends FrameLayout {
    private LiveRoom liveRoom;

    public PPTView(Context context) {
        super(context);
    }

    public PPTView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PPTView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void attachLiveRoom(LiveRoom liveRoom) { this.liveRoom = liveRoom; }

    public void setPPTBackgroundColor(int color) { setBackgroundColor(color); }

    public LiveRoom getLiveRoom() { return liveRoom; }
}
