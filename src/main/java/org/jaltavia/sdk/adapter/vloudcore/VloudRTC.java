/*
 * Adapts the ABRTC interface onto a VloudClient room and its VloudStream objects. Most public
 * calls hop onto the SDK handler thread (handler) or the main thread (mainHandler), update local
 * or remote stream bookkeeping, and then drive the client. The clientObserver turns room events
 * into per-user BRTCVloudStreamWrapper entries in remoteUsers and attaches each published
 * VloudStream, subscribing it at once in auto-receive mode. The streamObserver then reports track,
 * connection, volume and statistics changes to the listener through getEventHandler. The local
 * side is one BRTCVloudStream created in joinRoom; prepareLocalStream builds its VloudStream
 * lazily, and the stream is published or released as its mute flags change its living state.
 * createVloudRTC must be used so that init runs after the constructor has parsed the extra
 * parameters.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.OrientationEventListener;

import com.baijiayun.HardwareVideoEncoderFactory;
import com.baijiayun.Loggable;
import com.baijiayun.Logging;
import com.baijiayun.ScreenCapturerAndroid;
import com.baijiayun.Size;
import com.baijiayun.VideoCapturer;
import com.baijiayun.VideoFrame;
import com.baijiayun.VideoSink;
import com.baijiayun.audio.JavaAudioDeviceModule;
import com.baijiayun.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.BRTCVideoFrame;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;
import org.jaltavia.sdk.adapter.BRTCInternalParams;
import org.jaltavia.sdk.adapter.InternalConstant;
import org.jaltavia.sdk.adapter.MainThreadProxyEventHandler;
import org.jaltavia.sdk.adapter.utils.Utils;
import org.jaltavia.sdk.model.input.BRTCScreenShareConfig;
import org.jaltavia.sdk.model.input.BRTCSendAudioConfig;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;
import org.jaltavia.sdk.model.output.BRTCStatistics;
import org.jaltavia.sdk.model.output.BRTCStream;
import org.jaltavia.sdk.utils.AudioModeManger;
import org.jaltavia.sdk.utils.LogConverter;
import org.jaltavia.sdk.utils.TransErrorCode;
import org.jaltavia.sdk.utils.VideoFrameConverter;
import org.jaltavia.webrtc.sdk.VloudBeautyManager;
import org.jaltavia.webrtc.sdk.VloudClient;
import org.jaltavia.webrtc.sdk.VloudClientImp;
import org.jaltavia.webrtc.sdk.VloudClientObserver;
import org.jaltavia.webrtc.sdk.VloudDevice;
import org.jaltavia.webrtc.sdk.VloudMusicObserver;
import org.jaltavia.webrtc.sdk.VloudMusicParam;
import org.jaltavia.webrtc.sdk.VloudStream;
import org.jaltavia.webrtc.sdk.VloudStreamImp;
import org.jaltavia.webrtc.sdk.VloudStreamObserver;
import org.jaltavia.webrtc.sdk.VloudUser;
import org.jaltavia.webrtc.sdk.bean.JoinConfig;
import org.jaltavia.webrtc.sdk.bean.VloudRoomInfo;
import org.jaltavia.webrtc.sdk.bean.VloudStreamConfig;
import org.jaltavia.webrtc.sdk.stats.VloudStatsReport;
import org.jaltavia.webrtc.sdk.util.CpuUtil;
import org.jaltavia.webrtc.sdk.video.IVideoFrameListener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于 VloudClient 的 ABRTC 实现
 */
public class VloudRTC extends ABRTC {
  /**
   * Tag given to Logging.report; the other tags label LogUtil and android Log output, so the two
   * kinds of log line can be told apart.
   */
  private static final String LOG_REPORT_TAG = "VloudRTC";
  private static final String TAG = "BRTC-Impl";
  private static final String CLIENT_OBSERVER_TAG = "BRTC-ClientObserver";
  private static final String STREAM_OBSERVER_TAG = "BRTC-StreamObserver";
  private static final String NATIVE_TAG = "BRTC-native";
  /**
   * Used only for native verbose stats lines, which initNativeLogSink diverts to this tag while
   * printStatsReport is set.
   */
  private static final String NATIVE_TAG_STATS_REPORT = "BRTC-stats";

  // WebRTC field trials enabled at init
  private static final String TRIAL_CONFIG_VIDEO_FLEXFEC =
      "WebRTC-FlexFEC-03/Enabled/";
  /**
   * Each trial string has the key/value/ shape that setExtraParameters also builds from
   * brtc.field.trials. For example, the key "WebRTC-SendNackDelayMs/" plus the value "10/" gives
   * the send-NACK constant below.
   */
  private static final String TRIAL_CONFIG_VIDEO_FLEXFEC_ADVERTISED =
      "WebRTC-FlexFEC-03-Advertised/Enabled/";
  private static final String TRIAL_CONFIG_SEND_NACKDELAY =
      "WebRTC-SendNackDelayMs/10/";

  /**
   * Passed to startGetAudioLevel for every stream. It is also the floor for the volume callback
   * interval in enableAudioVolumeEvaluation, so a request of 50 is raised to 100.
   */
  private static final int AUDIO_LEVEL_INTERVAL_MS = 100;

  /**
   * Tick period of timerStatistics, which schedules against a running timestamp advanced by this
   * amount each tick rather than against the time a tick actually ran.
   */
  private static final int STATISTICS_DELAY = 2000; // ms

  /**
   * When true, verbose native lines from a tag starting with vld_client that contain
   * UploadReportStats skip level and tag filtering and go straight to NATIVE_TAG_STATS_REPORT.
   */
  private boolean printStatsReport;

  /**
   * avTrackChanged folds these four events into two branches, video and audio, each carrying an
   * added/removed flag.
   */
  private enum MEDIATRACK_EVENT_TYPE {
    VIDEO_TRACK_ADDED, VIDEO_TRACK_REMOVED, AUDIO_TRACK_ADDED,
    AUDIO_TRACK_REMOVED,
  }

  /**
   * setListener wraps the listener in MainThreadProxyEventHandler. The field stays null until
   * then, and getEventHandler substitutes a NullBRTCListener meanwhile.
   */
  private MainThreadProxyEventHandler eventHandler;
  /**
   * Guards the compound operations on remoteUsers, such as lookup followed by insert or remove,
   * and iteration followed by removeAll. The map is concurrent, but these multi-step sequences
   * need the lock to stay consistent with each other.
   */
  private final Object streamMapLock = new Object();

  private VloudClient client;
  private JoinConfig config;
  /**
   * Free text taken from brtc.app.config. joinRoom passes it into JoinConfig.customInfo, and
   * setExtraParameters also pushes it to the client when one exists.
   */
  private String comments;
  /**
   * Read once, by initNativeLogSink during init. Because the constructor calls setExtraParameters
   * before init, only native_log values given at construction decide whether the sink is
   * installed.
   */
  private boolean enableNativeLog;

  private AudioModeManger audioModeManger;
  /**
   * Last route chosen by setAudioRoute. getAudioPlayoutVolume uses it to decide which output's
   * volume to read.
   */
  private boolean isSpeakerOn;
  /**
   * Optional frame processor. While it is non-null, videoFrameListener routes every local captured
   * frame through it.
   */
  private BRTCListener.BRTCVideoFrameListener brtcVideoFrameListener;
  /**
   * Turns sensor angles into four direction buckets and feeds them to setOrientation. It is
   * enabled by startLocalPreview and disabled when preview stops or screen capture starts.
   */
  private DisplayOrientationDetector mOrientationEventListener;
  /**
   * Created once by initScreenCapturer. Its getEnable flag decides whether prepareLocalStream
   * takes the screen capturer or the camera capturer.
   */
  private BRTCScreenCapture screenCapture;

  /**
   * Handles screen-capture setup and local stream rebuilds on mScreenSetupThread, which is
   * separate from both the main thread and the SDK handler thread.
   */
  private Handler mScreenSetupHandler;

  private HandlerThread mScreenSetupThread;
  /**
   * Owns the camera capturer. destroy disposes it and sets it to null, after which the camera
   * helper methods return their fallback values.
   */
  private CameraCaptureWrapper cameraCaptureWrapper;

  /**
   * Remote users keyed by user id. Each wrapper holds a Big entry and, once that user publishes a
   * screen share, a Sub entry.
   */
  private Map<String, BRTCVloudStreamWrapper> remoteUsers = new ConcurrentHashMap<>();
  /**
   * Latest rounded audio level per user id, the local user included. Each audio report replaces
   * the value, and the entry is removed when the participant leaves.
   */
  private ConcurrentHashMap<String, Integer> uidToVolumeState = new ConcurrentHashMap<>();

  /**
   * Time of the last onUserVoiceVolume callback, in milliseconds, used to throttle callbacks to
   * audioVolumeIntervalMs.
   */
  private long reportVolumeTs = 0;

  /**
   * OnRoomError fills these with the local stream's state and a copy of its render canvases;
   * processRoomError replays them after the room is joined again.
   */
  private BRTCStream oldBRTCStream;
  private List<BRTCVideoView> oldCanvasList;

  /**
   * Camera encode settings. prepareLocalStream overwrites the resolution with the closest size the
   * camera supports. setVideoEncoderParam stores the caller's own object, so the caller's instance
   * sees that change too.
   */
  private BRTCSendVideoConfig videoConfig = new BRTCSendVideoConfig();
  /**
   * Encode settings used in place of videoConfig while screen capture is enabled.
   * startScreenCapture replaces them only when given a non-null config.
   */
  private BRTCSendVideoConfig screenConfig = new BRTCSendVideoConfig();
  /**
   * Null means single-layer encoding. When it is set, createConfig adds it as a second video layer
   * after the big one.
   */
  private BRTCSendVideoConfig smallVideoConfig;
  private BRTCSendAudioConfig audioConfig = new BRTCSendAudioConfig();
  /**
   * Copied onto the active send config and onto the small config each time prepareLocalStream
   * builds a stream, so it overrides whatever codec those configs held. It is changed through
   * codec_name in brtc.video.params.
   */
  private BRTCSendVideoConfig.VideoCodec chooseCodec =
      BRTCSendVideoConfig.VideoCodec.H264;
  /**
   * Local bookkeeping entry created in joinRoom and set to null on leave or room error. Its
   * VloudStream is null until prepareLocalStream runs, and again after a release.
   */
  BRTCVloudStream localVloudStream;
  /**
   * Set once joinRoom has been sent and cleared on leave. Track, AV-state, connection, stats and
   * volume callbacks are ignored while it is false.
   */
  private boolean inRoom = false;
  /**
   * Global remote mute flags set by the mute-all methods. While one of them is true, per-user
   * unmute requests of that kind are forced to mute.
   */
  private boolean isVideoAllMute = false;
  private boolean isAudioAllMute = false;
  /**
   * Switched on by enableAudioVolumeEvaluation with a positive interval. audioVolumeIntervalMs is
   * the minimum gap between volume callbacks.
   */
  private boolean enableAudioVolume = false;
  private int audioVolumeIntervalMs;
  /**
   * The audience role drops any request to unmute local audio or video. It also makes muting
   * unpublish without releasing the local stream.
   */
  private BRTCDef.BRTCRoleType roleType = BRTCDef.BRTCRoleType.BRTCRoleAnchor;
  /**
   * Read only when a stream config is built. Clear maps to MAINTAIN_RESOLUTION, and every other
   * preference maps to MAINTAIN_FRAMERATE.
   */
  private BRTCDef.BRTCVideoQosPreference brtcVideoQosPreference =
      BRTCDef.BRTCVideoQosPreference.BRTCVideoQosPreferenceSmooth;
  /**
   * Set by startLocalAudio and applied the next time prepareLocalStream builds a stream. The Music
   * value also clears noise suppression and the high-pass filter in audioConfig.
   */
  private BRTCDef.BRTCAudioQuality audioQuality =
      BRTCDef.BRTCAudioQuality.BRTCAudioQualityDefault;

  /**
   * Manual encoder rotation, re-applied to every newly created local stream. While mGsensorMode is
   * anything other than disabled, setVideoEncoderRotation ignores new values and checkEncRotation
   * drives the rotation instead.
   */
  private BRTCDef.BRTCVideoRotation mVideoEncoderRotation =
      BRTCDef.BRTCVideoRotation.BRTCVideoRotation_0;
  private BRTCDef.BRTCGSensorMode mGsensorMode =
      BRTCDef.BRTCGSensorMode.BRTC_GSENSOR_MODE_DISABLE;

  /**
   * Set by OnRoomError only when a local entry existed. The next onRoomJoined then rebuilds the
   * local stream instead of reporting onEnterRoom.
   */
  private boolean isRoomErroring;
  /**
   * Encoder mirror kept across stream rebuilds. It is applied again every time the local stream is
   * published.
   */
  private VloudStream.EncMirrorMode mEncVideoMirrormode =
      VloudStream.EncMirrorMode.NO_MIRROR;

  /**
   * Switches a remote stream between its two video layers. It acts only when the stream's config
   * reports more than one layer. The chosen type is saved on the entry, so later subscribe calls
   * and statistics use it. IllegalStateException from the core is logged and swallowed.
   */
  private void switchStreamIndex(BRTCVloudStream brtcVloudStream,
                                 int streamType) {
    if (brtcVloudStream == null) {
      LogUtil.w(TAG, "Not found BRTCVloudStream by type(" + streamType + ")");
      return;
    }
    VloudStream vloudStream = brtcVloudStream.getVloudStream();
    if (vloudStream == null) {
      LogUtil.w(TAG, "Not found VloudStream by type(" + streamType + ")");
      return;
    }

    try {
      if (vloudStream.getConfig().getVideoStreamCount() > 1) {
        brtcVloudStream.setStreamType(BRTCDef.BRTCVideoStreamType.fromInt(
            streamType)); // 保存流索引状态
        // streamType is compared with an enum ordinal. Passing the Small ordinal selects index 0,
        // and the Big ordinal or any other value selects 1.
        int index =
            streamType ==
                    BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSmall
                        .ordinal()
                ? 0
                : 1;
        LogUtil.i(TAG, "Switch stream index to " + index);
        vloudStream.toggleVideoStream(index);
      } else {
        LogUtil.w(TAG, "Want to switch stream index but it only has one");
      }
    } catch (IllegalStateException e) {
      LogUtil.e(TAG, "Failed to switch stream index for stream id: " +
                         vloudStream.getStreamId());
      e.printStackTrace();
    }
  }

  /**
   * Drops every remote entry without unsubscribing. leaveRoom unsubscribes before clearing,
   * whereas joinRoom and destroy call this directly.
   */
  private void clearRemoteUserMap() {
    synchronized (streamMapLock) {
      for (Map.Entry<String, BRTCVloudStreamWrapper> entry :
           remoteUsers.entrySet()) {
        BRTCVloudStreamWrapper item = entry.getValue();
        if (item != null) {
          item.removeAll();
        }
      }
      remoteUsers.clear();
    }
  }

  /**
   * Returns a usable listener in every case, so callers do not null-check. Before setListener has
   * run, events are delivered to a NullBRTCListener.
   */
  final BRTCListener getEventHandler() {
    return (eventHandler == null) ? (new NullBRTCListener()) : eventHandler;
  }

  /**
   * Image and frame rate sent while local video is muted. They are kept here so that each newly
   * created local stream receives them in prepareLocalStream.
   */
  private Bitmap mVideoBitmap;
  private int mVideoBitmapFps = 5;

