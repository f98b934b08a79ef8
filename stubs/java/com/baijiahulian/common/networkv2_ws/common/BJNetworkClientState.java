// Stand-in for Baijiayun's bjnetwork (com.baijiahulian.common.networkv2 / _ws, private SDK, not served): a small
// working WebSocket client that hands on to OkHttp's WebSocket.
package com.baijiahulian.common.networkv2_ws.common;

public enum BJNetworkClientState { Offline, Connecting, Connected }
