/*
 * Forwards every room-client callback unchanged to one replaceable VloudClientObserver and drops
 * the call when none is set. The same forwarding object can stay in place while the real handler
 * is attached, swapped or cleared through setObserver. No method transforms its arguments or
 * returns a value, so the target receives exactly what the caller passed, on the caller's thread.
 */
package org.jaltavia.webrtc.sdk;

import org.jaltavia.webrtc.sdk.bean.RoomState;
import org.jaltavia.webrtc.sdk.bean.UpdateUserInfo;
import org.jaltavia.webrtc.sdk.bean.VloudPresence;
import org.jaltavia.webrtc.sdk.bean.VloudRoomInfo;

/**
 * 交给 native 层的观察者，转给业务设置的 VloudClientObserver
 */
public class DefaultVloudClientObserver extends VloudClientObserver {
    /**
     * volatile so that a handler set on one thread is seen by callbacks arriving on another thread
     * without locking. Null means events are discarded.
     */
    private volatile VloudClientObserver observer;

    /**
     * Replaces any earlier target, and passing null stops forwarding. Events raised while no
     * target is set are lost, not queued for later.
     */
    public void setObserver(VloudClientObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onClientStateChanged(int newState, String error) {
        // Each method tests observer before calling it, so nothing reaches a target while none is
        // set.
        if (observer != null) observer.onClientStateChanged(newState, error);
    }

    @Override
    public void onFailed(int newState, String error, int code, String info) {
        // newState, code and info pass through raw; no mapping to SDK error codes happens at this
        // layer.
        if (observer != null) observer.onFailed(newState, error, code, info);
    }

    @Override
    public void onRoomJoined(String roomId, VloudRoomInfo roomInfo) {
        if (observer != null) observer.onRoomJoined(roomId, roomInfo);
    }

    @Override
    public void onRoomSynced(String roomId, VloudRoomInfo roomInfo) {
        if (observer != null) observer.onRoomSynced(roomId, roomInfo);
    }

    @Override
    public void onParticipantJoin(String roomId, VloudUser user) {
        if (observer != null) observer.onParticipantJoin(roomId, user);
    }

    @Override
    public void onParticipantLeft(String roomId, VloudUser user) {
        if (observer != null) observer.onParticipantLeft(roomId, user);
    }

    @Override
    public void onUserRejoined(String roomId, VloudClientImp.UserRejoinedInfo rejoinedInfo) {
        if (observer != null) observer.onUserRejoined(roomId, rejoinedInfo);
    }

    @Override
    public void onChangeMaster(String roomId, String masterId) {
        if (observer != null) observer.onChangeMaster(roomId, masterId);
    }

    @Override
    public void onLeaveRoom(String roomId) {
        if (observer != null) observer.onLeaveRoom(roomId);
    }

    @Override
    public void onRoomClosed(String roomId) {
        if (observer != null) observer.onRoomClosed(roomId);
    }

    /**
     * The two onUserList overloads forward separately. A caller using one form reaches only the
     * matching override in the target, never both.
     */
    @Override
    public void onUserList(String roomId, VloudUser[] userInfos, int total, int size, int index) {
        if (observer != null) observer.onUserList(roomId, userInfos, total, size, index);
    }

    @Override
    public void onUserList(String roomId, VloudClientImp.UsersPageInfo pageInfo) {
        if (observer != null) observer.onUserList(roomId, pageInfo);
    }

    /**
     * As with onUserList, each onUpdateStats form forwards only to its own overload; the flat
     * string form and the RoomState form are not converted into each other.
     */
    @Override
    public void onUpdateStats(String roomId, String audio, String video, boolean audioEnabled, boolean videoEnabled, boolean desktopEnabled) {
        if (observer != null) observer.onUpdateStats(roomId, audio, video, audioEnabled, videoEnabled, desktopEnabled);
    }

    @Override
    public void onUpdateStats(String roomId, RoomState state) {
        if (observer != null) observer.onUpdateStats(roomId, state);
    }

    @Override
    public void onEvicted(String roomId, VloudUser user) {
        if (observer != null) observer.onEvicted(roomId, user);
    }

    @Override
    public void onUpdateUser(String roomId, VloudUser updateUser, UpdateUserInfo updateUserInfo) {
        if (observer != null) observer.onUpdateUser(roomId, updateUser, updateUserInfo);
    }

    @Override
    public void onMessage(String roomId, VloudUser user, String message) {
        if (observer != null) observer.onMessage(roomId, user, message);
    }

    /**
     * Forwards to the MessageInfo overload only. The user-and-string form above is a separate
     * path.
     */
    @Override
    public void onMessage(String roomId, VloudClientImp.MessageInfo message) {
        if (observer != null) observer.onMessage(roomId, message);
    }

    @Override
    public void onCustomMessage(String roomId, VloudClientImp.MessageInfo message) {
        // Custom messages use the same MessageInfo type as onMessage but arrive through their own
        // callback.
        if (observer != null) observer.onCustomMessage(roomId, message);
    }

    @Override
    public void onMessageList(String roomId, VloudClientImp.MessageListInfo messageInfo) {
        if (observer != null) observer.onMessageList(roomId, messageInfo);
    }

    @Override
    public void onStreamPublished(VloudStream stream) {
        if (observer != null) observer.onStreamPublished(stream);
    }

    @Override
    public void onStreamUnpublished(VloudStream stream) {
        if (observer != null) observer.onStreamUnpublished(stream);
    }

    @Override
    public void onStreamDisconnect(VloudStream stream) {
        if (observer != null) observer.onStreamDisconnect(stream);
    }

    @Override
    public void OnStreamError(String err) {
        // OnStreamError and OnRoomError carry only a message string, forwarded as given.
        if (observer != null) observer.OnStreamError(err);
    }

    @Override
    public void OnRoomError(String error) {
        if (observer != null) observer.OnRoomError(error);
    }

    @Override
    public void onTokenExpire(String roomId) {
        if (observer != null) observer.onTokenExpire(roomId);
    }

    @Override
    public void onTokenWillExpire(String roomId, int expiredSec) {
        // expiredSec is passed through with no unit conversion or clamping.
        if (observer != null) observer.onTokenWillExpire(roomId, expiredSec);
    }

    @Override
    public void OnCreatePresence(VloudPresence presence, String srcRequestId) {
        // Presence callbacks pass the presence together with srcRequestId. The Faild variants
        // receive only a requestId.
        if (observer != null) observer.OnCreatePresence(presence, srcRequestId);
    }

    @Override
    public void OnCreatePresenceFaild(String requestId) {
        if (observer != null) observer.OnCreatePresenceFaild(requestId);
    }

    @Override
    public void OnPubPresence(VloudPresence presence, String srcRequestId) {
        if (observer != null) observer.OnPubPresence(presence, srcRequestId);
    }

    @Override
    public void OnUpdatePresence(VloudPresence presence, String srcRequestId) {
        if (observer != null) observer.OnUpdatePresence(presence, srcRequestId);
    }

    @Override
    public void OnUpdatePresenceFaild(String requestId) {
        if (observer != null) observer.OnUpdatePresenceFaild(requestId);
    }

    @Override
    public void OnGetPresenceInfo(VloudPresence presence, String srcRequestId) {
        if (observer != null) observer.OnGetPresenceInfo(presence, srcRequestId);
    }

    @Override
    public void OnGetPresencePubs(VloudPresence vloudPresence, String srcRequestId) {
        if (observer != null) observer.OnGetPresencePubs(vloudPresence, srcRequestId);
    }

    @Override
    public void OnGetPresences(VloudPresence[] presence, String srcRequestId) {
        // The presences array is forwarded as the same array object, not a copy.
        if (observer != null) observer.OnGetPresences(presence, srcRequestId);
    }

    @Override
    public void OnReleasePresence(VloudPresence vloudPresence, String srcRequestId) {
        if (observer != null) observer.OnReleasePresence(vloudPresence, srcRequestId);
    }

    @Override
    public void OnRequestPresence(VloudPresence presence, String srcRequestId) {
        if (observer != null) observer.OnRequestPresence(presence, srcRequestId);
    }

    @Override
    public void onConnect() {
        // The connection lifecycle callbacks from here on take no room id and use the same null
        // check as the room events.
        if (observer != null) observer.onConnect();
    }

    @Override
    public void onConnectFailed(int code, String message) {
        // code and message are forwarded unchanged.
        if (observer != null) observer.onConnectFailed(code, message);
    }

    @Override
    public void onDisConnect() {
        if (observer != null) observer.onDisConnect();
    }

    @Override
    public void onConnectLost() {
        if (observer != null) observer.onConnectLost();
    }

    @Override
    public void onTryToReConnect() {
        if (observer != null) observer.onTryToReConnect();
    }

    @Override
    public void onReConnect() {
        if (observer != null) observer.onReConnect();
    }

    @Override
    public void onReConnectFailed() {
        if (observer != null) observer.onReConnectFailed();
    }
}
