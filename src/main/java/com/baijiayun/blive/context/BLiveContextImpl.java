/*
 * Joins a live room for one user by running a queue of setup steps, then relays room events to a
 * single BLiveListener. createRoomTaskQueue chains four steps: a network check, a token request
 * that yields the token and the agent list, a room-server login that uses both, and, for anchors
 * only, a BRTC room entry. The constructor subscribes to room-server subjects on the main thread.
 * Mix-stream add, update and remove events keep streamMap in step but reach the listener only for
 * the audience role, while role switches either leave BRTC and replay the stored streams or enter
 * BRTC. Audience playback goes through a lazily fetched BLiveRtmpEngine, and destroy stops the
 * queue and releases the subscriptions, room server and engine. setLiveParams must be called
 * before the constructor's subjects fire or the queue is built, because those paths read
 * bLiveParams without a null check.
 */
package com.baijiayun.blive.context;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.baijiahulian.common.networkv2_ws.common.BJNetworkClientState;
import com.baijiayun.blive.R;
import com.baijiayun.blive.bean.Agent;
import com.baijiayun.blive.bean.LoginReq;
import com.baijiayun.blive.bean.MixSteamAddressBean;
import com.baijiayun.blive.bean.StreamCDNInfo;
import com.baijiayun.blive.bean.StreamResolution;
import com.baijiayun.blive.bean.User;
import com.baijiayun.blive.listener.BLiveListener;
import com.baijiayun.blive.network.ApiService;
import com.baijiayun.blive.network.RetrofitManager;
import com.baijiayun.blive.network.RoomServer;
import com.baijiayun.blive.player.BLiveRtmpEngine;
import com.baijiayun.blive.player.BLiveView;
import com.baijiayun.blive.utils.BLiveLogger;
import com.baijiayun.blive.utils.SDKTaskQueue;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jaltavia.sdk.BRTC;
import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.model.output.BRTCStatistics;

/**
 * 维护直播间的网络请求
 */
public class BLiveContextImpl implements BLiveContext {

    private Context context;
    /**
     * Created by getRoomServer on first use. The constructor's subscriptions trigger that, so one
     * instance serves the whole object.
     */
    private RoomServer bRoomServer;
    /**
     * Wherever a null check guards a call, events that arrive while this is null are dropped.
     */
    private BLiveListener bLiveListener;
    /**
     * Fetched from BLiveRtmpEngine.getInstance only when a stream is first added for an audience
     * or first played. It stays null for objects that do neither.
     */
    private BLiveRtmpEngine rtmpEngine;
    /**
     * Set by setLiveParams. The constructor's handlers and createRoomTaskQueue read its role type,
     * and the role switch handler overwrites that type.
     */
    private BLiveDef.BLiveParams bLiveParams;
    /**
     * The last queue built by createRoomTaskQueue, kept so that destroy can stop it.
     */
    private SDKTaskQueue initiateTaskQueue;
    private final Gson gson = new Gson();
    /**
     * Room token taken from the bt field of the token response and sent in the room-server login
     * request.
     */
    private String token = "";
    /**
     * Replaced by the token task with the parsed agents array. The room-server task uses entry 0
     * as its address and the whole list as backups.
     */
    private List<Agent> agentsList = new ArrayList<>();
    /**
     * True between BRTC onEnterRoom and onExitRoom in either listener. The role switch handler
     * reads it to decide whether to exit BRTC.
     */
    private boolean isJoinWebRTCRoom = false;
    /**
     * Held outside the task so that a re-run room-server task can dispose the previous failure
     * subscription before adding a new one.
     */
    private Disposable subscriptionOfRoomServerFailure;

    /**
     * Mix streams keyed by task id. The constructor's handlers update it on the main thread
     * whatever the role, so a later switch to audience can replay them.
     */
    private final Map<String, MixSteamAddressBean> streamMap = new HashMap<>();
    /**
     * Holds every subscription made in the constructor so that destroy can dispose them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Keys read from the services object of the token response.
     */
    private static final String PUBLIC_IP_URL = "ip_url";
    private static final String PUBLIC_IP_ACCURATE = "ip_accurate";
    private static final String PUBLIC_IP = "ip";
    private static final String ROOM_ID = "room_id";
    private static final String USER_ID = "user_id";
    private static final String SIG = "sig";
    private static final String TOKEN = "bt";
    private static final String SERVICES = "services";
    private static final String AGENTS = "agents";
    private static final String PLAYER_REPORT = "collection";
    /**
     * Report endpoint used when the services object has no collection key.
     */
    private static final String REPORT_URL = "https://collection.example/collection/player/reports";

