/*
 * Process-wide holder set up in Application.onCreate. It stores the application Context,
 * initializes FileDownloader and copies ANDROID_ID into BaseConfig.uuid. It also lazily creates
 * one LPVideoView and one PPTView on that Context, which are shared until releaseView clears them.
 */
package com.ixrovia.common;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.baijiayun.livecore.ppt.PPTView;
import com.baijiayun.livecore.wrapper.impl.LPVideoView;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * 公共库的 Application：保存全局 Context
 */
public class CommonApplication extends Application {
    private static Context appContext;
    private static LPVideoView videoView;
    private static PPTView pptView;

    @Override
    public void onCreate() {
        super.onCreate();
        // Static so that getAppContext works anywhere. It stays null until onCreate runs, and
        // getVideoView and getPPTView build their views from it.
        appContext = getApplicationContext();
        FileDownloader.setup(this);
        // ANDROID_ID is read once per process start and stored in the static BaseConfig.uuid.
        BaseConfig.uuid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** 直播间老师视频的 View（整个直播间共用一个） */
    public static LPVideoView getVideoView() {
        // Creates the view on the first call and returns the same instance afterwards.
        if (videoView == null) videoView = new LPVideoView(appContext);
        return videoView;
    }

    /** 直播间 PPT 的 View */
    public static PPTView getPPTView() {
        if (pptView == null) pptView = new PPTView(appContext);
        return pptView;
    }

    /** 退出直播间时释放，下次进入重新创建 */
    public static void releaseView() {
        // Only drops the static references; the next getter call builds a fresh view.
        videoView = null;
        pptView = null;
    }
}
