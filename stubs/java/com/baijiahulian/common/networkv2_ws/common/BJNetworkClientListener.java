// Stand-in for Baijiayun's bjnetwork (com.baijiahulian.common.networkv2 / _ws, private SDK, not served): a small
// working WebSocket client that hands on to OkHttp's WebSocket.
package com.baijiahulian.common.networkv2_ws.common;

import okio.ByteString;

public interface BJNetworkClientListener {
    void onClose(IBJNetworkClient client);

    void onStateChanged(IBJNetworkClient client, BJNetworkClientState state);

    void onReconnect(IBJNetworkClient client);

    void onMessage(IBJNetworkClient client, String text);

    void onMessage(IBJNetworkClient client, ByteString bytes);

    void onSentMessageFailure(IBJNetworkClient client, BJMessageBody body);

    void onFailure(IBJNetworkClient client, Throwable t);
}
