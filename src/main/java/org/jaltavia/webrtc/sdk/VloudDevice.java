/*
 * Collects device, app and audio capability data through package-private getters; VloudClientImp
 * passes the object whole to native code in AddDevice. Each getter that calls a utility class
 * catches any Exception and falls back to 0 or an empty string, so one failing probe never throws
 * to the caller. Platform, role and version are fixed constants. The audio checks ask the audio
 * device module whether built-in echo cancellation, noise suppression and gain control are
 * supported.
 */
package org.jaltavia.webrtc.sdk;

import android.content.Context;
import android.os.Build;

import com.baijiayun.audio.JavaAudioDeviceModule;

import java.util.UUID;

import org.jaltavia.webrtc.sdk.util.CpuUtil;
import org.jaltavia.webrtc.sdk.util.NetworkUtil;
import org.jaltavia.webrtc.sdk.util.WifiUtil;

public class VloudDevice {

    private Context context;

    public VloudDevice(Context context) {
        this.context = context;
    }

    int getAppCpu() {
        try {
            return CpuUtil.getAppCpuUsage();
        }catch (Exception e){
            return 0;
        }

    }

    int getSysCpu() {
        try{
            return CpuUtil.getSystemCpuUsage();
        }catch (Exception e){
            return 0;
        }
    }

    String getOpenGLVersion() {
        return "";
    }

    int getMemUsage() {
        try {
            return CpuUtil.getMemUsage(context);
        }catch (Exception e){
            return 0;
        }
    }

    String getPlatform() {
        return "Android";
    }

    String getNetwork() {
        try{
            return  NetworkUtil.getNetworkType(context);
        }catch (Exception e){
            return "";
        }
    }

    String getDevice() {
        // Joins maker and model with an underscore, for example "Acme" and "X1" give "Acme_X1".
        return Build.MANUFACTURER + "_" + Build.MODEL;
    }

    String getIP() {
        return "";
    }

    String getRole() {
        return "anchor";
    }

    String getVersion() {
        return "1.14.3012";
    }

    String getEID() {
        // A new random UUID is made on every call, so two calls return different values.
        return UUID.randomUUID().toString();
    }
    String getUA() {
        return "";
    }

    int getWifiStrength() {
        try {
            return WifiUtil.getInstance(context).getWifiStrength();
        }catch (Exception e){
            return 0;
        }

    }

    //硬解信息
    String getHardCodecInfo() {
        return "";
    }

    boolean getBuiltInAECSupported() {
        return JavaAudioDeviceModule.isBuiltInAcousticEchoCancelerSupported();
    }

    boolean getBuiltInNSSupported(){
        return JavaAudioDeviceModule.isBuiltInNoiseSuppressorSupported();
    }

    boolean getBuiltInAGCSupported(){
        return JavaAudioDeviceModule.isBuiltInAutomaticGainControlSupported();
    }


}
