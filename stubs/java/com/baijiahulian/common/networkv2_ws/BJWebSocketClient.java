// Stand-in for Baijiayun's bjnetwork (com.baijiahulian.common.networkv2 / _ws, private SDK, not served): a small
// working WebSocket client that hands on to OkHttp's WebSocket.
package com.baijiahulian.common.networkv2_ws;

import android.util.Log;

import com.baijiahulian.common.networkv2.BJNetworkClient;
import com.baijiahulian.common.networkv2_ws.common.BJMessageBody;
import com.baijiahulian.common.networkv2_ws.common.BJNetworkClientListener;
import com.baijiahulian.common.networkv2_ws.common.BJNetworkClientState;
import com.baijiahulian.common.networkv2_ws.common.IBJNetworkClient;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/** Messages sent before the socket is open are queued and sent once it opens. */
public class BJWebSocketClient implements IBJNetworkClient {
    public enum LogLevel { None, Info, Debug }

    private final BJNetworkClient networkClient;
    private String clientName;
    private String address;
    private LogLevel logLevel = LogLevel.None;
    private BJNetworkClientListener listener;
    private volatile BJNetworkClientState state = BJNetworkClientState.Offline;
    private WebSocket webSocket;
    private final List<String> pending = new ArrayList<>();

    public BJWebSocketClient(String name, BJNetworkClient networkClient) {
        this.clientName = name;
        this.networkClient = networkClient;
    }

    public void setListener(BJNetworkClientListener listener) { this.listener = listener; }
    public void setClientName(String name) { this.clientName = name; }
    public void setAddress(String address) { this.address = address; }
    public String getAddress() { return address; }
    public void setLogLevel(LogLevel level) { this.logLevel = level; }

    @Override
    public BJNetworkClientState getState() { return state; }

    @Override
    public synchronized void sendMessage(String message) {
        if (state == BJNetworkClientState.Connected && webSocket != null) {
            if (!webSocket.send(message) && listener != null) {
                listener.onSentMessageFailure(this, new BJMessageBody(message));
            }
        } else {
            pending.add(message);
        }
    }

    public synchronized void connect() {
        if (webSocket != null) {
            webSocket.cancel();
        }
        setState(BJNetworkClientState.Connecting);
        log("connect " + address);
        webSocket = networkClient.getOkHttpClient().newWebSocket(new Request.Builder().url(address).build(), new Listener());
    }

    public synchronized void disconnect() {
        pending.clear();
        WebSocket socket = webSocket;
        webSocket = null;
        if (socket != null) {
            socket.close(1000, "disconnect");
        }
        if (state != BJNetworkClientState.Offline) {
            setState(BJNetworkClientState.Offline);
        }
    }

    private void setState(BJNetworkClientState newState) {
        state = newState;
        if (listener != null) listener.onStateChanged(this, newState);
    }

    private void log(String msg) {
        if (logLevel != LogLevel.None) Log.i("BJWebSocketClient", clientName + ": " + msg);
    }

    private class Listener extends WebSocketListener {
        private boolean current(WebSocket socket) {
            return socket == webSocket;
        }

        @Override
        public void onOpen(WebSocket socket, Response response) {
            List<String> queued;
            synchronized (BJWebSocketClient.this) {
                if (!current(socket)) return;
                setState(BJNetworkClientState.Connected);
                queued = new ArrayList<>(pending);
                pending.clear();
            }
            for (String message : queued) sendMessage(message);
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            if (current(socket) && listener != null) listener.onMessage(BJWebSocketClient.this, text);
        }

        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            if (current(socket) && listener != null) listener.onMessage(BJWebSocketClient.this, bytes);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            if (!current(socket)) return;
            setState(BJNetworkClientState.Offline);
            if (listener != null) listener.onClose(BJWebSocketClient.this);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            if (!current(socket)) return;
            log("failure " + t);
            setState(BJNetworkClientState.Offline);
            if (listener != null) listener.onFailure(BJWebSocketClient.this, t);
        }
    }
}
