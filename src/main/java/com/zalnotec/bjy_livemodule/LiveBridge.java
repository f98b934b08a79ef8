/*
 * Static holder for the ILiveBridge implementation. init must run before any code uses bridge.
 */
package com.zalnotec.bjy_livemodule;

public class LiveBridge {

    public static ILiveBridge bridge;

    public static void init(ILiveBridge bridge) {
        LiveBridge.bridge = bridge;
    }
}
