/*
 * Carries one room id string, set by the constructor and read through getRoomId().
 */
package com.ixrovia.common.entity;

/**
 * 百家云回放下载完成事件
 */
public class EventBjyMessage {

    private String roomId;

    public EventBjyMessage(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }
}
