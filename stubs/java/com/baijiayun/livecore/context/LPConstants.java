// Stand-in for Baijiayun livecore's LPConstants (private SDK, not served): only the members the tree calls.
package com.baijiayun.livecore.context;

public class LPConstants {
    public enum MessageType { Text, Reward }
}
