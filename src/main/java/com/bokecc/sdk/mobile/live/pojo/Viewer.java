/*
 * Immutable holder for a viewer's id, name and key, all set in the constructor. To change any of
 * them, a new Viewer must be built.
 */
package com.bokecc.sdk.mobile.live.pojo;

/**
 * 观看者信息
 */
public class Viewer {

    private String id;
    private String name;
    private String key;

    public Viewer(String id, String name, String key) {
        this.id = id;
        this.name = name;
        this.key = key;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** 登录的sessionid */
    public String getKey() {
        return key;
    }
}
