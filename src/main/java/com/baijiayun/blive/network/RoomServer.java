/*
 * Runs a JSON-RPC style room session over the WebSocket that WSServer manages. Public methods
 * build a JSON params object and send it under an increasing request id, and onMessage routes each
 * reply or server push into an RxJava subject that callers subscribe to. Requests made before the
 * first login reply wait in a local list and then go out in order. Replies are matched by id
 * against a queue of sent requests and handled strictly in send order, with early ones parked in a
 * map until their turn. A heartbeat runs while the socket is connected, and each failure rotates
 * to the next backup address and reconnects.
 */
package com.baijiayun.blive.network;

import android.text.TextUtils;

import com.baijiahulian.common.networkv2_ws.common.BJNetworkClientState;
import com.baijiahulian.common.networkv2_ws.common.IBJNetworkClient;
import com.baijiayun.blive.bean.Agent;
import com.baijiayun.blive.bean.LoginReq;
import com.baijiayun.blive.bean.LoginRes;
import com.baijiayun.blive.bean.MixSteamAddressBean;
import com.baijiayun.blive.bean.RpcReqModel;
import com.baijiayun.blive.bean.RpcResModel;
import com.baijiayun.blive.bean.User;
import com.baijiayun.blive.context.BLiveDef;
import com.baijiayun.blive.utils.BLiveLogger;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

/**
 * 房间内请求的接口
 */
public class RoomServer extends WSServer {

    private static final String TAG = "BRoomServer";
    private static final String JSON_RPC = "jsonrpc";
    private static final String ID = "id";
    private static final String RESULT = "result";
    private static final String METHOD = "method";
    private static final String PARAMS = "params";
    /**
     * Last id handed out; it is incremented before each send, so the first request gets 1, and
     * nothing resets it, so ids keep growing across disconnects and reconnects.
     */
    private volatile long rpcId = 0;
    private static final int HEART_PERIOD = 10;
    private Disposable disposableOfHeartbeat;
    /**
     * Requests sent and not yet answered, in send order; only the reply for the head of this queue
     * may be handled next.
     */
    private final ConcurrentLinkedQueue<Task> workingQueue = new ConcurrentLinkedQueue<>();
    /**
     * Replies whose id is not yet at the head of workingQueue, keyed by id, held until every
     * earlier reply has been handled.
     */
    private final HashMap<Long, Task> cashQueue = new HashMap<>();
    /**
     * Requests made while the login subject has no value; checkWaitingList sends them, under fresh
     * ids, once a login reply arrives.
     */
    private final List<Task> waitingList = new ArrayList<>();
    private PublishSubject<Throwable> subjectOfFailure;

    public RoomServer() {
        setClientName(RoomServer.class.getSimpleName());
        // The stream add, update and remove subjects are BehaviorSubjects, so a late subscriber
        // still gets the most recent event of each kind.
        subjectOfMixAddressAdd = BehaviorSubject.create();
        subjectOfMixAddressUpdate = BehaviorSubject.create();
        subjectOfMixAddressRemove = BehaviorSubject.create();
        subjectOfConflictLogin = PublishSubject.create();
    }

    @Override
    protected void sendMessage(String req) {
        // Every outgoing frame, heartbeats included, is logged after it is handed to the socket
        // client.
        super.sendMessage(req);
        BLiveLogger.d(TAG, "req:" + req);
    }

    private void sendMessage(String method, JsonObject content) {
        // requests other than login are held back until a login result has arrived
        if (!"loginReq".equals(method) && this.getSubjectOfLogin().getValue() == null) {
            // The id stored here is not used later, because checkWaitingList assigns a new one;
            // heartbeats go through this same gate, so before login they are held here too.
            waitingList.add(new Task(rpcId, method, content));
            BLiveLogger.d(TAG, "rs state error");
            return;
        }
        // Incrementing first keeps the id in workingQueue and the id in the outgoing frame the
        // same.
        rpcId++;
        // The request is queued before it is sent, so its entry is already in place when the reply
        // is processed.
        workingQueue.add(new Task(rpcId, method, content));
        RpcReqModel reqModel = new RpcReqModel();
        reqModel.setId(rpcId);
        reqModel.setMethod(method);
        reqModel.setParams(content);
        sendMessage(gson.toJson(reqModel));
    }

