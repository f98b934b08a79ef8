/*
 * Java wrapper around a native client handle that the constructor requires to be nonzero. Almost
 * every public operation passes its arguments straight to a matching private native method.
 * Streams and presences cross that boundary as their own native handles; config beans, strings,
 * numbers and VloudDevice go across as they are. Two operations make no native call: setObserver
 * only swaps the listener inside the wrapper given at construction, and setSystemVolumeType goes
 * to the audio control class. The nested interfaces declare the callbacks, and the nested data
 * classes are the shapes their payloads take.
 */
package org.jaltavia.webrtc.sdk;

import com.baijiayun.audio.WebRtcAudioControl;

import org.jaltavia.webrtc.sdk.bean.JoinConfig;
import org.jaltavia.webrtc.sdk.bean.RoomState;
import org.jaltavia.webrtc.sdk.bean.UpdateUserInfo;
import org.jaltavia.webrtc.sdk.bean.VloudConnectConfig;
import org.jaltavia.webrtc.sdk.bean.VloudPresence;
import org.jaltavia.webrtc.sdk.bean.VloudRoomInfo;

public class VloudClientImp extends VloudClient {
    /**
     * Nonzero from construction until dispose sets it to 0; getNativeVloudClient returns whatever
     * it holds at that moment.
     */
    private long nativeClient;
    /**
     * Read only by getNativeObserver; the constructor stores it without a null check, so a null
     * holder fails later, in that getter.
     */
    private NativeObserverHold observerHold;
    /**
     * Listener wrapper; setObserver changes what it forwards to, never this reference.
     */
    private DefaultVloudClientObserver observer;

    VloudClientImp(long nc, NativeObserverHold oh, DefaultVloudClientObserver obs) {
        // A zero handle means there is no native client, so construction fails here rather than
        // creating a wrapper around nothing.
        if (nc == 0) {
            throw new RuntimeException("Failed to construct VloudClientImpl with empty native client!");
        }
        nativeClient = nc;
        observerHold = oh;
        observer = obs;
    }

    /**
     * Hands back the holder's array field as is, with no copy, and throws NullPointerException if
     * the holder given to the constructor was null.
     */
    Long[] getNativeObserver() { return observerHold.nativeObservers; }
    long getNativeVloudClient() {
        return nativeClient;
    }

    @Override
    public void dispose() {
        // Only the Java field is cleared and no native method is called here; afterwards
        // getNativeVloudClient returns 0.
        nativeClient = 0L;
    }

    @Override
    public void setObserver(VloudClientObserver o) {
        // The new listener goes into the existing wrapper, so native code is not involved in the
        // swap.
        observer.setObserver(o);
    }

    @Override
    public void refreshToken(String t) {
        nativeRefreshToken(t);
    }

    @Override
    public void setReconnectConfig(VloudConnectConfig cfg) {
        nativeSetConnectConfig(cfg);
    }

    @Override
    public VloudUser getUser(String userId) {
        return nativeGetUser(userId);
    }

    @Override
    public void joinRoom(JoinConfig cfg, String t) {
        // The timeout argument is fixed at 8000, so callers can't choose it.
        nativeJoinRoom(cfg, 8000, t);
    }

    @Override
    public void updateRoom(RoomState state) {
        nativeUpdateRoomState(state);
    }

    @Override
    public void updateUser(String userId, UpdateUserInfo updateUserInfo) {
        nativeUpdateUser(userId, updateUserInfo);
    }

    @Override
    public void changeMaster(String userId) {
        nativeChangeMaster(userId);
    }

    @Override
    public void getUserList(int pageIndex, int pageSize) {
        nativeGetUserList(pageIndex, pageSize);
    }

    @Override
    public void getMessageList(int startSeq, int endSeq) {
        nativeGetMessageList(startSeq, endSeq);
    }

    @Override
    public void evictUser(String userId) {
        nativeEvictUser(userId);
    }

    @Override
    public void statisticsStatus(boolean enable, int type, int interval) {
        // type becomes format, interval becomes sampleIntervalMS, and a fixed 5000 ms sync timeout
        // is added; for example statisticsStatus(true, 1, 2000) calls nativeStatisticsStatus(true,
        // 1, 2000, 5000).
        nativeStatisticsStatus(enable, type, interval, 5000);
    }

