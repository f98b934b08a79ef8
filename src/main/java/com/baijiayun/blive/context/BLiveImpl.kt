/*
 * Puts one shared BRTC engine and a BLiveContext behind the BLive API, and branches on pureWebrtc
 * at each call. In pure WebRTC mode, entering a room calls brtc.enterRoom directly and the
 * listener goes to brtc. Otherwise enterRoom gets a task queue from sdkContext and runs it,
 * retrying failed steps after a growing delay until the queue finishes or the retries run out.
 * Most media methods pass straight through to brtc, and three of them first check isAnchor.
 * sharedInstance must run before any other call, because its init call is what assigns the
 * lateinit brtc and sdkContext.
 */
package com.baijiayun.blive.context

import android.content.Context
import android.graphics.Bitmap
import android.util.Log

import com.baijiayun.blive.listener.BLiveListener
import com.baijiayun.blive.player.BLiveView
import com.baijiayun.blive.utils.BLiveLogger
import com.baijiayun.blive.utils.SDKTaskQueue

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.jaltavia.sdk.BRTC
import org.jaltavia.sdk.BRTCBeautyManager
import org.jaltavia.sdk.BRTCDef
import org.jaltavia.sdk.BRTCDeviceManager
import org.jaltavia.sdk.BRTCListener
import org.jaltavia.sdk.BRTCLogListener
import org.jaltavia.sdk.BRTCVideoView

class BLiveImpl : BLive() {

    /**
     * Counts consecutive failed launch-queue steps and doubles as the retry delay in seconds;
     * enterRoom resets it to 0, and so does any step that completes without error.
     */
    private var reconnectTimer = 0
    /**
     * Wall-clock start of a non-pure enterRoom in milliseconds, used to report how long the entry
     * took once the queue finishes.
     */
    private var enterRoomTime: Long = 0
    private var bLiveListener: BLiveListener? = null
    private lateinit var brtc: BRTC
    private lateinit var sdkContext: BLiveContext
    /**
     * Subscription to the room server's conflict-login subject; replaced by init and disposed by
     * release.
     */
    private var disposableOfConflict: Disposable? = null
    /**
     * Pending retry timer of the launch queue, disposed when entry gives up or on release so a
     * late timer cannot retry a stopped queue.
     */
    private var subscriptionOfPauseTimer: Disposable? = null
    private var launchQueue: SDKTaskQueue? = null
    private var context: Context? = null
    private var pureWebrtc = false

    /**
     * True for every pure WebRTC session; otherwise true only when the entered params have the
     * anchor role, so it is false if liveParams is null.
     */
    private val isAnchor: Boolean
        get() = pureWebrtc || sdkContext.liveParams?.type == BLiveDef.BLiveRoleType.BLiveRoleAnchor

    override fun isPureWebrtc() = pureWebrtc

    /**
     * Read at call time by setListener, enterRoom and exitRoom, so set it before those; changing
     * it later does not move a listener that is already registered.
     */
    override fun setPureWebrtc(pureWebrtc: Boolean) {
        this.pureWebrtc = pureWebrtc
    }

    /**
     * Kept locally for the callbacks raised by this class, and also handed to exactly one of brtc
     * or sdkContext, depending on the mode at this moment.
     */
    override fun setListener(bLiveListener: BLiveListener?) {
        this.bLiveListener = bLiveListener
        if (pureWebrtc) {
            brtc.setListener(bLiveListener)
        } else {
            sdkContext.setBLiveListener(bLiveListener)
        }
    }