    @Override
    public void onMessage(IBJNetworkClient bjWebSocketClient, String textMsg) {
        super.onMessage(bjWebSocketClient, textMsg);
        BLiveLogger.d(TAG, "res:" + textMsg);
        // Each frame must be a JSON object, since getAsJsonObject throws on any other JSON value.
        JsonObject jsonObject = jsonParser.parse(textMsg).getAsJsonObject();
        // Frames without an id are server pushes such as streamAdded or conflictLogin; they skip
        // the ordering queue and are handled at once under id 0, and a push with no method field
        // gets "", which matches no case and is ignored.
        if (!jsonObject.has(ID)) {
            String method = "";
            if (jsonObject.has(METHOD)) {
                method = jsonObject.get(METHOD).getAsString();
            }
            handleMessage(new Task(0L, method, jsonObject));
        } else if (jsonObject.has(ID)) {
            // The reply's method is not read from the frame; divideMessageThroughQueue copies it
            // from the matching queued request.
            int id = jsonObject.get(ID).getAsInt();
            judge(new Task(id, jsonObject));
        }
    }

    // responses are handled in request order; ones that arrive early are cached until their turn
    private void judge(Task task) {
        if (task == null) {
            return;
        }
        // If no request is outstanding, the reply matches nothing and is dropped.
        Task head = workingQueue.peek();
        if (head != null) {
            if (head.id == task.id) {
                divideMessageThroughQueue(task);
                head = workingQueue.peek();
                // Example: requests 1, 2 and 3 are outstanding and reply 2 arrives first, so it is
                // cached; when reply 1 arrives it is handled, the head becomes 2, which is found
                // in the cache and handled, then head 3 is not cached and the loop stops until
                // reply 3 comes.
                while (!cashQueue.isEmpty() && !workingQueue.isEmpty() && head != null && cashQueue.containsKey(head.id)) {
                    long id = head.id;
                    divideMessageThroughQueue(cashQueue.get(id));
                    cashQueue.remove(id);
                    head = workingQueue.peek();
                }
            } else {
                // A reply whose id never reaches the head stays in this map until disconnect
                // clears it.
                cashQueue.put(task.id, task);
            }
        }
    }

