/*
 * Carries one url string; no code in the class ever assigns it, and only getUrl reads it.
 */
package com.baijiayun.blive.bean;

/**
 * 房间服务器地址
 */
public class Agent {
    private String url;

    public String getUrl() {
        return url;
    }
}
