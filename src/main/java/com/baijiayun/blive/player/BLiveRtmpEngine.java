/*
 * Plays remote streams, one player per user id, and keeps each player's creation parameters so a
 * stream can be torn down and rebuilt. playAV builds and registers a MediaPlayer plus a freeze
 * checker and forwards player callbacks to the single event observer. On a player error, a delayed
 * retry goes through stopOrRestartAvStream: disposing with true marks the parameters auto-closed,
 * and calling again with false replays them. Settings stored on the shared instance are copied
 * into each player only when playAV creates it.
 */
package com.baijiayun.blive.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.baijiayun.blive.bean.StreamResolution;
import com.baijiayun.blive.context.BLiveError;
import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BLiveRtmpEngine implements StreamQualityRtmp.StreamQualityRtmpEvent {
    private static final String TAG = "bjyrtc-BJYRtmpEngine";
    /**
     * Application context saved by the first getInstance call and passed to every player's init
     * and to rebuilt surface views.
     */
    private static Context mContext;

    /**
     * Live players keyed by user id; an id can be absent here while its parameters stay in
     * mAVParams after an automatic stop.
     */
    private ConcurrentHashMap<String, MediaPlayer> mediaPlayerList = new ConcurrentHashMap<>();
    /**
     * Creation parameters per user id, kept after an automatic dispose so the stream can be
     * replayed; the map that stopOrRestartAvStream walks.
     */
    private HashMap<String, MediaPlayer.AVParameters> mAVParams = new HashMap<>();
    /**
     * Freeze checkers per user id, each reporting back to this engine through onRemoteFrameFreeze.
     */
    private ConcurrentHashMap<String, StreamQualityRtmp> mRemoteCalculator = new ConcurrentHashMap<>();
    private BLiveRtmpEventObserver mRtmpEventObserver = null;
    private static BLiveRtmpEngine mInstance = null;
    private int mDisplayMode = 0;
    private float mBufferTcp;
    /**
     * Consecutive error retries per user id; cleared when a player reports prepared with an
     * observer set.
     */
    private ConcurrentHashMap<String, Integer> mRestartTimes = new ConcurrentHashMap<>();

    //播放统计相关所有参数
    private String appId = "";
    private String roomId = "";
    private String userId = "";
    private String reportUrl = "";
    private String publicIp = "";
    private String queryIpUrl = "";
    private String userNumber = "";

    //获取参数流类型range
    private List<StreamResolution> streamResolutionList = new ArrayList<>();
    /**
     * Passed with streamResolutionList to each new player through setStreamAddedInfo.
     */
    private int timeout = 1;

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static BLiveRtmpEngine getInstance(Context context) {
        if(mInstance == null) {
            synchronized (BLiveRtmpEngine.class) {
                mContext = context.getApplicationContext();
                mInstance = new BLiveRtmpEngine();
            }
        }
        return mInstance;
    }

    /**
     * Only players created after this call receive these values.
     */
    public void setReportParams(String appId,String roomId,String userId,String userNumber,String reportUrl,String queryIpUrl,String publicIp) {
        this.appId = appId;
        this.roomId = roomId;
        this.userId = userId;
        this.userNumber = userNumber;
        this.reportUrl = reportUrl;
        this.queryIpUrl = queryIpUrl;
        this.publicIp = publicIp;
    }

    public void setRtmpEngineObserver (BLiveRtmpEventObserver rtmpEventObserver) {
        mRtmpEventObserver = rtmpEventObserver;
    }

    public void setStreamAddedInfo (List<StreamResolution> streamResolutions,int timeout) {
        this.streamResolutionList = streamResolutions;
        this.timeout = timeout;
    }


    /**
     * Replaces any existing player for uid, unless that player is still creating, in which case
     * only its render view is updated. If init fails the method returns without registering the
     * player and without notifying the observer.
     */
    public void playAV(String uid, String url, boolean enableAudio, boolean enableVideo, BLiveView view,int sessionType) {

        LogUtil.i(TAG, "playAV, uid=" + uid + ", url=" + url + ", a=" + enableAudio + ", v=" + enableVideo + ", sessionType=" + sessionType + ", canvas=" + view);

        // A missing URL, or neither audio nor video enabled, is reported as an error and no player
        // is built.
        if(url == null || url.isEmpty() || (!enableAudio && !enableVideo)) {
            if(mRtmpEventObserver != null) {
                mRtmpEventObserver.onOccurError(BLiveError.getNewError(-6), uid);
            }
            return;
        }

        // The old player's checker is stopped before dispose so the timer does not poll a disposed
        // player.
        if(mediaPlayerList.containsKey(uid)) {
            MediaPlayer oldPlayer = mediaPlayerList.get(uid);
            LogUtil.w(TAG, "Exist player, current state=" + oldPlayer.getState());

            if(oldPlayer.getState() == MediaPlayer.PLAYER_STATE.CREATING) {
                LogUtil.w(TAG, "Previous player[uid=" + uid + "] is creating, discard this playAV action");
                oldPlayer.setRenderView(view);
                return;
            }

            StreamQualityRtmp calculator = mRemoteCalculator.get(uid);
            if(calculator != null) {
                calculator.stopCheckFreeze();
                mRemoteCalculator.remove(uid);
            }

            oldPlayer.dispose();
            mediaPlayerList.remove(uid);
            mAVParams.remove(uid);
        }

        LogUtil.i(TAG, "Create a new bjy media player");
        // The new parameters are what a later automatic restart replays, so they must carry the
        // same view and flags given here.
        MediaPlayer.AVParameters params = new MediaPlayer.AVParameters(uid, url, view, sessionType, enableAudio, enableVideo, false, mBufferTcp);
        MediaPlayer player = new MediaPlayer(params);
        player.enableMediaCodec(false);
        player.setRenderView(view);
        player.setMixedStreamDisplayMode(mDisplayMode);
        player.setReportParams(appId,roomId,userId,userNumber,reportUrl,queryIpUrl,publicIp);
        player.setStreamAddedInfo(streamResolutionList,timeout);

        // Nothing is stored in the maps until init succeeds, so a failed init leaves no entry to
        // close or restart.
        if(!player.init(mContext)) {
            LogUtil.e(TAG, "Failed to init bjy media player");
            return;
        }

        player.setObserver(new MediaPlayerObserver() {
            @Override
            public void onPrepared() {

                LogUtil.i(TAG, "~ bjy media player prepared ~ video size: " + player.getVideoWidth() + "x" + player.getVideoHeight());

                if(mRtmpEventObserver != null) {
                    mRtmpEventObserver.onRemoteVideoAvailable(uid, sessionType);
                    mRtmpEventObserver.onFirstFrameAvailable(uid, sessionType);
                    // Removing the count restarts the retry backoff after a successful reconnect;
                    // with no observer set, the count is kept.
                    mRestartTimes.remove(uid);
                }
            }

            @Override
            public void onError(int what, int extra) {
                // The retry is posted to the main looper, so restarting, and the view changes it
                // makes, runs on the main thread.
                Handler handler = new Handler(Looper.getMainLooper());
                Integer delayTimes = mRestartTimes.get(uid);
                // The delay is read before the count is incremented, so it grows by a second per
                // retry: the first error waits 1000 ms and sees count 0, the second waits 2000 ms
                // with count 1, and the sixth waits 6000 ms, sees 5, and reports the error instead
                // of retrying.
                handler.postDelayed(() -> {
                    Integer cur = mRestartTimes.get(uid);
                    int times = cur == null ? 0 : cur;
                    mRestartTimes.put(uid, times + 1);
                    LogUtil.e(TAG, "pull stream error what="+what+", extra="+extra+", auto close and pull again restartTimes=" + times);
                    if(times < 5) {
                        LogUtil.w(TAG,"pull stream error, retry");
                        // Stop then restart: the first call disposes and marks the parameters
                        // auto-closed, and the second replays only entries carrying that mark.
                        stopOrRestartAvStream(true,uid);
                        stopOrRestartAvStream(false,uid);
                    } else {
                        if(mRtmpEventObserver != null) {
                            mRtmpEventObserver.onOccurError(BLiveError.getNewError(-73), uid);
                        }
                    }
                }, (delayTimes == null ? 0 : delayTimes) * 1000 + 1000);
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                LogUtil.i(TAG, "rtmp stream video size changed to: " + width + "x" + height);
                if(mRtmpEventObserver != null) {
                    mRtmpEventObserver.onFrameResolutionChanged(width, height, 0,
                            sessionType,player.getId());
                }
            }

            @Override
            public void onCompletion() {
                if(mRtmpEventObserver != null) {
                    mRtmpEventObserver.onCompletion(player.getId(), sessionType);
                }
            }

            @Override
            public void onSeekComplete() {
                if (mRtmpEventObserver != null) {
                    mRtmpEventObserver.onSeekComplete(player.getId(),sessionType);
                }
            }

            @Override
            public void onBufferingUpdate(int info) {
                if (mRtmpEventObserver != null) {
                    mRtmpEventObserver.onBufferingUpdate(player.getId(),sessionType,info);
                }
            }
        });

        // Registered after the observer is set, so an existing uid entry is replaced by this
        // player and its parameters.
        mediaPlayerList.put(uid, player);
        mAVParams.put(uid, params);

        // The checker starts at once and keeps polling until it is stopped by close, replacement,
        // automatic stop or dispose.
        StreamQualityRtmp calculator = new StreamQualityRtmp(uid, player);
        calculator.addStreamQualityRtmpEvent(this);
        calculator.startCheckFreeze();
        mRemoteCalculator.put(uid, calculator);
    }

    /**
     * With no players registered the method returns at once, so parameters left from an automatic
     * stop are kept in that case.
     */
    public void playAVClose(String uid,int sessionType) {
        LogUtil.i(TAG, "playAVClose, uid=" + uid + ", sessionType=" + sessionType + ", player size=" + mediaPlayerList.size());

        if(mediaPlayerList.isEmpty()) {
            return;
        }
        StreamQualityRtmp calculator = mRemoteCalculator.get(uid);
        if(calculator != null) {
            calculator.stopCheckFreeze();
            mRemoteCalculator.remove(uid);
        }
        
        MediaPlayer player = mediaPlayerList.get(uid);
        if(player != null) {
            player.dispose();
            mediaPlayerList.remove(uid);
            LogUtil.d(TAG,"remove mediaPlayerList key=" + uid);
        }
        mediaPlayerList.remove(uid);
        mAVParams.remove(uid);
    }

    /**
     * flag true disposes players and marks their parameters auto-closed; flag false replays only
     * marked entries. A null or empty id selects every entry, otherwise ids are matched ignoring
     * case.
     */
    public void stopOrRestartAvStream (boolean flag,String singleUserId) {
        LogUtil.i(TAG,"stopOrRestartAvStream, stop:" + flag + ", uid:" + singleUserId + ", av params size:" + mAVParams.size());

        Set<String> players = mAVParams.keySet();
        for (String uid : players) {
            if(singleUserId == null || singleUserId.isEmpty() || uid.compareToIgnoreCase(singleUserId) == 0) {
                    if (flag) {
                        MediaPlayer player = mediaPlayerList.get(uid);
                        // Entries whose player is already gone are left unmarked, so the later
                        // replay call skips them.
                        if (player != null) {
                            StreamQualityRtmp calculator = mRemoteCalculator.get(uid);
                            if (calculator != null) {
                                calculator.stopCheckFreeze();
                                mRemoteCalculator.remove(uid);
                            }

                            LogUtil.w(TAG, "Dispose bjy media player[uid=" + uid + "] automatically");
                            player.dispose();
                            mediaPlayerList.remove(uid);
                            mAVParams.get(uid).isAutoClose = true;
                        }
                    } else {
                        if (mAVParams.get(uid).isAutoClose) {
                            LogUtil.w(TAG, "Replay bjy media player[uid=" + uid + "] automatically");
                            // The mark is cleared before replaying; if the view is missing the
                            // entry stays unmarked and is not replayed again.
                            mAVParams.get(uid).isAutoClose = false;

                            BLiveView view = mAVParams.get(uid).view;
                            if (view != null) {
                                LogUtil.i(TAG, "remove old surface view from parent");

                                // A view attached to a parent is swapped for a new
                                // SurfaceRenderView at the same parent; a detached view is passed
                                // to playAV unchanged.
                                ViewGroup parentViewGroup = (ViewGroup) view.getView().getParent();
                                if (parentViewGroup != null) {
                                    parentViewGroup.removeView(view.getView());
                                    LogUtil.i(TAG, "create a new surface view");
                                    mAVParams.get(uid).view = new SurfaceRenderView(mContext);
                                    parentViewGroup.addView(mAVParams.get(uid).view.getView());
                                }
                                if (mAVParams.get(uid) != null) {
                                    // playAV stores a fresh parameter object for this uid, with
                                    // the new view and the auto-close mark false.
                                    playAV(mAVParams.get(uid).uid, mAVParams.get(uid).url, mAVParams.get(uid).enableAudio, mAVParams.get(uid).enableVideo, mAVParams.get(uid).view, mAVParams.get(uid).sessType);
                                }
                            } else {
                                LogUtil.e(TAG, "Surface view disappeared, cannot play automatically");
                            }
                        }
                    }
                }
        }
    }

    /**
     * 设置拉取rtmp流时候的视频缓冲策略
     */
    public void setBufferTcp(float bufferRatio) {
        // Read only in playAV, so the ratio affects players created afterwards.
        mBufferTcp = bufferRatio;
    }

    /**
     * 多人rtmp流的显示模式
     */
    public void setDisplayMode(int mode) {
        // Read only in playAV, so existing players keep the mode they were created with.
        this.mDisplayMode = mode;
    }

    public void setSpeed (String uid,float speed) {

        if (mediaPlayerList.isEmpty()) {
            return;
        }

        // Zero or negative speeds are ignored.
        if (speed <= 0) {
            return;
        }

        MediaPlayer player = mediaPlayerList.get(uid);
        if (player != null) {
            player.setSpeed(speed);
        }
    }

    public void seekTo (String uid,int msec) {
        if (mediaPlayerList.isEmpty()) {
            return;
        }

        MediaPlayer player = mediaPlayerList.get(uid);
        if (player != null) {
            player.seekTo(msec);
        }
    }

    /**
     * Returns 0 when no player exists for uid.
     */
    public long getCurrentPosition (String uid) {
        if (mediaPlayerList.isEmpty()) {
            return 0;
        }

        long currentPosition = 0;
        MediaPlayer player = mediaPlayerList.get(uid);
        if (player != null) {
            currentPosition = player.getCurrentPosition();
        }
        return currentPosition;
    }

    public long getDuration (String uid) {
        if (mediaPlayerList.isEmpty()) {
            return 0;
        }

        long duration = 0;
        MediaPlayer player = mediaPlayerList.get(uid);
        if (player != null) {
            duration = player.getDuration();
        }

        return  duration;
    }

    public MediaPlayer.PLAYER_STATE getState (String uid) {

        if (mediaPlayerList.isEmpty()) {
            // UINT stands in for any uid without a player.
            return MediaPlayer.PLAYER_STATE.UINT;
        }

        MediaPlayer.PLAYER_STATE state = MediaPlayer.PLAYER_STATE.UINT;
        MediaPlayer player = mediaPlayerList.get(uid);
        if (player != null) {
            state = player.getState();
        }
        return  state;
    }

    public void resume (String uid) {

        if (mediaPlayerList.isEmpty()) {
            return;
        }

        MediaPlayer player = mediaPlayerList.get(uid);
        if (player != null) {
            player.resume();
        }
    }

    public void pause (String uid) {

        if (mediaPlayerList.isEmpty()) {
            return;
        }

        MediaPlayer player = mediaPlayerList.get(uid);
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onRemoteFrameFreeze(String uid) {
        if(mRtmpEventObserver != null) {
            mRtmpEventObserver.onRtmpLag(uid);
            LogUtil.i(TAG, "rtmp  onRemoteFrameFreeze is frozen uid:" + uid);
        }
    }

    /**
     * Players and checkers are stopped only when at least one player exists, but the observer is
     * always dropped, so later callbacks from retries are not forwarded.
     */
    public void dispose() {

        if(mediaPlayerList.size() > 0) {

            for (Map.Entry<String, StreamQualityRtmp> item : mRemoteCalculator.entrySet()) {
                item.getValue().stopCheckFreeze();
            }
            mRemoteCalculator.clear();

            for (MediaPlayer player : mediaPlayerList.values()) {
                player.dispose();
            }
            mediaPlayerList.clear();

            mAVParams.clear();
        }

        mRtmpEventObserver = null;

        LogUtil.i(TAG, "dispose BJYRtmpEngine");
    }
}