    /**
     * Reads the deploy type, then subscribes to the room-server subjects. Every handler runs on
     * the Android main thread.
     */
    public BLiveContextImpl(Context context) {
        this.context = context;
        // The deploy type goes into a static field, so it applies to every RetrofitManager user.
        // The value 0 is used when the brtc preferences hold no kDeployType.
        RetrofitManager.deployType = context.getSharedPreferences("brtc", Context.MODE_PRIVATE).getInt("kDeployType", 0);
        // Added streams are stored before the role check. Only for an audience does the engine
        // also receive the stream's resolution list and timeout and the listener get
        // onMixStreamAdded.
        disposables.add(getRoomServer().getSubjectOfMixAddressAdd().observeOn(AndroidSchedulers.mainThread()).subscribe(mixSteamAddressBean -> {
            streamMap.put(mixSteamAddressBean.getTaskId(), mixSteamAddressBean);
            if (bLiveListener != null && bLiveParams.getType() == BLiveDef.BLiveRoleType.BLiveRoleAudience) {
                setHttpDnsInfo(mixSteamAddressBean);
                bLiveListener.onMixStreamAdded(mixSteamAddressBean.getTaskId(), mixSteamAddressBean);
            }
        }));
        // Updates replace the stored entry by task id. Unlike adds, they give the engine no new
        // resolution data.
        disposables.add(getRoomServer().getSubjectOfMixAddressUpdate().observeOn(AndroidSchedulers.mainThread()).subscribe(mixSteamAddressBean -> {
            streamMap.put(mixSteamAddressBean.getTaskId(), mixSteamAddressBean);
            if (bLiveListener != null && bLiveParams.getType() == BLiveDef.BLiveRoleType.BLiveRoleAudience) {
                bLiveListener.onMixStreamUpdate(mixSteamAddressBean.getTaskId(), mixSteamAddressBean);
            }
        }));
        // Removal drops the stored entry even when no audience listener is told.
        disposables.add(getRoomServer().getSubjectOfMixAddressRemove().observeOn(AndroidSchedulers.mainThread()).subscribe(mixSteamAddressBean -> {
            streamMap.remove(mixSteamAddressBean.getTaskId());
            if (bLiveListener != null && bLiveParams.getType() == BLiveDef.BLiveRoleType.BLiveRoleAudience)
                bLiveListener.onMixStreamRemoved(mixSteamAddressBean.getTaskId());
        }));
        // The role is written into bLiveParams first, so later role checks in the mix-stream
        // handlers follow the new role.
        disposables.add(getRoomServer().getSubjectOfSwitchRole().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<User>() {
            @Override
            public void accept(final User user) throws Exception {
                bLiveParams.setType(user.getRoleType());
                if (user.getRoleType() == BLiveDef.BLiveRoleType.BLiveRoleAudience) {
                    // BRTC is left only if this object saw onEnterRoom and no onExitRoom since
                    // then.
                    if (isJoinWebRTCRoom) {
                        BRTC.sharedInstance(context).exitRoom();
                    }
                    if (bLiveListener != null)
                        bLiveListener.onSwitchRole(user.getRoleType());
                    // Streams collected while the role was not audience are replayed as adds, so
                    // the listener learns of streams that already exist. For example, two stored
                    // task ids give two onMixStreamAdded calls.
                    if (!streamMap.isEmpty()) {
                        Set<String> keys = streamMap.keySet();
                        for (String taskId : keys) {
                            MixSteamAddressBean mixSteamAddressBean = streamMap.get(taskId);
                            if (mixSteamAddressBean != null) {
                                bLiveListener.onMixStreamAdded(mixSteamAddressBean.getTaskId(), mixSteamAddressBean);
                            }
                        }
                    }
                } else {
                    // Any role other than audience enters BRTC. onSwitchRole then comes from that
                    // listener's onEnterRoom, not from here.
                    loginBRTCRoom(user);
                }
            }
        }));

