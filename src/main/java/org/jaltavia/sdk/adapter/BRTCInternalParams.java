/*
 * Extends the public room params with engine settings. The constructor copies appId, roomId,
 * userId, sig and role from the given params and keeps the context. Every other field keeps its
 * default until the caller fills it in.
 */
package org.jaltavia.sdk.adapter;

import android.content.Context;

import org.jaltavia.sdk.BRTCDef;

/**
 * SDK 内部的进房参数：BRTCParams 加上换取的 token、服务地址与传输配置
 */
public class BRTCInternalParams extends BRTCDef.BRTCParams {
    public Context context;
    public String proxyInfoReqUri;
    /**
     * Starts at 2 and is copied into ABRTC.reportInterval when an engine is built.
     */
    public int reportInterval = 2;
    public String token;
    public String services;
    public int videoLoss;
    public int audioLoss;
    public int downVideoLoss;
    public int downAudioLoss;
    public int videoFrameRate;
    public int videoInterval;
    public int audioInterval;
    public int retryInterval;
    public int retryTimes;
    public long timestampDiff;
    public boolean isSpeedConnect;
    public boolean enableLogReport;
    public float audioRedundancy;
    public String extraParams;

    public BRTCInternalParams(Context context, BRTCDef.BRTCParams params) {
        super(params.appId, params.roomId, params.userId, params.sig, params.role);
        this.context = context;
    }
}
