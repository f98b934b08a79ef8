/*
 * Adapts an RxJava Action1 over WebSocketInfo into three typed callbacks: open, text message and
 * binary message.
 */
package com.velrodex.websocket;

import okhttp3.WebSocket;

import okio.ByteString;

import rx.functions.Action1;

@Deprecated
public abstract class WebSokcetAction1 implements Action1<WebSocketInfo> {

    public abstract void onOpen(WebSocket webSocket);

    public abstract void onMessage(String text);

    public abstract void onMessage(ByteString bytes);

    @Override
    public void call(WebSocketInfo webSocketInfo) {
        if (webSocketInfo.isOnOpen()) {
            onOpen(webSocketInfo.getWebSocket());
        } else if (webSocketInfo.getString() != null) {
            onMessage(webSocketInfo.getString());
        } else if (webSocketInfo.getByteString() != null) {
            onMessage(webSocketInfo.getByteString());
        }
    }
}