        // Transcode start and stop events are forwarded with their string payload and with no role
        // check.
        disposables.add(getRoomServer().getSubjectOfStartMixTranscode().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (bLiveListener != null)
                    bLiveListener.onStartTranscode(s);
            }
        }));

        disposables.add(getRoomServer().getSubjectOfStopMixTranscode().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (bLiveListener != null)
                    bLiveListener.onStopTranscode(s);
            }
        }));
    }

    /**
     * Gets the engine on first need and hands it the stream's resolution list and timeout. Only
     * the add handler calls it, and only for an audience.
     */
    private final void setHttpDnsInfo(MixSteamAddressBean b) {
        List<StreamResolution> streamResolutionList = b.getStreamResolutionList();
        int timeout = b.getTimeout();
        if(rtmpEngine == null){
            rtmpEngine = BLiveRtmpEngine.getInstance(context);
        }
        rtmpEngine.setStreamAddedInfo(streamResolutionList,  timeout);
    }

    /**
     * Enters the BRTC room with app id, room id, user id and signature from bLiveParams, after
     * installing on the shared BRTC instance a listener that forwards callbacks to bLiveListener.
     * Unlike the queue task, it sets no task result and delivers the role switch together with
     * room entry.
     */
    private void loginBRTCRoom(final User user) {
        BRTCDef.BRTCParams params = new BRTCDef.BRTCParams(bLiveParams.getAppId(), bLiveParams.getRoomId(), bLiveParams.getUserId(), bLiveParams.getSig());
        BRTC.sharedInstance(context).setListener(new BRTCListener() {
            @Override
            public void onEnterRoom(long l) {
                BLiveLogger.d("onEnterRoom");
                // The flag is set before the listener is told, so isJoinWebRTCRoom already reads
                // true inside the listener's callbacks.
                isJoinWebRTCRoom = true;
                if (bLiveListener != null)
                    bLiveListener.onSwitchRole(user.getRoleType());
                if (bLiveListener != null)
                    bLiveListener.onEnterRoom(l);
            }

            @Override
            public void onExitRoom(int i) {
                BLiveLogger.d("onExitRoom");
                isJoinWebRTCRoom = false;
                // Leaving BRTC is reported as error -70 through onBLiveError before onExitRoom is
                // forwarded.
                BLiveError error = BLiveError.getNewError(-70);
                onBLiveError(error);
                if (bLiveListener != null)
                    bLiveListener.onExitRoom(i);
            }

            @Override
            public void onRemoteUserEnterRoom(String s) {
                if (bLiveListener != null)
                    bLiveListener.onRemoteUserEnterRoom(s);
            }

            @Override
            public void onRemoteUserLeaveRoom(String s, int i) {
                if (bLiveListener != null)
                    bLiveListener.onRemoteUserLeaveRoom(s, i);
            }

            // BRTC's own role events are ignored here; role changes arrive from the room server
            // instead.
            @Override
            public void onSwitchRole(int i, String s) {

            }

            @Override
            public void onFirstVideoFrame(String s, int i, int i1, int i2) {
                if (bLiveListener != null)
                    bLiveListener.onFirstVideoFrame(s, i, i1, i2);
            }

            @Override
            public void onSendFirstLocalVideoFrame(int i) {
                if (bLiveListener != null)
                    bLiveListener.onSendFirstLocalVideoFrame(i);
            }

            @Override
            public void onSendFirstLocalAudioFrame() {
                if (bLiveListener != null)
                    bLiveListener.onSendFirstLocalAudioFrame();
            }

            @Override
            public void onFirstAudioFrame(String s) {
                if (bLiveListener != null)
                    bLiveListener.onFirstAudioFrame(s);
            }

            @Override
            public void onUserAudioAvailable(String s, boolean b) {
                if (bLiveListener != null)
                    bLiveListener.onUserAudioAvailable(s, b);
            }

            @Override
            public void onUserVideoAvailable(String s, boolean b) {
                if (bLiveListener != null)
                    bLiveListener.onUserVideoAvailable(s, b);
            }

            @Override
            public void onUserSubStreamAvailable(String s, boolean b) {
                if (bLiveListener != null)
                    bLiveListener.onUserSubStreamAvailable(s, b);
            }

            @Override
            public void onError(int i, String s, Bundle bundle) {
                if (bLiveListener != null)
                    bLiveListener.onError(i, s, bundle);
            }

            @Override
            public void onConnectionLost() {
                if (bLiveListener != null)
                    bLiveListener.onConnectionLost();
            }

            @Override
            public void onTryToReconnect() {
                if (bLiveListener != null)
                    bLiveListener.onTryToReconnect();
            }

            @Override
            public void onConnectionRecovery() {
                if (bLiveListener != null)
                    bLiveListener.onConnectionRecovery();
            }

            @Override
            public void onStatistics(BRTCStatistics brtcStatistics) {
                if (bLiveListener != null)
                    bLiveListener.onStatistics(brtcStatistics);
            }

            @Override
            public void onUserVoiceVolume(ArrayList<BRTCDef.BRTCVolumeInfo> arrayList, int i) {
                if (bLiveListener != null)
                    bLiveListener.onUserVoiceVolume(arrayList, i);
            }

            @Override
            public void onScreenCaptureStarted() {
                if (bLiveListener != null)
                    bLiveListener.onScreenCaptureStarted();
            }

            @Override
            public void onScreenCapturePaused() {
                if (bLiveListener != null)
                    bLiveListener.onScreenCapturePaused();
            }

            @Override
            public void onScreenCaptureResumed() {
                if (bLiveListener != null)
                    bLiveListener.onScreenCaptureResumed();
            }

            @Override
            public void onScreenCaptureStoped(int i) {
                if (bLiveListener != null)
                    bLiveListener.onScreenCaptureStoped(i);
            }

            @Override
            public void onRecvSEIMsg(String s, byte[] bytes) {
                if (bLiveListener != null)
                    bLiveListener.onRecvSEIMsg(s, bytes);
            }

            @Override
            public void onRecvCustomCmdMsg(String s, int i, int i1, byte[] bytes) {
                if (bLiveListener != null)
                    bLiveListener.onRecvCustomCmdMsg(s, i, i1, bytes);
            }

            @Override
            public void onStreamConnectionChange(String s, BRTCDef.BRTCStreamState brtcStreamState) {
                if (bLiveListener != null)
                    bLiveListener.onStreamConnectionChange(s, brtcStreamState);
            }

            @Override
            public void onMissCustomCmdMsg(String s, int i, int i1, int i2) {
                if (bLiveListener != null)
                    bLiveListener.onMissCustomCmdMsg(s, i, i1, i2);
            }
        });
        BRTC.sharedInstance(context).enterRoom(params);
    }

    @Override
    public RoomServer getRoomServer() {
        if (bRoomServer == null) {
            bRoomServer = new RoomServer();
        }
        return bRoomServer;
    }


    @Override
    public ApiService getWebServer() {
        // Each call asks RetrofitManager for its service, and destroy calls
        // RetrofitManager.destroy.
        return RetrofitManager.getApiService();
    }

    @Override
    public SDKTaskQueue createRoomTaskQueue(SDKTaskQueue.BTaskQueueListener queueListener) {
        initiateTaskQueue = new SDKTaskQueue(queueListener);
        initiateTaskQueue.addTaskItem(new TaskItemNetCheck(null));
        initiateTaskQueue.addTaskItem(new TaskItemRoomTokenEnter(null));
        initiateTaskQueue.addTaskItem(new TaskItemRoomServer(null));
        if (bLiveParams.getType() == BLiveDef.BLiveRoleType.BLiveRoleAnchor)
            initiateTaskQueue.addTaskItem(new TaskItemBRTCRoomServer(null));
        return initiateTaskQueue;
    }

    /**
     * Resets the room server, connects to the first agent and logs in. The task result is set from
     * the login subject.
     */
    public class TaskItemRoomServer extends SDKTaskQueue.TaskItem<Boolean> {

        private Disposable subscription;

        TaskItemRoomServer(SDKTaskQueue.BTaskItemListener listener) {
            super(listener);
        }

        @Override
        public void run() {
            BLiveLogger.d(getTaskName());
            RoomServer roomserver = getRoomServer();
            // A connection left over from an earlier run is closed before reset and reconnect.
            if (roomserver.getWSConnectionState() == BJNetworkClientState.Connected) {
                roomserver.disconnect();
            }
            roomserver.reset();
            // Disposing the previous failure subscription keeps a re-run from reporting each
            // failure twice.
            if(subscriptionOfRoomServerFailure != null){
                subscriptionOfRoomServerFailure.dispose();
            }
            // IOException failures become error -11 with a fixed message; other failures go
            // through BLiveError.getNewError. The listener is told directly only when the task has
            // no queue, and the task error is always set.
            subscriptionOfRoomServerFailure = getRoomServer().getSubjectOfFailure().observeOn(AndroidSchedulers.mainThread()).subscribe(throwable -> {
                BLiveError error = BLiveError.getNewError(throwable);
                if(throwable instanceof IOException){
                    error = new BLiveError(-11, "rs服务已断开，请确认网络连接，并尝试重连");
                }
                if(getQueue() == null){
                    bLiveListener.onError(error.getCode(), error.getMessage(), null);
                }
                setError(error);
            });
            // With no agents there is no address, so -6 goes to the listener and the task returns
            // without a result or an error.
            if (agentsList.isEmpty()) {
                bLiveListener.onError(-6, "", null);
                return;
            }
            Agent agent = agentsList.get(0);
            if (agent == null) {
                bLiveListener.onError(-6, "", null);
                return;
            }
            // The first agent's url is the primary address, and the full list, including that
            // agent, is the backup set.
            roomserver.setAddress(agent.getUrl());
            roomserver.setBackupIpAddrs(agentsList);
            try {
                roomserver.connect();
            } catch (Exception e) {
                BLiveLogger.d(e.getMessage());
                roomserver.disconnect();
                setError(BLiveError.getNewError(-48));
                e.printStackTrace();
            }
            // A login result of true completes the task. False gives error -7, which is set on the
            // task and also sent to the listener.
            subscription = roomserver.getSubjectOfLogin().observeOn(AndroidSchedulers.mainThread()).subscribe(success -> {
                if (success) {
                    setResult(true);
                } else {
                    BLiveError error = BLiveError.getNewError(-7,"roomserver登录失败");
                    setError(error);
                    onBLiveError(error);
                }
            });
            // The room key joins room id and app id with @, so room 1001 and app 7 give 1001@7.
            // The token from the token task and the role's numeric type are sent with it.
            LoginReq loginReq = new LoginReq(String.valueOf(bLiveParams.getRoomId() + "@" + bLiveParams.getAppId()), bLiveParams.getUserId(), bLiveParams.getType().getType(), token,bLiveParams.getExtra());
            roomserver.login(loginReq);
        }

        @Override
        public void onCancel() {
            super.onCancel();
            if (subscription != null) {
                subscription.dispose();
            }
        }

        @Override
        public String getTaskName() {
            return "TaskItemRoomServer";
        }
    }

    /**
     * Enters BRTC for anchors during setup. It finishes the task on onEnterRoom and fails it on
     * exit, on error or on a lost connection, and forwards the other callbacks to bLiveListener.
     */
    public class TaskItemBRTCRoomServer extends SDKTaskQueue.TaskItem<Boolean> {

        TaskItemBRTCRoomServer(SDKTaskQueue.BTaskItemListener listener) {
            super(listener);
        }

        @Override
        public void run() {
            BLiveLogger.d(getTaskName());

            BRTCDef.BRTCParams params = new BRTCDef.BRTCParams(bLiveParams.getAppId(), bLiveParams.getRoomId(), bLiveParams.getUserId(), bLiveParams.getSig());
            BRTC.sharedInstance(context).setListener(new BRTCListener() {
                @Override
                public void onEnterRoom(long l) {
                    BLiveLogger.d("onEnterRoom");
                    isJoinWebRTCRoom = true;
                    // The task finishes before the listener is told of the room entry.
                    setResult(true);
                    if (bLiveListener != null)
                        bLiveListener.onEnterRoom(l);
                }

                @Override
                public void onExitRoom(int i) {
                    BLiveLogger.d("onExitRoom");
                    isJoinWebRTCRoom = false;
                    // Exit fails the task and tells the listener with -70, then forwards
                    // onExitRoom.
                    BLiveError error = BLiveError.getNewError(-70);
                    setError(error);
                    onBLiveError(error);
                    if (bLiveListener != null)
                        bLiveListener.onExitRoom(i);
                }


                @Override
                public void onRemoteUserEnterRoom(String s) {
                    if (bLiveListener != null)
                        bLiveListener.onRemoteUserEnterRoom(s);
                }

                @Override
                public void onRemoteUserLeaveRoom(String s, int i) {
                    if (bLiveListener != null)
                        bLiveListener.onRemoteUserLeaveRoom(s, i);
                }

                @Override
                public void onSwitchRole(int i, String s) {

                }

                @Override
                public void onFirstVideoFrame(String s, int i, int i1, int i2) {
                    if (bLiveListener != null)
                        bLiveListener.onFirstVideoFrame(s, i, i1, i2);
                }

                @Override
                public void onSendFirstLocalVideoFrame(int i) {
                    if (bLiveListener != null)
                        bLiveListener.onSendFirstLocalVideoFrame(i);
                }

                @Override
                public void onSendFirstLocalAudioFrame() {
                    if (bLiveListener != null)
                        bLiveListener.onSendFirstLocalAudioFrame();
                }

                @Override
                public void onFirstAudioFrame(String s) {
                    if (bLiveListener != null)
                        bLiveListener.onFirstAudioFrame(s);
                }

                @Override
                public void onUserAudioAvailable(String s, boolean b) {
                    if (bLiveListener != null)
                        bLiveListener.onUserAudioAvailable(s, b);
                }

                @Override
                public void onUserVideoAvailable(String s, boolean b) {
                    if (bLiveListener != null)
                        bLiveListener.onUserVideoAvailable(s, b);
                }

                @Override
                public void onUserSubStreamAvailable(String s, boolean b) {
                    if (bLiveListener != null)
                        bLiveListener.onUserSubStreamAvailable(s, b);
                }

                @Override
                public void onError(int i, String s, Bundle bundle) {
                    // Any BRTC error fails the task with -69, while the listener receives BRTC's
                    // own code, message and bundle.
                    BLiveError error = BLiveError.getNewError(-69);
                    setError(error);
                    if (bLiveListener != null)
                        bLiveListener.onError(i, s, bundle);
                }

                @Override
                public void onConnectionLost() {
                    // A lost connection fails the task with -70 before it is forwarded.
                    BLiveError error = BLiveError.getNewError(-70);
                    setError(error);
                    if (bLiveListener != null)
                        bLiveListener.onConnectionLost();
                }

                @Override
                public void onTryToReconnect() {
                    if (bLiveListener != null)
                        bLiveListener.onTryToReconnect();
                }

                @Override
                public void onConnectionRecovery() {
                    if (bLiveListener != null)
                        bLiveListener.onConnectionRecovery();
                }

                @Override
                public void onStatistics(BRTCStatistics brtcStatistics) {
                    if (bLiveListener != null)
                        bLiveListener.onStatistics(brtcStatistics);
                }

                @Override
                public void onUserVoiceVolume(ArrayList<BRTCDef.BRTCVolumeInfo> arrayList, int i) {
                    if (bLiveListener != null)
                        bLiveListener.onUserVoiceVolume(arrayList, i);
                }

                @Override
                public void onScreenCaptureStarted() {
                    if (bLiveListener != null)
                        bLiveListener.onScreenCaptureStarted();
                }

                @Override
                public void onScreenCapturePaused() {
                    if (bLiveListener != null)
                        bLiveListener.onScreenCapturePaused();
                }

                @Override
                public void onScreenCaptureResumed() {
                    if (bLiveListener != null)
                        bLiveListener.onScreenCaptureResumed();
                }

                @Override
                public void onScreenCaptureStoped(int i) {
                    if (bLiveListener != null)
                        bLiveListener.onScreenCaptureStoped(i);
                }

                @Override
                public void onRecvSEIMsg(String s, byte[] bytes) {
                    if (bLiveListener != null)
                        bLiveListener.onRecvSEIMsg(s, bytes);
                }

                @Override
                public void onRecvCustomCmdMsg(String s, int i, int i1, byte[] bytes) {
                    if (bLiveListener != null)
                        bLiveListener.onRecvCustomCmdMsg(s, i, i1, bytes);
                }

                @Override
                public void onStreamConnectionChange(String s, BRTCDef.BRTCStreamState brtcStreamState) {
                    if (bLiveListener != null)
                        bLiveListener.onStreamConnectionChange(s, brtcStreamState);
                }

                @Override
                public void onMissCustomCmdMsg(String s, int i, int i1, int i2) {
                    if (bLiveListener != null)
                        bLiveListener.onMissCustomCmdMsg(s, i, i1, i2);
                }
            });
            BRTC.sharedInstance(context).enterRoom(params);

        }

        /**
         * Cancel does nothing here, so BRTC is not exited.
         */
        @Override
        public void onCancel() {

        }

        @Override
        public String getTaskName() {
            return "TaskItemBRTCRoomServer";
        }
    }

    /**
     * Trades room id, user id and signature for a token and a services object. On success it
     * stores token and agentsList and sets the player report parameters.
     */
    public class TaskItemRoomTokenEnter extends SDKTaskQueue.TaskItem<Boolean> {
        private Disposable subscriptionOfRequest;

        TaskItemRoomTokenEnter(SDKTaskQueue.BTaskItemListener listener) {
            super(listener);
        }

        @Override
        public void run() {
            BLiveLogger.d(getTaskName());
            // The JSON body carries room_id, user_id and sig taken from bLiveParams.
            Map<String, Object> jsonObject = new HashMap<>();
            jsonObject.put(ROOM_ID, bLiveParams.getRoomId());
            jsonObject.put(USER_ID, bLiveParams.getUserId());
            jsonObject.put(SIG, bLiveParams.getSig());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(jsonObject));
            // The request runs on an io thread, and its result is handled on the main thread.
            subscriptionOfRequest = getWebServer().getTokenBySign(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(httpResultJsonObjectResponModel -> {
                if (httpResultJsonObjectResponModel.isSuccess()) {
                    JsonObject jsonObject1 = httpResultJsonObjectResponModel.getData();
                    // Missing data, a missing bt or missing services each give -5, set on the task
                    // and sent to the listener.
                    if (jsonObject1 == null || !jsonObject1.has(TOKEN) || !jsonObject1.has(SERVICES)) {
                        BLiveError error = BLiveError.getNewError(-5);
                        setError(error);
                        onBLiveError(error);
                        return;
                    }
                    // The token is stored before the agents check, so a response without agents
                    // still replaces it.
                    token = jsonObject1.get(TOKEN).getAsString();
                    JsonObject services = jsonObject1.getAsJsonObject(SERVICES);
                    if (services.has(AGENTS)) {
                        // Defaults apply when keys are missing: the fixed report URL and empty
                        // strings for the IP values.
                        String collectionUrl = REPORT_URL;
                        String real_ip_url = "";
                        String public_ip = "";
                        if(services.has(PLAYER_REPORT)) {
                            collectionUrl = services.get(PLAYER_REPORT).getAsString();
                        }
                        // The IP values are used only when all three keys exist. When ip_accurate
                        // is false, the IP URL is kept but the public IP stays empty.
                        if(services.has(PUBLIC_IP_URL) && services.has(PUBLIC_IP_ACCURATE) && services.has(PUBLIC_IP)) {
                            real_ip_url = services.get(PUBLIC_IP_URL).getAsString();
                            boolean public_ip_accurate = Boolean.valueOf(services.get(PUBLIC_IP_ACCURATE).getAsBoolean());
                            public_ip = public_ip_accurate ? services.get(PUBLIC_IP).getAsString() : "";
                        }
                        // Report parameters are set before the agents are parsed.
                        BLiveRtmpEngine.getInstance(context).setReportParams(bLiveParams.getAppId(), bLiveParams.getRoomId(), bLiveParams.getUserId(),bLiveParams.getExtra().getUserNumber(), collectionUrl, real_ip_url, public_ip);
                        JsonArray agents = services.get(AGENTS).getAsJsonArray();
                        // The array is turned back into text and parsed with the type that the
                        // closure class supplies.
                        agentsList = gson.fromJson(agents.toString(), new BLiveContextImplTaskItemRoomTokenEnterClosure(this).getType());
                        setResult(true);
                    } else {
                        BLiveError error = BLiveError.getNewError(-5);
                        setError(error);
                        onBLiveError(error);
                    }
                } else {
                    // A response not marked as successful gives -15.
                    BLiveError error = BLiveError.getNewError(-15);
                    setError(error);
                    onBLiveError(error);
                }
            }, Throwable -> {
                // Network and parse failures are mapped from the throwable, set on the task and
                // sent to the listener.
                setError(BLiveError.getNewError(Throwable));
                onBLiveError(BLiveError.getNewError(Throwable));
            });
        }

        @Override
        public void onCancel() {
            if (subscriptionOfRequest != null) {
                subscriptionOfRequest.dispose();
            }
        }

        @Override
        public String getTaskName() {
            return "TaskItemRoomTokenEnter";
        }
    }

    /**
     * Waits for a connected network by watching connectivity, with results handled on the main
     * thread.
     */
    public class TaskItemNetCheck extends SDKTaskQueue.TaskItem<Boolean> {

        private Disposable connectivitySubscription;

        TaskItemNetCheck(SDKTaskQueue.BTaskItemListener listener) {
            super(listener);
        }

        @Override
        public void run() {
            BLiveLogger.d(getTaskName());
            connectivitySubscription = ReactiveNetwork.observeNetworkConnectivity(context).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(connectivity -> {
                // DISCONNECTED and UNKNOWN fail with -1 and a message naming the network type, and
                // CONNECTED completes the task. Other states are ignored, and the subscription
                // keeps watching until cancel.
                if (connectivity.state() == NetworkInfo.State.DISCONNECTED || connectivity.state() == NetworkInfo.State.UNKNOWN) {
                    setError(BLiveError.getNewError(-1, context.getString(R.string.blive_live_network_failure, connectivity.typeName())));
                } else if (connectivity.state() == NetworkInfo.State.CONNECTED) {
                    setResult(true);
                }
            });
        }

        @Override
        public void onCancel() {
            if (connectivitySubscription != null) {
                connectivitySubscription.dispose();
            }
        }

        @Override
        public String getTaskName() {
            return "TaskItemNetCheck";
        }
    }

    /**
     * Forwards the error to the listener with no bundle and does not touch any task.
     */
    private void onBLiveError(BLiveError error) {
        if (bLiveListener != null)
            bLiveListener.onError(error.getCode(), error.getMessage(), null);
    }

    @Override
    public void setBLiveListener(BLiveListener bLiveListener) {
        this.bLiveListener = bLiveListener;
    }

    @Override
    public void setLiveParams(BLiveDef.BLiveParams bLiveParams) {
        this.bLiveParams = bLiveParams;
    }

    @Override
    public BLiveDef.BLiveParams getLiveParams() {
        return bLiveParams;
    }

    @Override
    public void destroy() {
        // A queue still in its Initial state is not stopped, only dropped.
        if (initiateTaskQueue != null && initiateTaskQueue.getState() != SDKTaskQueue.TaskQueueState.Initial) {
            initiateTaskQueue.stop();
        }
        initiateTaskQueue = null;
        // RetrofitManager is static, so this destroy affects its shared state.
        RetrofitManager.destroy();
        // A disposed CompositeDisposable cannot be reused, and the subscriptions are made only in
        // the constructor, so this object gets no more room-server events after destroy.
        disposables.dispose();
        if (bRoomServer != null) {
            bRoomServer.disconnect();
        }
        if (rtmpEngine != null) {
            rtmpEngine.dispose();
        }
        // After clearing, a later role switch would replay no streams.
        streamMap.clear();

    }

    @Override
    public void startMixTranscode(BLiveDef.MixStreamParams mixLayoutBean) {
        // The room key is built the same way as in login: room id, then @, then app id.
        getRoomServer().startMixTranscode(mixLayoutBean, bLiveParams.getAppId(), bLiveParams.getRoomId() + "@" + bLiveParams.getAppId());
    }

    @Override
    public void stopMixTranscode(String mixStreamId) {
        getRoomServer().stopMixTranscode(mixStreamId);
    }

    /**
     * Plays the given url, or picks an rtmp url from the stored mix stream when none is given. It
     * fails with -71 only when url is empty and no stored stream list exists.
     */
    private void playMixStream(BLiveView view, String mixStreamId, String url, boolean videoOn, boolean audioOn, int index) {
        MixSteamAddressBean mixSteamAddressBean = streamMap.get(mixStreamId);
        if (TextUtils.isEmpty(url) && (mixSteamAddressBean == null || mixSteamAddressBean.getStreamList() == null || mixSteamAddressBean.getStreamList().isEmpty())) {
            BLiveError error =  BLiveError.getNewError(-71,"合流地址出错");
            onBLiveError(error);
            return;
        }
        // a custom url is played as given; otherwise the rtmp url comes from the known mix stream
        if(TextUtils.isEmpty(url)){
            // The index is stored on the bean and reduced modulo the stream list size. The one
            // caller passes 0, so the first entry is used; an index of 5 with two streams would
            // pick 1. That position selects both the resolution and the CDN entry within it.
            mixSteamAddressBean.setIndex(index);
            int size = mixSteamAddressBean.getIndex() % mixSteamAddressBean.getStreamList().size();
            StreamCDNInfo streamCDNInfo = mixSteamAddressBean.getStreamResolutionList().get(size).getCdnList().get(size);
            url = streamCDNInfo.getRtmpUrl();
        }
        // The engine may not exist yet if no audience add event reached setHttpDnsInfo.
        if(rtmpEngine == null){
            rtmpEngine = BLiveRtmpEngine.getInstance(context);
        }
        // The trailing 0 matches the 0 that stopMixStream passes to playAVClose.
        rtmpEngine.playAV(mixStreamId, url, audioOn, videoOn, view, 0);
    }

    @Override
    public void playMixStream(BLiveView view, String mixStreamId, String url, boolean videoOn, boolean audioOn) {
        // The public form always starts at index 0.
        playMixStream(view, mixStreamId, url, videoOn, audioOn, 0);
    }

    @Override
    public void stopMixStream(String mixStreamId, String url) {
        // With no engine, nothing was played through this object, so there is nothing to close.
        if (rtmpEngine != null) {
            rtmpEngine.playAVClose(mixStreamId, 0);
        }
    }

    @Override
    public boolean isJoinWebRTCRoom() {
        return isJoinWebRTCRoom;
    }
}
