/*
 * Static entry points that open the live room or the replay screen and pass the session's LiveInfo
 * under "live_info". Each one sets FLAG_ACTIVITY_NEW_TASK, so a non-activity Context can start the
 * screen. enterReplayRoom sets "offline" to true. enterLocalReplayRoom sets it to false and adds
 * the two download models.
 */
package com.zalnotec.bjy_livemodule;

import android.content.Context;
import android.content.Intent;

import com.baijiayun.download.DownloadModel;
import com.blankj.utilcode.util.ActivityUtils;
import com.zalnotec.bjy_livemodule.activity.LiveRoomActivity;
import com.zalnotec.bjy_livemodule.activity.ReplayActivity;
import com.ixrovia.common.entity.NativeMapInfo;

public class LiveSDKWithUI {
    /**
     * Global switch shared as static state, true by default.
     */
    public static boolean isAudioBackOpen=true;

    public static void enterRoom(Context activity, NativeMapInfo.LiveInfo parameter) {
        Intent intent = new Intent(activity, LiveRoomActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("live_info", parameter);
        activity.startActivity(intent);
    }

    public static void enterReplayRoom(Context activityContext, NativeMapInfo.LiveInfo parameter) {
        Intent intent = new Intent(activityContext, ReplayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("live_info", parameter);
        intent.putExtra("offline", true);
        activityContext.startActivity(intent);
    }

    public static void enterLocalReplayRoom(Context activityContext, NativeMapInfo.LiveInfo parameter, DownloadModel downloadModel, DownloadModel downloadModel1) {
        // Closes any open replay screen first, so only the newly started one, carrying the
        // download models, remains.
        ActivityUtils.finishActivity(ReplayActivity.class);
        Intent intent = new Intent(activityContext, ReplayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("live_info", parameter);
        intent.putExtra("DownloadModel", downloadModel);
        intent.putExtra("signalDownloadModel", downloadModel1);
        intent.putExtra("offline", false);
        activityContext.startActivity(intent);
    }
}
