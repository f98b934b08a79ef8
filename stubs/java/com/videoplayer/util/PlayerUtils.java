// Stand-in for the DKPlayer fork's PlayerUtils (com.videoplayer.util, a local module no registry serves):
// the helper the live room's controller calls.
package com.videoplayer.util;

import android.content.Context;

public class PlayerUtils {
    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
