/*
 * Holds the values of a room server login, set once by the constructor. There are no getters, so
 * code outside the class cannot read them back directly.
 */
package com.baijiayun.blive.bean;

import com.baijiayun.blive.context.BLiveDef;

/**
 * 登录房间服务器的请求
 */
public class LoginReq {
    private String roomId;
    private String userId;
    /**
     * The int form of a role, as BLiveRoleType.getType() yields it: 1 for anchor, 2 for audience.
     */
    private int roleType;
    private String token;
    private BLiveDef.BLiveExtra extra;

    public LoginReq(String roomId, String userId, int roleType, String token, BLiveDef.BLiveExtra extra) {
        this.roomId = roomId;
        this.userId = userId;
        this.roleType = roleType;
        this.token = token;
        this.extra = extra;
    }
}
