/*
 * Handles the broadcast announcing that the assistant screen-capture activity exists. If
 * BRTCScreenCapture's static activity reference is set, it hands that activity this receiver's
 * capture object and launches the system screen-capture permission request.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;

public class ScreenBroadcastReceiver extends BroadcastReceiver {

    BRTCScreenCapture mSender;

    public ScreenBroadcastReceiver(BRTCScreenCapture sender) {
        mSender = sender;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Action matching ignores case; any other action does nothing.
        if (intent.getAction().equalsIgnoreCase("BRTCScreenCapture.OnAssistantActivityCreated")) {
            if ( BRTCScreenCapture.mScreenCaptureActivity != null) {
                BRTCScreenCapture.mScreenCaptureActivity.mScreenCapture = mSender;
                // The projection manager is looked up once and reused on later broadcasts for the
                // same capture object.
                if (BRTCScreenCapture.mScreenCaptureActivity.mScreenCapture.mMediaProjectManager == null) {
                    BRTCScreenCapture.mScreenCaptureActivity.mScreenCapture.mMediaProjectManager = (MediaProjectionManager) BRTCScreenCapture.mScreenCaptureActivity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                }
                // The system returns the user's decision to that activity's onActivityResult under
                // request code 1001.
                BRTCScreenCapture.mScreenCaptureActivity.startActivityForResult(BRTCScreenCapture.mScreenCaptureActivity.mScreenCapture.mMediaProjectManager.createScreenCaptureIntent(), 1001);
            }
        }
    }
}