    @Override
    public void reConnect(String sessionId, int token_version) {
        nativeReConnect(sessionId, token_version);
    }

    @Override
    public void dataChannelSendMessage(String msg) {
        nativeDataChannelSendMessage(msg);
    }

    @Override
    public void sendMessage(int cmdid, String msg, String to) {
        nativeSendMessage(cmdid, msg, to);
    }

    @Override
    public void sendCustomMessage(String msg, String to) {
        nativeSendCustomMessage(msg, to);
    }

    @Override
    public void setComments(String comments) {
        nativeSetComments(comments);
    }

    @Override
    public void appToggleBackground(boolean enable) {
        nativeAppToggleBackground(enable);
    }

    @Override
    public void addStream(VloudStream stream) {
        // Only the stream's native handle crosses over, not the Java object; a null stream throws
        // NullPointerException before any native call.
        nativeAddStream(stream.getNativeVloudStream());
    }

    @Override
    public void removeStream(VloudStream stream) {
        nativeRemoveStream(stream.getNativeVloudStream());
    }

    @Override
    public void leaveRoom() {
        nativeLeaveRoom();
    }

    @Override
    public void releaseRoom() {
        nativeReleaseRoom();
    }

    @Override
    public void CreatePresence(boolean publish, String requestId) {
        nativeCreatePresence(publish, requestId);
    }

    @Override
    public void PubPresence(VloudPresence presence, String requestId) {
        // Presence calls follow the stream pattern: the presence's native handle is passed, and a
        // null presence throws before reaching native code.
        nativePubPresence(presence.getNativePresence(), requestId);
    }

    @Override
    public void UpdatePresence(VloudPresence presence, Boolean publish, String key, String val) {
        // publish stays a boxed Boolean, so a null value is passed through to native code
        // unchanged.
        nativeUpdatePresence(presence.getNativePresence(), publish, key, val);
    }

    @Override
    public void GetPresenceInfo(VloudPresence presence) {
        nativeGetPresenceInfo(presence.getNativePresence());
    }

    @Override
    public void GetPresencePubs(VloudPresence presence, long begin, long size) {
        nativeGetPresencePubs(presence.getNativePresence(), begin, size);
    }

    @Override
    public void RequestPresence(VloudPresence presence) {
        nativeRequestPresence(presence.getNativePresence());
    }

    @Override
    public void ReleasePresence(VloudPresence presence) {
        nativeReleasePresence(presence.getNativePresence());
    }

    @Override
    public void AddDevice(VloudDevice device) {
        // The whole VloudDevice object is passed, unlike streams and presences, which go across as
        // handles.
        nativeAddDevice(device);
    }

    @Override
    public void SetMusicObserver(int mixing_id, VloudMusicObserver observer) {
        // The observer is registered per mixing_id, the same id later given to StartPlayMusic,
        // Stop, Pause, Resume and the volume setters.
        nativeSetMusicObserver(mixing_id, observer);
    }

    @Override
    public boolean StartPlayMusic(VloudMusicParam vloudMusicParam) {
        // Unpacks id, path and publish from the parameter object; a null vloudMusicParam throws
        // NullPointerException. The native boolean is returned unchanged.
        return nativeStartPlayMusic(vloudMusicParam.id, vloudMusicParam.path, vloudMusicParam.publish);
    }

    @Override
    public void StopPlayMusic(int mixing_id) {
        nativeStopPlayMusic(mixing_id);
    }

    @Override
    public void PausePlayMusic(int mixing_id) {
        nativePausePlayMusic(mixing_id);
    }

    @Override
    public void ResumePlayMusic(int mixing_id) {
        nativeResumePlayMusic(mixing_id);
    }

    @Override
    public void SetAllMusicVolume(int volume) {
        nativeSetAllMusicVolume(volume);
    }

    @Override
    public void SetMusicPublishVolume(int mixing_id, int volume) {
        nativeSetMusicPublishVolume(mixing_id, volume);
    }

    @Override
    public void SetMusicPlayoutVolume(int mixing_id, int volume) {
        nativeSetMusicPlayoutVolume(mixing_id, volume);
    }

