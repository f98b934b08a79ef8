/*
 * Wraps one camera video capturer that is created lazily. The first getCameraCapture call checks
 * the CAMERA permission, builds an enumerator (Camera2 when supported, otherwise Camera1), picks a
 * device matching the requested facing and creates the capturer. The capturer gets an events
 * handler that forwards to the optional listener. Each creation also rebuilds the device's capture
 * formats: duplicates in either orientation are removed, the rest are sorted by ascending pixel
 * area, and the sizes used by getClosestSizeByResolution are derived from them. Zoom, torch, focus
 * and switching delegate to the capturer and return a neutral value while it is null, and
 * stopCapture or dispose release it so a later getCameraCapture builds a fresh one.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.baijiayun.Camera1Enumerator;
import com.baijiayun.Camera2Enumerator;
import com.baijiayun.CameraEnumerationAndroid;
import com.baijiayun.CameraEnumerator;
import com.baijiayun.CameraVideoCapturer;
import com.baijiayun.Size;
import com.baijiayun.VideoCapturer;
import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class CameraCaptureWrapper {

    private static final String TAG = "CameraCaptureWrapper";

    /**
     * Lens direction requested for device selection and tracked after switches; toString gives the
     * label used in log messages.
     */
    public enum CameraFacing {
        FRONT(0, "FRONT"),
        BACK(1, "BACK");

        private int id;
        private String type;

        private CameraFacing(int id, String type){
            this.id = id;
            this.type = type;
        }

        public int getId() {
            return this.id;
        }

        @Override
        public String toString() {
            return this.type;
        }
    }

    /**
     * Null until createCameraCapturer succeeds and again after stopCapture; every control method
     * checks it before delegating.
     */
    private CameraVideoCapturer cameraCapturer;
    /**
     * Built by createCameraEnumerator and set back to null by dispose and by the error, disconnect
     * and closed callbacks, so the next capturer creation runs API detection again.
     */
    private CameraEnumerator cameraEnumerator;
    /**
     * Formats of the selected device after removeRepeatFormat and sortCaptureFormat; rebuilt on
     * every capturer creation.
     */
    private List<CameraEnumerationAndroid.CaptureFormat> cameraFormatList = new ArrayList<>();
    /**
     * Sizes in the same ascending-area order as cameraFormatList; empty until a capturer has been
     * created.
     */
    private List<Size> cameraSize = new ArrayList<>();
    private CameraDeviceEventListener eventListener;
    /**
     * Read when the next capturer is created and by enableTorch; the switch handler updates it
     * when a switch completes.
     */
    private CameraFacing cameraFacing = CameraFacing.FRONT;
    private Context context;

    /**
     * Optional receiver of events forwarded by the capturer's events handler and by
     * cameraSwitchHandler; each forward is skipped while no listener is set.
     */
    public interface CameraDeviceEventListener {
        void onCameraError(String error);

        void onCameraDisconnected();

        void onCameraFreezed(String error);

        void onCameraClosed();

        void onCameraSwitchDone(boolean isFront);

        void onCameraSwitchError(String errorDesc);
    }

    public CameraCaptureWrapper(Context context){
        this.context = context;
    }

    /**
     * Synchronized with dispose so stopping and releasing cannot interleave. If stopCapture is
     * interrupted, the interrupt flag is restored and the reference is kept, because dispose and
     * the null assignment are skipped.
     */
    public synchronized void stopCapture() {
        try {
            if (cameraCapturer != null) {
                cameraCapturer.stopCapture();
                cameraCapturer.dispose();
                cameraCapturer = null;
            }
        } catch (InterruptedException e) {
            LogUtil.e(TAG, "Exception when dispose " + this.getClass().getName() + ", error :" + e.getMessage());
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }

    }

    /**
     * Drops the enumerator so the next getCameraCapture re-detects the camera API; nulling
     * cameraCapturer here also clears it when an interrupted stopCapture left it set.
     */
    public synchronized void dispose() {
        this.stopCapture();
        this.cameraEnumerator = null;
        this.cameraCapturer = null;
    }

    public void setCameraFacing(CameraFacing facing){
        cameraFacing = facing;
    }

    public CameraFacing getCameraFacing(){
        return cameraFacing;
    }

    public void setCameraDeviceListener(CameraDeviceEventListener listener) {
        eventListener = listener;
    }

    /**
     * Returns null when creation fails, for example without the CAMERA permission or when no
     * camera device is listed.
     */
    public VideoCapturer getCameraCapture() {
        if (cameraCapturer == null) {
            this.createCameraCapturer();
        }

        return cameraCapturer;
    }

    /**
     * Before any capturer exists the list is empty and the request comes back unchanged, e.g.
     * 1280x720 gives 1280x720; otherwise the nearest supported size in cameraSize is chosen.
     */
    public Size getClosestSizeByResolution(int width, int height) {
        return cameraSize.isEmpty()?new Size(width, height):CameraEnumerationAndroid.getClosestSupportedSize(cameraSize, width, height);
    }

    /**
     * True only means the request was issued; the outcome arrives later through
     * cameraSwitchHandler, which updates cameraFacing.
     */
    public boolean switchCamera() {
        if (this.cameraCapturer != null) {
            this.cameraCapturer.switchCamera(this.cameraSwitchHandler);
            return true;
        } else {
            return false;
        }
    }

    public void setZoom(int zoomPercent) {
        if (this.cameraCapturer != null) {
            this.cameraCapturer.setZoom(zoomPercent);
        }
    }

    public boolean isCameraZoomSupported() {
        return this.cameraCapturer != null && this.cameraCapturer.isCameraZoomSupported();
    }

    /**
     * 0.0 signals that no capturer exists.
     */
    public float getCameraZoomMaxRatio() {
        return this.cameraCapturer == null ? 0.0F : this.cameraCapturer.getCameraZoomMaxRatio();
    }

    public boolean isCameraTorchSupported(){
        return this.cameraCapturer != null && this.cameraCapturer.isCameraTorchSupported();
    }

    /**
     * Refused while the facing is FRONT, without reaching the capturer; for BACK, true only if a
     * capturer exists and accepts the request.
     */
    public boolean enableTorch(boolean enable){
        boolean result = false;
        if (this.cameraFacing == CameraFacing.FRONT) {
            return result;
        } else {
            if (this.cameraCapturer != null && this.cameraCapturer.enableTorch(enable)) {
                result = true;
            }

            return result;
        }
    }

    public boolean isCameraAutoFocusEnable(){
        return this.cameraCapturer != null && this.cameraCapturer.isAutoFocusEnable();
    }

    /**
     * Both focus methods return 0 without a capturer, otherwise the capturer's own result code.
     */
    public int enableCameraAutoFocus(boolean enabled) {
        return this.cameraCapturer == null?0:this.cameraCapturer.enableCameraAutoFocus(enabled);
    }

    public int setFocusPosition(int x, int y) {
        return this.cameraCapturer == null?0:this.cameraCapturer.setCameraFocusPosition(x, y);
    }

    /**
     * Reuses an existing enumerator; otherwise prefers Camera2 when it is reported supported for
     * this context and falls back to Camera1, so the result is true whenever an enumerator was
     * assigned.
     */
    private boolean createCameraEnumerator() {
        if (this.cameraEnumerator == null) {
            if (Camera2Enumerator.isSupported(this.context)) {
                this.cameraEnumerator = new Camera2Enumerator(this.context);
                LogUtil.i(TAG, "Use Camera2 API.");
            } else {
                this.cameraEnumerator = new Camera1Enumerator(true);
                LogUtil.i(TAG, "Does not support Camera2 API, use Camera1 instead");
            }
        }
        return this.cameraEnumerator != null;
    }

    /**
     * Static so callers can check the runtime CAMERA permission before constructing a wrapper.
     */
    public static boolean hasCameraPermission(Context context){
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Guards run in order: an existing capturer returns true at once; then permission, an
     * enumerator and a non-empty device list are required, each failure logging and returning
     * false. The while(true) body runs once and always returns.
     */
    private boolean createCameraCapturer() {
        if (this.cameraCapturer != null) {
            return true;
        } else if (!hasCameraPermission(context)) {
            LogUtil.w(TAG, "Failed to create camera capture because Insufficient permissions");
            return false;
        } else if (!this.createCameraEnumerator()) {
            LogUtil.w(TAG, "Failed to create camera capture because CameraEnumerator is null object");
            return false;
        } else if (this.cameraEnumerator.getDeviceNames().length == 0) {
            LogUtil.e(TAG, "Failed to create camera capture because not found any camera device name");
            return false;
        } else {
            LogUtil.i(TAG, "Create camera capture with facing "+ cameraFacing.toString());
            String[] deviceNames = cameraEnumerator.getDeviceNames();
            Iterator<String> deviceIterator = Arrays.asList(deviceNames).iterator();
            // Stays empty until a device matches, which lets the fallback below detect that
            // nothing matched.
            String deviceName = "";
            while (true) {
                // pick the first device matching the requested facing
                while (deviceIterator.hasNext()) {
                    String deviceNameTmp = deviceIterator.next();
                    if (CameraFacing.FRONT == cameraFacing && cameraEnumerator.isFrontFacing(deviceNameTmp)) {
                        deviceName = deviceNameTmp;
                        break;
                    } else if (CameraFacing.BACK == cameraFacing && cameraEnumerator.isBackFacing(deviceNameTmp)) {
                        deviceName = deviceNameTmp;
                        break;
                    }
                }
                // With facing BACK on a device listing only front cameras, nothing matches and
                // deviceNames[0] is used, so the opened lens can differ from cameraFacing.
                if (deviceName.isEmpty()) {
                    LogUtil.w(TAG, "Not found camera device name by facing("+cameraFacing.toString()+"), use the first one");
                    deviceName = deviceNames[0];
                } else {
                    LogUtil.i(TAG, "Select camera ("+deviceName+"), facing: "+cameraFacing.toString());
                }
                // The error, disconnect and closed callbacks drop the enumerator before notifying
                // the listener; the capturer reference itself is left in place.
                cameraCapturer = cameraEnumerator.createCapturer(deviceName, new CameraVideoCapturer.CameraEventsHandler() {
                    public void onCameraError(String error) {
                        CameraCaptureWrapper.this.cameraEnumerator = null;
                        if (CameraCaptureWrapper.this.eventListener != null) {
                            CameraCaptureWrapper.this.eventListener.onCameraError(error);
                        }

                    }

                    public void onCameraDisconnected() {
                        CameraCaptureWrapper.this.cameraEnumerator = null;
                        if (CameraCaptureWrapper.this.eventListener != null) {
                            CameraCaptureWrapper.this.eventListener.onCameraDisconnected();
                        }

                    }

                    public void onCameraFreezed(String error) {
                        if (CameraCaptureWrapper.this.eventListener != null) {
                            CameraCaptureWrapper.this.eventListener.onCameraFreezed(error);
                        }

                    }

                    // Opening events are ignored and the first frame is only logged; neither
                    // reaches the listener.
                    public void onCameraOpening(String cameraName) {
                    }

                    public void onFirstFrameAvailable() {
                        LogUtil.i(TAG, "The first camera frame available");
                    }

                    public void onCameraClosed() {
                        CameraCaptureWrapper.this.cameraEnumerator = null;
                        if (CameraCaptureWrapper.this.eventListener != null) {
                            CameraCaptureWrapper.this.eventListener.onCameraClosed();
                        }

                    }
                });

                // Cleared before refilling so formats from a previously selected device do not
                // remain.
                cameraFormatList.clear();
                cameraSize.clear();
                for (CameraEnumerationAndroid.CaptureFormat captureFormat : cameraEnumerator.getSupportedFormats(deviceName)) {
                    cameraFormatList.add(captureFormat);
                }
                // Order matters: duplicates go first, then sorting, then sizes are derived, so
                // cameraSize follows the sorted order. The method returns false if no capturer was
                // created, though the format lists are filled either way.
                removeRepeatFormat();
                sortCaptureFormat();
                formatCameraSize();
                return this.cameraCapturer != null;
            }

        }

    }

    /**
     * Removes later formats whose dimensions equal an earlier one's in either orientation, and the
     * earlier entry is always the one kept. For example, with 640x480, 480x640 and 1280x720 the
     * 480x640 entry goes. After each removal the method calls itself to rescan from the start.
     */
    private void removeRepeatFormat() {

        for (int i = 0; i < this.cameraFormatList.size(); ++i) {
            int j = i + 1;

            while (j < this.cameraFormatList.size()) {
                if (this.cameraFormatList.get(i).width == this.cameraFormatList.get(j).width && this.cameraFormatList.get(i).height == this.cameraFormatList.get(j).height || this.cameraFormatList.get(i).width == this.cameraFormatList.get(j).height && this.cameraFormatList.get(i).height == this.cameraFormatList.get(j).width) {
                    this.cameraFormatList.remove(j);
                    this.removeRepeatFormat();
                }
                j += 1;
            }
        }
    }

    /**
     * Exchange sort into ascending width times height: each position is compared with every later
     * one and swapped when it holds the larger area, and equal areas stay in place. For example,
     * areas 921600, 307200, 76800 become 76800, 307200, 921600.
     */
    private void sortCaptureFormat() {

        for (int i = 0; i < this.cameraFormatList.size(); ++i) {
            int j = i + 1;

            while (j < this.cameraFormatList.size()) {
                if (this.cameraFormatList.get(i).width * this.cameraFormatList.get(i).height > this.cameraFormatList.get(j).width * this.cameraFormatList.get(j).height) {
                    CameraEnumerationAndroid.CaptureFormat temp = this.cameraFormatList.get(i);
                    this.cameraFormatList.set(i, this.cameraFormatList.get(j));
                    this.cameraFormatList.set(j, temp);
                }
                j += 1;
            }
        }

    }

    /**
     * Appends one Size per format and logs it with its frame-rate range. It relies on the caller
     * having cleared cameraSize, and the caller ignores the returned list, which is the field
     * itself.
     */
    private List<Size> formatCameraSize() {
        if (this.cameraFormatList != null && !this.cameraFormatList.isEmpty()) {
            for (int i = 0; i < this.cameraFormatList.size(); ++i) {
                Size size = new Size(this.cameraFormatList.get(i).width, this.cameraFormatList.get(i).height);
                LogUtil.i(TAG, "Camera size: [" + size.width + "x" + size.height + ", fps range: ["+this.cameraFormatList.get(i).framerate.min+ "~" +this.cameraFormatList.get(i).framerate.max+"]");
                this.cameraSize.add(size);
            }
        }

        return cameraSize;
    }

    /**
     * Shared by every switchCamera call; on success it records the new facing before notifying the
     * listener, so getCameraFacing and enableTorch see the switched lens.
     */
    private final CameraVideoCapturer.CameraSwitchHandler cameraSwitchHandler = new CameraVideoCapturer.CameraSwitchHandler() {
        public void onCameraSwitchDone(boolean isFront) {
            cameraFacing = isFront?CameraFacing.FRONT:CameraFacing.BACK;
            if (eventListener != null) {
                eventListener.onCameraSwitchDone(isFront);
            }

        }

        public void onCameraSwitchError(String errorDesc) {
            if (eventListener != null) {
                eventListener.onCameraSwitchError(errorDesc);
            }

        }
    };

}
