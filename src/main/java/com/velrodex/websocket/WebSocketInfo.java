/*
 * Read-only holder for one websocket event: the okhttp socket, a text or ByteString payload, and a
 * flag marking the open event.
 */
package com.velrodex.websocket;

import okhttp3.WebSocket;

import okio.ByteString;

public class WebSocketInfo {

    private WebSocket webSocket;
    private String string;
    private ByteString byteString;
    private boolean onOpen;

    public WebSocket getWebSocket() {
        return webSocket;
    }

    public String getString() {
        return string;
    }

    public ByteString getByteString() {
        return byteString;
    }

    public boolean isOnOpen() {
        return onOpen;
    }
}
