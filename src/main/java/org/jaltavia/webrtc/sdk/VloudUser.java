/*
 * Java handle to a user held in native memory through the nativeUser pointer. getInfo,
 * getStreamById and getStreams call native code on every use, so each result reflects native state
 * at that moment, and toString pays that cost too. Equality and hashing follow the native pointer,
 * not userId. Permission keeps access rights as a string of flag letters that the has and set
 * methods test and edit.
 */
package org.jaltavia.webrtc.sdk;

public class VloudUser {
    public static class UserInfo {
        private String nickName;
        private String extendInfo;
        private String info;
        private Permission permission;

        /**
         * The permission text is wrapped in a new Permission, so a fresh UserInfo never holds a
         * null Permission.
         */
        private UserInfo(String nickName, String extendInfo, String info, String permission) {
            this.nickName = nickName;
            this.extendInfo = extendInfo;
            this.info = info;
            this.permission = new Permission(permission);
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setExtendInfo(String extendInfo) {
            this.extendInfo = extendInfo;
        }

        public String getExtendInfo() {
            return extendInfo;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getInfo() {
            return info;
        }

        public void setPermission(Permission permission) {
            this.permission = permission;
        }

        public Permission getPermission() {
            return permission;
        }
    }

    public static class Permission {
        private String permissionStr;

        /**
         * The string holds one letter per right: R, W, P, S, M, A, V, O; checks are
         * case-sensitive.
         */
        public Permission(String permissionStr) {
            this.permissionStr = permissionStr;
        }

        public boolean hasRead() {
            // True when the letter appears anywhere, so position and any spaces left by earlier
            // clears do not matter.
            return permissionStr.indexOf('R') != -1;
        }

        public void setRead(boolean canRead) {
            update('R',canRead);
        }

        public boolean hasWrite() {
            return permissionStr.indexOf('W') != -1;
        }

        public void setWrite(boolean canWrite) {
            update('W',canWrite);
        }

        public boolean hasPublish() {
            return permissionStr.indexOf('P') != -1;
        }

        public void setPublish(boolean canPublish) {
            update('P',canPublish);
        }

        public boolean hasSubscribe() {
            return permissionStr.indexOf('S') != -1;
        }

        public void setSubscribe(boolean canSubscribe) {
            update('S',canSubscribe);
        }

        public boolean hasManage() {
            return permissionStr.indexOf('M') != -1;
        }

        public void setManage(boolean canManage) {
            update('M',canManage);
        }

        public boolean hasAudio() {
            return permissionStr.indexOf('A') != -1;
        }

        public void setAudio(boolean hasAudio) {
            update('A',hasAudio);
        }

        public boolean hasVideo() {
            return permissionStr.indexOf('V') != -1;
        }

        public void setVideo(boolean hasVideo) {
            update('V',hasVideo);
        }

        public boolean hasOwn() {
            return permissionStr.indexOf('O') != -1;
        }

        public void setOwn(boolean hasOwn) {
            update('O',hasOwn);
        }

        public String getPermissionStr() {
            return permissionStr;
        }

        // 清除权限时用空格替换对应字符
        private void update(char flag, boolean setted) {
            // Setting appends the letter only if absent, so "RW" with setWrite(true) stays "RW".
            if(setted) {
                if(permissionStr.indexOf(flag) == -1) {
                    permissionStr += flag;
                }
            }
            else {
                // Clearing replaces every occurrence with a space rather than removing it, e.g.
                // "RW" with setWrite(false) becomes "R ", and a later setWrite(true) gives "R W".
                permissionStr = permissionStr.replace(flag, ' ');
            }
        }
    }


    private String userId;    // 用户id
    /**
     * Native pointer that all native calls and equals/hashCode rely on.
     */
    private long nativeUser;  // 指向c++层

    private VloudUser(String userId, long nativeUser) {
        this.userId = userId;
        this.nativeUser = nativeUser;
    }

    /**
     * 返回userId
     * @return userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 返回UserInfo，包含nickName，permission，info，extendInfo
     * @return
     */
    public UserInfo getInfo() {
        // Not cached: each call crosses into native code and may return null, which toString
        // handles.
        return nativeGetInfo(nativeUser);
    }

    /**
     * 根据streamId获取VloudStream
     * @return VloudStream对象
     */
    public VloudStream getStreamById(String streamId) {
        return nativeGetStreamById(nativeUser, streamId);
    }

    /**
     * 返回最新的VloudStream列表 可通过VloudStream.isLocal进行判断
     * @return VloudStream类型的列表
     */
    public VloudStream[] getStreams() {
        return nativeGetStreams(nativeUser);
    }

    @Override
    public boolean equals(Object o) {
        // Two handles are equal only when they share the native pointer; userId is ignored.
        return o instanceof VloudUser && ((VloudUser)o).nativeUser == nativeUser;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit pointer into 32 bits like Long.hashCode, e.g. 0x100000002 gives 1 ^ 2 =
        // 3, consistent with equals.
        return (int)(nativeUser ^ (nativeUser >>> 32));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        UserInfo info = getInfo();
        // Without info only the id is printed, e.g. "VloudUser(u1)".
        if(info == null) {
            sb.append("VloudUser(").append(userId).append(")");
        } else {
            sb.append("VloudUser(").append(userId).append("){");
            sb.append("nickName:").append(info.nickName);
            sb.append(", permission:").append(info.permission.getPermissionStr());
            sb.append(", info:").append(info.info);
            sb.append(", extInfo:").append(info.extendInfo).append("}");
        }
        return sb.toString();
    }

    private native UserInfo nativeGetInfo(long nativeUser);
    private native VloudStream nativeGetStreamById(long nativeUser, String streamId);
    private native VloudStream[] nativeGetStreams(long nativeUser);
}
