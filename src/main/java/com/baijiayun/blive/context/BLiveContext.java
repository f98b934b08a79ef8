/*
 * Declares the live room context. It hands out the room server and web API clients, creates task
 * queues and holds the listener and the entry parameters. It also starts and stops mix transcoding
 * and mix stream playback.
 */
package com.baijiayun.blive.context;

import com.baijiayun.blive.listener.BLiveListener;
import com.baijiayun.blive.network.ApiService;
import com.baijiayun.blive.network.RoomServer;
import com.baijiayun.blive.player.BLiveView;
import com.baijiayun.blive.utils.SDKTaskQueue;

/**
 * 直播间上下文
 */
public interface BLiveContext {

    RoomServer getRoomServer();

    ApiService getWebServer();

    SDKTaskQueue createRoomTaskQueue(SDKTaskQueue.BTaskQueueListener queueListener);

    void setBLiveListener(BLiveListener bLiveListener);

    void setLiveParams(BLiveDef.BLiveParams bLiveParams);

    BLiveDef.BLiveParams getLiveParams();

    void destroy();

    /**
     * The mix is identified by the mixStreamId inside MixStreamParams, the same string that
     * stopMixTranscode takes.
     */
    void startMixTranscode(BLiveDef.MixStreamParams mixLayoutBean);

    void stopMixTranscode(String mixStreamId);

    /**
     * videoOn and audioOn are separate flags, so a mix can be played with only video or only
     * audio.
     */
    void playMixStream(BLiveView view, String mixStreamId, String url, boolean videoOn, boolean audioOn);

    /**
     * Playback is identified by the pair of mix stream id and url, the same pair that
     * playMixStream receives.
     */
    void stopMixStream(String mixStreamId, String url);

    boolean isJoinWebRTCRoom();
}