    @Override
    public void SetMusicPitch(int mixing_id, float pitch) {
        nativeSetMusicPitch(mixing_id, pitch);
    }

    @Override
    public void SetMusicSpeedRate(int mixing_id, float speed) {
        nativeSetMusicSpeedRate(mixing_id, speed);
    }

    @Override
    public long GetMusicCurrentPosInMS(int mixing_id) {
        return nativeGetMusicCurrentPosInMS(mixing_id);
    }

    @Override
    public long GetMusicDurationInMS(String path) {
        // Keyed by file path, not by mixing_id as the position query is.
        return nativeGetMusicDurationInMS(path);
    }

    @Override
    public void SeekMusicToPosInMS(int mixing_id, int pos) {
        nativeSeekMusicToPosInMS(mixing_id, pos);
    }

    @Override
    public void EnableVoiceEarMonitor(boolean enable) {
        nativeEnableVoiceEarMonitor(enable);
    }

    @Override
    public void SetVoiceEarMonitorVolume(int volume) {
        nativeSetVoiceEarMonitorVolume(volume);
    }

    @Override
    public void setSystemVolumeType(int streamType) {
        // Static call into the audio control class; nativeClient is not used, so this works the
        // same before and after dispose.
        WebRtcAudioControl.setAudioTrackUsageAttribute(streamType);
    }

    private native void nativeCreatePresence(boolean publish, String requestId);
    private native void nativePubPresence(long presence, String requestId);
    private native void nativeUpdatePresence(long presence, Boolean publish, String key, String val);
    private native void nativeGetPresenceInfo(long presence);
    private native void nativeGetPresencePubs(long presence, long begin, long size);
    private native void nativeRequestPresence(long presence);
    private native void nativeReleasePresence(long presence);

    private native void nativeSetConnectConfig(VloudConnectConfig cfg);
    private native void nativeRefreshToken(String token);
    private native void nativeReConnect(String sessionId, int token_version);
    private native void nativeJoinRoom(JoinConfig cfg, int timeout, String token);
    private native void nativeChangeMaster(String userId);
    private native void nativeUpdateUser(String user, UpdateUserInfo data);
    private native void nativeUpdateRoomState(RoomState state);
    private native void nativeLeaveRoom();
    private native void nativeReleaseRoom();

    private native void nativeDataChannelSendMessage(String msg);
    private native void nativeSendMessage(int cmdid, String to, String message);
    private native void nativeSendCustomMessage(String to, String message);
    private native void nativeGetUserList(int pageIndex, int pageSize);
    private native void nativeGetMessageList(int startSeq, int endSeq);
    private native void nativeEvictUser(String id);    //踢用户
    private native void nativeStatisticsStatus(boolean enable, int format, int sampleIntervalMS, int syncTimeoutMS);
    private native void nativeAppToggleBackground(boolean enable);

    private native void nativeSetComments(String comments);         // 设置备注

    private native void nativeAddDevice(VloudDevice device);         // 在Android平台加入设备信息

    // 混音相关
    private native void nativeSetMusicObserver(int mixing_id, VloudMusicObserver observer);
    private native boolean nativeStartPlayMusic(int mixing_id, String mixing_url, boolean mixing_publish);
    private native void nativeStopPlayMusic(int mixing_id);
    private native void nativePausePlayMusic(int mixing_id);
    private native void nativeResumePlayMusic(int mixing_id);
    private native void nativeSetAllMusicVolume(int volume);
    private native void nativeSetMusicPublishVolume(int mixing_id, int volume);
    private native void nativeSetMusicPlayoutVolume(int mixing_id, int volume);
    private native void nativeSetMusicPitch(int mixing_id, float pitch);
    private native void nativeSetMusicSpeedRate(int mixing_id, float speed);
    private native long nativeGetMusicCurrentPosInMS(int mixing_id);
    private native long nativeGetMusicDurationInMS(String path);
    private native void nativeSeekMusicToPosInMS(int mixing_id, int pos);

    // 耳返相关
    private native void nativeEnableVoiceEarMonitor(boolean enable);
    private native void nativeSetVoiceEarMonitorVolume(int volume);

    private native void nativeAddStream(long vloud_stream);
    private native void nativeRemoveStream(long vloud_stream);

