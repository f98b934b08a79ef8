/*
 * Wraps the native side of an enhanced SRTP key mode: switching it on and off, loading a software
 * or hardware key, changing the user PIN and handing an observer to native code. Results from the
 * key and PIN calls come back as QsapError objects. Five of the eight public methods first check
 * NativeLibrary.isLoaded() and fall back to a fixed result or do nothing when the library is
 * absent. LoadSoftKey, LoadHardKey and ChangeUserPin call native code directly. The two key
 * loaders find the full path of a bundled shared library and pass it as the last native argument.
 */
package org.jaltavia.webrtc.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.baijiayun.ContextUtils;
import com.baijiayun.NativeLibrary;

import dalvik.system.PathClassLoader;

public class VloudEnhanceSrtp {

    public interface QsapObserver {
        void onEnhanced(QsapError error);
    }

    /**
     * Constant order is part of the native contract, because fromNativeQsapError picks a constant
     * by its position; inserting or reordering constants changes how every native code is read.
     */
    public enum ErrorType {
        kQsapNoError, // 成功
        kQsapLoadSoftError, //加载软件key 失败
        kQsapSetDrvDllNameError, //设置硬件驱动文件名失败
        kQsapInitQuantumKeyDevicesError, // 加载量子硬件key失败
        kQsapInitQuantumKeyDevicesPinError, // 硬件量子key 校验pin码错误
        kQsapChangeUserPinError, //修改用户pin码失败
        kQsapApplyQuantumEnhancedKeyError, // 未加载到合适的密钥
        kQsapGetQuantumEnhancedKeyError, // 获取增强密钥失败
        kQsapNoImplement, //未实现
    }


    public static class QsapError {
        public ErrorType errorType;
        public int errorValue;

        @Override
        public String toString() {
            return "QsapError{" +
                    "errorType=" + errorType +
                    ", errorValue=" + errorValue +
                    '}';
        }

        static QsapError fromNativeQsapError(int type, int value) {
            QsapError qsapError = new QsapError();
            // The native type is used as an ordinal: type 0 gives kQsapNoError and type 8 gives
            // kQsapNoImplement. A type below 0 or above 8 throws ArrayIndexOutOfBoundsException.
            qsapError.errorType = ErrorType.values()[type];
            qsapError.errorValue = value;
            return qsapError;
        }
    }

    /**
     * 加入量子SRTP加密
     */
    public static boolean initializeEnhance() {
        if (NativeLibrary.isLoaded()) {
            return nativeInitializeEnhanced();
        } else {
            return false;
        }
    }

    /**
     * The library path is resolved from the short name "SoftKeySDK" and passed as libPath. It is
     * null when there is no application context or the class loader cannot find the library.
     */
    public static QsapError LoadSoftKey(String testUserPin, String testAdminPin, String testAppId) {
        return nativeLoadSoftKey(testUserPin, testAdminPin, testAppId
                , findNativeLibraryPath(
                        ContextUtils.getApplicationContext()
                        , "SoftKeySDK"));
    }

    /**
     * Same lookup as LoadSoftKey, but for "GDBapi"; soltId is forwarded unchanged as the native
     * slot argument.
     */
    public static QsapError LoadHardKey(int soltId, String testUserPin, String testAdminPin) {
        return nativeLoadHardKey(soltId, testUserPin, testAdminPin
                , findNativeLibraryPath(
                        ContextUtils.getApplicationContext()
                        , "GDBapi"));
    }

    public static QsapError ChangeUserPin(String testOldUserPin, String testNewUserPin) {
        return nativeChangeUserPin(testOldUserPin, testNewUserPin);
    }


    public static boolean isInitializeEnhanced() {
        if (NativeLibrary.isLoaded()) {
            return nativeIsInitializeEnhanced();
        } else {
            return false;
        }
    }

    public static void registerEnhance(QsapObserver observer) {
        if (NativeLibrary.isLoaded()) {
            nativeRegisterObserver(observer);
        }
    }

    public static void unRegisterEnhance() {
        if (NativeLibrary.isLoaded()) {
            nativeUnRegisterObserver();
        }
    }

    /**
     * Returns true without a loaded library, since no native state can exist to tear down;
     * initializeEnhance returns false in the same case.
     */
    public static boolean unInitializeEnhance() {
        if (NativeLibrary.isLoaded()) {
            return nativeUnInitializeEnhanced();
        }
        return true;
    }

    private static String findNativeLibraryPath(Context context, String libName) {
        if (context == null) {
            return null;
        }

        if (TextUtils.isEmpty(libName)) {
            return null;
        }

        // The cast throws ClassCastException if the app's loader is not a PathClassLoader.
        // findLibrary maps a short name to the absolute path of its lib<name>.so, or returns null
        // when none is found.
        PathClassLoader loader = (PathClassLoader) context.getClassLoader();
        return loader.findLibrary(libName);
    }

    private static native boolean nativeInitializeEnhanced();

    private static native boolean nativeUnInitializeEnhanced();

    private static native boolean nativeIsInitializeEnhanced();

    private static native void nativeRegisterObserver(QsapObserver observer);

    private static native void nativeUnRegisterObserver();

    private static native QsapError nativeChangeUserPin(String oldPin, String newPin);

    private static native QsapError nativeLoadHardKey(int slot, String userPin, String masterPin, String libPath);

    private static native QsapError nativeLoadSoftKey(String testUserPin, String testAdminPin, String testAppId, String libPath);
}
