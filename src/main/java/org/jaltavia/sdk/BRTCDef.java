/*
 * Groups the public parameter classes and enums that the BRTC facade accepts. The parameter
 * classes are mutable, with public fields and preset defaults, so callers set only what they need.
 * BRTCVideoStreamType is sent as its ordinal, so reordering its constants changes the values the
 * engine receives.
 */
package org.jaltavia.sdk;

import android.view.View;

/**
 * BRTC 的参数与枚举
 */
public class BRTCDef {

    /** 进房参数 */
    public static class BRTCParams {
        public String appId;
        public String roomId;
        public String userId;
        public String sig;
        /**
         * Defaults to the anchor role, which the four-argument constructor keeps.
         */
        public BRTCRoleType role = BRTCRoleType.BRTCRoleAnchor;

        public BRTCParams() {
        }

        public BRTCParams(String appId, String roomId, String userId, String sig) {
            this.appId = appId;
            this.roomId = roomId;
            this.userId = userId;
            this.sig = sig;
        }

        public BRTCParams(String appId, String roomId, String userId, String sig, BRTCRoleType role) {
            // Reuses the four-argument constructor, then overrides the role.
            this(appId, roomId, userId, sig);
            this.role = role;
        }
    }

    public enum BRTCRoleType { BRTCRoleAnchor, BRTCRoleAudience }

    public enum BRTCAudioQuality {
        /**
         * Carries explicit codes 1 to 3 that do not depend on declaration order.
         */
        BRTCAudioQualitySpeech(1), BRTCAudioQualityDefault(2), BRTCAudioQualityMusic(3);

        private final int value;

        BRTCAudioQuality(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** 流类型，序号即数值 */
    public enum BRTCVideoStreamType {
        BRTCVideoStreamTypeBig, BRTCVideoStreamTypeSmall, BRTCVideoStreamTypeSub;

        public int getValue() {
            // Big is 0, Small 1 and Sub 2.
            return ordinal();
        }

        public static BRTCVideoStreamType fromInt(int value) {
            // Out-of-range values such as -1 or 3 fall back to Big rather than throwing.
            return value >= 0 && value < values().length ? values()[value] : BRTCVideoStreamTypeBig;
        }
    }

    public enum BRTCStreamState { Inited, Connecting, Failed, Disconnected, Connected, Closed }

    public static class BRTCVolumeInfo {
        public String userId;
        public int volume;

        public BRTCVolumeInfo(String userId, int volume) {
            this.userId = userId;
            this.volume = volume;
        }
    }

    public enum BRTCVideoFillMode { BRTCVideoFillMode_Fit, BRTCVideoFillMode_Fill }

    public enum BRTCVideoRotation { BRTCVideoRotation_0, BRTCVideoRotation_90, BRTCVideoRotation_180, BRTCVideoRotation_270 }

    public enum BRTCGSensorMode { BRTC_GSENSOR_MODE_DISABLE, BRTC_GSENSOR_MODE_UIAUTOLAYOUT, BRTC_GSENSOR_MODE_UIFIXLAYOUT }

    public enum BRTCVideoQosPreference { BRTCVideoQosPreferenceSmooth, BRTCVideoQosPreferenceClear }

    public static class BRTCNetworkQosParam {
        /**
         * Clear is the default preference.
         */
        public BRTCVideoQosPreference preference = BRTCVideoQosPreference.BRTCVideoQosPreferenceClear;
    }

    public enum BRTCVideoMirrorType { BRTCVideoMirrorTypeAuto, BRTCVideoMirrorTypeEnable, BRTCVideoMirrorTypeDisable }

    public enum BRTCAudioRoute { BRTCAudioModeSpeakerphone, BRTCAudioModeEarpiece }

    public enum BRTCSystemVolumeType { BRTCSystemVolumeTypeAuto, BRTCSystemVolumeTypeMedia, BRTCSystemVolumeTypeVOIP }

    public enum BRTCLogLevel { BRTCLogLevelVerbose, BRTCLogLevelDebug, BRTCLogLevelInfo, BRTCLogLevelWarn, BRTCLogLevelError, BRTCLogLevelNone }

    public enum BRTC_USER_LEAVE_REASON { QUIT, KICK_OUT, REJOIN }

    /** 视频编码参数 */
    public static class BRTCVideoEncParam {
        /**
         * Defaults give 640×360 at 15 fps with bitrate 600, which BRTC.toConfig copies field by
         * field.
         */
        public int width = 640;
        public int height = 360;
        public int videoFps = 15;
        public int videoBitrate = 600;
    }

    /** 画面渲染参数 */
    public static class BRTCRenderParams {
        public BRTCVideoFillMode fillMode = BRTCVideoFillMode.BRTCVideoFillMode_Fit;
        /**
         * A plain int handed to the engine unchanged, 0 by default.
         */
        public int rotation;
        public BRTCVideoMirrorType mirrorType = BRTCVideoMirrorType.BRTCVideoMirrorTypeAuto;
    }

    /** 屏幕分享参数 */
    public static class BRTCScreenShareParams {
        /**
         * Copied into the screen-share config by BRTC.startScreenCapture, and null when unset.
         */
        public View floatingView;
    }
}
