/*
 * Wraps one private SharedPreferences file, "kyy", behind a singleton with a typed save/get pair
 * for each setting. The settings are user id, token, privacy-consent flag, last action, migration
 * and live-guide flags, dark mode, playback speed, lesson text, environment and background play.
 * Keys are fixed string fields, so renaming one would orphan values already stored. Saves use
 * apply, which writes asynchronously, except saveErr, which commits synchronously. Getters fall
 * back to a default when a key is absent.
 */
package com.ixrovia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixrovia.common.CommonApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CommonSPUtils {
    private static CommonSPUtils spUtils;
    /**
     * Static so that it is set once by getInstance; any method called on the instance relies on
     * that first call having run.
     */
    private static SharedPreferences sharedPreferences;

    /**
     * 用户id
     */
    private final String Uid = "X-Uid";

    /**
     * 授权码
     */
    private final String Token = "X-Token";

    /**
     * 错误日志
     */
    private final String Error = "error";

    /**
     * dark模式
     */
    private final String DarkModeType = "DarkModeType";


    /**
     * 是否同意隐私协议
     */
    private final String IsAgreeInitSDK="X-IsAgreeInitSDK";

    /**
     * 最后一次的行为
     */
    private final String lastAction="Last_Action";

    /**
     * 保存上次的操作详细内容
     */
    private final String LastActionSaveInfo="LastActionSaveInfo";

    /**
     * 是否已迁移旧数据
     */

    private final  String migrateOldData="migrateOldData";
    /**
     * 是否已经直播引导
     */

    private final  String liveGuideIsKnow="liveGuideIsKnow";


    /**
     * 课件速度
     */
    private final String Speed = "speed";

    /**
     * 课件信息
     */
    private final String Text = "text";

    /**
     * 环境
     */
    private final String Env = "env";

    /**
     * 播放模式
     */
    private final String PlayType = "playType";


    private CommonSPUtils(){
    }

    public static CommonSPUtils getInstance() {
        if (spUtils == null){
            spUtils = new CommonSPUtils();
            // The application context must already exist when the first getInstance call happens,
            // since the preferences file is opened here.
            sharedPreferences = CommonApplication.getAppContext().getSharedPreferences("kyy", Context.MODE_PRIVATE);
        }
        return spUtils;
    }

    /**
     * 直播引导
     *
     * @return
     */

    public boolean getLiveGuideIsKnow() {
        // False until saveLiveGuideIsKnow(true) has been stored.
        return sharedPreferences.getBoolean(liveGuideIsKnow,false);
    }
    /**
     * 保存是否已经直播引导
     * @param liveGuideIsKnow1
     */
    public void saveLiveGuideIsKnow(boolean liveGuideIsKnow1) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(liveGuideIsKnow, liveGuideIsKnow1);
        edit.apply();
    }

    /**
     * 迁移数据标志位
     * @param migrateOldData_1
     */
    public void saveMigrateOldData(boolean migrateOldData_1) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(migrateOldData, migrateOldData_1);
        edit.apply();
    }

    public boolean getMigrateOldData() {
        return sharedPreferences.getBoolean(migrateOldData,false);
    }


    /**
     * 保存最后一次行为
     * @param action
     */
    public void saveLastAction(boolean action) {
        // Stored under the key "Last_Action"; clearLastAction removes it, after which
        // getLastAction reads false again.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(lastAction, action);
        edit.apply();
    }
    /**
     * 获取最后一次行为
     * @return
     */
    public boolean getLastAction() {
        return sharedPreferences.getBoolean(lastAction,false);
    }


    /**
     * 清除最后一次行为
     */
    public void clearLastAction() {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.remove(lastAction);
        edit.apply();
    }


    /**
     * 保存用户是否同意初始化sdk
     * @param agree
     */
    public void saveIsAgreeInitSDK(boolean agree) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(IsAgreeInitSDK, agree);
        edit.apply();
    }

    /**
     * 用户是否同意初始化sdk
     * @return
     */
    public boolean getIsAgreeInitSDK() {
        // Absent key reads as false, so after removeIsAgreeInitSDK the user counts as not having
        // agreed.
        return sharedPreferences.getBoolean(IsAgreeInitSDK,false);
    }

    /**
     * 清空用户是否同意初始化sdk
     */
    public void removeIsAgreeInitSDK() {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.remove(IsAgreeInitSDK);
        edit.apply();
    }

    /**
     * 保存用户id
     * @param uid
     */
    public void saveUid(String uid) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(Uid, uid);
        edit.apply();
    }
    
    /**
     * 获取用户id
     * @return
     */
    public String getUid() {
        // Returns "" rather than null when no id was saved or after removeUid.
        return sharedPreferences.getString(Uid, "");
    }
    
    
    /**
     * 清除用户id
     */
    public void removeUid() {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.remove(Uid);
        edit.apply();
    }

    /**
     * 保存用户授权码
     * @param token
     */
    public void saveToken(String token) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(Token, token);
        edit.apply();
    }
    
    /**
     * 获取用户授权码
     * @return
     */
    public String getToken() {
        return sharedPreferences.getString(Token, "");
    }
    
    /**
     * 清除用户授权码
     */
    public void removeToken() {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.remove(Token);
        edit.apply();
    }

    /**
     * 保存错误信息
     * @param msg
     */
    public void saveErr(String msg) {
        // A null or empty message leaves any earlier stored error untouched.
        if (TextUtils.isEmpty(msg)){
            return;
        }
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Map<String,String> errMap = new HashMap<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = sdf.format(new Date());
        errMap.put("msg",msg);
        errMap.put("time",format);
        errMap.put("version", Utils.getVerName(CommonApplication.getAppContext()));
        // Only one error is kept: each save overwrites the previous JSON, which holds msg, time
        // and the app version name.
        edit.putString(Error,new Gson().toJson(errMap));
        // commit blocks until the write is on disk, unlike the apply used elsewhere, so the error
        // is stored before the method returns.
        edit.commit();
    }
    /**
     * 获取错误信息
     * @return
     */
    public String getError() {
        return sharedPreferences.getString(Error, "");
    }


    /**
     * 清除错误信息
     */
    public void removeError() {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.remove(Error);
        edit.apply();
    }

    /**
     * 保存dark模式
     * @param darkModeType
     */
    public void saveDarkModeType(int darkModeType) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(DarkModeType, darkModeType);
        edit.apply();
    }

    /**
     * dark模式
     * @return
     */
    public int getDarKModeType() {
        // Defaults to 1 when nothing has been saved.
        return sharedPreferences.getInt(DarkModeType,1);
    }


    /**
     * 保存课件播放速度
     * @param speed
     */
    public void saveSpeed(float speed) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putFloat(Speed, speed);
        edit.apply();
    }

    /**
     * 获取课件播放速度
     * @return
     */
    public Float getSpeed() {
        // The float is boxed into a Float; with nothing saved the default speed is 1.0.
        return sharedPreferences.getFloat(Speed, 1);
    }


    /**
     * 保存上次听课记录
     * @param text
     */
    public void saveLessonInfo(String text) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(Text, text);
        edit.apply();
    }
    /**
     * 获取听课记录
     * @return
     */
    public String getLessonInfo() {
        return sharedPreferences.getString(Text, "");
    }

    /**
     * 保存环境
     * @param env
     */
    public void saveEnv(int env) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(Env, env);
        edit.apply();
    }

    /**
     * 获取环境
     * @return
     */
    public int getEnv() {
        // An unsaved environment reads as 1.
        return sharedPreferences.getInt(Env, 1);
    }


    /**
     * 保存是否后台播放
     * @param isBackground
     */
    public void saveBackgroundVideo(boolean isBackground) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // The background-play flag is kept under the key "playType" even though it is a boolean.
        edit.putBoolean(PlayType, isBackground);
        edit.apply();
    }
    /**
     * 获取是否后台播放
     * @return
     */
    public boolean getBackgroundVideo() {
        return sharedPreferences.getBoolean(PlayType, false);
    }




}
