/*
 * Plain holder of room id and master id with a readable toString; null fields print as null.
 */
package org.jaltavia.webrtc.sdk.bean;

/**
 * 房间信息，由 native 层填写
 */
public class VloudRoomInfo {
    public String roomId;
    public String masterId;

    @Override
    public String toString() {
        return "VloudRoomInfo{roomId=" + roomId + ", masterId=" + masterId + "}";
    }
}