    private void divideMessageThroughQueue(Task task) {
        // Polling removes the answered request and moves the next one to the head; its method
        // names the reply so handleMessage picks the right parser.
        Task head = workingQueue.poll();
        if (head != null) {
            task.method = head.method;
        }
        // Exceptions from parsing or from subscribers are caught here, so one bad reply does not
        // stop judge from draining later cached replies.
        try {
            handleMessage(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkWaitingList() {
        // Held requests go out in the order they were made, each under a new id appended to
        // workingQueue; the list is emptied afterwards.
        for (Task task : waitingList) {
            rpcId++;
            workingQueue.add(new Task(rpcId, task.method, task.content));
            RpcReqModel reqModel = new RpcReqModel();
            reqModel.setId(rpcId);
            reqModel.setMethod(task.method);
            reqModel.setParams(task.content);
            sendMessage(gson.toJson(reqModel));
        }
        waitingList.clear();
    }

    private void handleMessage(Task task) {
        // Replies get their method from the queued request and pushes from the frame; methods with
        // no case, such as heartbeat, are consumed with no output.
        switch (task.method) {
            case LOGIN_REQ:
                RpcResModel<LoginRes> loginRes = gson.fromJson(task.content, new TypeToken<RpcResModel<LoginRes>>() {
                }.getType());
                // Any login reply, success or failure, gives the login subject a value, so the
                // gate in sendMessage opens and held requests are flushed either way.
                if (loginRes.getResult() == null || loginRes.getResult().getCode() != 0) {
                    BLiveLogger.d(TAG, "login fail");
                    this.getSubjectOfLogin().onNext(false);
                } else {
                    BLiveLogger.d(TAG, "login success");
                    this.getSubjectOfLogin().onNext(true);
                }
                checkWaitingList();
                break;
            case START_MIX_TRANSCODE:
                RpcResModel<MixSteamAddressBean> rpcMix = gson.fromJson(task.content, new TypeToken<RpcResModel<MixSteamAddressBean>>() {
                }.getType());
                // The start and stop cases emit only the task id from the result, and only when a
                // result is present.
                if (rpcMix.getResult() != null) {
                    this.getSubjectOfStartMixTranscode().onNext(rpcMix.getResult().getTaskId());
                }
                break;
            case STOP_MIX_TRANSCODE:
                RpcResModel<MixSteamAddressBean> rpcSMix = gson.fromJson(task.content, new TypeToken<RpcResModel<MixSteamAddressBean>>() {
                }.getType());
                if (rpcSMix.getResult() != null) {
                    this.getSubjectOfStopMixTranscode().onNext(rpcSMix.getResult().getTaskId());
                }
                break;
            case SWITCH_ROLE:
                RpcResModel<User> rpcSwitchRole = gson.fromJson(task.content, new TypeToken<RpcResModel<User>>() {
                }.getType());
                // A role switch is reported only when the result is present and its code is 0.
                if (rpcSwitchRole.getResult() != null && rpcSwitchRole.getResult().getCode() == 0) {
                    this.getSubjectOfSwitchRole().onNext(rpcSwitchRole.getResult());
                }
                break;
            case STREAM_ADDED:
                RpcResModel<MixSteamAddressBean> rpcMixAdd = gson.fromJson(task.content, new TypeToken<RpcResModel<MixSteamAddressBean>>() {
                }.getType());
                if (rpcMixAdd.getResult() != null) {
                    subjectOfMixAddressAdd.onNext(rpcMixAdd.getResult());
                }
                break;
            case STREAM_UPDATE:
                RpcResModel<MixSteamAddressBean> rpcMixUpdate = gson.fromJson(task.content, new TypeToken<RpcResModel<MixSteamAddressBean>>() {
                }.getType());
                if (rpcMixUpdate.getResult() != null) {
                    subjectOfMixAddressUpdate.onNext(rpcMixUpdate.getResult());
                }
                break;
            case STREAM_REMOVED:
                RpcResModel<MixSteamAddressBean> rpcMixRemove = gson.fromJson(task.content, new TypeToken<RpcResModel<MixSteamAddressBean>>() {
                }.getType());
                if (rpcMixRemove.getResult() != null) {
                    subjectOfMixAddressRemove.onNext(rpcMixRemove.getResult());
                }
                break;
            case CONFLICT_LOGIN:
                // Only the fact of a conflicting login is emitted; the frame's content is not
                // read.
                subjectOfConflictLogin.onNext(true);
        }
    }

    private BehaviorSubject<MixSteamAddressBean> subjectOfMixAddressAdd;
    private BehaviorSubject<MixSteamAddressBean> subjectOfMixAddressUpdate;
    private BehaviorSubject<MixSteamAddressBean> subjectOfMixAddressRemove;

    public BehaviorSubject<MixSteamAddressBean> getSubjectOfMixAddressAdd() {
        return subjectOfMixAddressAdd;
    }

    public BehaviorSubject<MixSteamAddressBean> getSubjectOfMixAddressUpdate() {
        return subjectOfMixAddressUpdate;
    }

    public BehaviorSubject<MixSteamAddressBean> getSubjectOfMixAddressRemove() {
        return subjectOfMixAddressRemove;
    }

    private PublishSubject<Boolean> subjectOfConflictLogin;

    public PublishSubject<Boolean> getSubjectOfConflictLogin() {
        return subjectOfConflictLogin;
    }

    /**
     * The login subject is created on first access; its value stays null until the first login
     * reply, and sendMessage uses that null as its "no login reply yet" test.
     */
    private BehaviorSubject<Boolean> subjectOfLogin;
    private PublishSubject<User> subjectOfSwitchRole;
    private PublishSubject<String> subjectOfStartMixTranscode;
    private PublishSubject<String> subjectOfStopMixTranscode;

    public void login(LoginReq req) {
        // The request object is turned into a JSON tree so it can be sent as the params object.
        sendMessage(LOGIN_REQ, jsonParser.parse(gson.toJson(req)).getAsJsonObject());
    }

    public BehaviorSubject<Boolean> getSubjectOfLogin() {
        if (subjectOfLogin == null) {
            subjectOfLogin = BehaviorSubject.create();
        }
        return subjectOfLogin;
    }

    public PublishSubject<User> getSubjectOfSwitchRole() {
        if (subjectOfSwitchRole == null) {
            subjectOfSwitchRole = PublishSubject.create();
        }
        return subjectOfSwitchRole;
    }

    public PublishSubject<String> getSubjectOfStartMixTranscode() {
        if (subjectOfStartMixTranscode == null) {
            subjectOfStartMixTranscode = PublishSubject.create();
        }
        return subjectOfStartMixTranscode;
    }

    public PublishSubject<String> getSubjectOfStopMixTranscode() {
        if (subjectOfStopMixTranscode == null) {
            subjectOfStopMixTranscode = PublishSubject.create();
        }
        return subjectOfStopMixTranscode;
    }

    public void startMixTranscode(BLiveDef.MixStreamParams req, String appId, String roomId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appId", appId);
        jsonObject.addProperty("roomId", roomId);
        // TextUtils.isEmpty treats null and "" alike, so a missing mix stream id is sent as "".
        jsonObject.addProperty("taskId", TextUtils.isEmpty(req.getMixStreamId()) ? "" : req.getMixStreamId());
        // layouts carries the whole params object serialized, the mix stream id included.
        jsonObject.add("layouts", jsonParser.parse(gson.toJson(req)));
        sendMessage(START_MIX_TRANSCODE, jsonObject);
    }

    public void stopMixTranscode(String taskId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("taskId", taskId);
        jsonObject.addProperty("stop", "all");
        sendMessage(STOP_MIX_TRANSCODE, jsonObject);
    }

    public void switchRole(BLiveDef.BLiveRoleType roleType) {
        JsonObject jsonObject = new JsonObject();
        // The role's code from getType is sent, not the enum constant's name.
        jsonObject.addProperty("roleType", roleType.getType());
        sendMessage(SWITCH_ROLE, jsonObject);
    }

    private void requestHeart() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("timestamp", System.currentTimeMillis());
        // Heartbeats use the normal request path, so they take an id and a slot in workingQueue,
        // and their replies are consumed without emitting anything.
        sendMessage(HEART_BEAT, jsonObject);
    }

    private Disposable subscribeHeartBeat() {
        // interval first fires after 10 seconds and then every 10; ticks that cannot be delivered
        // are dropped rather than buffered, and each send runs on the Android main thread.
        return Flowable.interval(HEART_PERIOD, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> requestHeart());
    }

    public PublishSubject<Throwable> getSubjectOfFailure() {
        if (subjectOfFailure == null) {
            subjectOfFailure = PublishSubject.create();
        }
        return subjectOfFailure;
    }

    @Override
    public void onFailure(IBJNetworkClient bjWebSocketClient, Throwable t) {
        BLiveLogger.d(TAG, "onFailure:" + t);
        getSubjectOfFailure().onNext(t);
        // Rotates through backups: with three addresses the index goes -1, 0, 1, 2, 0; with an
        // empty list it is left as is and connect reuses the client's own address.
        if (backupIpAddrs.size() > 0) {
            backupIndex = (++backupIndex) % backupIpAddrs.size();
        }
        // reconnectCount is counted here and zeroed by reset; it is not read in this class.
        reconnectCount++;
        connect();
    }

    @Override
    public void onStateChanged(IBJNetworkClient bjWebSocketClient, BJNetworkClientState state) {
        super.onStateChanged(bjWebSocketClient, state);
        BLiveLogger.d(TAG, "onStateChanged:" + state);
        // A heartbeat subscription starts on each Connected state and the current one is disposed
        // on any other state.
        if (state == BJNetworkClientState.Connected) {
            disposableOfHeartbeat = subscribeHeartBeat();
        } else if (disposableOfHeartbeat != null) {
            disposableOfHeartbeat.dispose();
        }
    }

    private static final String START_MIX_TRANSCODE = "startMixTranscode";
    private static final String STOP_MIX_TRANSCODE = "stopMixTranscode";
    private static final String SWITCH_ROLE = "switchRole";
    private static final String LOGIN_REQ = "loginReq";
    private static final String HEART_BEAT = "heartbeat";
    private static final String TIMESTAMP = "timestamp";
    private static final String STREAM_ADDED = "streamAdded";
    private static final String STREAM_UPDATE = "streamUpdate";
    private static final String STREAM_REMOVED = "streamRemoved";
    private static final String CONFLICT_LOGIN = "conflictLogin";

    /**
     * One request or reply: id links the two, method names the call, and content is either the
     * params sent or the whole reply frame.
     */
    private static class Task {
        public long id;
        public JsonObject content;
        public String method;

        /**
         * Used for replies, whose method is filled in later from the queued request.
         */
        public Task(long id, JsonObject content) {
            this.id = id;
            this.content = content;
        }

        public Task(long id, String method, JsonObject content) {
            this.id = id;
            this.method = method;
            this.content = content;
        }
    }

    public void setBackupIpAddrs(List<Agent> agents) {
        // The given list is copied, and the index goes back to -1 so the next connect uses the
        // client's own address until a failure selects a backup.
        if (agents != null) {
            backupIpAddrs = new ArrayList<>(agents);
        } else {
            backupIpAddrs = new ArrayList<>();
        }
        backupIndex = -1;
    }

    public void reset() {
        // Sends nothing and leaves the socket and queues as they are; only the backup rotation and
        // the retry count start over.
        backupIndex = -1;
        reconnectCount = 0;
    }

    @Override
    public void disconnect() {
        super.disconnect();
        // Outstanding requests and cached replies are dropped so replies after a reconnect are not
        // matched to requests from before; rpcId, the waiting list and the subjects keep their
        // state.
        workingQueue.clear();
        cashQueue.clear();
    }
}
