/*
 * Carries an SDK error: a negative code from the constants below, a message, an optional cause and
 * optional extra JSON params. The static getNewError factories wrap the constructors. Every field
 * stays mutable through setters, so a handler can adjust an error before passing it on.
 */
package com.baijiayun.blive.context;

import com.google.gson.JsonObject;

public class BLiveError {
    //提供给BLiveContext接口的错误码
    public final static int CODE_ERROR_NETWORK_FAILURE = -1; //网络原因
    public final static int CODE_ERROR_HTTP = -4; //HTTP错误
    public final static int CODE_ERROR_JSON_PARSE_FAIL = -5; //json解析异常
    public final static int CODE_ERROR_INVALID_PARAMS = -6; //无效参数  服务器返回，请求参数宣布非法
    public final static int CODE_ERROR_ROOM_SERVER_FAILED = -7;  //房间服务器返回错误，例如从sdk服务器获取tindex或者调用创建或进入教室返回错误
    public final static int CODE_ERROR_ROOM_SERVER_LOSE_CONNECTION = -11;  //房间服务器连接丢失

    public final static int CODE_ERROR_STATUS_ERROR = -15;  //当前状态下操作失败
    public final static int CODE_ERROR_LOGIN_CONFLICT = -12; //登录冲突
    public final static int CODE_ERROR_NEW_SMALL_COURSE  = -23; //公开课已经被禁用
    public final static int CODE_ERROR_ENTER_ROOM_FORBIDDEN = -24;  //登录房间被禁止
    public final static int CODE_ERROR_HOST_UNKNOW = -48; //未知主机



    //设备问题
    public final static int CODE_ERROR_DEVICE_NOT_SUPPORTED     = -41; // 当前设备不支持
    public final static int CODE_ERROR_WEBRTC_TYPE_NOT_SUPPORT    = -65;           //当前webrtc是否为应用层提供的webrtc

    //RTC相关错误码
    public final static int CODE_ERROR_RTC_ROOM_FAIL             =-69;          //RTC房间进入失败
    public final static int CODE_ERROR_RTC_ROOM_LOSS_CONNECTION  = -70;          //RTC连接中断



    //混流错误
    public final static int CODE_ERROR_MIX_STREAM_ERROR         = -71;
    public final static int CODE_ERROR_ROLE_TYPE_ERROR          = -72;  //UE_ROLE_TYPE_ERROR
    public final static int CODE_ERROR_PLAY_ERROR               = -73;  //UE_PLAY_ERROR








    /**
     * Holds one of the CODE_ERROR_* values. The constants are grouped by source (request and room,
     * device, RTC, mix stream), and gaps are left between the numbers.
     */
    private int code;
    private String message;
    private Throwable exception;
    /**
     * Optional extra data; it stays null unless setParams is called.
     */
    private JsonObject params;

    public BLiveError(int code) {
        this.code = code;
        // The message is set to empty rather than null, so getMessage on a code-only error returns
        // a usable string.
        this.message = "";
    }
    public BLiveError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public BLiveError(int code, Throwable e) {
        this.code = code;
        this.exception = e;
        // The message is copied from the cause, so e must be non-null. The message may still be
        // null when the cause has none.
        message = e.getMessage();
    }

    public static BLiveError getNewError(int code) {
        return new BLiveError(code);
    }

    public static BLiveError getNewError(int code, String message) {
        return new BLiveError(code, message);
    }

    /**
     * A throwable given without a code is classed as an HTTP failure (-4).
     */
    public static BLiveError getNewError(Throwable e) {
        return new BLiveError(CODE_ERROR_HTTP, e);
    }

    public static BLiveError getNewError(int code,Throwable e) {
        return new BLiveError(code, e);
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setException(Throwable throwable) {
        exception = throwable;
    }

    public Throwable getException() {
        return exception;
    }

    public JsonObject getParams() {
        return params;
    }

    public void setParams(JsonObject params) {
        this.params = params;
    }
}
