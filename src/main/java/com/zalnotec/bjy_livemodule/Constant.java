/*
 * Shared integer codes: the room type for live, replay and recorded sessions, and the chat message
 * type.
 */
package com.zalnotec.bjy_livemodule;

public class Constant {

    public static final int TYPE_LIVE = 0;//直播
    public static final int TYPE_REPLAY = 1;//回放
    public static final int TYPE_RECORD = 2;//录播


    /**
     * These values also serve as the item view types in ChatAdapter.
     */
    public static final int LIVE_MESSAGE_TEXT = 0;       //文字消息
    public static final int LIVE_MESSAGE_IMAGE = 1;      //图片消息
    public static final int LIVE_MESSAGE_EMOJI = 2;      //表情消息

}
