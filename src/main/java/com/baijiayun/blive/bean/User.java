/*
 * Holds a code and a numeric role. getRoleType turns the number into a BLiveRoleType through
 * fromType.
 */
package com.baijiayun.blive.bean;

import com.baijiayun.blive.context.BLiveDef;

/**
 * 房间服务器返回的用户，roleType 为角色的数值
 */
public class User {
    private int code;
    private int roleType;

    public int getCode() {
        return code;
    }

    /**
     * Returns null for any number other than 1 or 2. For example, a field that was never set stays
     * 0 and maps to null.
     */
    public BLiveDef.BLiveRoleType getRoleType() {
        return BLiveDef.BLiveRoleType.fromType(roleType);
    }
}
