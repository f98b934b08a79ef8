/*
 * Singleton holding one app-wide WebSocket and sending JSON commands over it. start() opens a
 * connection inside an RxJava 1 Observable and stores the socket in the shared webSocket field. It
 * emits null when the socket opens and a two-element array per text frame, and the subscriber
 * posts each item through a main-looper Handler. The send methods write to whichever socket the
 * field holds and do nothing while it is null; unsubscribing the returned Subscription closes the
 * socket.
 */
package com.ixrovia.common.http.websocket;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrovia.common.UrlConfig;
import com.ixrovia.common.utils.CommonSPUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import rx.Observable;
import rx.Subscription;

/**
 * 应用的 WebSocket 通道（UrlConfig.getSocketUrl，带登录的 X-Token）：直播间进出、观看时长、评分/商品推送。
 * 收到的消息为 {"messageType":..,"message":..}，在主线程交给 OnMessageListener。
 */
public class WebSocketHelper {
    private static volatile WebSocketHelper instance;
    /** 直播间打开的连接；未连接时为 null */
    protected WebSocket webSocket;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static WebSocketHelper getInstance() {
        if (instance == null) {
            synchronized (WebSocketHelper.class) {
                if (instance == null) {
                    instance = new WebSocketHelper();
                }
            }
        }
        return instance;
    }

    public interface OnMessageListener {
        void onOpen();

        void onMessage(String messageType, String message);
    }

    /** 打开连接；取消订阅即关闭 */
    public Subscription start(OnMessageListener listener) {
        return Observable.<String[]>create(subscriber -> {
            Request.Builder request = new Request.Builder().url(UrlConfig.getSocketUrl());
            String token = CommonSPUtils.getInstance().getToken();
            // Unlike RetrofitClient, an empty token is still sent here; only null is skipped. Each
            // start() builds its own OkHttpClient.
            if (token != null) request.header("X-Token", token);
            WebSocket socket = new OkHttpClient().newWebSocket(request.build(), new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    // A null item marks the open event, since the stream otherwise carries only
                    // String arrays.
                    subscriber.onNext(null);
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    JsonObject o = JsonParser.parseString(text).getAsJsonObject();
                    // A frame without message yields an empty string; messageType must be present.
                    subscriber.onNext(new String[]{o.get("messageType").getAsString(),
                            o.has("message") ? o.get("message").getAsString() : ""});
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    // Cleared only if the field still points at this socket, so a newer
                    // connection's reference is kept.
                    if (WebSocketHelper.this.webSocket == webSocket) WebSocketHelper.this.webSocket = null;
                }
            });
            // OkHttp queues what is sent before the connection opens
            webSocket = socket;
            subscriber.add(rx.subscriptions.Subscriptions.create(() -> {
                if (webSocket == socket) webSocket = null;
                // 1000 is the WebSocket normal-closure status.
                socket.close(1000, null);
            }));
        }).subscribe(m -> main.post(() -> {
            if (m == null) listener.onOpen();
            else listener.onMessage(m[0], m[1]);
        }));
    }

    public void closeSocket(Subscription subscription) {
        // Same as unsubscribing directly: the field is cleared if it still holds this socket, and
        // the socket is closed.
        subscription.unsubscribe();
    }

    /** 订阅直播消息 */
    public void subscribeLive() {
        // Commands that are not about one room send liveID 0.
        send("subscribe_live", 0);
    }

    public void unSubscribeLive() {
        send("unsubscribe_live", 0);
    }

    public void sendEnterLiveRoom(int mediaId) {
        send("enter_live_room", mediaId);
    }

    public void sendLeaveLiveRoom(int mediaId) {
        send("leave_live_room", mediaId);
    }

    /** 关闭评分弹窗 */
    public void sendCloseLiveRatingPop(int mediaId) {
        send("close_live_rating_pop", mediaId);
    }

    /** 发送正在观看直播的消息 */
    public void sendWatchingLive(int mediaId) {
        send("watching_live", mediaId);
    }

    private void send(String type, int liveId) {
        if (webSocket != null) {
            // Built by string concatenation; for example, sendEnterLiveRoom(42) sends
            // {"type":"enter_live_room","liveID":42}.
            webSocket.send("{\"type\":\"" + type + "\",\"liveID\":" + liveId + "}");
        }
    }
}
