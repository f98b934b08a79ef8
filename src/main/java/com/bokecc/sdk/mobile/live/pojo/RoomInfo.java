/*
 * Holds a room id that is given at construction and never changed.
 */
package com.bokecc.sdk.mobile.live.pojo;

/**
 * 直播间信息
 */
public class RoomInfo {

    private String id;

    public RoomInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
