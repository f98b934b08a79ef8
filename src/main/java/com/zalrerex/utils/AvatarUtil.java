/*
 * Resolves an avatar image URL for a user: with avatarType 1 and a non-empty prefix it builds a
 * sharded path from the user id, otherwise it picks a role-specific default from the bean, or
 * returns null when that bean is null.
 */
package com.zalrerex.utils;

import android.text.TextUtils;

import com.zalrerex.sdk.module.DefaultAvatarBean;

/**
 * zalrerex-sdk
 * 头像获取工具类
 */

public class AvatarUtil {
    /**
     * 获取当前用户的头像
     *
     * @param avatarType            头像类型：为1时按用户id拼接头像路径，否则使用默认头像
     * @param userId                用户id
     * @param role                  用户类型：user、admin、spadmin
     * @param avatarPrefix          用户前缀
     * @param defaultAvatarBean     默认头像bean
     * @return 查询头像地址
     */
    public static String getAvatarPath(int avatarType, int userId, String role, String avatarPrefix, DefaultAvatarBean defaultAvatarBean) {
        String imgUrl = null;
        //avatarType为1且前缀不为空时拼接路径
        if (avatarType == 1 && !TextUtils.isEmpty(avatarPrefix)) {
            // The three directory levels are the id modulo 255, 600 and 1024; for example userId
            // 1000 gives prefix + "/avatar/235/400/1000/1000.jpg".
            int firstDir = userId % 255;
            int secondDir = userId % 600;
            int thirdDir = userId % 1024;
            imgUrl = avatarPrefix + "/avatar/" + firstDir + "/" + secondDir + "/" + thirdDir + "/" + userId + ".jpg";
        } else if(defaultAvatarBean != null){//默认头像不为空时按角色查询默认头像
            // Switching on a String needs role to be non-null here, or a NullPointerException is
            // thrown; any role other than "spadmin" or "admin", including unknown values, falls
            // through to the user default.
            switch (role) {
                case "spadmin":
                    imgUrl = defaultAvatarBean.getSpadmin();
                    break;
                case "admin":
                    imgUrl = defaultAvatarBean.getAdmin();
                    break;
                case "user":
                default:
                    imgUrl = defaultAvatarBean.getUser();
                    break;
            }
        }
        return imgUrl;
    }
}