  /**
   * 处理音视频track类回调 1. 根据用户是否有静音确定是否需要调用enableAudio方法 2.
   * 如果是非本地流，通知业务层有音/视频流需要按需播放 a. 判断是否静音 b. 判断是否有音视频
   *
   * @param stream        Vloud流
   * @param eventType_arg 具体track事件
   */
  private void avTrackChanged(VloudStream stream, MEDIATRACK_EVENT_TYPE eventType_arg) {
    // Ignores callbacks that arrive outside a room or that carry an empty user id, for example
    // ones arriving after leaveRoom has cleared inRoom.
    final String uid = stream.getUserId();
    if (!inRoom || uid.isEmpty()) {
      return;
    }

    // Local events use localVloudStream. Remote events look up the user's Sub entry when the
    // stream is a screen share, and the Big entry otherwise.
    boolean isLocalStream = uid.equals(this.localUserId);
    final boolean isScreenStream = stream.isScreenShare();
    final VloudStreamConfig vloudStreamConfig = stream.getConfig();
    BRTCVloudStream brtcStream;

    if (isLocalStream) {
      brtcStream = this.localVloudStream;
    } else {
      brtcStream = getStreamInfoByStreamType(
          uid, isScreenStream
                   ? BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub
                   : BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
    }
    if (brtcStream == null) {
      LogUtil.w(STREAM_OBSERVER_TAG, "Try to process (" + stream.getStreamId() +
                                         ") video/audio track changed but stream object is null");
      return;
    }

    // The stored mute flags win over the track event. A newly added track stays disabled if the
    // user muted that stream earlier.
    boolean isMutedVideo = brtcStream.isMutedVideo();
    boolean isMutedAudio = brtcStream.isMutedAudio();
    if (eventType_arg == MEDIATRACK_EVENT_TYPE.VIDEO_TRACK_ADDED ||
        eventType_arg == MEDIATRACK_EVENT_TYPE.VIDEO_TRACK_REMOVED) {
      boolean added = (eventType_arg == MEDIATRACK_EVENT_TYPE.VIDEO_TRACK_ADDED);
      brtcStream.setHasVideo(added);
      LogUtil.i(STREAM_OBSERVER_TAG, (isLocalStream
                                          ? "local"
                                          : uid + ", " + stream.getStreamId()) +
                                         " video track changed to " + (added ? "added" : "removed") +
                                         ", mute:" + isMutedVideo + ", enabled:" +
                                         vloudStreamConfig.getVideoEnable());
      // Remote streams in auto-receive mode toggle only the track. The local stream and remotes in
      // manual mode go through enableVideo.
      if (!isLocalStream && isAutoRecvMode()) {
        stream.enableVideoTrack(!isMutedVideo);
      } else {
        stream.enableVideo(!isMutedVideo);
      }

      // Streams that stopRemoteView marked as manually unsubscribed get no availability callback.
      // Availability needs both the track and the publisher's enable flag, so a track added while
      // the publisher has video disabled reports false.
      if (!isLocalStream && !brtcStream.isManualUnSubStream()) {
        boolean available = added && vloudStreamConfig.getVideoEnable();
        if (isScreenStream) {
          getEventHandler().onUserSubStreamAvailable(stream.getUserId(), available);
        } else {
          getEventHandler().onUserVideoAvailable(stream.getUserId(), available);
        }
      }
    }
    if (eventType_arg == MEDIATRACK_EVENT_TYPE.AUDIO_TRACK_ADDED ||
        eventType_arg == MEDIATRACK_EVENT_TYPE.AUDIO_TRACK_REMOVED) {
      boolean added = (eventType_arg == MEDIATRACK_EVENT_TYPE.AUDIO_TRACK_ADDED);
      brtcStream.setHasAudio(added);
      LogUtil.i(STREAM_OBSERVER_TAG,
                (isLocalStream ? "local" : uid + ", " + stream.getStreamId()) +
                    " audio track changed to " + (added ? "added" : "removed") + ", mute:" +
                    isMutedAudio + ", enabled:" + vloudStreamConfig.getAudioEnable());
      // The audio branch uses the same split as video: enableAudioTrack for auto-receive remotes,
      // and enableAudio for the local stream and for manual-mode remotes.
      if (!isLocalStream && isAutoRecvMode()) {
        stream.enableAudioTrack(!isMutedAudio);
      } else {
        stream.enableAudio(!isMutedAudio);
      }
      if (!isLocalStream && !brtcStream.isManualUnSubStream()) {
        boolean available = added && vloudStreamConfig.getAudioEnable();
        getEventHandler().onUserAudioAvailable(stream.getUserId(), available);
      }
    }
  }

  /**
   * VloudClientObserver用于及时获取SDK core中房间、流等消息通知
   * VloudClientObserver抽象类定义的方法会在不同调用场景下有回调
   */
  private VloudClientObserver clientObserver = new VloudClientObserver() {
    // The first code is translated through TransErrorCode and reported with the message. The
    // method id and stream id are only logged.
    @Override
    public void onFailed(int i, String s, int i1, String s1) {
      LogUtil.e(CLIENT_OBSERVER_TAG,
                "onFailed(): code:" + i + ", msg: " + s + ", methodId: " + i1 +
                    ", streamId: " + s1);
      reportError(TransErrorCode.TranErrorCodeFromFailedCode(i), s);
    }

    @Override
    public void onClientStateChanged(int i, String s) {
      LogUtil.d(CLIENT_OBSERVER_TAG, "onClientStateChanged: code-" + i +
                                         ", msg-" + s);
    }

    // Second half of room-error recovery, run from onRoomJoined. It builds a fresh local entry
    // with the same user and stream ids and restores the saved canvases. If the old stream was
    // living, replaying its mute flags through muteLocalVideo and muteLocalAudio queues tasks that
    // publish it again. Preview is posted through mainHandler and then handler, so it lands on the
    // SDK queue behind the tasks those mute calls have already queued.
    private void processRoomError() {
      if (oldBRTCStream == null) {
        LogUtil.e(TAG,
                  "Old local stream is null, cannot process room error");
        return;
      }
      localVloudStream =
          new BRTCVloudStream(localUserId, localStreamId);
      if (oldCanvasList != null) {
        localVloudStream.setCanvasList(oldCanvasList);
      }
      if (oldBRTCStream.isLiving()) {
        muteLocalVideo(oldBRTCStream.isMuteVideo());
        muteLocalAudio(oldBRTCStream.isMuteAudio());
        if (mainHandler == null) {
          return;
        }
        mainHandler.post(() -> {
          if (handler != null) {
            handler.post(() -> {
              try {
                localVloudStream.getVloudStream().preview();
              } catch (IllegalStateException e) {
                e.printStackTrace();
              }
            });
          }
        });
      }
      // Cleared once recovery has run, so the next onRoomJoined reports onEnterRoom normally.
      isRoomErroring = false;
    }

    @Override
    public void onRoomJoined(String id, VloudRoomInfo vloudRoomInfo) {
      // A join that follows a room error is treated as recovery, and the app gets no second
      // onEnterRoom.
      if (isRoomErroring) {
        processRoomError();
      } else {
        getEventHandler().onEnterRoom(0);
        LogUtil.i(CLIENT_OBSERVER_TAG,
                  "onRoomJoined: " + vloudRoomInfo.toString());
      }
    }

    @Override
    public void onLeaveRoom(String id) {
      LogUtil.i(CLIENT_OBSERVER_TAG, "Receive native leave room notification");
      // Always reports the exit with the QUIT ordinal when the native side signals a leave.
      getEventHandler().onExitRoom(BRTCDef.BRTC_USER_LEAVE_REASON.QUIT.ordinal());
    }

    @Override
    public void onRoomSynced(String id, VloudRoomInfo vloudRoomInfo) {
      LogUtil.i(CLIENT_OBSERVER_TAG, "Room(id:" + id + ") sync done. " +
                                         vloudRoomInfo.toString());
    }

    @Override
    public void onUserList(String id, VloudClientImp.UsersPageInfo usersPageInfo) {
      // Each listed user is handled as a join and each of that user's streams as a publish,
      // reusing the live-event handlers below.
      LogUtil.i(TAG,
                "onUserList, users count:" + usersPageInfo.users.length);
      for (VloudUser user : usersPageInfo.users) {
        onParticipantJoin(id, user);
        VloudStream[] streams = user.getStreams();
        if (streams != null) {
          for (VloudStream stream : streams) {
            onStreamPublished(stream);
          }
        }
      }
      // Requests the next page with the same pageSize until index + 1 reaches total. For example,
      // total 3 with index 0 requests index 1, while index 2 stops paging.
      if (usersPageInfo.total > 1 + usersPageInfo.index) {
        client.getUserList(usersPageInfo.pageSize, 1 + usersPageInfo.index);
      }
    }

    @Override
    public void onMessage(String roomId, VloudClientImp.MessageInfo messageInfo) {
      // The text is handed to the listener as bytes from String.getBytes with the platform default
      // charset. This matches sendCustomCmdMsg, which builds the outgoing string with new
      // String(data).
      String uid = messageInfo.userId;
      String data = messageInfo.msg;
      int seq = messageInfo.seq;
      int cmdId = messageInfo.cmdid;
      getEventHandler().onRecvCustomCmdMsg(uid, cmdId, seq, data.getBytes());
      LogUtil.i(CLIENT_OBSERVER_TAG, "Room(id:" + roomId + ") onMessage. cmdId: " +
                                         cmdId + ", msg: " + messageInfo.msg + ", seq: " + messageInfo.seq);
    }

    @Override
    public void onParticipantJoin(String id, VloudUser vloudUser) {
      String uid = vloudUser.getUserId();
      if (uid.isEmpty()) {
        return;
      }
      LogUtil.i(CLIENT_OBSERVER_TAG, "onParticipantJoin: " + vloudUser);
      synchronized (streamMapLock) {
        BRTCVloudStreamWrapper item = remoteUsers.get(uid);
        if (item == null) {
          item = new BRTCVloudStreamWrapper(uid);
          remoteUsers.put(uid, item);
        }
        // Every known user gets a Big entry at once, with the user id as its stream id.
        // onStreamPublished later attaches the real VloudStream and stream id. The return value of
        // addStream is logged as the user's stream count.
        int count = item.addStream(
            uid, uid, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
        LogUtil.i(CLIENT_OBSERVER_TAG,
                  "Current participant count: " + remoteUsers.size() +
                      ", current participant stream count: " + count);
      }
      getEventHandler().onRemoteUserEnterRoom(uid);
    }

    @Override
    public void onParticipantLeft(String id, VloudUser vloudUser) {
      String uid = vloudUser.getUserId();
      if (uid.isEmpty()) {
        return;
      }
      LogUtil.i(CLIENT_OBSERVER_TAG, "onParticipantLeft, " + vloudUser.getUserId());
      // The wrapper and the volume entry are removed together under the lock. Removing the volume
      // entry means the next onUserVoiceVolume list no longer includes this user.
      synchronized (streamMapLock) {
        BRTCVloudStreamWrapper item = remoteUsers.get(uid);
        if (item != null) {
          item.removeAll();
        }
        remoteUsers.remove(uid);
        LogUtil.i(CLIENT_OBSERVER_TAG, "(" + vloudUser.getUserId() +
                                           ") leave room, current participant count : " + remoteUsers.size());
        uidToVolumeState.remove(uid);
      }

      getEventHandler().onRemoteUserLeaveRoom(vloudUser.getUserId(), 0);
    }

    @Override
    public void onEvicted(String id, VloudUser vloudUser) {
      // Only the eviction of the local user triggers a leave, with KICK_OUT as the reason.
      // Evictions of other users are only logged.
      if (vloudUser.getUserId().equals("")) {
        return;
      }
      LogUtil.i(CLIENT_OBSERVER_TAG, "onEvicted, " + vloudUser.getUserId());
      if (localUserId.equals(vloudUser.getUserId())) {
        VloudRTC.this.leaveRoom(BRTCDef.BRTC_USER_LEAVE_REASON.KICK_OUT);
      }
    }

    @Override
    public void onUserRejoined(String id, VloudClientImp.UserRejoinedInfo userRejoinedInfo) {
      LogUtil.i(CLIENT_OBSERVER_TAG, "onUserRejoined, info: " + userRejoinedInfo);
      // Reports an exit with the REJOIN ordinal; no local stream or map cleanup happens in this
      // callback.
      getEventHandler().onExitRoom(BRTCDef.BRTC_USER_LEAVE_REASON.REJOIN.ordinal());
    }

    @Override
    public void onStreamPublished(VloudStream stream) {
      String uid = stream.getUserId();
      String streamId = stream.getStreamId();

      if (uid.isEmpty()) {
        return;
      }

      LogUtil.i(CLIENT_OBSERVER_TAG,
                "onStreamPublished, uid:" + uid + ", stream_id:" + streamId +
                    ", hasVideo:" + stream.hasVideo() + ", hasAudio:" +
                    stream.hasAudio() + ", videoEnable:" + stream.isVideoEnable() + ", audioEnable:" + stream.isAudioEnable());

      // Screen shares map to the user's Sub entry and all other streams to the Big entry, so one
      // VloudStream of each kind is tracked per user.
      boolean isScreen = stream.isScreenShare();
      BRTCDef.BRTCVideoStreamType streamType =
          isScreen ? BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub
                   : BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig;
      BRTCVloudStream brtcStream =
          getStreamInfoByStreamType(uid, streamType);

      // A missing entry is created only for a user already in remoteUsers. Streams from users who
      // were never announced by onParticipantJoin or onUserList are dropped with a warning.
      if (brtcStream == null) {
        BRTCVloudStreamWrapper brtcVloudStreamWrapper = remoteUsers.get(uid);
        if (brtcVloudStreamWrapper == null) {
          LogUtil.w(CLIENT_OBSERVER_TAG,
                    "Receive stream published but not found the user(" +
                        uid + ")");
          return;
        }
        LogUtil.i(CLIENT_OBSERVER_TAG,
                  "[" + uid + "] stream count: " +
                      brtcVloudStreamWrapper.addStream(uid, streamId,
                                                       streamType));
        brtcStream = brtcVloudStreamWrapper.getStreamByType(streamType);
        if (brtcStream == null) {
          LogUtil.e(CLIENT_OBSERVER_TAG,
                    "Failed to get BRTCVloudStream for user (" + uid +
                        ")");
          return;
        }
      }

      // Both the default observer and streamObserver are registered, so this class receives track,
      // state, stats and audio-level callbacks for the stream.
      stream.registerDefaultObserver();
      stream.registerObserver(streamObserver);

      brtcStream.setVloudStream(stream);
      brtcStream.getBRTCStream().setStreamId(streamId);

      // Screen shares are announced but not subscribed here; startRemoteView subscribes them.
      // Camera streams start audio level polling and are then either subscribed at once in
      // auto-receive mode or announced, so the app can choose whether to subscribe.
      if (isScreen) {
        getEventHandler().onUserSubStreamAvailable(uid, stream.getConfig().getVideoEnable());
      } else {
        stream.startGetAudioLevel(AUDIO_LEVEL_INTERVAL_MS);
        if (isAutoRecvMode()) {
          LogUtil.i(TAG, "Auto receive mode, subscribe the stream " +
                             streamId);
          subscribe(brtcStream);
        } else {
          if (stream.hasVideo() && stream.isVideoEnable()) {
            getEventHandler().onUserVideoAvailable(uid, true);
          }
          if (stream.hasAudio() && stream.isAudioEnable()) {
            getEventHandler().onUserAudioAvailable(uid, true);
          }
        }
      }
    }

    @Override
    public void onStreamUnpublished(VloudStream stream) {
      String uid = stream.getUserId();

      if (uid.isEmpty()) {
        return;
      }

      LogUtil.i(CLIENT_OBSERVER_TAG, "onStreamUnpublished, " + uid);

      boolean screenStream = stream.isScreenShare();
      BRTCVloudStream brtcVloudStream = getStreamInfoByStreamType(
          uid,
          screenStream
              ? BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub
              : BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);

      if (brtcVloudStream == null) {
        LogUtil.w(CLIENT_OBSERVER_TAG,
                  "Receive stream unpublished message but not found stream object for user: " +
                      uid);
        return;
      }

      // Detaches the entry from the user's wrapper. For a camera stream the detached entry's
      // VloudStream reference is also cleared.
      BRTCVloudStreamWrapper userStreams = remoteUsers.get(uid);
      if (userStreams != null) {
        LogUtil.i(CLIENT_OBSERVER_TAG,
                  "After stream unpublished, current streams count for user " +
                      uid + " is: " + userStreams.removeStream(brtcVloudStream));
      }

      if (screenStream) {
        getEventHandler().onUserSubStreamAvailable(uid, false);
      } else {
        brtcVloudStream.setVloudStream(null);
      }
    }

    @Override
    public void OnRoomError(String s) {
      LogUtil.e(CLIENT_OBSERVER_TAG, "Room error msg: " + s);
      reportError(-3302, s);
      if (localVloudStream != null) {
        oldBRTCStream = localVloudStream.getBRTCStream();
        oldCanvasList = new ArrayList<>(localVloudStream.getCanvasList());
        releaseLocalStream(false);
        localVloudStream = null;
        isRoomErroring = true;
      }
    }

    @Override
    public void onReConnect() {
      LogUtil.i(CLIENT_OBSERVER_TAG, "Reconnect finish");
      getEventHandler().onConnectionRecovery();
    }

    // A failed reconnection reaches the app as error -3309 with an empty message, whereas a
    // successful reconnect triggers only onConnectionRecovery.
    @Override
    public void onReConnectFailed() {
      LogUtil.e(CLIENT_OBSERVER_TAG, "Reconnect failed");
      reportError(-3309);
    }

    @Override
    public void onConnect() {
      LogUtil.i(CLIENT_OBSERVER_TAG, "Connected");
    }

    // Unlike onFailed, the code is passed to the app as received, without TransErrorCode
    // translation.
    @Override
    public void onConnectFailed(int i, String s) {
      LogUtil.e(CLIENT_OBSERVER_TAG,
                "Connect failed, code:" + i + ", msg=" + s);
      reportError(i, s);
    }

    @Override
    public void onDisConnect() {
      LogUtil.i(CLIENT_OBSERVER_TAG, "Disconnect");
    }

    @Override
    public void onTryToReConnect() {
      LogUtil.i(CLIENT_OBSERVER_TAG, "onTryToReConnect");
      getEventHandler().onTryToReconnect();
    }

    @Override
    public void onConnectLost() {
      LogUtil.i(CLIENT_OBSERVER_TAG, "onConnectLost");
      getEventHandler().onConnectionLost();
    }
  };

  /**
   * VloudRTC用于大体确定流状态
   */
  private VloudStreamObserver streamObserver = new VloudStreamObserver() {
    // Each of the four track callbacks forwards to avTrackChanged with its own event type.
    @Override
    public void onVideoTrackAdded(VloudStream stream) {
      avTrackChanged(stream, MEDIATRACK_EVENT_TYPE.VIDEO_TRACK_ADDED);
    }

    @Override
    public void onVideoTrackRemoved(VloudStream stream) {
      avTrackChanged(stream, MEDIATRACK_EVENT_TYPE.VIDEO_TRACK_REMOVED);
    }

    @Override
    public void onAudioTrackAdded(VloudStream stream) {
      avTrackChanged(stream, MEDIATRACK_EVENT_TYPE.AUDIO_TRACK_ADDED);
    }

    @Override
    public void onAudioTrackRemoved(VloudStream stream) {
      avTrackChanged(stream, MEDIATRACK_EVENT_TYPE.AUDIO_TRACK_REMOVED);
    }

    @Override
    public void onStreamAVStateChange(VloudStream stream, boolean audioState,
                                      boolean videoState) {
      String uid = stream.getUserId();
      if (!inRoom || uid.isEmpty()) {
        return;
      }
      LogUtil.i(STREAM_OBSERVER_TAG, stream.getUserId() + " streamUpdate. a:" +
                                         stream.hasAudio() + ", " + audioState + "; v:" + stream.hasVideo() +
                                         ", " + videoState);

      // Changes to the local stream are logged but not reported. A remote stream needs an existing
      // entry before anything is reported.
      if (uid.equals(localUserId)) {
        return;
      }

      BRTCVloudStream brtcStream =
          getStreamInfoByStreamType(uid, stream.isScreenShare()
                                             ? BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub
                                             : BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
      if (brtcStream == null) {
        LogUtil.w(TAG, "Receive stream av state change but not found its info");
        return;
      }
      // Audio availability is always reported. Video goes to onUserSubStreamAvailable for screen
      // shares and to onUserVideoAvailable otherwise.
      getEventHandler().onUserAudioAvailable(stream.getUserId(), audioState);
      if (stream.isScreenShare()) {
        getEventHandler().onUserSubStreamAvailable(stream.getUserId(), videoState);
      } else {
        getEventHandler().onUserVideoAvailable(stream.getUserId(), videoState);
      }
    }

    @Override
    public void onStreamConnectionChange(VloudStream stream,
                                         VloudStreamImp.ConnectionState connectionState) {
      if (!inRoom || stream.getUserId() == null) {
        return;
      }

      // Inited is the starting value; each core connection state listed below maps one-to-one onto
      // a BRTCStreamState.
      BRTCDef.BRTCStreamState brtcStreamState =
          BRTCDef.BRTCStreamState.Inited;
      switch (connectionState) {
      case INITED:
        brtcStreamState = BRTCDef.BRTCStreamState.Inited;
        break;
      case CONNECTING:
        brtcStreamState = BRTCDef.BRTCStreamState.Connecting;
        break;
      case FAILED:
        brtcStreamState = BRTCDef.BRTCStreamState.Failed;
        break;
      case DISCONNECTED:
        brtcStreamState = BRTCDef.BRTCStreamState.Disconnected;
        break;
      case CONNECTED:
        brtcStreamState = BRTCDef.BRTCStreamState.Connected;
        break;
      case CLOSED:
        brtcStreamState = BRTCDef.BRTCStreamState.Closed;
        break;
      }

      LogUtil.i(STREAM_OBSERVER_TAG,
                stream.getUserId() + ", " + stream.getStreamId() +
                    " connection state changed to: " + connectionState);
      String uid = stream.getUserId();
      BRTCVloudStream brtcStream =
          getStreamInfoByStreamType(uid, stream.isScreenShare()
                                             ? BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub
                                             : BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);

      if (brtcStream != null) {
        brtcStream.setStreamState(brtcStreamState);
        // sendSubscribe records whether a subscription is in flight: it is set on Connecting,
        // cleared on Closed and left alone for every other state. The mute methods read it to
        // decide whether an unmute must subscribe.
        if (brtcStreamState == BRTCDef.BRTCStreamState.Connecting) {
          brtcStream.setSendSubscribe(true);
        } else if (brtcStreamState == BRTCDef.BRTCStreamState.Closed) {
          brtcStream.setSendSubscribe(false);
        }
      }

      // Reported even when no entry was found, for example for the local stream, which is not in
      // remoteUsers.
      getEventHandler().onStreamConnectionChange(uid, brtcStreamState);
    }

    @Override
    public void onStreamStateChange(VloudStream stream, VloudStreamImp.StreamState streamState) {
      LogUtil.i(STREAM_OBSERVER_TAG, "(" + stream.getUserId() + ") stream state changed to: " + streamState);
    }

    /**
     * 计算双向流的loss, bitrate等统计信息
     */
    @Override
    public void onStreamReport(VloudStream stream, VloudStatsReport report) {
      if (!inRoom) {
        return;
      }
      calculateStatistics(stream, report);
    }

    @Override
    public void onStreamAudioReport(VloudStream stream,
                                    VloudStatsReport report) {
      // Stores audioLevel × 100 rounded half up: 0.374 gives 37 and 0.375 gives 38. Remote levels
      // are stored on the same path.
      if (inRoom && enableAudioVolume) {
        uidToVolumeState.put(stream.getUserId(),
                             (int)(report.audioLevel * 100 + 0.5));
        // Only reports from the local stream emit callbacks, so remote levels are batched with the
        // next local report. Without a local stream, no volume callbacks are sent.
        if (stream.isLocal()) {
          // 获得当前时间
          long currentTime = System.currentTimeMillis();
          // 如果时间差小于 audioVolumeIntervalMs，不进行回调
          if (currentTime - reportVolumeTs < audioVolumeIntervalMs) {
            return;
          }
          // 更新上次回调的时间戳
          reportVolumeTs = currentTime;
          // vol ends as the loudest stored level. Every stored user appears in the list with the
          // last value recorded for them.
          int vol = 0;
          ArrayList<BRTCDef.BRTCVolumeInfo> list = new ArrayList<>();
          for (ConcurrentHashMap.Entry<String, Integer> entry :
               uidToVolumeState.entrySet()) {
            if (vol < entry.getValue()) {
              vol = entry.getValue();
            }
            list.add(new BRTCDef.BRTCVolumeInfo(
                "" + entry.getKey(), entry.getValue()));
          }
          getEventHandler().onUserVoiceVolume(list, vol);
        }
      }
    }

    @Override
    public void onStreamFailed(VloudStream stream, int i, String s) {
      LogUtil.e(STREAM_OBSERVER_TAG, "!!!!! " + stream.getUserId() +
                                         " failed, code: " + i + ", message: " + s);
    }

    @Override
    public void onRecvSEIMsg(VloudStream stream, byte[] data) {
      // SEI payloads are passed to the listener with the sending user's id and no further
      // processing.
      getEventHandler().onRecvSEIMsg(stream.getUserId(), data);
    }

    @Override
    public void onFirstVideoFrame(VloudStream stream, long userId, int width, int height) {
      Log.d(STREAM_OBSERVER_TAG, "onFirstVideoFrame(" + width + "x" + height +
                                     ")");
    }

    @Override
    public void onFirstAudioFrame(VloudStream stream, long state) {
      LogUtil.i(STREAM_OBSERVER_TAG,
                "onFirstAudioFrame(" + stream.getStreamId() + ", " + state +
                    "), current playout volume: " + getAudioPlayoutVolume());
      Logging.report(Logging.Severity.LS_INFO, LOG_REPORT_TAG,
                     stream.getStreamId() +
                         " first audio frame, current playout vol:" +
                         getAudioPlayoutVolume());
      getEventHandler().onFirstAudioFrame(stream.getUserId());
    }

    @Override
    public void onSendFirstLocalVideoFrame() {
      LogUtil.i(STREAM_OBSERVER_TAG, "onSendFirstLocalVideoFrame");
      getEventHandler().onSendFirstLocalVideoFrame(
          VloudStreamConfig.VideoStreamType.BIG.ordinal());
    }

    @Override
    public void onSendFirstLocalAudioFrame() {
      LogUtil.i(STREAM_OBSERVER_TAG,
                "onSendFirstLocalAudioFrame, current capture volume: " +
                    localVloudStream.getVloudStream().getRecordVolume());
      Logging.report(Logging.Severity.LS_INFO, LOG_REPORT_TAG,
                     " first local audio frame sent, current capture vol:" +
                         localVloudStream.getVloudStream().getRecordVolume());
      getEventHandler().onSendFirstLocalAudioFrame();
    }
  };

  private ScreenCapturerAndroid screenCapturerAndroid;

  /**
   * 创建本地推流所需的VloudStream，已存在时直接返回
   *
   * @return 本地流是否可用
   */
  private boolean prepareLocalStream() {
    // Needs the entry created by joinRoom; without it no stream can be built and false is
    // returned.
    if (localVloudStream == null) {
      Log.e(TAG, "Failed to create local stream because base stream object is null.");
      return false;
    }
    // An existing VloudStream is returned as it is, so a caller that needs new settings must call
    // releaseLocalStream first.
    if (localVloudStream.getVloudStream() != null) {
      return true;
    }
    // The camera permission check runs before the capturer is chosen and applies to the screen
    // path as well; a failure reports -1314.
    if (!CameraCaptureWrapper.hasCameraPermission(context)) {
      reportError(-1314);
      return false;
    }
    VideoCapturer videoCapture = null;
    // The capture source is chosen here, so switching between screen and camera requires building
    // a new stream.
    if (screenCapture.getEnable()) {
      videoCapture = screenCapturerAndroid;
    } else {
      videoCapture = cameraCaptureWrapper.getCameraCapture();
    }
    if (videoCapture == null) {
      LogUtil.e(TAG, "Failed to create local stream because video capture is null.");
      return false;
    }

    BRTCSendVideoConfig sendVideoConfig;
    // Each creation gets a fresh random stream id, so a rebuilt local stream is published under a
    // different id from the one before.
    if (screenCapture.getEnable()) {
      sendVideoConfig = this.screenConfig;
      localStreamId = UUID.randomUUID().toString();
    } else {
      // On the camera path, videoConfig's resolution is first snapped to the closest size the
      // camera supports.
      updateClosestSupportedCameraCaptureResolution();
      sendVideoConfig = this.videoConfig;
      localStreamId = UUID.randomUUID().toString();
    }
    LogUtil.i(TAG, "Create local stream with stream id " + localStreamId);
    sendVideoConfig.codec = chooseCodec;
    if (smallVideoConfig != null) {
      smallVideoConfig.codec = chooseCodec;
    }
    // Initial enables come from the BRTCStream mute flags. Without a BRTCStream, audio starts
    // disabled and video enabled.
    boolean initAudio = false;
    boolean initVideo = true;
    BRTCStream BRTCStream = this.localVloudStream.getBRTCStream();
    if (BRTCStream != null) {
      initVideo = !BRTCStream.isMuteVideo();
      initAudio = !BRTCStream.isMuteAudio();
    }
    // With Music quality, enableNs and enableHighpassFilter in audioConfig are cleared, and they
    // stay cleared until audioConfig is replaced or reconfigured.
    if (audioQuality == BRTCDef.BRTCAudioQuality.BRTCAudioQualityMusic &&
        audioConfig != null) {
      audioConfig.enableNs = false;
      audioConfig.enableHighpassFilter = false;
    }
    VloudStreamConfig config =
        createConfig(localStreamId, this.audioConfig, sendVideoConfig,
                     this.smallVideoConfig, initAudio, initVideo);
    // The stream is fully wired before it is stored: observer, capturer with orientation mode,
    // frame processor, mute image and local audio quality.
    VloudStream vloudStream = VloudStream.create(config);
    vloudStream.registerObserver(streamObserver);
    vloudStream.setVideoCapture(videoCapture,
                                sendVideoConfig.orientationMode.ordinal());
    vloudStream.setLocalVideoFrameListener(videoFrameListener);
    vloudStream.setVideoMuteImage(mVideoBitmap, mVideoBitmapFps);
    vloudStream.startLocalAudio(audioQuality.getValue());

    localVloudStream.setVloudStream(vloudStream);
    // 在vloudStream设置之后再应用编码旋转
    setVideoEncoderRotation(mVideoEncoderRotation);

    // Level polling feeds onStreamAudioReport, which the volume callbacks depend on.
    vloudStream.startGetAudioLevel(AUDIO_LEVEL_INTERVAL_MS);

    // True only when the new VloudStream is attached to the local entry.
    return localVloudStream.getVloudStream() != null;
  }

  /**
   *
   * @param sendNotification 释放前是否先取消发布
   * @return 是否存在可释放的本地流
   */
  private boolean releaseLocalStream(boolean sendNotification) {
    // Unpublishes first only when asked; OnRoomError passes false. The return value is false when
    // no local VloudStream exists.
    LogUtil.i(TAG, "Release local stream, unpublish(" + sendNotification +
                       ")");
    if (localVloudStream == null ||
        localVloudStream.getVloudStream() == null) {
      Log.e(TAG, "Failed to release local stream because base stream object is null.");
      return false;
    }
    VloudStream stream = localVloudStream.getVloudStream();
    if (sendNotification) {
      stream.unPublish();
    }
    try {
      // Releases the stream, removes it from the client and then detaches it, so that the next
      // prepareLocalStream builds a new stream.
      stream.release();
      if (client != null) {
        client.removeStream(stream);
      }
      localVloudStream.setVloudStream(null);
      LogUtil.i(TAG, "Local stream release finished");
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
    return true;
  }

  /**
   * 功能:设置本地流的静音状态，并按需发布或取消发布
   * @param isAudio 本次操作的是音频还是视频
   * @param mute_arg 是否静音
   */
  private void muteLocalBRTCStreamAV(BRTCStream brtcStream, boolean isAudio,
                                     boolean mute_arg) {
    // The mute flag is stored first, so the living computation below sees the new state.
    if (isAudio) {
      brtcStream.setMuteAudio(mute_arg);
    } else {
      brtcStream.setMuteVideo(mute_arg);
    }
    // For example, with audio muted and video unmuted the stream is living. Muting video then
    // changes living from true to false and triggers an unpublish, while muting audio again would
    // change nothing.
    boolean origLiving = brtcStream.isLiving();
    // living 表示本地流是否需要发布：音频或视频任一未静音即为 living
    brtcStream.setLiving(!brtcStream.isMuteAudio() ||
                         !brtcStream.isMuteVideo());
    LogUtil.i(TAG, "muteLocalBRTCStreamAV, set " + (isAudio ? "audio" : "video") +
                       " mute state to " + mute_arg +
                       ", living(before:" + origLiving +
                       ", after:" + brtcStream.isLiving() + ")");
    if (origLiving == brtcStream.isLiving()) {
			// living 状态未变化，无需发布或取消发布
      return;
    }

    LogUtil.i(TAG, "Local stream living state change from " + origLiving +
                       " to " + brtcStream.isLiving());
    try {
      if (localVloudStream == null) {
        Log.e(TAG, "Failed to set local stream mute state because base stream object is null.");
        return;
      }
      // prepareLocalStream runs on both transitions; on the way to unpublished it simply returns
      // the existing stream.
      prepareLocalStream();
      VloudStream stream = localVloudStream.getVloudStream();
      if (stream == null) {
        Log.e(TAG, "Failed to set local stream mute state because base vloud stream object is null.");
        return;
      }
      if (origLiving) {
				// 由发布状态变为不发布
        LogUtil.i(TAG, "Unpublish stream");
        stream.stopReportStatus();
        stream.stopGetAudioLevel();
        if (roleType == BRTCDef.BRTCRoleType.BRTCRoleAudience) {       // 观众角色只取消发布，不释放本地流
          if (localVloudStream == null ||
              localVloudStream.getVloudStream() == null) {
            Log.e(TAG, "Failed to release local stream because base stream object is null.");
            return;
          }
          localVloudStream.getVloudStream().unPublish(false);
        } else {
          // Other roles unpublish and release, so the next publish builds a new stream with a new
          // id.
          releaseLocalStream(true);
        }
      } else {
				// 由不发布变为发布
        LogUtil.i(TAG, "Publish stream");
        // The publish order is: add to the client, set track enables from the current flags,
        // publish, then apply the encoder mirror again and start status reports.
        client.addStream(stream);
        stream.enableAudioTrack(!brtcStream.isMuteAudio());
        stream.enableVideoTrack(!brtcStream.isMuteVideo());
        stream.publish();
        stream.setVideoEncoderMirror(mEncVideoMirrormode);
        stream.startReportStatus();
      }
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
  }

  /**
   * 创建SDK core需要的VloudStreamConfig配置项
   */
  private VloudStreamConfig createConfig(String streamId, BRTCSendAudioConfig audioConfig,
      BRTCSendVideoConfig videoConfig, BRTCSendVideoConfig smallVideoConfig,
      boolean enableAudio, boolean enableVideo) {
    // hasAudio and hasVideo come from the purview checks, while the enable flags come from mute
    // state, so a stream can carry a track that starts disabled.
    VloudStreamConfig.Builder builder = VloudStreamConfig.Builder.create();
    builder.setStreamId(streamId);

    builder.setHasAudio(hasAudioPurview());
    builder.setHasVideo(hasVideoPurview());
    builder.setAudioEnable(enableAudio);
    builder.setVideoEnable(enableVideo);

    VloudStreamConfig.VloudDegradationPreference preference =
        VloudStreamConfig.VloudDegradationPreference.MAINTAIN_FRAMERATE;
    if (this.brtcVideoQosPreference ==
        BRTCDef.BRTCVideoQosPreference.BRTCVideoQosPreferenceClear) {
      preference =
          VloudStreamConfig.VloudDegradationPreference.MAINTAIN_RESOLUTION;
    }
    builder.setVloudDegradationPreference(preference);

    // With a null audioConfig every processing flag defaults to true except the AEC dump, which
    // defaults to false.
    Map<String, Boolean> audioProcessConfig = new HashMap<>();
    audioProcessConfig.put("highpass_filter",
                           audioConfig == null ? true : audioConfig.enableHighpassFilter);
    audioProcessConfig.put("noise_suppression",
                           audioConfig == null ? true : audioConfig.enableNs);
    audioProcessConfig.put("echo_cancellation",
                           audioConfig == null ? true : audioConfig.enableAec);
    audioProcessConfig.put("auto_gain_control",
                           audioConfig == null ? true : audioConfig.enableAgc);
    audioProcessConfig.put("delay_agnostic_aec",
                           audioConfig == null ? true : audioConfig.enableDaAec);
    audioProcessConfig.put("aec_dump_file_enable",
                           audioConfig == null ? false : audioConfig.enableAecDumpFile);
    builder.setAudioProcessConfig(audioProcessConfig);

    // currently always true
    builder.setAudioNack(true).setAudioProcessing(true);
    // With a null audioConfig the codec is OPUS with bandwidth 32. Otherwise both the codec and
    // the bitrate come from the config.
    if (audioConfig == null) {
      builder.setAudioCodec(BRTCSendAudioConfig.AudioCodec.OPUS.name())
          .setAudioBandWidth(32);
    } else {
      builder
          .setAudioBandWidth(audioConfig.bitrate)
          .setAudioCodec(audioConfig.codec.name());
    }
    // With a null videoConfig the stream uses H264 at 15 fps with one 640x360 layer at 400.
    // Otherwise the big layer takes the config's resolution and bitrate.
    if (videoConfig == null) {
      builder
          .setVideoCodec(BRTCSendVideoConfig.VideoCodec.H264.name())
          .setFps(BRTCSendVideoConfig.FRAME_RATE.FRAME_RATE_FPS_15.getValue())
          .addVideoInfo(640, 360, 400);
    } else {
      builder.addVideoInfo(videoConfig.resolution.width,
                           videoConfig.resolution.height, videoConfig.bitrate);
      builder.setVideoCodec(videoConfig.codec.name())
          .setFps(videoConfig.frameRate);
    }

    // The small layer, when present, is added after the big one.
    if (smallVideoConfig != null) {
      builder.addVideoInfo(smallVideoConfig.resolution.width,
                           smallVideoConfig.resolution.height,
                           smallVideoConfig.bitrate);
    }

    return builder.getConfig();
  }

  // used to record stats
  private BRTCStatistics statistics = new BRTCStatistics();
  private final Object statisticsLock = new Object();

  /**
   * Turns one stream report into a per-stream entry and updated totals. The entries accumulate in
   * statistics until timerStatistics drains them.
   */
  private void calculateStatistics(VloudStream vloudStream,
                                   VloudStatsReport vloudStatsReport) {
    if (vloudStream == null || vloudStatsReport == null) {
      return;
    }

    String uid = vloudStream.getUserId();
    if (uid == null || uid.isEmpty()) {
      return;
    }
    // Remote reports are always attributed to the user's Big entry, including reports from a
    // screen-share stream.
    BRTCVloudStream brtcStream = null;
    if (vloudStream.isLocal()) {
      brtcStream = localVloudStream;
    } else {
      brtcStream = getStreamInfoByStreamType(
          uid, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
    }
    if (brtcStream == null) {
      return;
    }
		// 音频或视频未启用时，对应码率记为0
    if (vloudStream.isLocal()) {
      final BRTCStatistics.BRTCLocalStatistics localStatistics =
          new BRTCStatistics.BRTCLocalStatistics();

      // A disabled track reports a bitrate of 0 even if the report carries a value. The sample
      // rate is fixed at 48000 rather than read from the report.
      localStatistics.audioBitrate =
          vloudStream.isAudioEnable() ? (int)vloudStatsReport.bitrate.audioUpload : 0;
      localStatistics.videoBitrate =
          vloudStream.isVideoEnable() ? (int)vloudStatsReport.bitrate.videoUpload : 0;
      localStatistics.audioSampleRate = 48000;
      localStatistics.frameRate = vloudStatsReport.framerate;
      localStatistics.height = vloudStatsReport.resolution.height;
      localStatistics.width = vloudStatsReport.resolution.width;
      localStatistics.streamType = brtcStream.getStreamType().getValue();

      // Totals are overwritten by each report rather than summed, so with several streams the last
      // report wins. upLoss is audio plus video upload loss, so 2 and 3 give 5.
      synchronized (statisticsLock) {
        // bytes
        statistics.sendBytes =
            vloudStatsReport.statsStatistics.getAudioBytesSent() +
            vloudStatsReport.statsStatistics.getVideoBytesSent();
        // rtt
        if (vloudStatsReport.transport_new != null) {
          // RTT comes from the first transport entry when transport_new is present; otherwise the
          // previous value stays.
          statistics.rtt = (int)vloudStatsReport.transport_new[0].rtt;
        }
        // loss
        statistics.upLoss = (int)(vloudStatsReport.packetLoss.audioUpload +
                                  vloudStatsReport.packetLoss.videoUpload);
        // array
        statistics.localArray.add(localStatistics);
      }

      // Local reports double as a poll for display rotation changes while the camera is the
      // capture source.
      if (mOrientationEventListener != null && !screenCapture.getEnable()) {
        mOrientationEventListener.checkOrientation();
      }
    } else {
      final BRTCStatistics.BRTCRemoteStatistics remoteStatistics =
          new BRTCStatistics.BRTCRemoteStatistics();

      remoteStatistics.userId = uid;
      // Remote loss uses the report's total, while downLoss below sums audio and video download
      // loss.
      remoteStatistics.finalLoss = (int)vloudStatsReport.packetLoss.total;
      remoteStatistics.audioBitrate = (int)vloudStatsReport.bitrate.audioDownload;
      remoteStatistics.videoBitrate = (int)vloudStatsReport.bitrate.videoDownload;
      remoteStatistics.audioSampleRate = 48000;
      remoteStatistics.frameRate = vloudStatsReport.framerate;
      remoteStatistics.height = vloudStatsReport.resolution.height;
      remoteStatistics.width = vloudStatsReport.resolution.width;
      remoteStatistics.jitterBufferDelay =
          (int)vloudStatsReport.statsStatistics.getAudioJitterBufferMs();
      remoteStatistics.streamType = brtcStream.getStreamType().getValue();

      synchronized (statisticsLock) {
        this.statistics.receiveBytes =
            vloudStatsReport.statsStatistics.getAudioBytesReceived() +
            vloudStatsReport.statsStatistics.getVideoBytesReceived();
        this.statistics.downLoss = (int)(vloudStatsReport.packetLoss.audioDownload +
                                         vloudStatsReport.packetLoss.videoDownload);
        // array
        statistics.remoteArray.add(remoteStatistics);
      }
    }
  }

  /**
   * Ideal time of the next tick; it is 0 until the first run.
   */
  private long statisticsProcessTimestamp = 0;
  private final Runnable statisticsProcess = () -> timerStatistics();
  /**
   * Copies and clears the accumulated statistics under statisticsLock, posts the copy to the
   * listener on the main thread and schedules the next run on handler.
   */
  private void timerStatistics() {
    // Removing pending runs first means that a second call, for example from another joinRoom,
    // does not start a parallel timer chain.
    this.handler.removeCallbacks(statisticsProcess);
    BRTCStatistics statistics = new BRTCStatistics();
    synchronized (statisticsLock) {
      // Arrays are copied into the snapshot and then cleared, so each entry is delivered once.
      statistics.appCpu = CpuUtil.getAppCpuUsage();
      statistics.rtt = this.statistics.rtt;
      statistics.upLoss = this.statistics.upLoss;
      statistics.downLoss = this.statistics.downLoss;
      statistics.sendBytes = this.statistics.sendBytes;
      statistics.receiveBytes = this.statistics.receiveBytes;

      statistics.localArray.addAll(this.statistics.localArray);
      statistics.remoteArray.addAll(this.statistics.remoteArray);
      this.statistics.remoteArray.clear();
      this.statistics.localArray.clear();
    }
    // The snapshot is delivered only when mainHandler exists, and the timer continues only while
    // handler exists.
    if (this.mainHandler != null) {
      this.mainHandler.post(() -> { getEventHandler().onStatistics(statistics); });
    }
    if (this.handler != null) {
      // The first tick at time T sets the timestamp to T and schedules the next run for T+2000. A
      // run that starts at T+2010 computes T+4000−(T+2010)=1990, so drift does not accumulate. A
      // run late by more than a full period is posted with 0 delay.
      if (this.statisticsProcessTimestamp == 0) {
        this.statisticsProcessTimestamp = System.currentTimeMillis();
      }
      long timer =
          this.statisticsProcessTimestamp + STATISTICS_DELAY - System.currentTimeMillis();
      this.handler.postDelayed(this.statisticsProcess, timer > 0
                                                           ? timer
                                                           : 0);
      this.statisticsProcessTimestamp += STATISTICS_DELAY;
    }
  }

  private final IVideoFrameListener videoFrameListener =
      new IVideoFrameListener() {
        @Override
        public VideoFrame onProcessVideoFrame(VideoFrame videoFrame) {
          // With no processor set, the frame passes through unchanged.
          if (brtcVideoFrameListener != null) {
            BRTCVideoFrame srcFrame =
                VideoFrameConverter.convertToBRTCVideoFrame(videoFrame);
            // Frames the converter cannot express are passed through.
            if (srcFrame == null) {
              return videoFrame;
            }
            VideoFrame result = null;
            try {
              // The processor writes into a clone, so srcFrame stays intact for the texture id
              // comparison that follows.
              BRTCVideoFrame dstFrame = (BRTCVideoFrame)srcFrame.clone();
              brtcVideoFrameListener.onProcessVideoFrame(srcFrame, dstFrame);
              // When the processor kept the source texture id, the output texture type is set to 1
              // before the frame is converted back.
              if (srcFrame.texture.textureId == dstFrame.texture.textureId) {
                dstFrame.texture.textureType = 1;
              }
              result = VideoFrameConverter.convertBRTCToVideoFrame(dstFrame, videoFrame);
            } catch (CloneNotSupportedException e) {
              e.printStackTrace();
              result = videoFrame;
            }

            // A null result from the conversion falls back to the original frame.
            if (result != null) {
              videoFrame = result;
            }
          }
          return videoFrame;
        }

        @Override
        public void onCapturerStarted(boolean success) {
          if (brtcVideoFrameListener != null) {
            brtcVideoFrameListener.onGLContextCreated();
          }
        }

        @Override
        public void onCapturerStopped() {
          if (brtcVideoFrameListener != null) {
            brtcVideoFrameListener.onGLContextDestroy();
          }
        }
      };

  /**
   * Native log tags that begin with any of these prefixes are dropped by the sink after the stats
   * and level checks.
   */
  private final String[] nativeTagBlacklist = new String[] {
      "turn_port", "p2p_transport", "dtls_srtp_transport", "channel",
      "basic_port_allocator", "acm_receiver", "remote_ntp_time_estimator",
      "audio_device_buffer", "video_render_frames", "render_delay_buffer"};

  private void initNativeLogSink() {
    if (!enableNativeLog) {
      return;
    }

    // Registered at LS_VERBOSE, so all filtering happens in this callback: the stats shortcut,
    // then nativeLogLevel, then the tag blacklist.
    VloudClient.setLoggable(new Loggable() {
      private String parserThreadId() {
        Thread thread = Thread.currentThread();
        return ("[" + thread.getName() + ":" + thread.getId() + "]");
      }

      @Override
      public void onLogMessage(String message, Logging.Severity severity,
                               String tag) {
        // Stats lines bypass the level and tag filters only while printStatsReport is set.
        if (printStatsReport && severity == Logging.Severity.LS_VERBOSE &&
            tag.startsWith("vld_client") &&
            message.contains("UploadReportStats")) {
          Log.v(NATIVE_TAG_STATS_REPORT, "[" + tag + "]" + message);
          return;
        }

        // Messages below nativeLogLevel are dropped; the default level is Info unless
        // brtc.global.config native_log sets another.
        if (!LogConverter.compareLogLevel(nativeLogLevel, severity)) {
          return;
        }
        for (String it : nativeTagBlacklist) {
          if (tag.startsWith(it)) {
            return;
          }
        }
        // Messages are prefixed with the thread and tag, for example [main:1][vld_client]text.
        String msg = (parserThreadId() + "[" + tag + "]" + message);
        switch (severity) {
        case LS_ERROR:
          LogUtil.e(NATIVE_TAG, msg);
          break;
        case LS_INFO:
          LogUtil.i(NATIVE_TAG, msg);
          break;
        case LS_VERBOSE:
          LogUtil.v(NATIVE_TAG, msg);
          break;
        case LS_WARNING:
          LogUtil.w(NATIVE_TAG, msg);
          break;
        default:
          break;
        }
      }
    }, Logging.Severity.LS_VERBOSE);
  }

  /**
   * Default threshold for native log lines; setExtraParameters may replace it before init.
   */
  private BRTCDef.BRTCLogLevel nativeLogLevel =
      BRTCDef.BRTCLogLevel.BRTCLogLevelInfo;

  /**
   * Camera errors become app errors. An error maps to -1301, a disconnect to -1325, a switch error
   * to -1316 and a freeze to -1324, while a close is only logged.
   */
  private final CameraCaptureWrapper.CameraDeviceEventListener
      cameraDeviceEventListener =
          new CameraCaptureWrapper.CameraDeviceEventListener() {
            @Override
            public void onCameraError(String errorInfo) {
              LogUtil.e(TAG, "Camera error: " + errorInfo);
              reportError(-1301, errorInfo);
            }

            @Override
            public void onCameraDisconnected() {
              LogUtil.w(TAG, "Camera disconnected");
              reportError(-1325);
            }

            @Override
            public void onCameraClosed() {
              LogUtil.w(TAG, "Camera closed");
            }

            @Override
            public void onCameraFreezed(String errorInfo) {
              LogUtil.w(TAG, "Camera frozen:" + errorInfo);
              // A freeze goes straight to onError, which has the same effect as reportError with
              // the message.
              getEventHandler().onError(-1324,
                                        errorInfo, null);
            }

            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {
              // After a camera switch the current local mirror mode is applied again, with a
              // second argument of true; setLocalViewMirror passes false.
              if (localVloudStream != null) {
                localVloudStream.setMirrorMode(
                    localVloudStream.getMirrorMode(), true);
              }
            }

            @Override
            public void onCameraSwitchError(String errorInfo) {
              LogUtil.e(TAG, "Camera switch error: " + errorInfo);
              reportError(-1316, errorInfo);
            }
          };

  /**
   * Installs global audio device callbacks. Only a microphone conflict reaches the app, as -1319;
   * every other callback writes only to Logging.report, and onWebRtcAudioTrackRun does nothing.
   */
  private void initAudioEventSink() {
    VloudClient.setRecordErrorCallback(
        new JavaAudioDeviceModule.AudioRecordErrorCallback() {
          @Override
          public void onWebRtcAudioRecordInitError(String errorMessage) {
            Logging.report(Logging.Severity.LS_ERROR, "AudioEvent",
                           "AudioRecord init error: " + errorMessage);
          }

          @Override
          public void onWebRtcAudioRecordStartError(
              JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode,
              String errorMessage) {
            Logging.report(Logging.Severity.LS_ERROR, "AudioEvent",
                           "AudioRecord start error: " + errorCode + ", " + errorMessage);
          }

          @Override
          public void onWebRtcAudioRecordError(String errorMessage) {
            Logging.report(Logging.Severity.LS_ERROR, "AudioEvent",
                           "AudioRecord error: " + errorMessage);
          }
        });

    VloudClient.setTrackErrorCallback(
        new JavaAudioDeviceModule.AudioTrackErrorCallback() {
          @Override
          public void onWebRtcAudioTrackInitError(String errorMessage) {
            Logging.report(Logging.Severity.LS_ERROR, "AudioEvent",
                           "AudioTrack init error: " + errorMessage);
          }

          @Override
          public void onWebRtcAudioTrackStartError(
              JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode,
              String errorMessage) {
            Logging.report(Logging.Severity.LS_ERROR, "AudioEvent",
                           "AudioTrack start error: " + errorCode + ", " + errorMessage);
          }

          @Override
          public void onWebRtcAudioTrackError(String errorMessage) {
            Logging.report(Logging.Severity.LS_ERROR, "AudioEvent",
                           "AudioTrack error: " + errorMessage);
          }

          @Override
          public void onWebRtcAudioTrackRun() {}
        });

    VloudClient.setRecordStateCallback(
        new JavaAudioDeviceModule.AudioRecordStateCallback() {
          @Override
          public void onWebRtcAudioRecordStart() {
            Logging.report(Logging.Severity.LS_INFO, "AudioEvent",
                           "AudioRecord start");
          }

          @Override
          public void onWebRtcAudioRecordStop() {
            Logging.report(Logging.Severity.LS_INFO, "AudioEvent",
                           "AudioRecord stop");
          }

          @Override
          public void onWebRtcAudioRecordMicConflict() {
            Logging.report(Logging.Severity.LS_WARNING, "AudioEvent",
                           "AudioRecord: Microphone conflict");
            reportError(-1319,
                        "Microphone conflict when init AudioRecord");
          }
        });

    VloudClient.setTrackStateCallback(
        new JavaAudioDeviceModule.AudioTrackStateCallback() {
          @Override
          public void onWebRtcAudioTrackStart() {
            Logging.report(Logging.Severity.LS_INFO, "AudioEvent",
                           "AudioTrack start");
          }

          @Override
          public void onWebRtcAudioTrackStop() {
            Logging.report(Logging.Severity.LS_INFO, "AudioEvent",
                           "AudioTrack stop");
          }
        });
  }

  private void init() {
    // The orientation detector and camera wrapper are built first, since prepareLocalStream and
    // startLocalPreview use them directly.
    mOrientationEventListener = new DisplayOrientationDetector(context, this);
    cameraCaptureWrapper = new CameraCaptureWrapper(context);
    cameraCaptureWrapper.setCameraDeviceListener(cameraDeviceEventListener);

    // Global settings are applied before initGlobals and client creation: the field trials, the
    // default Opus redundancy that joinRoom can replace, the video adapter and the log and audio
    // sinks.
    VloudClient.addFieldTrails(TRIAL_CONFIG_VIDEO_FLEXFEC);
    VloudClient.addFieldTrails(TRIAL_CONFIG_VIDEO_FLEXFEC_ADVERTISED);
    VloudClient.addFieldTrails(TRIAL_CONFIG_SEND_NACKDELAY);
    VloudClient.setOpusEncodeRedundancy(10);
    VloudClient.setVideoAdapter(VloudClient.VideoLowQualityType.BALANCED);

    initNativeLogSink();
    initAudioEventSink();

    VloudClient.initGlobals(context);
    // The client is bound to clientObserver from the start, so room events flow into this class
    // immediately.
    client = VloudClient.create(proxyInfoReqUri, clientObserver);
    VloudDevice vloudDevice = new VloudDevice(context);
    client.AddDevice(vloudDevice);

    // Statistics are enabled with reportInterval multiplied by 1000, so a value of 2 becomes 2000.
    client.statisticsStatus(true, reportInterval * 1000, 1);

    audioModeManger = new AudioModeManger(context);

    remoteUsers.clear();

    initScreenCapturer();
    // The client is told whenever the app moves between foreground and background. The listener is
    // keyed by VloudRTC.class, and destroy removes it under that key.
    Utils.getActivityLifecycle().addOnAppStatusChangedListener(
        VloudRTC.class, new Utils.OnAppStatusChangedListener() {
          @Override
          public void onForeground() {
            client.appToggleBackground(false);
          }

          @Override
          public void onBackground() {
            client.appToggleBackground(true);
          }
        });
  }
  private void initScreenCapturer() {
    // The capture helper and its worker thread are created only once, while the handler is
    // attached to the helper on every call.
    if (this.screenCapture == null) {
      screenCapture = new BRTCScreenCapture(context);
      mScreenSetupThread = new HandlerThread("screen_setup_thread", 5);
      mScreenSetupThread.start();

      mScreenSetupHandler =
          new Handler(mScreenSetupThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
              // Message codes come from BRTCScreenCapture: 3 runs its setup, and 2 and 4 rebuild
              // the local stream for the current capture source.
              switch (msg.what) {
              case 3:
                screenCapture.doScreenSetup();
                break;
              case 2:
              case 4:
                // A rebuild happens only while a local VloudStream exists; otherwise the next
                // prepareLocalStream picks the source itself.
                if (localVloudStream != null &&
                    localVloudStream.getVloudStream() != null) {
                  if (screenCapture.getEnable()) {
                    // The projection arguments arrive in arg1, arg2 and obj. When capture is
                    // disabled the screen capturer is dropped instead.
                    screenCapturerAndroid = screenCapture.initProjection(
                        msg.arg1, msg.arg2, (Intent)msg.obj);
                  } else {
                    screenCapturerAndroid = null;
                  }
                  LogUtil.d(TAG,
                            "isScreen: " + screenCapture.getEnable());
                  // The release must come before prepareLocalStream, which would otherwise return
                  // the old stream unchanged.
                  releaseLocalStream(true);
                  if (prepareLocalStream()) {
                    client.addStream(localVloudStream.getVloudStream());
                    localVloudStream.getVloudStream().publish();
                  } else {
                    LogUtil.e(TAG, "Failed to create local video stream");
                  }
                }
              }
            }
          };
    }
    this.screenCapture.setHandler(mScreenSetupHandler);
  }

  /*
   * helper methods
   */
  private void subscribe(BRTCVloudStream stream) {
    // Does nothing until a VloudStream has been attached by onStreamPublished.
    VloudStream vloudStream = stream.getVloudStream();
    if (vloudStream != null) {
      if (vloudStream.getConfig() != null) {
        // The Small type requests the SUB layer, and any other type requests BIG.
        VloudStreamConfig.VideoStreamType videoStreamType =
            (stream.getStreamType() ==
             BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSmall)
                ? VloudStreamConfig.VideoStreamType.SUB
                : VloudStreamConfig.VideoStreamType.BIG;

        vloudStream.getConfig().setVideoStreamType(videoStreamType);
      }
      try {
        LogUtil.i(TAG, "subscribe " + vloudStream.getUserId() + ", " +
                           vloudStream.getStreamId());
        // The flags are set before the core call. sendSubscribe stops the unmute paths from
        // subscribing again, and clearing the manual-unsubscribe mark lets availability callbacks
        // resume.
        stream.setSendSubscribe(true);
        stream.setIsManualUnSubStream(false);
        vloudStream.registerObserver(streamObserver);
        vloudStream.subscribe();
        vloudStream.startReportStatus();
      } catch (IllegalStateException e) {
        e.printStackTrace();
      }
    }
  }

  private void unsubscribe(BRTCVloudStream stream) {
    // Stops reporting and level polling before unsubscribing. sendSubscribe is left as it is and
    // is reset by onStreamConnectionChange when the stream reaches Closed.
    VloudStream vloudStream = stream.getVloudStream();
    if (vloudStream != null) {
      LogUtil.i(TAG, "unsubscribe " + vloudStream.getUserId() + ", " +
                         vloudStream.getStreamId());
      vloudStream.stopReportStatus();
      vloudStream.stopGetAudioLevel();
      vloudStream.unSubscribe();
    }
  }

  private BRTCVloudStream getStreamInfoByStreamType(
      String uid, BRTCDef.BRTCVideoStreamType streamType) {
    // Only Sub has its own entry. Big, Small and every other type resolve to the Big entry, so
    // asking for Small returns the same object as Big. Unknown users give null.
    synchronized (streamMapLock) {
      BRTCVloudStreamWrapper streams = remoteUsers.get(uid);
      if (streams != null) {
        // convert streamType
        boolean isSubStream =
            streamType ==
            BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub;
        BRTCDef.BRTCVideoStreamType type =
            (isSubStream)
                ? BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub
                : BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig;
        return streams.getStreamByType(type);
      }
    }
    return null;
  }

  /**
   * 创建一个新的BRTCVloudCanvas对象，并将该对象存储到videoView.mCanvas
   * 中，后续将使用BRTCVloudCanvas进行视频的播放到BRTCAdaptCanvas中的TextureView
   **/
  private boolean setupCanvas(BRTCVideoView videoView, String userId) {
    // Callers must have passed checkVideoViewType, since the view is cast to BRTCAdaptCanvas; the
    // method returns true in every case.
    LogUtil.i(TAG,
              "Setup a new BRTCVloudCanvas for [" + userId + "] (" + videoView + ")");

    final BRTCAdaptCanvas adaptView = (BRTCAdaptCanvas)videoView;
    adaptView.setEnableVideoColored(enableVideoColored);
    BRTCVloudCanvas canvas = new BRTCVloudCanvas(adaptView.getContext(), userId);
    canvas.setEnableVideoColored(enableVideoColored);
    canvas.setViewContainer(adaptView.getView());
    adaptView.setCanvas(canvas);
    return true;
  }

  private void updateClosestSupportedCameraCaptureResolution() {
    // Overwrites videoConfig.resolution in place with the size getClosestSizeByResolution returns.
    // Later checks, such as the one in enableEncSmallVideoStream, compare against that adjusted
    // size.
    if (cameraCaptureWrapper == null || videoConfig == null ||
        videoConfig.resolution == null) {
      return;
    }

    Size finalSize = cameraCaptureWrapper.getClosestSizeByResolution(
        videoConfig.resolution.width, videoConfig.resolution.height);
    LogUtil.i(TAG,
              "Update closest camera capture resolution, request(" +
                  videoConfig.resolution.width + "x" + videoConfig.resolution.height +
                  "), closest(" + finalSize.width + "x" + finalSize.height + ")");
    videoConfig.resolution.width = finalSize.width;
    videoConfig.resolution.height = finalSize.height;
  }

  /*
   * common
   */
  public static VloudRTC createVloudRTC(BRTCInternalParams param) {
    // Construction and init are split so that the extra parameters parsed in the constructor are
    // in place before init creates the sinks and the client.
    VloudRTC rtc = new VloudRTC(param);
    rtc.init();
    return rtc;
  }

  public VloudBeautyManager getVloudBeautyManager() {
    return VloudClient.getVloudBeautyManager();
  }

  public boolean isFrontCamera() {
    // Reports front when the camera wrapper no longer exists.
    CameraCaptureWrapper.CameraFacing facing =
        CameraCaptureWrapper.CameraFacing.FRONT;
    if (cameraCaptureWrapper != null) {
      facing = cameraCaptureWrapper.getCameraFacing();
    }
    return facing == CameraCaptureWrapper.CameraFacing.FRONT;
  }

  private VloudRTC(BRTCInternalParams param) {
    super(param, "BBRTC");
    // Parsing here, before init, means that native log settings, audio flags and field trials
    // exist before the client is created.
    setExtraParameters(param.extraParams);
  }

  @Override
  public void setListener(BRTCListener eventHandler) {
    // Callbacks are routed through the wrapper onto mainHandler, and the same wrapper is handed to
    // the screen capture helper.
    this.eventHandler = new MainThreadProxyEventHandler(mainHandler,
                                                        eventHandler);
    if (this.screenCapture != null) {
      this.screenCapture.setEventHandler(this.eventHandler);
    }
  }

  @Override
  public void destroy() {
    LogUtil.i(TAG, "VloudRTC destroy");
    // Stop camera capture.
    if (this.handlerThread != null && this.handler != null) {
      // Cleanup runs on the SDK thread behind any queued work. It turns off volume callbacks,
      // disposes the camera, drops remote entries, removes the app status listener and tears down
      // the client globals.
      this.handler.post(() -> {
        enableAudioVolume = false;
        if (cameraCaptureWrapper != null) {
          cameraCaptureWrapper.dispose();
          cameraCaptureWrapper = null;
        }
        clearRemoteUserMap();

        Utils.getActivityLifecycle().removeOnAppStatusChangedListener(VloudRTC.class);
        VloudClient.uninitGlobals();
      });
      // Pending statistics ticks are removed right away, from the calling thread.
      this.handler.removeCallbacks(statisticsProcess);
    }
    // The base class destroy runs only on API 18 and above.
    if (Build.VERSION.SDK_INT >= 18) {
      super.destroy();
    }
  }

  @Override
  public void joinRoom(BRTCDef.BRTCParams params) {
    if (handler == null) {
      return;
    }
    // Everything runs on handler, so the join is ordered with every other SDK-thread task.
    handler.post(() -> {
      BRTCInternalParams parm_ = (BRTCInternalParams)params;
      this.localUserId = parm_.userId;
      this.roleType = params.role;

      // Remote state from a previous session is dropped before the parameters are validated.
      clearRemoteUserMap();

      //checkParam
      if (parm_.userId == null) {
        // A null user id reports -3319 and a null token reports -2001; in both cases no join is
        // sent.
        reportError(-3319);
        return;
      }
      if (parm_.token == null) {
        reportError(-2001);
        return;
      }

      this.config = new JoinConfig();
      this.config.roomId = parm_.roomId;
      this.config.userId = parm_.userId;
      this.config.platform = "Android";
      this.config.version = "1.3.20";
      this.config.customInfo = getJoinCustomConfig(this.comments);
      this.config.videoLoss = parm_.videoLoss;
      this.config.audioLoss = parm_.audioLoss;
      this.config.downVideoLoss = parm_.downVideoLoss;
      this.config.downAudioLoss = parm_.downAudioLoss;
      this.config.videoFrameRate = parm_.videoFrameRate;
      this.config.videoInterval = parm_.videoInterval;
      this.config.audioInterval = parm_.audioInterval;
      this.config.retryInterval = parm_.retryInterval;
      this.config.retryTimes = parm_.retryTimes;
      this.config.proxiesInfo = parm_.services;
      this.config.timestampDiff = parm_.timestampDiff;
      this.config.isSpeedConnect = parm_.isSpeedConnect;
      this.config.enableLogReport = parm_.enableLogReport;
      // An audioRedundancy of 0 keeps the value set in init.
      if (parm_.audioRedundancy != 0.0f) {
        VloudClient.setOpusEncodeRedundancy(parm_.audioRedundancy);
      }
      client.joinRoom(this.config, parm_.token);
      this.inRoom = true;
      // The local entry takes the current localStreamId; prepareLocalStream assigns a new random
      // id when it builds the stream.
      this.localVloudStream =
          new BRTCVloudStream(localUserId, localStreamId);
      // Starts the statistics timer chain for this session.
      timerStatistics();
    });
  }

  private void leaveRoom(BRTCDef.BRTC_USER_LEAVE_REASON reason) {
    LogUtil.i(TAG, "leaveRoom, reason:" + reason);
    Logging.report(Logging.Severity.LS_INFO, LOG_REPORT_TAG,
                   "leave room: " + reason);

    if (handler == null) {
      return;
    }
    // Runs on handler. It unsubscribes and drops every remote entry under the lock, clears local
    // canvases, releases the local stream with an unpublish, clears inRoom and finally asks the
    // client to leave. The reason is only logged.
    handler.post(() -> {
      // Clean old VloudStreams
      synchronized (streamMapLock) {
        for (Map.Entry<String, BRTCVloudStreamWrapper> entry :
             remoteUsers.entrySet()) {
          BRTCVloudStreamWrapper item = entry.getValue();
          if (item != null) {
            List<BRTCVloudStream> allStreams = item.getAllStreams();
            for (BRTCVloudStream one : allStreams) {
              if (one != null) {
                unsubscribe(one);
              }
            }
            item.removeAll();
          }
        }
        remoteUsers.clear();
      }

      if (localVloudStream != null) {
        localVloudStream.clearAllCanvas();
        releaseLocalStream(true);
        localVloudStream = null;
      }
      inRoom = false;

      client.leaveRoom();
      LogUtil.i(TAG, "Native leave room finished");
    });
  }

  @Override
  public void leaveRoom() {
    leaveRoom(BRTCDef.BRTC_USER_LEAVE_REASON.QUIT);
  }

  @Override
  public void switchRole(BRTCDef.BRTCRoleType role) {
    if (role == roleType) {
      return;
    }
    LogUtil.i(TAG, "switchRole: " + role);
    // roleType changes before the mute calls, so their queued tasks take the audience path, which
    // unpublishes without releasing.
    roleType = role;
    if (roleType == BRTCDef.BRTCRoleType.BRTCRoleAudience) {
      muteLocalAudio(true);
      muteLocalVideo(true);
    }
    // Reports success (0) straight to the wrapped listener.
    if (this.eventHandler != null) {
      this.eventHandler.onSwitchRole(0, "");
    }
  }

  @Override
  public void startLocalAudio(BRTCDef.BRTCAudioQuality quality) {
    LogUtil.i(TAG, "startLocalAudio with quality :" + quality);
    // Only records the quality; it takes effect the next time prepareLocalStream builds a stream.
    audioQuality = quality;
  }

  @Override
  public void stopLocalAudio() {
    LogUtil.i(TAG, "stopLocalAudio");
  }

  /**
   * 设置本地音频静音状态
   * @param mute 是否静音
   */
  @Override
  public void muteLocalAudio(boolean mute) {
    LogUtil.i(TAG, "muteLocalAudio:" + mute);
    Logging.report(Logging.Severity.LS_INFO, LOG_REPORT_TAG,
                   "mute local audio: " + mute);

    if (handler == null) {
      return;
    }
    // An audience caller cannot unmute; the request is dropped before anything is posted.
    if (roleType == BRTCDef.BRTCRoleType.BRTCRoleAudience && !mute) {
      return;
    }
    handler.post(() -> {
      // Unmuting without audio purview reports -1317 and changes nothing.
      if (!mute && !hasAudioPurview()) {
        reportError(-1317);
        return;
      }
      if (localVloudStream == null) {
        return;
      }
      BRTCStream stream = localVloudStream.getBRTCStream();
      // audio
      muteLocalBRTCStreamAV(stream, true, mute);
      VloudStream vloudStream = localVloudStream.getVloudStream();
      if (vloudStream != null) {
        try {
          // When the stream exists, its audio is also toggled directly, on top of any publish or
          // unpublish done by muteLocalBRTCStreamAV.
          vloudStream.enableAudio(!mute);
        } catch (IllegalStateException e) {
          e.printStackTrace();
        }
      } else {
        LogUtil.i(TAG, "muteLocalAudio VloudStream is null! wait publish change audio.");
      }
    });
  }

  /**
   * 设置本地视频静音状态，在sdk线程中执行
   * @param mute 是否静音
   */
  @Override
  public void muteLocalVideo(boolean mute) {
    Logging.report(Logging.Severity.LS_INFO, LOG_REPORT_TAG,
                   "mute local video: " + mute);

    if (handler == null) {
      return;
    }
    // The same audience rule as audio applies; unmuting without video purview reports -1314 inside
    // the task.
    if (roleType == BRTCDef.BRTCRoleType.BRTCRoleAudience && !mute) {
      return;
    }
    handler.post(() -> {
      if (!mute && !hasVideoPurview()) {
        reportError(-1314);
        return;
      }
      if (localVloudStream == null) {
        return;
      }
      BRTCStream stream = localVloudStream.getBRTCStream();
      if (stream == null) {
        return;
      }
      // video
      muteLocalBRTCStreamAV(stream, false, mute);
      VloudStream vloudStream = localVloudStream.getVloudStream();
      if (vloudStream != null) {
        try {
          // After the living-state change, the stream's video is toggled directly when a
          // VloudStream is still attached.
          vloudStream.enableVideo(!mute);
        } catch (IllegalStateException e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * 设置远端流音频静音状态，取消静音时按需订阅
   * @param stream
   * @param mute_arg
   */
  private void muteRemoteAudioStreamInternal(BRTCVloudStream stream, boolean mute_arg) {
    if (stream == null) {
      LogUtil.w(TAG, "Try to mute remote stream audio but stream object is null");
      return;
    }
    // The flag is stored before the core call, so later track events in avTrackChanged respect it.
    stream.setMutedAudio(mute_arg);
    VloudStream vloudStream = stream.getVloudStream();
    if (vloudStream != null) {
      try {
        LogUtil.i(TAG, vloudStream.getUserId() + " enableAudio:" + !mute_arg);
        if (isAutoRecvMode()) {
          vloudStream.enableAudioTrack(!mute_arg);
        } else {
          vloudStream.enableAudio(!mute_arg);
        }
      } catch (IllegalStateException e) {
        e.printStackTrace();
      }
    }
    // Unmuting a stream that has no subscription in flight subscribes it, for example in manual
    // mode after stopRemoteView has unsubscribed it.
    if (!mute_arg && !stream.isSendSubscribe()) {
      LogUtil.i(TAG, "Subscribe stream(" + stream.getStreamId() +
                         ") because unmute audio");
      subscribe(stream);
    }
  }

  /**
   *
   * @param userId
   * @param mute 是否静音该远端用户音频
   */
  @Override
  public void muteRemoteAudio(String userId, boolean mute) {
    LogUtil.i(TAG, "muteRemoteAudio: uid:" + userId + ", mute:" + mute +
                       ", isAudioAllMute:" + this.isAudioAllMute);
    Logging.report(Logging.Severity.LS_INFO, LOG_REPORT_TAG,
                   "mute remote audio(" + userId + "): " + mute + ", " +
                       this.isAudioAllMute);
    if (handler == null) {
      return;
    }
    handler.post(() -> {
      BRTCVloudStream brtcStream =
          getStreamInfoByStreamType(userId,
                                    BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
      if (brtcStream == null) {
        LogUtil.w(TAG, "Not found this stream(uid:" + userId +
                           "), cannot mute");
        return;
      }
      // The global flag wins: with isAudioAllMute true, muteRemoteAudio(uid, false) still mutes
      // the stream.
      muteRemoteAudioStreamInternal(brtcStream,
                                    this.isAudioAllMute ? true : mute);
    });
  }

  /**
   * 所有远端设置所有接收流都需要设置
   * @param mute
   */
  @Override
  public void muteAllRemoteAudio(boolean mute) {
    LogUtil.i(TAG, "muteAllRemoteAudio: " + mute);
    if (handler == null) {
      return;
    }
    handler.post(() -> {
      // The raw value is stored as the global flag and applied to every entry of every user, Sub
      // entries included.
      isAudioAllMute = mute;
      for (Map.Entry<String, BRTCVloudStreamWrapper> entry :
           remoteUsers.entrySet()) {
        BRTCVloudStreamWrapper item = entry.getValue();
        if (item != null) {
          List<BRTCVloudStream> list = item.getAllStreams();
          for (BRTCVloudStream br : list) {
            muteRemoteAudioStreamInternal(br, mute);
          }
        }
      }
    });
  }

  private void muteRemoteVideoStreamInternal(BRTCVloudStream stream, boolean mute_arg) {
    if (stream == null) {
      LogUtil.w(TAG, "Try to mute remote stream audio but stream object is null");
      return;
    }
    Logging.report(Logging.Severity.LS_INFO, LOG_REPORT_TAG,
                   "mute remote video(" + stream.getUserId() + ", " +
                       stream.getStreamId() + "): " + mute_arg + ", " + isVideoAllMute);

    // Mirrors the audio path: the flag is stored, the track or the stream is toggled according to
    // auto-receive mode, and an unmute subscribes when needed.
    stream.setMutedVideo(mute_arg);
    VloudStream vloudStream = stream.getVloudStream();
    if (vloudStream != null) {
      try {
        if (isAutoRecvMode()) {
          vloudStream.enableVideoTrack(!mute_arg);
        } else {
          vloudStream.enableVideo(!mute_arg);
         }
      } catch (IllegalStateException e) {
        e.printStackTrace();
      }
    }
    if (!mute_arg && !stream.isSendSubscribe()) {
      LogUtil.i(TAG, "Subscribe stream(" + stream.getStreamId() +
                         ") since unmute video");
      subscribe(stream);
    }
  }

  /**
   *
   * @param streamType 远端流类型
   * @param userId
   * @param mute
   */
  private void muteRemoteVideoStreamByType(int streamType, String userId, boolean mute) {
    LogUtil.i(TAG, "muteRemoteVideoStreamByType(" + streamType +
                       "), uid:" + userId + ", mute:" + mute);
    if (handler == null) {
      return;
    }
    handler.post(() -> {
      // The type comes from fromInt, so only Sub selects the screen entry and everything else
      // selects Big.
      BRTCVloudStream stream =
          getStreamInfoByStreamType(userId, BRTCDef.BRTCVideoStreamType.fromInt(
                                                streamType));
      if (stream == null) {
        LogUtil.w(TAG, "Not found stream info by id(" + userId +
                           "), cannot set video mute state");
        return;
      }
      // The global flag wins here too: while isVideoAllMute is true, the stream is muted whatever
      // mute says.
      muteRemoteVideoStreamInternal(stream, this.isVideoAllMute ? true : mute);
    });
  }

  @Override
  public void muteRemoteVideoStream(String userId, boolean mute) {
    // Passes the Big ordinal, so this overload always targets the main video entry.
    muteRemoteVideoStreamByType(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig
                                    .ordinal(),
                                userId, mute);
  }

  @Override
  public void muteRemoteVideoStream(String userId, int streamType, boolean mute) {
    muteRemoteVideoStreamByType(streamType, userId, mute);
  }

  @Override
  public void muteAllRemoteVideoStreams(boolean muteAllRemoteVideo) {
    LogUtil.i(TAG, "muteAllRemoteVideoStreams: " + muteAllRemoteVideo);
    if (handler == null) {
      return;
    }
    handler.post(() -> {
      // Stored as the global flag and applied to every entry of every user, Sub entries included.
      isVideoAllMute = muteAllRemoteVideo;
      for (Map.Entry<String, BRTCVloudStreamWrapper> entry :
           remoteUsers.entrySet()) {
        BRTCVloudStreamWrapper item = entry.getValue();
        if (item != null) {
          List<BRTCVloudStream> list = item.getAllStreams();
          for (BRTCVloudStream br : list) {
            muteRemoteVideoStreamInternal(br, muteAllRemoteVideo);
          }
        }
      }
    });
  }

  @Override
  public void setRemoteAudioVolume(String userId, int volume) {
    LogUtil.i(TAG, "setRemoteAudioVolume: uid:" + userId +
                       ", volume:" + volume);
    if (handler == null) {
      return;
    }
    handler.post(() -> {
      // Only the Big entry's stream volume is set; the call does nothing if the user or its stream
      // is missing.
      BRTCVloudStream brtcStream =
          getStreamInfoByStreamType(userId,
                                    BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
      if (brtcStream == null) {
        return;
      }
      VloudStream stream = brtcStream.getVloudStream();
      if (stream == null) {
        return;
      }
      stream.setVolume(volume);
    });
  }

  /**
   * 保存视频编码参数，已有本地流时重新创建并发布
   * @param videoEncParam
   */
  @Override
  public void setVideoEncoderParam(BRTCSendVideoConfig videoEncParam) {
    if (handler == null) {
      return;
    }
    // A call with the same object instance is ignored, while a different instance with equal
    // values still causes a rebuild.
    if (this.videoConfig == videoEncParam) {
      return;
    }
    LogUtil.i(
        TAG, "setVideoEncoderParam: " + videoEncParam.toString());
    handler.post(()->{
    // Stored by reference; prepareLocalStream later adjusts its resolution to the camera's closest
    // size.
    this.videoConfig = videoEncParam;
      // The stream is rebuilt and published again only when a VloudStream exists; otherwise the
      // next creation picks up the config.
      if (this.localVloudStream != null &&
              this.localVloudStream.getVloudStream() != null) {
      releaseLocalStream(true);
      if (prepareLocalStream()) {
        client.addStream(this.localVloudStream.getVloudStream());
        this.localVloudStream.getVloudStream().publish();
      } else {
        LogUtil.e(TAG, "Failed to create local video stream");
      }
      }
    });

  }

  /**
   *
   * @param audioConfig
   *        仅保存音频编码配置，创建本地流时使用
   */
  @Override
  public void setAudioEncoderConfiguration(BRTCSendAudioConfig audioConfig) {
    if (handler == null) {
      return;
    }
    handler.post(() -> {
      // null is accepted and makes createConfig fall back to its defaults; the config is used only
      // at the next stream creation.
      this.audioConfig = audioConfig;
      if (this.audioConfig != null) {
        LogUtil.i(TAG, "Set audio encoder config: " +
                           this.audioConfig.toString());
      }
    });
  }

  private boolean checkVideoViewType(BRTCVideoView videoView) {
    if (!(videoView instanceof BRTCAdaptCanvas)) {
      LogUtil.e(TAG, "Wrong video view type, use BRTCAdaptCanvas");
      return false;
    }
    return true;
  }

  @Override
  public void startLocalPreview(boolean isFrontCamera, BRTCVideoView videoView) {
    if (!checkVideoViewType(videoView)) {
      return;
    }
    // Requires the local entry created by joinRoom, so preview cannot start before joining.
    if (this.localVloudStream == null) {
      LogUtil.w(TAG, "Start local video preview need to join room first");
      return;
    }
    // A view that is already rendering the local stream is rejected.
    if (this.localVloudStream.findCanvas(videoView) != null) {
      LogUtil.w(TAG, "Already set preview video view(" + videoView +
                         ")");
      return;
    }

    // Orientation tracking starts with preview and is stopped by stopLocalPreviewInternal or
    // startScreenCapture.
    mOrientationEventListener.enable();

    if (mainHandler == null) {
      return;
    }
    // Canvas setup happens on the main thread and the stream work then hops to handler, so the
    // canvas exists before rendering is attached.
    mainHandler.post(() -> {
      this.setupCanvas(videoView, "local_" + this.localVloudStream.getUserId());
      if (this.handler == null) {
        return;
      }
      handler.post(() -> {
        if (!prepareLocalStream()) {
          LogUtil.e(TAG, "Failed to create local stream, cannot start preview");
          return;
        }
        CameraCaptureWrapper.CameraFacing preferFacing =
            isFrontCamera ? CameraCaptureWrapper.CameraFacing.FRONT
                          : CameraCaptureWrapper.CameraFacing.BACK;
        // The camera is switched only when the requested facing differs from the current one.
        if ((cameraCaptureWrapper != null) &&
            (preferFacing != cameraCaptureWrapper.getCameraFacing())) {
          cameraCaptureWrapper.setCameraFacing(preferFacing);
          cameraCaptureWrapper.switchCamera();
        }
        try {
          localVloudStream.getVloudStream().preview();
        } catch (IllegalStateException e) {
          e.printStackTrace();
        }
        // The first decoded frame's size is delivered once through the closure, together with the
        // canvas.
        FirstRenderListener callback =
            new FirstRenderListener(new VloudRTCStartLocalPreviewClosure(this), (BRTCAdaptCanvas)videoView);
        localVloudStream.renderCanvas(
            ((BRTCAdaptCanvas)videoView).getCanvas(), callback);
      });
    });
  }

  private void stopLocalPreviewInternal() {
    // Stops orientation tracking, ends preview, clears canvases and finally stops the camera
    // capture.
    mOrientationEventListener.disable();
    try {
      if (localVloudStream == null) {
        return;
      }
      VloudStream stream = localVloudStream.getVloudStream();
      if (stream != null) {
        stream.unPreview();
      }
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
    localVloudStream.clearAllCanvas();
    if (cameraCaptureWrapper != null) {
      cameraCaptureWrapper.stopCapture();
    }
  }

  @Override
  public void stopLocalPreview() {
    if (mainHandler == null) {
      stopLocalPreviewInternal();
      return;
    }
    // Routed through mainHandler and then handler, so it queues behind a startLocalPreview posted
    // the same way. If either handler is missing, it runs on the current thread instead.
    mainHandler.post(() -> {
      if (handler == null) {
        stopLocalPreviewInternal();
        return;
      }
      handler.post(() -> { stopLocalPreviewInternal(); });
    });
  }

  @Override
  public void addLocalPreview(BRTCVideoView videoView) {
    if (!checkVideoViewType(videoView)) {
      return;
    }
    if (mainHandler == null) {
      return;
    }
    // Runs on the main thread and requires the local entry; the canvas count is logged after the
    // canvas is added.
    mainHandler.post(() -> {
      if (localVloudStream == null) {
        return;
      }
      setupCanvas(videoView, "local_" + localVloudStream.getUserId());
      LogUtil.i(
          TAG, "After adding local preview canvas, current canvas count: " +
                   localVloudStream.addRenderCanvas(
                       ((BRTCAdaptCanvas)videoView).getCanvas()));
    });
  }

  @Override
  public void removeLocalPreview(BRTCVideoView videoView) {
    if (!checkVideoViewType(videoView)) {
      return;
    }
    if (localVloudStream == null) {
      return;
    }
    // Unlike addLocalPreview, removal runs on the calling thread.
    LogUtil.i(TAG, "Remove local preview canvas (" + videoView + ")");
    LogUtil.i(
        TAG,
        "After removing local preview canvas, current canvas count: " +
            localVloudStream.removeRenderCanvas(
                ((BRTCAdaptCanvas)videoView).getCanvas()));
  }

  @Override
  public void setLocalViewMirror(InternalConstant.BRTC_VIDEO_MIRROR_MODE type) {
    if (localVloudStream != null) {
      // Stores the mode on the local entry with a second argument of false; nothing happens before
      // joinRoom has created the entry.
      localVloudStream.setMirrorMode(type, false);
    }
  }

  @Override
  public void setRemoteViewMirror(
      String userId, BRTCDef.BRTCVideoStreamType streamType,
      BRTCDef.BRTCVideoMirrorType mirror) {
    BRTCVloudStream stream = getStreamInfoByStreamType(userId, streamType);
    if (stream != null) {
      InternalConstant.BRTC_VIDEO_MIRROR_MODE mode =
          InternalConstant.BRTC_VIDEO_MIRROR_MODE.NONE;
      // Only Enable mirrors horizontally; any other value clears mirroring.
      if (mirror == BRTCDef.BRTCVideoMirrorType.BRTCVideoMirrorTypeEnable) {
        mode = InternalConstant.BRTC_VIDEO_MIRROR_MODE.HORIZONTAL;
      }
      stream.setMirrorMode(mode, false);
    }
  }

  /**
   * 初始化渲染，并按需订阅远端流
   */
  @Override
  public void startRemoteView(String userId, int streamType,
                              BRTCVideoView videoView) {
    if (!checkVideoViewType(videoView)) {
      return;
    }
    if (mainHandler == null) {
      return;
    }
    mainHandler.post(() -> {
      setupCanvas(videoView, userId);
      if (handler == null) {
        return;
      }
      handler.post(() -> {
        BRTCVloudStream brtcStream =
            getStreamInfoByStreamType(userId,
                                      BRTCDef.BRTCVideoStreamType.fromInt(streamType));
        if (brtcStream == null) {
          LogUtil.e(TAG, "Cannot start remote video view (uid: " + userId +
                             ", type: " + streamType + " since stream info not found");
          return;
        }
        // Screen-share views always subscribe here, since onStreamPublished never subscribes Sub
        // streams.
        boolean manualSubStream =
            streamType ==
                BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub.ordinal();
        // need_sub is true only in manual mode, for a non-Sub stream, with audio or video unmuted.
        // For example, manual mode with audio muted and video unmuted subscribes, while
        // auto-receive mode does not, since publish already subscribed.
        boolean need_sub = !(isAutoRecvMode() || manualSubStream ||
                         (brtcStream.isMutedAudio() && brtcStream.isMutedVideo()));
        LogUtil.i(TAG, "startRemoteView, uid:" + userId + ", type:" +
                           streamType + ", manual_sub:" + need_sub);
        // The log labels this value manual_sub, although it prints need_sub.
        if (manualSubStream || need_sub) {
          LogUtil.i(TAG, "Subscibe screen share stream for user " +
                             userId);
          subscribe(brtcStream);
        }
        Logging.report(Logging.Severity.LS_INFO, LOG_REPORT_TAG,
                       "startRemoteView, " + userId + ", " +
                           brtcStream.getStreamId());
        FirstRenderListener callback =
            new FirstRenderListener(new VloudRTCStartRemoteViewClosure(this, userId, streamType),
                                    (BRTCAdaptCanvas)videoView);
        brtcStream.renderCanvas(((BRTCAdaptCanvas)videoView).getCanvas(),
                                callback);
      });
    });
  }

  @Override
  public void updateRemoteView(String userId, int streamType,
                               BRTCVideoView videoView) {
    if (!checkVideoViewType(videoView)) {
      return;
    }
    if (mainHandler == null) {
      return;
    }
    mainHandler.post(() -> {
      BRTCVloudStream brtcStream =
          getStreamInfoByStreamType(userId,
                                    BRTCDef.BRTCVideoStreamType.fromInt(streamType));
      if (brtcStream == null) {
        return;
      }
      // Replaces every existing canvas with the new one, then switches the layer and renders on
      // handler.
      brtcStream.clearAllCanvas();
      setupCanvas(videoView, userId);
      if (handler == null) {
        return;
      }
      handler.post(() -> {
        // streamType chooses both the entry and the layer, so asking for Small switches the Big
        // entry to layer 0.
        switchStreamIndex(brtcStream, streamType);
        FirstRenderListener callback =
            new FirstRenderListener(new VloudRTCUpdateRemoteViewClosure(this, userId, brtcStream),
                                    (BRTCAdaptCanvas)videoView);
        brtcStream.renderCanvas(((BRTCAdaptCanvas)videoView).getCanvas(),
                                callback);
      });
    });
  }

  @Override
  public void stopRemoteView(String userId, int streamType) {
    if (handler == null) {
      return;
    }
    handler.post(() -> {
      BRTCVloudStream brtcStream =
          getStreamInfoByStreamType(userId,
                                    BRTCDef.BRTCVideoStreamType.fromInt(streamType));
      if (brtcStream != null) {
        LogUtil.i(TAG, "stopRemoteView, uid:" + userId + ", type:" +
                           streamType + ", auto_recv_mode:" + isAutoRecvMode());
        Logging.report(Logging.Severity.LS_INFO, LOG_REPORT_TAG,
                       "stopRemoteView, " + userId + ", " +
                           brtcStream.getStreamId());
        // In manual mode, when audio is also muted, the stream is marked manually unsubscribed and
        // unsubscribed. Otherwise the subscription stays so that audio keeps playing, and only the
        // canvases are cleared.
        if (!isAutoRecvMode() && brtcStream.isMutedAudio()) {
          LogUtil.i(TAG,
                    "Manual receive mode, unsubscribe this stream");
          brtcStream.setIsManualUnSubStream(true);
          unsubscribe(brtcStream);
        }
        brtcStream.clearAllCanvas();
      }
    });
  }

  @Override
  public void addRemoteView(String userId, int streamType,
                            BRTCVideoView videoView) {
    if (!checkVideoViewType(videoView)) {
      return;
    }
    if (mainHandler == null) {
      return;
    }
    mainHandler.post(() -> {
      // Runs on the main thread and adds a canvas alongside the existing ones instead of replacing
      // them.
      BRTCVloudStream brtcStream =
          getStreamInfoByStreamType(userId,
                                    BRTCDef.BRTCVideoStreamType.fromInt(streamType));
      if (brtcStream != null) {
        setupCanvas(videoView, userId);
        brtcStream.addRenderCanvas(((BRTCAdaptCanvas)videoView).getCanvas());
      } else {
        LogUtil.w(TAG,
                  "Not found BRTCVloudStream for the user (" + userId + ", " +
                      streamType + "), cannot add new BRTCAdpatCanvas");
      }
    });
  }

  @Override
  public void removeRemoteView(String userId, int streamType,
                               BRTCVideoView videoView) {
    if (!checkVideoViewType(videoView)) {
      return;
    }
    // Runs on the calling thread, unlike addRemoteView.
    BRTCVloudStream brtcStream =
        getStreamInfoByStreamType(userId,
                                  BRTCDef.BRTCVideoStreamType.fromInt(streamType));
    if (brtcStream != null) {
      LogUtil.i(
          TAG,
          "After removing remote canvas for user(" + userId +
              "), current canvas count : " +
              brtcStream.removeRenderCanvas(((BRTCAdaptCanvas)videoView)
                                                .getCanvas()));
    } else {
      LogUtil.w(TAG,
                "Not found BRTCVloudStream for the user (" + userId + ", " +
                    streamType + "), cannot remove BRTCAdpatCanvas");
    }
  }

  @Override
  public void setLocalRenderMode(BRTCDef.BRTCVideoFillMode mode) {
    if (handler == null) {
      return;
    }
    handler.post(() -> {
      if (localVloudStream == null) {
        return;
      }
      localVloudStream.setRenderMode(mode);
    });
  }

  @Override
  public void setRemoteRenderMode(String userId, BRTCDef.BRTCVideoFillMode mode) {
    if (handler == null) {
      return;
    }
    handler.post(() -> {
      // Remote render mode affects only the user's Big entry.
      BRTCVloudStream stream =
          getStreamInfoByStreamType(userId,
                                    BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
      if (stream == null) {
        return;
      }
      stream.setRenderMode(mode);
    });
  }

  @Override
  public void setLocalViewRotation(int rotation) {
    if (handler == null) {
      return;
    }
    handler.post(() -> {
      if (localVloudStream == null) {
        return;
      }
      localVloudStream.setRenderRotation(rotation);
    });
  }

  @Override
  public void setRemoteViewRotation(String userId, int rotation) {
    if (handler == null) {
      return;
    }
    handler.post(() -> {
      // Remote rotation also affects only the Big entry.
      BRTCVloudStream stream =
          getStreamInfoByStreamType(userId,
                                    BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
      if (stream == null) {
        return;
      }
      stream.setRenderRotation(rotation);
    });
  }

  @Override
  public int enableEncSmallVideoStream(boolean enable,
                                       BRTCSendVideoConfig videoConfig) {
    LogUtil.i(
        TAG, "enableEncSmallVideoStream, enable:" + enable +
                 ", config:" + videoConfig);
    if (handler == null) {
      return -1;
    }
    // The config takes effect at the next stream creation, when createConfig adds it as a second
    // layer.
    if (enable) {
      this.smallVideoConfig = videoConfig;
      // 0 is returned only when both dimensions are strictly smaller than the big layer's. For
      // example, 640x360 with a small layer of 320x180 gives 0, while 640x180 gives -1.
      if (this.videoConfig.resolution.width > videoConfig.resolution.width &&
          this.videoConfig.resolution.height > videoConfig.resolution.height) {
        return 0;
      } else {
        return -1;
      }
    } else {
      // Disabling removes the second layer from future streams.
      this.smallVideoConfig = null;
    }
    return 0;
  }

  @Override
  public int setRemoteVideoStreamType(String userId, int streamType) {
    if (handler == null) {
      return -1;
    }
    // Always returns 0 once the switch is queued; the outcome is only logged.
    handler.post(() -> {
      BRTCVloudStream brtcStream =
          getStreamInfoByStreamType(userId,
                                    BRTCDef.BRTCVideoStreamType.fromInt(streamType));
      switchStreamIndex(brtcStream, streamType);
    });
    return 0;
  }

  @Override
  public void setVideoEncoderMirror(boolean mirror) {
    VloudStream.EncMirrorMode mode = VloudStream.EncMirrorMode.NO_MIRROR;
    if (mirror) {
      mode = VloudStream.EncMirrorMode.HORIZON_MIRROR;
    }
    // Stored so that later publishes apply it again, and applied now if a stream exists.
    mEncVideoMirrormode = mode;
    if (this.localVloudStream == null) {
      return;
    }
    VloudStream vStream = this.localVloudStream.getVloudStream();
    if (vStream == null) {
      return;
    }
    vStream.setVideoEncoderMirror(mode);
  }

  @Override
  public void setVideoEncoderRotation(BRTCDef.BRTCVideoRotation rotation) {
    // Ignored while gravity-sensor mode is active, since setOrientation then controls the encoder
    // rotation.
    if (mGsensorMode != BRTCDef.BRTCGSensorMode.BRTC_GSENSOR_MODE_DISABLE) {
      return;
    }
    // Stored so that prepareLocalStream applies it to the next stream.
    mVideoEncoderRotation = rotation;
    if (this.localVloudStream == null) {
      return;
    }
    VloudStream vStream = this.localVloudStream.getVloudStream();
    if (vStream == null) {
      return;
    }
    // 90, 180 and 270 map to their encoder modes, and any other rotation maps to 0.
    VloudStream.EncRotationMode mode =
        VloudStream.EncRotationMode.KVIDEOROTATION_0;
    if (rotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_90) {
      mode = VloudStream.EncRotationMode.KVIDEOROTATION_90;
    } else if (rotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_180) {
      mode = VloudStream.EncRotationMode.KVIDEOROTATION_180;
    } else if (rotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_270) {
      mode = VloudStream.EncRotationMode.KVIDEOROTATION_270;
    }
    vStream.setVideoEncoderRotation(mode);
  }

  @Override
  public void setVideoMuteImage(Bitmap bitmap, int fps) {
    // Stored for future streams, and applied now if a stream exists.
    mVideoBitmap = bitmap;
    mVideoBitmapFps = fps;
    if (this.localVloudStream == null) {
      return;
    }
    VloudStream vStream = this.localVloudStream.getVloudStream();
    if (vStream == null) {
      return;
    }
    vStream.setVideoMuteImage(bitmap, fps);
  }

  @Override
  public void renewToken(String token) {
    // Forwarded to the client directly on the caller's thread.
    client.refreshToken(token);
  }

  @Override
  public void setNetworkQosParam(BRTCDef.BRTCNetworkQosParam qosParam) {
    // Only streams created afterwards use the new preference.
    brtcVideoQosPreference = qosParam.preference;
  }

  @Override
  public void switchCamera() {
    if (cameraCaptureWrapper != null) {
      cameraCaptureWrapper.switchCamera();
    }
  }

  public int switchCamera(boolean isFront) {
    // Returns 0 when the camera already faces the requested way, and 1 when a switch was
    // requested.
    if (isFrontCamera() == isFront) {
      LogUtil.w(TAG, "Want to switch camera facing but current facing is already is it");
      return 0;
    }
    switchCamera();
    return 1;
  }

  @Override
  public boolean isCameraZoomSupported() {
    return cameraCaptureWrapper != null &&
        cameraCaptureWrapper.isCameraZoomSupported();
  }

  public float getCameraZoomMaxRatio() {
    // Returns 0 when the camera wrapper is gone; the other camera helpers below also return false
    // or 0 in that case.
    return cameraCaptureWrapper == null
               ? 0f
               : cameraCaptureWrapper.getCameraZoomMaxRatio();
  }

  @Override
  public void setZoom(int curZoomValue) {
    if (cameraCaptureWrapper != null) {
      cameraCaptureWrapper.setZoom(curZoomValue);
    }
  }

  @Override
  public boolean isCameraTorchSupported() {
    return cameraCaptureWrapper != null &&
        cameraCaptureWrapper.isCameraTorchSupported();
  }

  @Override
  public boolean enableTorch(boolean enabled) {
    return cameraCaptureWrapper != null &&
        cameraCaptureWrapper.enableTorch(enabled);
  }

  public boolean isCameraAutoFocusEnable() {
    return cameraCaptureWrapper != null &&
        cameraCaptureWrapper.isCameraAutoFocusEnable();
  }

  public int enableCameraAutoFocus(boolean enable) {
    return cameraCaptureWrapper == null
               ? 0
               : cameraCaptureWrapper.enableCameraAutoFocus(enable);
  }

  public int setFocusPosition(int x, int y) {
    return cameraCaptureWrapper == null
               ? 0
               : cameraCaptureWrapper.setFocusPosition(x, y);
  }

  @Override
  public void snapShotVideo(String userId,
                            BRTCListener.BRTCSnapShotListener listener) {
    VloudStream vloudStream = null;
    // The local stream is used only when the user id matches and a local entry exists; other ids
    // use the user's Big entry.
    if (userId.equals(this.localUserId) && this.localVloudStream != null) {
      vloudStream = this.localVloudStream.getVloudStream();
    } else {
      synchronized (streamMapLock) {
        BRTCVloudStreamWrapper streamWrapper = remoteUsers.get(userId);
        if (streamWrapper != null) {
          BRTCVloudStream stream = streamWrapper.getStreamByType(
              BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig); // get main stream
          if (stream != null) {
            vloudStream = stream.getVloudStream();
          }
        }
      }
    }
    if (vloudStream == null) {
      LogUtil.e(TAG,
                "Not found this user: " + userId + ", cannot make a snapshot");
      return;
    }
    // The listener receives the requested user id along with the captured bitmap.
    vloudStream.takeSnapshot(bitmap -> {
      listener.onSnapShotVideo(userId, bitmap);
    });
  }

  @Override
  public void setAudioRoute(BRTCDef.BRTCAudioRoute route) {
    Logging.report(Logging.Severity.LS_INFO, LOG_REPORT_TAG,
                   "setAudioRoute: " + route.name());
    // Routes other than speakerphone and earpiece keep the previous choice, which is still applied
    // again below.
    switch (route) {
    case BRTCAudioModeSpeakerphone:
      isSpeakerOn = true;
      break;
    case BRTCAudioModeEarpiece:
      isSpeakerOn = false;
      break;
    default:
      break;
    }
    audioModeManger.setSpeakerPhoneOn(isSpeakerOn);
  }

  @Override
  public void setSystemVolumeType(BRTCDef.BRTCSystemVolumeType type) {
    Logging.report(Logging.Severity.LS_INFO, LOG_REPORT_TAG,
                   "setSystemVolumeType: " + type);
    // VOIP and Auto both pass 2 to the client, and Media passes 1.
    switch (type) {
    case BRTCSystemVolumeTypeVOIP:
    case BRTCSystemVolumeTypeAuto:
      client.setSystemVolumeType(2);
      break;
    case BRTCSystemVolumeTypeMedia:
      client.setSystemVolumeType(1);
      break;

    default:
      break;
    }
  }

  @Override
  public void enableAudioVolumeEvaluation(int interval) {
    // For example, 50 enables callbacks at 100 ms intervals, 300 keeps 300, and 0 disables them.
    enableAudioVolume = interval > 0;
    audioVolumeIntervalMs = Math.max(AUDIO_LEVEL_INTERVAL_MS, interval);
  }

  /**
   * 获取当前audio采集设备的音量
   **/
  @Override
  public int getAudioCaptureVolume() {
    // Returns 0 without a local VloudStream.
    if (localVloudStream == null) {
      return 0;
    }

    VloudStream stream = localVloudStream.getVloudStream();
    if (stream != null) {
      return stream.getRecordVolume();
    }
    return 0;
  }

  @Override
  public void setAudioCaptureVolume(int volume) {
    if (localVloudStream == null) {
      return;
    }
    // Without a local stream the volume is neither applied nor stored.
    VloudStream stream = localVloudStream.getVloudStream();
    if (stream != null) {
      Logging.report(Logging.Severity.LS_INFO, LOG_REPORT_TAG,
                     "Set audio capture volume: " + volume);
      stream.setRecordVolume(volume);
    }
  }

  @Override
  public int getAudioPlayoutVolume() {
    // Reads the speaker volume or the earpiece volume according to isSpeakerOn.
    return audioModeManger.getSpeakerVolume(isSpeakerOn);
  }

  @Override
  public void setAudioPlayoutVolume(int volume) {
    Logging.report(Logging.Severity.LS_INFO, LOG_REPORT_TAG,
                   "Set audio playout volume: " + volume);
    audioModeManger.setSpeakerVolume(volume);
  }

  @Override
  public void setLogLevel(BRTCDef.BRTCLogLevel logLevel) {
    // Affects only LogUtil output; native lines are filtered by nativeLogLevel instead.
    LogUtil.setLevel(LogConverter.convertToLogUtilLogLevel(logLevel));
  }

  @Override
  public void setLogPath(String path) {
    LogUtil.setLogDirPath(path);
  }

  @Override
  public void startScreenCapture(BRTCSendVideoConfig screenConfig, BRTCScreenShareConfig screenShareConfig) {
    if (screenCapture == null) {
      return;
    }
    // Orientation tracking stops, since screen content is not rotated by the sensor.
    mOrientationEventListener.disable();
    // A null config keeps the previous screenConfig.
    if (screenConfig != null) {
      this.screenConfig = screenConfig;
    }

    if (screenShareConfig.floatingView != null) {
      screenCapture.showFloatingWindow(screenShareConfig.floatingView);
    }
    // The local stream is swapped later by mScreenSetupHandler messages, not here.
    BRTCScreenCapture.SCREEN_SHARE_ERROR_CODE code = screenCapture.start();
    // Of the start errors, only OS_VERSION_UNSUPPORT is reported, as -1309.
    if (BRTCScreenCapture.SCREEN_SHARE_ERROR_CODE.NO_ERROR != code) {
      if (code ==
          BRTCScreenCapture.SCREEN_SHARE_ERROR_CODE.OS_VERSION_UNSUPPORT) {
        reportError(-1309);
      }
    }
  }

  @Override
  public void stopScreenCapture() {
    if (screenCapture != null) {
      // Hides the floating window before stopping; the capture helper handles the stream switch
      // back.
      screenCapture.hideFloatingWindow();
      screenCapture.stop();
    }
  }

  @Override
  public void pauseScreenCapture() {
    // Pausing is ignored unless screen capture is enabled.
    if (screenCapture != null && screenCapture.getEnable()) {
      screenCapture.pause();
      getEventHandler().onScreenCapturePaused();
    }
  }

  @Override
  public void resumeScreenCapture() {
    if (screenCapture.getEnable()) {
      if (screenCapture != null) {
        screenCapture.resume();
        getEventHandler().onScreenCaptureResumed();
      }
    }
  }

  /**
   * Set from debug_view_back_color and applied to each canvas that setupCanvas creates.
   */
  private boolean enableVideoColored;

  @Override
  public void setExtraParameters(String parameters) {
    // Expects a JSON object whose top-level keys are matched case-insensitively.
    if (parameters != null && !parameters.isEmpty()) {
      try {
        JSONObject jsonObject = new JSONObject(parameters);
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
          String key = iterator.next();
          // getJSONObject throws for a value that is not an object. Because the catch wraps the
          // whole loop, that ends parsing and skips any remaining keys.
          Object value = jsonObject.getJSONObject(key);
          LogUtil.i(TAG, "extParams, (" + key + ")=(" + value.toString() +
                         ")");

          // Only keys that are present change the config; a missing audioConfig is created first.
          if (key.compareToIgnoreCase("brtc.audio.config") == 0) {
            if (this.audioConfig == null) {
              this.audioConfig = new BRTCSendAudioConfig();
            }

            if (value instanceof JSONObject) {
              JSONObject jsonValue = (JSONObject)value;
              if (jsonValue.has("aec")) {
                this.audioConfig.enableAec = jsonValue.getBoolean("aec");
              }
              if (jsonValue.has("ns")) {
                this.audioConfig.enableNs = jsonValue.getBoolean("ns");
              }
              if (jsonValue.has("agc")) {
                this.audioConfig.enableAgc = jsonValue.getBoolean("agc");
              }
              if (jsonValue.has("highpass_filter")) {
                this.audioConfig.enableHighpassFilter =
                    jsonValue.getBoolean("highpass_filter");
              }
              if (jsonValue.has("daaec")) {
                this.audioConfig.enableDaAec =
                    jsonValue.getBoolean("daaec");
              }
              // The builtIn flags are set process-wide on VloudClient rather than on audioConfig.
              if (jsonValue.has("builtInaec")) {
                VloudClient.setAcousticEchoCanceler(
                    jsonValue.getBoolean("builtInaec"));
              }
              if (jsonValue.has("builtInns")) {
                VloudClient.setNoiseSuppressor(jsonValue.getBoolean("builtInns"));
              }
              if (jsonValue.has("builtInagc")) {
                VloudClient.setAutomaticGainControl(jsonValue.getBoolean("builtInagc"));
              }
              if (jsonValue.has("aec_dump_enable")) {
                this.audioConfig.enableAecDumpFile = jsonValue.getBoolean("aec_dump_enable");
              }

              // Devices match on manufacturer and model concatenated with no separator, so
              // manufacturer M with model X1 must be listed as MX1.
              if (jsonValue.has("android_builtinaec_whitelist")) {
                Object array = jsonValue.getJSONArray("android_builtinaec_whitelist");
                if (array instanceof JSONArray) {
                  String model = "";
                  for (int i = 0; i < ((JSONArray)array).length(); i++) {
                    model = ((JSONArray)array).getString(i);
                    if (model != null &&
                        model.equals(Build.MANUFACTURER + Build.MODEL)) {
                      VloudClient.setAcousticEchoCanceler(true);
                      break;
                    }
                  }
                }
              }
              // A device match here turns off delay-agnostic AEC in audioConfig.
              if (jsonValue.has("android_daaec_blacklist")) {
                Object array = jsonValue.getJSONArray("android_daaec_blacklist");
                if (array instanceof JSONArray) {
                  String model = "";
                  for (int i = 0; i < ((JSONArray)array).length(); i++) {
                    model = ((JSONArray)array).getString(i);
                    if (model != null &&
                        model.equals(Build.MANUFACTURER + Build.MODEL)) {
                      this.audioConfig.enableDaAec = false;
                      break;
                    }
                  }
                }
              }
              // This list compares against the model alone, without the manufacturer.
              if (jsonValue.has("android_audio_source_whitelist")) {
                Object array = jsonValue.getJSONArray("android_audio_source_whitelist");
                if (array instanceof JSONArray) {
                  String model = "";
                  for (int i = 0; i < ((JSONArray)array).length(); i++) {
                    model = ((JSONArray)array).getString(i);
                    if (model != null && model.equals(Build.MODEL)) {
                      VloudClient.setToggleAudioSource(true);
                      break;
                    }
                  }
                }
              }
            }
            LogUtil.i(TAG, "Set extra audio params, current config: " +
                               this.audioConfig.toString());
          }

          if (key.compareToIgnoreCase("brtc.video.params") == 0) {
            if (value instanceof JSONObject) {
              if (((JSONObject)value).has("local_mirror")) {
                // Clamped to the enum range, so -1 becomes NONE and 99 becomes
                // HORIZONTAL_VERTICAL.
                int type = ((JSONObject)value).getInt("local_mirror");
                type = Math.min(
                    Math.max(
                        type,
                        InternalConstant.BRTC_VIDEO_MIRROR_MODE.NONE.ordinal()),
                    InternalConstant.BRTC_VIDEO_MIRROR_MODE.HORIZONTAL_VERTICAL
                        .ordinal());
                // Applied only when a local entry exists at that moment.
                setLocalViewMirror(
                    InternalConstant.BRTC_VIDEO_MIRROR_MODE.values()[type]);
              }
              if (((JSONObject)value).has("enc_mirror")) {
                // Values 0 to 3 select a mirror mode; other values keep the current one.
                int mode = ((JSONObject)value).getInt("enc_mirror");
                if (mode == 0) {
                  this.mEncVideoMirrormode =
                      VloudStream.EncMirrorMode.NO_MIRROR;
                } else if (mode == 1) {
                  this.mEncVideoMirrormode =
                      VloudStream.EncMirrorMode.HORIZON_MIRROR;
                } else if (mode == 2) {
                  this.mEncVideoMirrormode =
                      VloudStream.EncMirrorMode.VERTICAL_MIRROR;
                } else if (mode == 3) {
                  this.mEncVideoMirrormode =
                      VloudStream.EncMirrorMode.HORIZON_VERTICAL_MIRROR;
                }

                if (this.localVloudStream != null) {
                  VloudStream vStream =
                      this.localVloudStream.getVloudStream();
                  if (vStream != null) {
                    vStream.setVideoEncoderMirror(this.mEncVideoMirrormode);
                  }
                }
              }

              if (((JSONObject)value).has("codec_name")) {
                // 0 selects H264 and 1 selects VP8; other values keep the current codec.
                int codecName = ((JSONObject)value).getInt("codec_name");
                if (codecName == 0) { // h264
                  this.chooseCodec = BRTCSendVideoConfig.VideoCodec.H264;
                } else if (codecName == 1) { // vp8
                  this.chooseCodec = BRTCSendVideoConfig.VideoCodec.VP8;
                }
              }

              // Listed models are added to the H264 hardware exception list, and models already
              // present are skipped.
              if (((JSONObject)value)
                      .has("android_hardware_encode_blacklist")) {
                Object array =
                    ((JSONObject)value).getJSONArray("android_hardware_encode_blacklist");
                if (array != null && array instanceof JSONArray) {
                  String model = "";
                  for (int i = 0; i < ((JSONArray)array).length(); i++) {
                    model = ((JSONArray)array).getString(i);
                    if (!HardwareVideoEncoderFactory.H264_HW_EXCEPTION_MODELS.contains(model)) {
                      HardwareVideoEncoderFactory.H264_HW_EXCEPTION_MODELS.add(model);
                    }
                  }
                }
              }
            }
          }

          // Each trial is the key and value concatenated, for example "WebRTC-FlexFEC-03/" plus
          // "Enabled/".
          if (key.compareToIgnoreCase("brtc.field.trials") == 0) {
            if (value instanceof JSONObject) {
              Iterator<String> iterator1 = ((JSONObject)value).keys();
              while (iterator1.hasNext()) {
                String key1 = iterator1.next();
                if (((JSONObject)value).has(key1)) {
                  String value1 = ((JSONObject)value).getString(key1);
                  LogUtil.i(TAG, "Add field trial: " + key1 +
                                     ", value:" + value1);
                  VloudClient.addFieldTrails(key1 + value1);
                }
              }
            }
          }

          if (key.compareToIgnoreCase("brtc.global.config") == 0) {
            if (value instanceof JSONObject) {
              // native_log sets enableNativeLog and nativeLogLevel, which only matter if parsed
              // before init.
              if (((JSONObject)value).has("native_log")) {
                Object curObj = ((JSONObject)value).getJSONObject("native_log");
                if (curObj != null && curObj instanceof JSONObject) {
                  Iterator<String> iterator1 =
                      ((JSONObject)curObj).keys();
                  while (iterator1.hasNext()) {
                    String key1 = iterator1.next();
                    if (key1.compareToIgnoreCase("enable") == 0) {
                      enableNativeLog = ((JSONObject)curObj).getBoolean(key1);
                    } else if (key1.compareToIgnoreCase("level") == 0) {
                      nativeLogLevel =
                          LogConverter.convertIntToBRTCLogLevel(((JSONObject)curObj).getInt(key1));
                    }
                  }
                }
              }
              // Each entry limits the hardware decoder instances for one codec, read from Codec
              // and MaxCount.
              if (((JSONObject)value).has("hw_dec_limit")) {
                Object array = ((JSONObject)value).getJSONArray("hw_dec_limit");
                if (array instanceof JSONArray) {
                  for (int i = 0; i < ((JSONArray)array).length(); i++) {
                    Object obj = ((JSONArray)array).getJSONObject(i);
                    if (obj != null && obj instanceof JSONObject) {
                      String codecName =
                          ((JSONObject)obj).getString("Codec");
                      int maxCount = ((JSONObject)obj).getInt("MaxCount");
                      LogUtil.i(
                          TAG, "Set video hardware decoder max instance count: " +
                                   codecName + "," + maxCount);
                      VloudClient.addVideoDecoderLimitInfo(codecName,
                                                           maxCount);
                    }
                  }
                }
              }

              if (((JSONObject)value).has("debug_view_back_color")) {
                enableVideoColored =
                    ((JSONObject)value).getBoolean("debug_view_back_color");
              }
            }
          }

          // Stored for joinRoom and forwarded to the client when it already exists.
          if (key.compareToIgnoreCase("brtc.app.config") == 0) {
            if (((JSONObject)value).has("comments")) {
              this.comments = ((JSONObject)value).getString("comments");
              if (this.client != null) {
                this.client.setComments(this.comments);
              }
            }
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public int setLocalVideoProcessListener(
      int mode, int option, BRTCListener.BRTCVideoFrameListener listener) {
    // A null listener clears processing and returns -1; a non-null one returns 0.
    this.brtcVideoFrameListener = listener;
    return brtcVideoFrameListener != null ? 0 : -1;
  }

  @Override
  public boolean sendSEIMsg(byte[] data, int repeatCount) {
    // Returns false without a local VloudStream.
    if (this.localVloudStream != null) {
      VloudStream vloudStream = this.localVloudStream.getVloudStream();
      if (vloudStream != null) {
        return vloudStream.sendSEIMsg(data, repeatCount);
      }
    }
    return false;
  }

  @Override
  public boolean sendCustomCmdMsg(int cmdID, byte[] data, boolean reliable,
                                  boolean ordered) {
    // Decodes data with the default charset; the receiving onMessage encodes it back with
    // getBytes.
    client.sendMessage(cmdID, null, new String(data));
    return true;
  }

  /** 屏幕共享的时候方向设置无效 **/
  @Override
  public void setGSensorMode(BRTCDef.BRTCGSensorMode mode) {
    // 屏幕共享的时候不进行gsensor的管控
    if (screenCapture.getEnable()) {
      // Ignored while screen sharing.
      LogUtil.w(TAG, "setGSensorMode : curr is screen");
      return;
    }
    // Any mode other than disabled makes setVideoEncoderRotation a no-op and lets orientation
    // changes drive the encoder rotation through setOrientation.
    mGsensorMode = mode;
  }

  private void setOrientation(int dir) {
    // Orientation changes affect the encoder only while gravity-sensor mode is active.
    if (mGsensorMode !=
        BRTCDef.BRTCGSensorMode.BRTC_GSENSOR_MODE_DISABLE) {
      checkEncRotation(dir);
    }
  }

  @Override
  public void setWatermark(Bitmap streamImg, int streamType,
                           float xOffset, float yOffset, float ratio) {
    LogUtil.i(TAG,
              "setWatermark: streamType: " + streamType + ", x: " +
                  xOffset + ", y: " + yOffset + ", width: " + ratio);
    if (localVloudStream == null) {
      return;
    }
    VloudStream vloudStream = localVloudStream.getVloudStream();
    if (vloudStream != null) {
      // Removal happens only when a logo was set before; the logo is keyed by the stream's user
      // id.
      if (streamImg == null) {
        if (!isSetWatermarked) {
          return;
        }
        vloudStream.removeLogo(vloudStream.getUserId());
        isSetWatermarked = false;
      } else {
        // For a 640x360 config, xOffset 0.1, yOffset 0.2 and a 100x50 image, the rotated image is
        // 25x50. x = 640×0.8−25 = 487 and y = 360×0.1 = 36.
        Bitmap rotateImg = rotateBitmap(streamImg);
        int x = (int)(videoConfig.resolution.width * (1.0f - yOffset) -
                      rotateImg.getWidth());
        int y = (int)(videoConfig.resolution.height * xOffset);
        vloudStream.addImageLogo(vloudStream.getUserId(), rotateImg, x, y, 1.0);
        isSetWatermarked = true;
      }
    }
  }

  /**
   * Tracks whether a logo is on the local stream, so a null image removes it only once.
   */
  private boolean isSetWatermarked;
  // 添加水印图片旋转
  private Bitmap rotateBitmap(Bitmap streamImg) {
    // Halves the size and rotates by 90 degrees, so a 100x50 image becomes 25x50.
    Matrix matrix = new Matrix();
    matrix.postScale(0.5f, 0.5f);
    matrix.postRotate(90);
    Bitmap io = Bitmap.createBitmap(streamImg, 0, 0, streamImg.getWidth(),
                                    streamImg.getHeight(), matrix, true);
    return io;
  }

  private void reportError(int errorCode) {
    reportError(errorCode, "");
  }
  /**
   * Every internal error goes through onError with a null extra argument.
   */
  private void reportError(int errorCode, String errorMsg) {
    getEventHandler().onError(errorCode, errorMsg, null);
  }

  // 方向取值 0 - 3 共4种
  private static class DisplayOrientationDetector
      extends OrientationEventListener {
    /**
     * Held weakly so that the system orientation listener does not keep VloudRTC alive.
     */
    private WeakReference<VloudRTC> mVloudRTC;
    /**
     * Last display rotation seen, in degrees; checkOrientation compares it with the current one.
     */
    private int mCurrentDisplayRotation = 0;
    /**
     * Bucket 0 to 3 from onOrientationChanged, or ORIENTATION_UNKNOWN before the first reading.
     */
    public int mCurOrientation = OrientationEventListener.ORIENTATION_UNKNOWN;

    DisplayOrientationDetector(Context context, VloudRTC vloudRTC) {
      super(context);
      mVloudRTC = new WeakReference<>(vloudRTC);
    }

    @Override
    public void onOrientationChanged(int i) {
      // Unknown readings, such as a device lying flat, are ignored.
      if (i == OrientationEventListener.ORIENTATION_UNKNOWN) {
        return;
      }

      // Angles 0 to 45 and above 315 give 1, 46 to 135 give 2, 136 to 225 give 3, and 226 to 315
      // give 0.
      int dir = 1;
      if (i > 45) {
        if (i <= 135) {
          dir = 2;
        } else if (i <= 225) {
          dir = 3;
        } else if (i <= 315) {
          dir = 0;
        }
      }

      // Only a bucket change records the display rotation and notifies setOrientation.
      if (mCurOrientation != dir) {
        mCurOrientation = dir;
        VloudRTC vloudRTC = mVloudRTC.get();
        if (vloudRTC != null) {
          mCurrentDisplayRotation = vloudRTC.getDisplayRotation();
          vloudRTC.setOrientation(mCurOrientation);
        }
      }
    }

    /**
     * Called from local stats reports, so a display rotation without a bucket change still updates
     * the encoder.
     */
    public void checkOrientation() {
      VloudRTC vloudRTC = mVloudRTC.get();
      if (vloudRTC != null) {
        int rotation = vloudRTC.getDisplayRotation();
        if (mCurrentDisplayRotation != rotation) {
          mCurrentDisplayRotation = rotation;
          vloudRTC.setOrientation(mCurOrientation);
        }
      }
    }

  }

  // 将 Utils.getDisplayRotation 的返回值转换为角度
  private int getDisplayRotation() {
    // Utils values 1, 2 and 4 become 90, 180 and 270 degrees; any other value gives 0.
    int rotation = 0;
    switch (Utils.getDisplayRotation(context)) {
    case 1:
      rotation = 90;
      break;
    case 2:
      rotation = 180;
      break;
    case 4:
      rotation = 270;
      break;
    default:
      break;
    }
    return rotation;
  }

  private void checkEncRotation(int dir) {
    if (this.localVloudStream == null) {
      return;
    }

    VloudStream vStream = this.localVloudStream.getVloudStream();
    if (vStream == null) {
      return;
    }

    // With auto-rotate off, buckets 0, 2 and 3 map to 90, 270 and 180, and bucket 1 always gives
    // 0.
    boolean autoRotateOn = Utils.isAutoRotateOn(context);
    int rotation = 0;
    switch (dir) {
    case 0:
      // 方向角 225~315
      if (!autoRotateOn) {
        rotation = 90;
      }
      break;
    case 1:
      // 方向角 0 附近
      break;
    case 2:
      // 方向角 45~135
      if (!autoRotateOn) {
        rotation = 270;
      }
      break;
    case 3:
      // 方向角 135~225，根据是否自动旋转、前后置摄像头以及屏幕方向确定
      if (!autoRotateOn) {
        rotation = 180;
        if (getDisplayRotation() == 90) {
          if (isFrontCamera()) {
            rotation = 90;
          } else {
            rotation = 270;
          }
        }
      } else {
        // With auto-rotate on, a front camera at display 0 gives true XOR true = false, so 270. A
        // front camera at display 90 gives 90, and a back camera at display 0 gives 90.
        rotation =
            (isFrontCamera() ^ (getDisplayRotation() <= 0)) ? 90 : 270;
      }
      break;
    default:
      break;
    }

    // Any computed value other than 90, 180 or 270 maps to rotation 0.
    VloudStream.EncRotationMode encRotationMode =
        VloudStream.EncRotationMode.KVIDEOROTATION_0;
    switch (rotation) {
    case 90:
      encRotationMode = VloudStream.EncRotationMode.KVIDEOROTATION_90;
      break;
    case 180:
      encRotationMode = VloudStream.EncRotationMode.KVIDEOROTATION_180;
      break;
    case 270:
      encRotationMode = VloudStream.EncRotationMode.KVIDEOROTATION_270;
      break;
    case 0:
    default:
      encRotationMode = VloudStream.EncRotationMode.KVIDEOROTATION_0;
      break;
    }

    VloudStream stream = this.localVloudStream.getVloudStream();
    if (stream != null) {
      stream.setVideoEncoderRotation(encRotationMode);
    }
  }

  private boolean processDebugParams(String cmdID) {
    // Returns true for the two dump commands even when nothing ran because there is no stream or
    // audio is disabled; other commands return false.
    if (cmdID.equalsIgnoreCase("startDumpLocalAudioData") ||
        cmdID.equalsIgnoreCase("stopDumpLocalAudioData")) {
      BRTCVloudStream brtcVloudStream = this.localVloudStream;
      if (brtcVloudStream != null) {
        VloudStream vloudStream = brtcVloudStream.getVloudStream();
        if (vloudStream != null && vloudStream.isAudioEnable()) {
          VloudClient.prcessDebugFunction(cmdID);
        }
      }
      return true;
    }
    return false;
  }

	/**
	 * 设置音乐播放回调
	 * @param music_id
	 * @param vloudMusicObserver
	 */
	public void setMusicObserver(int music_id, VloudMusicObserver vloudMusicObserver) {
		// The music methods forward to the client only when it exists; otherwise they do nothing.
		if (this.client != null) {
			client.SetMusicObserver(music_id, vloudMusicObserver);
		}
	}

	/**
	 * 启动伴音播放
	 * @param vloudMusicParam
	 * @return
	 */
  public boolean startPlayMusic(VloudMusicParam vloudMusicParam) {
    // The call is forwarded only when a client exists.
    if (this.client != null) {
      client.StartPlayMusic(vloudMusicParam);
    }
    return true;
  }

	/**
	 * 停止指定伴音的播放
	 * @param music_id
	 */
	public void stopPlayMusic(int music_id) {
		if (this.client != null) {
			client.StopPlayMusic(music_id);
		}
	}

	/**
	 * 暂停指定伴音的播放
	 * @param music_id
	 */
	public void pausePlayMusic(int music_id) {
		if (this.client != null) {
			client.PausePlayMusic(music_id);
		}
	}


	/**
	 * 恢复指定伴音的播放
	 * @param music_id
	 */
	public void resumePlayMusic(int music_id) {
		if (this.client != null) {
			client.ResumePlayMusic(music_id);
		}
	}

  /**
   * 调节所有音效和伴音的音量
   *
   * @param volume 音量
   */
  public void setAllMusicVolume(int volume) {
    if (this.client != null) {
      client.SetAllMusicVolume(volume);
    }
  }

  /**
   * 调节伴音的上行音量
   * 对方听到的音量
   * @param music_id 伴音的唯一id
   * @param publish_volume 伴音的上行音量
   */
	public void setMusicPublishVolume(int music_id, int publish_volume) {
		if (this.client != null) {
			client.SetMusicPublishVolume(music_id, publish_volume);
		}
	}

  /**
   * 调节伴音的本地音量
   * 本地听到的音量
   * @param music_id 伴音的唯一id
   * @param playout_volume 伴音的本地播放音量
   */
	public void setMusicPlayoutVolume(int music_id, int playout_volume) {
		if (this.client != null) {
			client.SetMusicPlayoutVolume(music_id, playout_volume);
		}
	}

  /**
   * 调节伴音的音调
   * @param music_id 伴音的唯一id
   * @param pitch 伴音的升降调
   */
	public void setMusicPitch(int music_id, float pitch) {
		if (this.client != null) {
			client.SetMusicPitch(music_id, pitch);
		}
	}

  /**
   * 调节伴音的倍速
   * @param music_id 伴音的唯一id
   * @param speed 伴音的播放倍速
   */
	public void setMusicSpeedRate(int music_id, float speed) {
		if (this.client != null) {
			client.SetMusicSpeedRate(music_id, speed);
		}
	}
	/**
	 * 获取伴音当前播放进度
	 * @param music_id
	 * @return
	 */
	public long getMusicCurrentPosInMS(int music_id) {
		// The query methods return 0 when no client exists.
		if (this.client != null) {
			return client.GetMusicCurrentPosInMS(music_id);
		}
		return 0L;
	}

	/**
	 * 获取伴音总时长
	 * @param vloudMusicParam
	 * @return
	 */
	public long getMusicDurationInMS(String vloudMusicParam) {
		if (this.client != null) {
			return client.GetMusicDurationInMS(vloudMusicParam);
		}
		return 0;
	}

	/**
	 * 伴音定位到文件指定地方
	 * @param music_id music_id
	 * @param pos 将要跳转到的目标时间，单位毫秒
	 */
	public void seekMusicToPosInMS(int music_id, int pos) {
		if (this.client != null) {
			client.SeekMusicToPosInMS(music_id, pos);
		}
	}

	/**
	 * 启用/关闭耳返，本地听到的声音
	 * @param isEnable
	 */
	public void enableVoiceEarMonitor(boolean isEnable) {
		if (this.client != null) {
			client.EnableVoiceEarMonitor(isEnable);
		}
	}

	/**
	 * 设置耳返音量，本地听到的声音
	 * @param vol
	 */
	public void setVoiceEarMonitorVolume(int vol) {
		if (this.client != null) {
			client.SetVoiceEarMonitorVolume(vol);
		}
	}

  // 首帧渲染监听，只回调一次帧尺寸
  private static class FirstRenderListener implements VideoSink {
    /**
     * The callback receives the first frame's size once, together with the canvas it was rendered
     * on.
     */
    private RenderCallback callback;
    private final BRTCAdaptCanvas canvas;
    private boolean isCalled;

    FirstRenderListener(RenderCallback callback, BRTCAdaptCanvas canvas) {
      this.callback = callback;
      this.canvas = canvas;
      isCalled = false;
    }

    @Override
    public void onFrame(VideoFrame frame) {
      // isCalled limits onFrameSize to the first frame. The sizes are rotated, so a 640x360 frame
      // with 90-degree rotation reports 360x640.
      if (!isCalled) {
        if (canvas != null) {
          BRTCVloudCanvas vloudCanvas = (BRTCVloudCanvas)canvas.getCanvas();
          Rect rect = new Rect();
          vloudCanvas.getView().getLocalVisibleRect(rect);
          LogUtil.i(TAG, vloudCanvas.getAttachedName() +
                             " first frame decoded, view local visible rect: " + rect);
        }
        callback.onFrameSize(frame.getRotatedWidth(), frame.getRotatedHeight(), canvas);
      }
      isCalled = true;
    }

    @Override
    public boolean isPreview() {
      return false;
    }
  }

  /**
   * Implemented by the start and update closures, which receive the first frame's rotated size and
   * its canvas.
   */
  interface RenderCallback {
    void onFrameSize(int width, int height, BRTCAdaptCanvas canvas);
  }
}
