package com.ixrovia.common;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

/**
 * 公共库的 Application：保存全局 Context
 */
public class CommonApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        BaseConfig.uuid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static Context getAppContext() {
        return appContext;
    }
}
