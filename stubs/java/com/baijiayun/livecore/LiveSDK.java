// Stand-in for the Baijiayun live SDK (com.baijiayun.livecore), which no registry serves: a live-streaming service is
// not rebuilt here; this keeps the room state the app reads and drives it through the calls and observables the app uses.
package com.baijiayun.livecore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LPError;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.listener.LPLaunchListener;
import com.baijiayun.livecore.models.LPSignEnterRoomModel;
import com.baijiayun.livecore.models.LPUserModel;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Entering a room checks the sign as the service would: md5 of the room and user parameters with the
 * partner key the service holds (setting tongkai.partnerKey), then reports the launch steps and success,
 * or an LPError (also for a missing model).
 */
public class LiveSDK {
    public static final int ERROR_SIGN = -24;
    public static final int ERROR_PARAM = -1;
    public static boolean USE_IJK_PULL_STREAM;
    public static boolean AUTO_PLAY_SHARING_SCREEN_AND_MEDIA;
    public static String customEnvironmentPrefix;
    private static final int STEPS = 3;

    public static LiveRoom enterRoom(Context context, LPSignEnterRoomModel model, LPLaunchListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (model == null) {
            main.post(() -> listener.onLaunchError(new LPError(ERROR_PARAM, "进入房间参数为空")));
            return new LiveRoom(0, null);
        }
        LPUserModel user = new LPUserModel(model.userNumber, model.userName, model.avatar, model.userType);
        LiveRoom room = new LiveRoom(model.roomId, user);
        String src = "room_id=" + model.roomId + "&user_avatar=" + model.avatar + "&user_name=" + model.userName
                + "&user_number=" + model.userNumber + "&user_role=" + model.userType.getType()
                + "&partner_key=" + System.getProperty("tongkai.partnerKey", "");
        boolean signed = md5(src).equals(model.sign);
        main.post(() -> {
            listener.onLaunchSteps(1, STEPS);
            if (!signed) {
                listener.onLaunchError(new LPError(ERROR_SIGN, "签名错误"));
                return;
            }
            for (int step = 2; step <= STEPS; step++) listener.onLaunchSteps(step, STEPS);
            listener.onLaunchSuccess(room);
        });
        return room;
    }

    public static LPConstants.VoiceType getAudioOutput() {
        return LPConstants.VoiceType.VOICE_MEDIA;
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