    private native void nativeAddStreamToRoom(String roomId, long vloudStream);
    private native void nativeSharedRoom(String roomId);
    private native void nativeUnSharedRoom(String roomId);
    private native void nativeUpdateRoom(Boolean enableAudio, Boolean enableVideo, String desktop);
    private native VloudUser nativeGetUser(String userId);



    /**
     * Payload of the message callbacks; the constructor is private, so Java code outside
     * VloudClientImp cannot create one.
     */
    public static class MessageInfo {
        public int cmdid;                      // 消息ID
        public String roomId;                  // 房间ID
        public String userId;                  // 消息发送方
        public String to;                      // 消息接收方(如果是房间公共消息，to为roomId)
        public String msg;                     // 消息内容
        /**
         * These initial values never survive: the only constructor assigns privateMsg and seq from
         * its arguments.
         */
        public boolean privateMsg = false;
        public int seq = -1;

        private MessageInfo(String roomId, String userId, String to, int cmdId,  String message, boolean isPrivate, int seq) {
            this.cmdid = cmdId;
            this.roomId = roomId;
            this.userId = userId;
            this.to = to;
            this.msg = message;
            this.privateMsg = isPrivate;
            this.seq = seq;
        }
    }

    /**
     * Groups messages with a sequence range; startSeq and endSeq use the same names as the
     * getMessageList arguments.
     */
    public static class MessageListInfo {
        public MessageInfo[] list;             // 消息列表
        public int startSeq;                   // 起始seq
        public int endSeq;                     // 终止seq


        private MessageListInfo(int startSeq, int endSeq, MessageInfo[] list) {
            this.startSeq = startSeq;
            this.endSeq = endSeq;
            this.list = list;
        }
    }

    /**
     * Page of users whose total, pageSize and index carry the same values that the deprecated
     * onUserList overload takes as separate parameters.
     */
    public static class UsersPageInfo {
        public int total;                      // 人员总数
        public int pageSize;                   // 每页大小
        public int index;                      // 当前页的索引
        public VloudUser[] users;              // 用户列表

        private UsersPageInfo(int total, int pageSize, int index, VloudUser[] users) {
            this.total = total;
            this.pageSize = pageSize;
            this.index = index;
            this.users = users;
        }
    }

    // 用户重新加入房间信息
    public static class UserRejoinedInfo {
        public String userId;                  // 用户ID
        public String info;                    // 额外信息

        private UserRejoinedInfo(String userId, String info) {
            this.userId = userId;
            this.info = info;
        }
    }

    // 混音播放回调
    public interface MusicPlayObserver {
        /**
         * mixing_id matches the id of the VloudMusicParam given to StartPlayMusic, which lets one
         * observer tell several mixes apart.
         */
        void onStart(int mixing_id, int result);
        void onPlayProgress(int mixing_id, long currentInMs, long totalInMs);
        void onComplete(int mixing_id, int result);
    }

    /**
     * Package-private, so code outside the package implements it through the public
     * VloudClientObserver.
     */
    interface ConnectObserver {
        void onConnect();                                 // SDK 信令服务器连接成功回调
        void onConnectFailed(int error, String reason);    // SDK 信令服务器断开[连接失败]回调
        void onDisConnect();                              // SDK 信令服务器断开[已经连接上,但中途断开]回调
        void onConnectLost();                             // SDK 信令服务器断开[连接丢失]回调
        void onTryToReConnect();                          // SDK 开始重连回调
        void onReConnect();                               // SDK 重连接成功回调
        void onReConnectFailed();                         // SDK 重连接失败回调
    }

    /**
     * Package-private and without default methods, so every implementer must supply each callback,
     * including both deprecated overloads.
     */
    interface ClientObserver {

        void onClientStateChanged(int state, String message);                    // SDK 内部状态变化回调 该回调可以直接忽略

        void onFailed(int code, String reason, int info_code, String info);      // SDK 状态错误回调 code-reason 为SDK错误信息, 表示SDK即将进入出错状态
                                                                    // info_code-info 是SDK即将进入的状态信息

