package com.ixrovia.common.http.websocket;

import okhttp3.WebSocket;

/**
 * 应用的 WebSocket 通道（直播间观看时长上报等）
 */
public class WebSocketHelper {
    private static volatile WebSocketHelper instance;
    /** 直播间打开的连接；未连接时为 null */
    protected WebSocket webSocket;

    public static WebSocketHelper getInstance() {
        if (instance == null) {
            synchronized (WebSocketHelper.class) {
                if (instance == null) {
                    instance = new WebSocketHelper();
                }
            }
        }
        return instance;
    }

    /** 发送正在观看直播的消息 */
    public void sendWatchingLive(int mediaId) {
        if (webSocket != null) {
            webSocket.send("{\"type\":\"watching_live\",\"liveID\":" + mediaId + "}");
        }
    }
}
