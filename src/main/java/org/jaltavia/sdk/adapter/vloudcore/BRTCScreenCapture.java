/*
 * Runs a screen-share session by launching a helper activity, turning its media-projection result
 * into a ScreenCapturerAndroid, and driving start and stop through a Handler the caller supplies.
 * doScreenSetup registers a broadcast receiver and starts BRTCScreenCaptureActivity. That activity
 * announces its creation by broadcast and stores itself in the static mScreenCaptureActivity. When
 * a result reaches the activity, it posts MSG_SCREEN_INIT_PROJECTION with the request code, result
 * code and intent to the setup handler, which hands them on to initProjection. start and stop move
 * mState between idle and initializing and queue MSG_SCREEN_START or MSG_SCREEN_STOP, so
 * setHandler has to be called before either of them.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.baijiayun.ScreenCapturerAndroid;
import com.baijiayun.utils.LogUtil;

import java.util.concurrent.atomic.AtomicInteger;

import org.jaltavia.sdk.adapter.MainThreadProxyEventHandler;

public class BRTCScreenCapture {
    private static final String TAG = "BRTCScreenCapture";

    public final static int SCREEN_STATE_IDLE = 0;
    public final static int SCREEN_STATE_INITIALIZING = 1;

    public static final int MSG_SCREEN_INIT_PROJECTION = 2;
    public static final int MSG_SCREEN_START = 3;
    public static final int MSG_SCREEN_STOP = 4;
    public static final int MSG_SCREEN_QUIT = 5;

    public static final int MEDIA_PROJECTION_REQUEST_CODE = 1001;

    /**
     * Fetched lazily in doScreenSetup from the context's system services.
     */
    public MediaProjectionManager mMediaProjectManager;
    /**
     * Static so that start can see whether a helper activity is alive; set in its onCreate and
     * cleared when it handles a result.
     */
    public static BRTCScreenCaptureActivity mScreenCaptureActivity;

    /**
     * True from the moment a projection result is accepted until stop or a rejected result;
     * getEnable reports it.
     */
    private boolean isScreen;
    private Context mContext;
    private Handler mScreenSetupHandler;

    /**
     * Holds SCREEN_STATE_IDLE or SCREEN_STATE_INITIALIZING; start, stop and the helper activity
     * all read and write it, possibly from different threads.
     */
    private AtomicInteger mState;
    public static final String ASSISTANT_ACTIVITY_CREATED_INTENT = "BRTCScreenCapture.OnAssistantActivityCreated";
    /**
     * Created with a back-reference to this instance; registered in doScreenSetup and unregistered
     * at the top of initProjection.
     */
    private BroadcastReceiver mScreenBroadcastReceiver = new ScreenBroadcastReceiver(this);

    private ScreenCapturerAndroid mScreenCapturerAndroid;

    /**
     * The view added by showFloatingWindow, kept so that hideFloatingWindow can remove it; null
     * while none is shown.
     */
    private View mFloatingWindow;

    public BRTCScreenCapture(Context context) {
        this.mContext = context;
        this.mState = new AtomicInteger(SCREEN_STATE_IDLE);
    }

    private MainThreadProxyEventHandler mEventHandler;

    public void setEventHandler(MainThreadProxyEventHandler eventHandler) {
        this.mEventHandler = eventHandler;
    }

    public boolean getEnable() {
        return this.isScreen;
    }

    public enum SCREEN_SHARE_ERROR_CODE {
        NO_ERROR,
        INVALID_STATE,
        OS_VERSION_UNSUPPORT,
        ALREADY_START;
    }

    /**
     * Each call registers the receiver, and initProjection unregisters it once. The activity is
     * started with FLAG_ACTIVITY_NEW_TASK because Android requires it when mContext is not an
     * Activity.
     */
    public void doScreenSetup() {
        if (mMediaProjectManager == null) {
            mMediaProjectManager = (MediaProjectionManager) mContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ASSISTANT_ACTIVITY_CREATED_INTENT);
        mContext.registerReceiver(mScreenBroadcastReceiver, filter);
        Intent intent = new Intent(this.mContext, BRTCScreenCaptureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public static class BRTCScreenCaptureActivity extends Activity {
        /**
         * While this is null, onActivityResult does nothing but finish the activity.
         */
        public BRTCScreenCapture mScreenCapture;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Published before the broadcast so that start sees the live activity and refuses a
            // second session.
            mScreenCaptureActivity = this;
            sendBroadcast(new Intent(ASSISTANT_ACTIVITY_CREATED_INTENT));
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {

            // A result is forwarded only while a start is in progress and an intent came back. A
            // null intent, or an idle state, resets the session to idle instead.
            if (mScreenCapture != null
                    && mScreenCapture.mState != null
                    && mScreenCapture.mState.get() != SCREEN_STATE_IDLE
                    && data != null) {
                Message msg = new Message();
                msg.what = MSG_SCREEN_INIT_PROJECTION;
                msg.arg1 = requestCode;
                msg.arg2 = resultCode;
                msg.obj = data;
                mScreenCapture.isScreen = true;
                // Dropping any queued init message leaves only this result for the handler to turn
                // into a projection.
                mScreenCapture.mScreenSetupHandler.removeMessages(MSG_SCREEN_INIT_PROJECTION);
                mScreenCapture.mScreenSetupHandler.sendMessage(msg);
                if (mScreenCapture.mEventHandler != null) {
                    mScreenCapture.mEventHandler.onScreenCaptureStarted();
                }
            } else if ( mScreenCapture != null && mScreenCapture.mState != null ) {
                mScreenCapture.mState.set(SCREEN_STATE_IDLE);
                mScreenCapture.isScreen = false;
            }

            //Destroy
            finish();
            // The activity finishes on every path and drops both links, so the next start is no
            // longer refused with ALREADY_START.
            mScreenCapture = null;
            mScreenCaptureActivity = null;
        }
    }

    /**
     * Unregisters the receiver first so that this happens on every path, which assumes
     * doScreenSetup registered it; Android throws IllegalArgumentException for a receiver that is
     * not registered. A request code other than MEDIA_PROJECTION_REQUEST_CODE, or a result other
     * than RESULT_OK, reports error -1308 and returns null. Otherwise the new capturer is kept for
     * pause and resume.
     */
    public final ScreenCapturerAndroid initProjection(int requestCode, int resultCode, Intent data) {
        ScreenCapturerAndroid screenCapturer = null;
        mContext.unregisterReceiver(mScreenBroadcastReceiver);
        if (requestCode != MEDIA_PROJECTION_REQUEST_CODE) {
            LogUtil.d(TAG, "Unknown request code: " + requestCode);
            if(mEventHandler != null) {
                mEventHandler.onError(-1308, "", null);
            }
            return null;
        }
        if (resultCode != Activity.RESULT_OK) {
            LogUtil.e(TAG, "Screen Cast Permission Denied, resultCode: " + resultCode);
            if(mEventHandler != null) {
                mEventHandler.onError(-1308, "", null);
            }
            return null;
        }
        // The projection's onStop callback reports error -7001 to the event handler, if one is
        // set.
        screenCapturer = new ScreenCapturerAndroid(data, new MediaProjection.Callback() {
            @Override
            public void onStop() {
                LogUtil.w(TAG, "User stopped MediaProjection");
                if (mEventHandler != null) {
                    mEventHandler.onError(-7001, "", null);
                }
            }
        });

        mScreenCapturerAndroid = screenCapturer;
        return screenCapturer;
    }

    // ---------- SCREEN Preview ----------

    /**
     * @param floatingWindow FloatingWindow should only show on UI Thread.
     * It is root view of FloatingWindow, you should add all UI in it.
     * FloatingWindow view will show on top of all application window.
     * Just be caution if you got those permission.
     */
    public void showFloatingWindow(View floatingWindow) {
        if (floatingWindow == null) {
            return;
        }

        // From API 23, drawing over other apps needs the overlay permission; without it a toast is
        // shown and nothing is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                !Settings.canDrawOverlays(floatingWindow.getContext())) {
            Toast.makeText(mContext.getApplicationContext(), "Can't show floating window for no drawing overlay permission", Toast.LENGTH_SHORT).show();
            return;
        }

        mFloatingWindow = floatingWindow;
        WindowManager manager = (WindowManager) floatingWindow.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // Window type by API level: 26 and up uses TYPE_APPLICATION_OVERLAY, 25 uses TYPE_PHONE,
        // and 24 or lower keeps TYPE_TOAST, because the check is strictly greater than N.
        int windowLayoutType = WindowManager.LayoutParams.TYPE_TOAST;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            windowLayoutType = WindowManager.LayoutParams.TYPE_PHONE;
        }
        WindowManager.LayoutParams p = new WindowManager.LayoutParams(windowLayoutType);
        // Not focusable, so key input still goes to the app behind the window.
        p.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        p.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.format = PixelFormat.TRANSLUCENT;
        manager.addView(floatingWindow, p);
    }

    /**
     * Hide the FloatingWindow that shows screencast preview,
     * and remove all screencast preview UI in it.
     */
    public void hideFloatingWindow() {
        // Does nothing when no window is shown; removeViewImmediate detaches the view
        // synchronously before the field is cleared.
        if (mFloatingWindow != null) {
            WindowManager manager = (WindowManager) mFloatingWindow.getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            manager.removeViewImmediate(mFloatingWindow);
            mFloatingWindow = null;
        }
    }

    public void setHandler(Handler handler) {
        this.mScreenSetupHandler = handler;
    }

    /**
     * Checks in order. A non-idle state gives INVALID_STATE, an OS below Lollipop gives
     * OS_VERSION_UNSUPPORT, and a live helper activity gives ALREADY_START without touching
     * mState. Only the remaining case sets INITIALIZING and queues one MSG_SCREEN_START, replacing
     * any pending one.
     */
    public SCREEN_SHARE_ERROR_CODE start() {
        SCREEN_SHARE_ERROR_CODE result = SCREEN_SHARE_ERROR_CODE.NO_ERROR;
        if (mState.get() != SCREEN_STATE_IDLE) {
            result = SCREEN_SHARE_ERROR_CODE.INVALID_STATE;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            result = SCREEN_SHARE_ERROR_CODE.OS_VERSION_UNSUPPORT;
        } else {
            if (mScreenCaptureActivity != null) {
                LogUtil.e(TAG, "start failed you may best confim the user permission");
                return SCREEN_SHARE_ERROR_CODE.ALREADY_START;
            }

            mState.set(SCREEN_STATE_INITIALIZING);
            mScreenSetupHandler.removeMessages(MSG_SCREEN_START);
            mScreenSetupHandler.sendEmptyMessage(MSG_SCREEN_START);
        }
        return result;
    }

    /**
     * Returns false when already idle. The state goes idle right after the message is queued, so
     * the handler may process MSG_SCREEN_STOP after start has been called again.
     */
    public boolean stop() {
        if (mState.get() == SCREEN_STATE_IDLE) {
            return false;
        }

        mScreenSetupHandler.removeMessages(MSG_SCREEN_STOP);
        mScreenSetupHandler.sendEmptyMessage(MSG_SCREEN_STOP);

        mState.set(SCREEN_STATE_IDLE);
        isScreen = false;

        return true;
    }

    /**
     * pause and resume both need a capturer from a successful initProjection and return false
     * otherwise; they toggle the stream without changing mState.
     */
    public boolean pause() {
        if(mScreenCapturerAndroid == null) {
            return false;
        }

        mScreenCapturerAndroid.enableScreenStream(false);

        return true;
    }

    public boolean resume() {
        if(mScreenCapturerAndroid == null) {
            return false;
        }

        mScreenCapturerAndroid.enableScreenStream(true);

        return true;
    }
}