        // 房间相关回调
        void onRoomJoined(String roomId, VloudRoomInfo roomInfo);             // SDK 加入房间的回调, 表示自己已经加入房间
        void onRoomSynced(String roomId, VloudRoomInfo roomInfo);             // SDK 房间有信息回调, 表示加入房间的其他用户发来消息

        void onParticipantJoin(String roomId, VloudUser user);                // SDK 有用户加入房间回调, 表示有其他用户加入房间
        void onParticipantLeft(String roomId, VloudUser user);                // SDK 有用户离开房间回调, 表示有其他用户离开房间
        void onUserRejoined(String roomId, UserRejoinedInfo rejoinedInfo);   // SDK 有用户重新加入房间回调, 表示有其他离线后重连上来的用户

        void onLeaveRoom(String roomId);                                      // SDK 离开房间的回调, 表示自己已经离开房间
        void onRoomClosed(String roomId);                  // SDK 房间主动解散的回调, 表示自己已经离开房间
        /**
         * Kept next to the UsersPageInfo overload below; an implementer has to provide both.
         */
        @Deprecated
        void onUserList(String roomId, VloudUser[] userInfos, int total, int size, int index);   // SDK 用户列表更新的回调
        void onUserList(String roomId, UsersPageInfo pageInfo);                    // 用户列表更新回调
        @Deprecated
        void onUpdateStats(String roomId, String audio, String video, boolean audioEnabled, boolean videoEnabled, boolean desktopEnabled);  // SDK 统计报告更新的回调
        void onUpdateStats(String roomId, RoomState state);    // SDK 统计报告更新的回调
        void onEvicted(String roomId, VloudUser actorId);               // SDK 被踢的回调, 表示自己已经被踢出房间
        void onChangeMaster(String roomId, String masterId);           // SDK 被移交主播身份的回调, 表示自己已经被设置主播
        void onUpdateUser(String roomId, VloudUser actorId, UpdateUserInfo updateUserInfo);  // SDK 用户信息变化回调

        // 消息相关回调
        @Deprecated
        void onMessage(String roomId, VloudUser userId, String message);   // SDK 数据通道发来消息的回调, 带有用户参数[已废弃,请使用onMessage(String, MessageInfo)]
        void onMessage(String roomId, MessageInfo message);      // 信令发出的Custom消息回调, 也包含信令透传消息（数据通道）
        void onCustomMessage(String roomId, MessageInfo message);   // 业务扩展cmdid的消息回调
        void onMessageList(String roomId, MessageListInfo messageInfo);       // 消息列表回调 包括信令发出的Custom消息和业务扩展cmdid的消息

        // 流发布/接受相关回调
        void onStreamPublished(VloudStream stream);        // SDK 已发布流的回调, 表示本地流推流信息
        void onStreamUnpublished(VloudStream stream);      // SDK 已取消发布流的回调, 表示删除本地流推流信息
        void onStreamDisconnect(VloudStream stream);        // SDK 流中断开的回调, 表示删除本地流推流信息
        void OnStreamError(String err);                // SDK 流相关的错误回调

        // 在线凭证相关回调
        void onTokenExpire(String enable);         // SDK Token过期后的回调
        void onTokenWillExpire(String roomId, int expiredSec);   // SDK Token即将过期的回调(回调剩余的秒数)

        // Presence相关回调
        void OnCreatePresence(VloudPresence presence, String srcRequestId); // SDK create presence回调
        void OnCreatePresenceFaild(String requestId);

        void OnPubPresence(VloudPresence presence, String srcRequestId); // SDK pub presence回调

        void OnUpdatePresence(VloudPresence presence, String srcRequestId); // SDK save presence回调
        void OnUpdatePresenceFaild(String requestId);

        void OnGetPresenceInfo(VloudPresence presence, String srcRequestId); // SDK get presence info回调

        // SDK get presence pubs回调, 在调用接口后回调
        void OnGetPresencePubs(VloudPresence presence, String srcRequestId);
        void OnGetPresences(VloudPresence[] presence, String srcRequestId);

        void OnRequestPresence(VloudPresence presence, String srcRequestId); // SDK exit presence回调

        void OnRoomError(String error);     // SDK 房间出错
        void OnReleasePresence(VloudPresence presence, String srcRequestId); // SDK unpublish presence回调
    }



}
