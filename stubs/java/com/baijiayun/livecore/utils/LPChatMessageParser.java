// Stand-in for the Baijiayun live SDK (com.baijiayun.livecore), which no registry serves: a live-streaming service is
// not rebuilt here; this keeps the room state the app reads and drives it through the calls and observables the app uses.
package com.baijiayun.livecore.utils;

public class LPChatMessageParser {
    /** An image message's content: [img:url]. */
    public static String toImageMessage(String url) {
        return "[img:" + url + "]";
    }
}
