package com.baijiayun.blive.network;

import com.baijiahulian.common.networkv2.BJNetworkClient;
import com.baijiahulian.common.networkv2_ws.BJWebSocketClient;
import com.baijiahulian.common.networkv2_ws.common.BJMessageBody;
import com.baijiahulian.common.networkv2_ws.common.BJNetworkClientListener;
import com.baijiahulian.common.networkv2_ws.common.BJNetworkClientState;
import com.baijiahulian.common.networkv2_ws.common.IBJNetworkClient;
import com.baijiayun.blive.bean.Agent;
import com.baijiayun.blive.utils.BLiveLogger;
import com.baijiayun.blive.utils.JsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.List;

import okio.ByteString;

public abstract class WSServer implements BJNetworkClientListener {

    protected final Gson gson = JsonUtils.gson;
    private final static int PING_INTERVAL = 10;
    protected final JsonParser jsonParser = new JsonParser();
    protected BJWebSocketClient wsClient;
    protected List<Agent> backupIpAddrs;
    /**
     * -1 means no backup is selected, and connect keeps the address already set on the client.
     */
    protected int backupIndex = -1;
    protected int reconnectCount = 0;

    public WSServer() {
        this("");
    }

    public WSServer(String ipAddr) {
        this(ipAddr, 0);
    }

    public WSServer(String ipAddr, int port) {
        BJNetworkClient networkClient = new BJNetworkClient.Builder()
                .setUnCheckCertificate(false)
                .pingIntervalAtSeconds(PING_INTERVAL)
                .build();
        wsClient = new BJWebSocketClient(ipAddr, networkClient);

        wsClient.setListener(this);
        if (port == 0) {
            wsClient.setAddress("wss://" + ipAddr);
        } else {
            wsClient.setAddress("wss://" + ipAddr + ":" + port);
        }

        wsClient.setLogLevel(BLiveLogger.enable ? BJWebSocketClient.LogLevel.Info : BJWebSocketClient.LogLevel.None);
    }

    public void setClientName(String name) {
        wsClient.setClientName(name);
    }

    @Override
    public void onClose(IBJNetworkClient bjWebSocketClient) {

    }

    @Override
    public void onStateChanged(IBJNetworkClient bjWebSocketClient, BJNetworkClientState state) {

    }

    @Override
    public void onReconnect(IBJNetworkClient bjWebSocketClient) {
        // The client's reconnect callback only disconnects it here; a new connection has to come
        // from connect().
        wsClient.disconnect();
    }

    @Override
    public void onMessage(IBJNetworkClient bjWebSocketClient, String textMsg) {

    }

    @Override
    public void onMessage(IBJNetworkClient bjWebSocketClient, ByteString bytes) {

    }

    @Override
    public void onSentMessageFailure(IBJNetworkClient bjWebSocketClient, BJMessageBody bjMessageBody) {

    }

    public BJNetworkClientState getWSConnectionState() {
        return wsClient.getState();
    }

    public void setAddress(String host, int port) {
        // A host that already contains a colon is used as is, and the port argument is ignored.
        if (host.contains(":")) {
            wsClient.setAddress("wss://" + host);
        } else {
            wsClient.setAddress("wss://" + host + ":" + port);
        }
    }

    public void setAddress(String host) {
        // Unlike the other overload, no scheme is added, so the caller passes the full URL.
        wsClient.setAddress(host);
    }

    protected void sendMessage(String message) {
        wsClient.sendMessage(message);
    }

    public void connect() {
        // The address is set again on every connect, so a backup chosen since the last attempt
        // takes effect; with none selected the client's current address is simply set again.
        wsClient.setAddress(getCurrentIpAddress());
        wsClient.connect();
    }

    public String getCurrentIpAddress(){
        // A backup url is used only when the list is non-empty and an index of 0 or more has been
        // selected.
        if (backupIpAddrs != null && !backupIpAddrs.isEmpty() && backupIndex >= 0) {
            return backupIpAddrs.get(backupIndex).getUrl();
        }
        return wsClient.getAddress();
    }

    public void disconnect() {
        wsClient.disconnect();
    }
}
