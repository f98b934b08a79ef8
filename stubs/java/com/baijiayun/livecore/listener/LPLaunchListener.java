// Stand-in for the Baijiayun live SDK (com.baijiayun.livecore), which no registry serves: a live-streaming service is
// not rebuilt here; this keeps the room state the app reads and drives it through the calls and observables the app uses.
package com.baijiayun.livecore.listener;

import com.baijiayun.livecore.context.LPError;
import com.baijiayun.livecore.context.LiveRoom;

public abstract class LPLaunchListener {
    public abstract void onLaunchSteps(int step, int totalStep);

    public abstract void onLaunchError(LPError error);

    public abstract void onLaunchSuccess(LiveRoom liveRoom);
}
