/*
 * Groups the value types used to enter a room and to start a mix: BLiveParams, BLiveExtra and
 * MixStreamParams. It also holds enums that each pair a constant with a fixed int. BLiveParams
 * embeds a BLiveRoleType and a BLiveExtra, and MixStreamParams combines the layout, fit and
 * resolution enums. Only BLiveParams.type can change after construction.
 */
package com.baijiayun.blive.context;

/**
 * BLive 的参数与枚举
 */
public class BLiveDef {

    /**
     * 进房参数
     */
    public static class BLiveParams {
        private String appId;
        private String roomId;
        private String userId;
        private String sig;
        private BLiveRoleType type;
        private BLiveExtra extra;

        /**
         * Stores each reference as given, with no checks, so null values pass straight through to
         * whatever reads them later.
         */
        public BLiveParams(String appId, String roomId, String userId, String sig, BLiveRoleType type, BLiveExtra extra) {
            this.appId = appId;
            this.roomId = roomId;
            this.userId = userId;
            this.sig = sig;
            this.type = type;
            this.extra = extra;
        }

        public String getAppId() {
            return appId;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getUserId() {
            return userId;
        }

        public String getSig() {
            return sig;
        }

        public BLiveRoleType getType() {
            return type;
        }

        /**
         * Lets the role change while the app id, room, user, sig and extra stay fixed.
         */
        public void setType(BLiveRoleType type) {
            this.type = type;
        }

        public BLiveExtra getExtra() {
            return extra;
        }
    }

    /**
     * 进房的附加信息
     */
    public static class BLiveExtra {
        private String userNumber;

        /**
         * userNumber is the only extra value, and LoginReq carries the whole BLiveExtra object.
         */
        public BLiveExtra(String userNumber) {
            this.userNumber = userNumber;
        }

        public String getUserNumber() {
            return userNumber;
        }
    }

    /**
     * 角色：主播、观众
     */
    public enum BLiveRoleType {
        /**
         * The numbers 1 and 2 are what fromType matches; LoginReq and User hold this int form
         * rather than the enum.
         */
        BLiveRoleAnchor(1), BLiveRoleAudience(2);

        private final int type;

        BLiveRoleType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * Scans values() in declaration order. For example, 1 gives BLiveRoleAnchor, 2 gives
         * BLiveRoleAudience, and any other number, such as 0 or 3, falls through to null, so
         * callers must handle a null role.
         */
        public static BLiveRoleType fromType(int type) {
            for (BLiveRoleType roleType : values()) {
                if (roleType.type == type) {
                    return roleType;
                }
            }
            return null;
        }
    }

    /**
     * 合流参数
     */
    public static class MixStreamParams {
        private String mixStreamId;
        private BLiveLayoutMode layoutMode;
        private BLiveFitMode fitMode;
        private BLiveResolution resolution;

        /**
         * Keeps the four values as passed; there is no validation, and a null layout, fit or
         * resolution is accepted.
         */
        public MixStreamParams(String mixStreamId, BLiveLayoutMode layoutMode, BLiveFitMode fitMode, BLiveResolution resolution) {
            this.mixStreamId = mixStreamId;
            this.layoutMode = layoutMode;
            this.fitMode = fitMode;
            this.resolution = resolution;
        }

        public String getMixStreamId() {
            return mixStreamId;
        }
    }

    /** 合流布局 */
    public enum BLiveLayoutMode {
        /**
         * Numbered from 1, like the role enum; getLayout returns that number.
         */
        BLiveLayoutFloat(1), BLiveLayoutGrid(2);

        private final int layout;

        BLiveLayoutMode(int layout) {
            this.layout = layout;
        }

        public int getLayout() {
            return layout;
        }
    }

    /** 画面填充 */
    public enum BLiveFitMode {
        /**
         * Numbered from 0, unlike the layout and role enums, which start at 1.
         */
        BLiveFitModeFit(0), BLiveFitModeFill(1);

        private final int mode;

        BLiveFitMode(int mode) {
            this.mode = mode;
        }

        public int getMode() {
            return mode;
        }
    }

    /** 合流分辨率 */
    public enum BLiveResolution {
        /**
         * The number equals the P value in the constant's name, 360 or 720; it is not an ordinal
         * index.
         */
        BLiveResolution360P(360), BLiveResolution720P(720);

        private final int type;

        BLiveResolution(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
