/*
 * Read-only holder for three per-role avatar addresses, with getters and no setters.
 */
package com.zalrerex.sdk.module;

/**
 * 默认头像：按角色（spadmin、admin、user）的头像地址
 */
public class DefaultAvatarBean {

    private String spadmin;
    private String admin;
    private String user;

    public String getSpadmin() {
        return spadmin;
    }

    public String getAdmin() {
        return admin;
    }

    public String getUser() {
        return user;
    }
}
