/*
 * Gives an empty body for every ClientObserver and ConnectObserver callback, so an application can
 * subclass it and override only the events it needs. As a concrete class implementing both
 * interfaces, it has to cover each declared method, deprecated overloads included. The public
 * class gives outside code access to the two package-private interfaces.
 */
package org.jaltavia.webrtc.sdk;

import org.jaltavia.webrtc.sdk.bean.RoomState;
import org.jaltavia.webrtc.sdk.bean.UpdateUserInfo;
import org.jaltavia.webrtc.sdk.bean.VloudPresence;
import org.jaltavia.webrtc.sdk.bean.VloudRoomInfo;

public class VloudClientObserver implements VloudClientImp.ClientObserver, VloudClientImp.ConnectObserver {
    @Override
    public void onClientStateChanged(int newState, String error) {
    }

    @Override
    public void onFailed(int newState, String error, int code, String info) {
    }

    @Override
    public void onRoomJoined(String roomId, VloudRoomInfo roomInfo) {
    }

    @Override
    public void onRoomSynced(String roomId, VloudRoomInfo roomInfo) {
    }

    @Override
    public void onParticipantJoin(String roomId, VloudUser user) {
    }

    @Override
    public void onParticipantLeft(String roomId, VloudUser user) {

    }

    @Override
    public void onUserRejoined(String roomId, VloudClientImp.UserRejoinedInfo rejoinedInfo) {

    }

    @Override
    public void onChangeMaster(String roomId, String masterId) {
    }

    @Override
    public void onLeaveRoom(String roomId) {
    }

    @Override
    public void onRoomClosed(String roomId) {
    }

    /**
     * Both deprecated overloads stay empty here, so subclasses that override only the newer forms
     * still compile.
     */
    @Override
    @Deprecated
    public void onUserList(String roomId, VloudUser[] userInfos, int total, int size, int index) {
    }

    @Override
    public void onUserList(String roomId, VloudClientImp.UsersPageInfo pageInfo) {

    }

    @Override
    @Deprecated
    public void onUpdateStats(String roomId, String audio, String video, boolean audioEnabled, boolean videoEnabled, boolean desktopEnabled) {
    }

    @Override
    public void onUpdateStats(String roomId, RoomState state) {

    }

    @Override
    public void onEvicted(String roomId, VloudUser user) {
    }

    @Override
    public void onUpdateUser(String roomId, VloudUser updateUser, UpdateUserInfo updateUserInfo) {

    }

    @Override
    @Deprecated
    public void onMessage(String roomId, VloudUser user, String message) {
    }

    @Override
    public void onMessage(String roomId, VloudClientImp.MessageInfo message) {

    }

    @Override
    public void onCustomMessage(String roomId, VloudClientImp.MessageInfo message) {

    }

    @Override
    public void onMessageList(String roomId, VloudClientImp.MessageListInfo messageInfo) {

    }

    @Override
    public void onStreamPublished(VloudStream stream) {
    }

    @Override
    public void onStreamUnpublished(VloudStream stream) {

    }

    @Override
    public void onStreamDisconnect(VloudStream stream) {

    }

    @Override
    public void OnStreamError(String err) {
    }

    @Override
    public void OnRoomError(String error) {

    }

    /**
     * The interface names this parameter enable; the value received is the same first String
     * argument whatever it is called.
     */
    @Override
    public void onTokenExpire(String roomId) {
    }

    @Override
    public void onTokenWillExpire(String roomId, int expiredSec) {

    }

    @Override
    public void OnCreatePresence(VloudPresence presence, String srcRequestId) {

    }

    @Override
    public void OnCreatePresenceFaild(String requestId) {

    }

    @Override
    public void OnPubPresence(VloudPresence presence, String srcRequestId) {

    }

    @Override
    public void OnUpdatePresence(VloudPresence presence, String srcRequestId) {

    }

    @Override
    public void OnUpdatePresenceFaild(String requestId) {

    }

    @Override
    public void OnGetPresenceInfo(VloudPresence presence, String srcRequestId) {

    }

    @Override
    public void OnGetPresencePubs(VloudPresence vloudPresence, String srcRequestId) {

    }

    @Override
    public void OnGetPresences(VloudPresence[] presence, String srcRequestId) {

    }

    @Override
    public void OnReleasePresence(VloudPresence vloudPresence, String srcRequestId) {

    }

    @Override
    public void OnRequestPresence(VloudPresence presence, String srcRequestId) {

    }

    /**
     * Connection callbacks from ConnectObserver start here; they are separate from the room and
     * presence events above.
     */
    @Override
    public void onConnect() {
    }

    @Override
    public void onConnectFailed(int code, String message) {

    }

    @Override
    public void onDisConnect() {

    }

    @Override
    public void onConnectLost() {

    }

    @Override
    public void onTryToReConnect() {
    }

    @Override
    public void onReConnect() {

    }

    @Override
    public void onReConnectFailed() {

    }
}