    /**
     * Runs on every sharedInstance call, so it disposes the previous conflict subscription and
     * destroys any earlier context before creating a new one; this leaves a single live context
     * and subscription.
     */
    private fun init(context: Context) {
        this.context = context
        brtc = BRTC.sharedInstance(context)
        disposableOfConflict?.dispose()
        if (this::sdkContext.isInitialized) sdkContext.destroy()
        sdkContext = BLiveContextImpl(context)
        // Delivered on the main thread; a conflict reports error -12 and then calls exitRoom,
        // whose release also disposes this subscription.
        disposableOfConflict = sdkContext.roomServer.subjectOfConflictLogin
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    bLiveListener?.onError(-12, "登陆冲突", null)
                    exitRoom()
                }
    }

    override fun enterRoom(params: BLiveDef.BLiveParams) {
        sdkContext.liveParams = params
        if (pureWebrtc) {
            // The BRTC role is always anchor here, whatever params.type holds.
            val brtcParams = BRTCDef.BRTCParams(params.appId, params.roomId, params.userId, params.sig, BRTCDef.BRTCRoleType.BRTCRoleAnchor)
            brtc.enterRoom(brtcParams)
        } else {
            reconnectTimer = 0
            enterRoomTime = System.currentTimeMillis()
            launchQueue = sdkContext.createRoomTaskQueue(object : SDKTaskQueue.BTaskQueueListener {

                override fun onTaskQueueShouldStart(taskQueue: SDKTaskQueue?) {

                }

                // Returning true pauses the queue and false lets it go on. Trace: a first error
                // sets the counter to 1 and retries after 1 s, a second consecutive one waits 2 s,
                // a third waits 3 s, and a fourth makes it 4 > 3, so entry ends; a code from
                // isDirectQuitError ends it at once.
                override fun areYouNeedPauseTheTaskQueue(taskQueue: SDKTaskQueue, currentTaskItem: SDKTaskQueue.TaskItem<*>): Boolean {
                    val error = currentTaskItem.error

                    if (error != null) {
                        reconnectTimer++
                        if (reconnectTimer > 3 || isDirectQuitError(error)) {
                            subscriptionOfPauseTimer?.dispose()
                            // The same callback carries this error code on failure and the elapsed
                            // milliseconds on success.
                            bLiveListener?.onEnterBLiveRoom(currentTaskItem.error!!.code.toLong())
                            taskQueue.stop()
                            return true
                        } else {
                            // The retry happens only when this timer fires on the main thread;
                            // until then the queue stays paused.
                            subscriptionOfPauseTimer = Observable.timer(reconnectTimer.toLong(), TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe {
                                        launchQueue!!.retry()
                                    }
                            return true
                        }
                    }
                    // A clean step resets the count, so the limit of three applies to consecutive
                    // failures, not to the total.
                    reconnectTimer = 0
                    return false
                }

                // Stops the queue and reports the milliseconds elapsed since enterRoom through
                // onEnterBLiveRoom.
                override fun onTaskQueueFinished(taskQueue: SDKTaskQueue?) {
                    taskQueue!!.stop()
                    BLiveLogger.d("BLive enter success")
                    bLiveListener?.onEnterBLiveRoom(System.currentTimeMillis() - enterRoomTime)
                }

            })
            launchQueue?.start()
        }
    }

    /**
     * Error codes that end room entry immediately, with no retry.
     */
    private fun isDirectQuitError(error: BLiveError): Boolean {
        return (error.code == -41
                || error.code == -65
                || error.code == -24
                || error.code == -23)
    }

    /**
     * Calls release first (queue, subscriptions, exit callback, context) and then leaves the BRTC
     * room; in non-pure mode brtc.exitRoom is called only when the context reports that it joined
     * the WebRTC room.
     */
    override fun exitRoom() {
        release()
        if (!pureWebrtc) {
            if (sdkContext.isJoinWebRTCRoom) {
                brtc.exitRoom()
            }
        } else {
            brtc.exitRoom()
        }

    }

    /**
     * With a null queue the safe call yields null, which is not Initial, so the ?.stop() call
     * simply does nothing. onExitBLiveRoom(0) fires on every call, even if no room was entered.
     * After this, login conflicts are not observed until init runs again.
     */
    private fun release() {
        if (launchQueue?.state != SDKTaskQueue.TaskQueueState.Initial) {
            launchQueue?.stop()
        }
        launchQueue = null
        disposableOfConflict?.dispose()
        subscriptionOfPauseTimer?.dispose()
        bLiveListener?.onExitBLiveRoom(0)
        sdkContext.destroy()
    }

    override fun switchRole(role: BLiveDef.BLiveRoleType) {
        sdkContext.roomServer.switchRole(role)
    }

    override fun startMixTranscode(mixLayoutBean: BLiveDef.MixStreamParams) {
        sdkContext.startMixTranscode(mixLayoutBean)
    }

    override fun stopMixTranscode(mixStreamId: String?) {
        sdkContext.stopMixTranscode(mixStreamId)
    }

    override fun playMixStream(view: BLiveView?, mixStreamId: String?, url: String?, videoOn: Boolean, audioOn: Boolean) {
        sdkContext.playMixStream(view, mixStreamId, url, videoOn, audioOn)
    }

    override fun playMixStream(view: BLiveView?, mixStreamId: String?, videoOn: Boolean, audioOn: Boolean) {
        // Delegates to the four-argument form, passing "" as the url.
        playMixStream(view, mixStreamId, "", videoOn, audioOn)
    }

    override fun stopMixStream(mixStreamId: String?, url: String?) {
        sdkContext.stopMixStream(mixStreamId, url)
    }

    override fun stopMixStream(mixStreamId: String?) {
        stopMixStream(mixStreamId, "")
    }

    override fun startLocalAudio(quality: BRTCDef.BRTCAudioQuality?) {
        brtc.startLocalAudio(quality)
    }

    override fun stopLocalAudio() {
        brtc.stopLocalAudio()
    }

    /**
     * Returns the error built from code -72 without touching brtc when the caller is not anchor,
     * and null once the mute has been applied.
     */
    override fun muteLocalAudio(mute: Boolean): BLiveError? {
        if (!isAnchor) {
            return BLiveError.getNewError(-72)
        }
        brtc.muteLocalAudio(mute)
        return null
    }

    override fun muteRemoteAudio(userId: String?, mute: Boolean) {
        brtc.muteRemoteAudio(userId, mute)
    }

    override fun muteAllRemoteAudio(mute: Boolean) {
        brtc.muteAllRemoteAudio(mute)
    }

    override fun setRemoteAudioVolume(userId: String?, volume: Int) {
        brtc.setRemoteAudioVolume(userId, volume)
    }

    override fun setVideoEncoderParam(param: BRTCDef.BRTCVideoEncParam?) {
        brtc.setVideoEncoderParam(param)
    }

    override fun startLocalPreview(frontCamera: Boolean, view: BRTCVideoView?) {
        brtc.startLocalPreview(frontCamera, view)
    }

    override fun stopLocalPreview() {
        brtc.stopLocalPreview()
    }

    /**
     * Same anchor gate as muteLocalAudio; the other remote-view methods are not gated.
     */
    override fun startRemoteView(userId: String?, type: BRTCDef.BRTCVideoStreamType?, view: BRTCVideoView?): BLiveError? {
        if (!isAnchor) {
            return BLiveError.getNewError(-72)
        }
        brtc.startRemoteView(userId, type, view)
        return null
    }

    override fun setLocalRenderParams(renderParams: BRTCDef.BRTCRenderParams?) {
        brtc.setLocalRenderParams(renderParams)
    }

    override fun setRemoteRenderParams(userId: String?, type: BRTCDef.BRTCVideoStreamType?, renderParams: BRTCDef.BRTCRenderParams?) {
        brtc.setRemoteRenderParams(userId, type, renderParams)
    }

    override fun updateRemoteView(userId: String?, canvas: BRTCVideoView?, type: BRTCDef.BRTCVideoStreamType?) {
        // The canvas and type arguments are swapped here to match the brtc parameter order.
        brtc.updateRemoteView(userId, type, canvas)
    }

    override fun stopRemoteView(userId: String?, type: BRTCDef.BRTCVideoStreamType?) {
        brtc.stopRemoteView(userId, type)
    }

    override fun muteLocalVideo(mute: Boolean): BLiveError? {
        if (!isAnchor) {
            return BLiveError.getNewError(-72)
        }
        brtc.muteLocalVideo(mute)
        return null
    }


    override fun muteRemoteVideoStream(userId: String?, mute: Boolean) {
        brtc.muteRemoteVideoStream(userId, mute)
    }

    override fun muteAllRemoteVideoStreams(mute: Boolean) {
        brtc.muteAllRemoteVideoStreams(mute)
    }

    override fun enableEncSmallVideoStream(enable: Boolean, smallVideoEncParam: BRTCDef.BRTCVideoEncParam?): Int {
        return brtc.enableEncSmallVideoStream(enable, smallVideoEncParam)
    }

    override fun setRemoteVideoStreamType(userId: String?, type: BRTCDef.BRTCVideoStreamType?): Int {
        return brtc.setRemoteVideoStreamType(userId, type)
    }

    override fun setNetworkQosParam(param: BRTCDef.BRTCNetworkQosParam?) {
        brtc.setNetworkQosParam(param)
    }

    override fun snapShotVideo(userId: String?, type: BRTCDef.BRTCVideoStreamType?, listener: BRTCListener.BRTCSnapShotListener?) {
        brtc.snapShotVideo(userId, type, listener)
    }

    override fun setAudioRoute(route: Int) {
        brtc.setAudioRoute(route)

    }

    override fun setSystemVolumeType(type: BRTCDef.BRTCSystemVolumeType?) {
        brtc.setSystemVolumeType(type)
    }

    override fun enableAudioVolumeEvaluation(intervalMs: Int) {
        brtc.enableAudioVolumeEvaluation(intervalMs)
    }

    override fun getAudioCaptureVolume(): Int {
        // Reads the property from brtc on each call; nothing is cached here.
        return brtc.audioCaptureVolume
    }

    override fun setAudioCaptureVolume(volume: Int) {
        brtc.setAudioCaptureVolume(volume)
    }

    override fun getAudioPlayoutVolume(): Int {
        return brtc.audioPlayoutVolume
    }

    override fun setAudioPlayoutVolume(volume: Int) {
        brtc.setAudioPlayoutVolume(volume)
    }

    override fun setConsoleEnabled(enabled: Boolean) {
        brtc.setConsoleEnabled(enabled)
    }

    override fun setLogLevel(level: BRTCDef.BRTCLogLevel?) {
        brtc.setLogLevel(level)
    }

    override fun setLogDirPath(path: String?) {
        brtc.setLogDirPath(path)
    }

    override fun setLogListener(logListener: BRTCLogListener?) {
        brtc.setLogListener(logListener)
    }

    override fun setVideoEncoderMirror(mirror: Boolean) {
        brtc.setVideoEncoderMirror(mirror)
    }

    override fun setVideoEncoderRotation(rotation: BRTCDef.BRTCVideoRotation?) {
        brtc.setVideoEncoderRotation(rotation)
    }

    override fun setVideoMuteImage(image: Bitmap?, fps: Int) {
        brtc.setVideoMuteImage(image, fps)
    }

    override fun startScreenCapture(encParams: BRTCDef.BRTCVideoEncParam?, shareParams: BRTCDef.BRTCScreenShareParams?) {
        brtc.startScreenCapture(encParams, shareParams)
    }

    override fun stopScreenCapture() {
        brtc.stopScreenCapture()
    }

    override fun pauseScreenCapture() {
        brtc.pauseScreenCapture()
    }

    override fun resumeScreenCapture() {
        brtc.resumeScreenCapture()
    }

    override fun callExperimentalAPI(jsonStr: String?) {
        brtc.callExperimentalAPI(jsonStr)
    }

    override fun sendSEIMsg(data: ByteArray?, repeatCount: Int): Boolean {
        return brtc.sendSEIMsg(data, repeatCount)
    }

    override fun sendCustomCmdMsg(cmdID: Int, data: ByteArray?, reliable: Boolean, ordered: Boolean): Boolean {
        return brtc.sendCustomCmdMsg(cmdID, data, reliable, ordered)
    }

    override fun getBeautyManager(): BRTCBeautyManager {
        return brtc.beautyManager
    }

    override fun setWatermark(image: Bitmap?, streamType: Int, x: Float, y: Float, width: Float) {
        brtc.setWatermark(image, streamType, x, y, width)
    }

    override fun getDeviceManager(): BRTCDeviceManager {
        return brtc.deviceManager
    }

    override fun setLocalVideoProcessListener(pixelFormat: Int, bufferType: Int, listener: BRTCListener.BRTCVideoFrameListener?): Int {
        return brtc.setLocalVideoProcessListener(pixelFormat, bufferType, listener)
    }

    override fun setGSensorMode(mode: BRTCDef.BRTCGSensorMode?) {
        brtc.setGSensorMode(mode)
    }

    companion object {
        private const val TAG = "BLive"
        /**
         * Process-wide instance shared by sharedInstance and destroySharedInstance.
         */
        private var bLive: BLiveImpl? = null

        /**
         * Synchronized, so concurrent first calls create only one instance. Every call still
         * reruns init, which replaces sdkContext and the conflict subscription and stores the
         * given context.
         */
        @Synchronized
        fun sharedInstance(context: Context): BLive {
            if (bLive == null) {
                bLive = BLiveImpl()
                Log.i(TAG, "init a new blive instance")
            }
            bLive!!.init(context)
            return bLive!!
        }

        /**
         * Not synchronized. It releases the current instance, which fires onExitBLiveRoom and
         * destroys the context, clears the reference and then destroys the BRTC shared instance.
         * BRTC is destroyed even when no instance existed. The next sharedInstance call builds a
         * fresh BLiveImpl.
         */
        fun destroySharedInstance() {
            bLive?.release()
            bLive = null
            BRTC.destroySharedInstance()
        }
    }
}
