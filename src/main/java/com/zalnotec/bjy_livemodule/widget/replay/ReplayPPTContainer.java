/*
 * Replays a recorded class as a PPT or video layer with a ComponentContainer control layer over
 * it, both filling the view. attachPBRoom takes the player from a PBRoom and turns its status,
 * progress, buffering and error callbacks into coded events sent to the component container. The
 * component container pulls current state back through the IPlayerStateGetter methods bound here.
 * All playback methods and getters call that player, so attachPBRoom must come before them, and
 * onDestroy releases the player.
 */
package com.zalnotec.bjy_livemodule.widget.replay;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import com.baijiayun.playback.PBRoom;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.bean.BJYVideoInfo;
import com.baijiayun.videoplayer.listeners.OnBufferingListener;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zalnotec.bjy_livemodule.base.BaseVideoView;
import com.zalnotec.bjy_livemodule.event.BundlePool;
import com.zalnotec.bjy_livemodule.listener.IPlayerStateGetter;
import com.zalnotec.bjy_livemodule.widget.ComponentContainer;

/**
 * 录播的PPT/Video
 *
 * (点播的回放view)
 */
public class ReplayPPTContainer extends BaseVideoView implements IPlayerStateGetter {

  private FrameLayout pptOrVideoContainer;
  private Lifecycle mLifecycle;

  public ReplayPPTContainer(Context context, Lifecycle lifecycle) {
    //构造方法传生命周期
    this(context, (AttributeSet) null);
    this.mLifecycle = lifecycle;
    // componentContainer must already exist from init, which runs during the chained constructor;
    // this container passes 1 as the first argument.
    componentContainer.init(1, mLifecycle);
  }

  public ReplayPPTContainer(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ReplayPPTContainer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
    super.init(context, attrs, defStyleAttr);
    pptOrVideoContainer = new FrameLayout(context);
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    addView(pptOrVideoContainer, layoutParams);

    //控制器container，把控制器的容器添加到父容器内
    componentContainer = new ComponentContainer(context);
    // The getters are bound before any player exists; any query made before attachPBRoom meets a
    // null bjyVideoPlayer and throws NullPointerException.
    componentContainer.bindStateGetter(this);
    addView(componentContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    componentContainer.setOnComponentEventListener(internalComponentEventListener);

    if (useDefaultNetworkListener) {
      registerNetChangeReceiver();
    }
  }

  /**
   * 添加room
   */
  private PBRoom pbRoom;
  private IBJYVideoPlayer bjyVideoPlayer;

  public void attachPBRoom(PBRoom pbRoom) {
    this.pbRoom = pbRoom;
    // pbRoom must be non-null; its player serves every later call on this view.
    bjyVideoPlayer = pbRoom.getPlayer();

    //回调，播放状态回调
    this.bjyVideoPlayer.addOnPlayerStatusChangeListener(playerStatus -> {
      // Each status change is sent as -60005 with the new status packed by BundlePool.
      Bundle bundle = BundlePool.obtain(playerStatus);
      componentContainer.dispatchPlayEvent(-60005, bundle);
      //控制器 控制交给库内部管理 只关心状态变化
    });

    //播放进度
    bjyVideoPlayer.addOnPlayingTimeChangeListener((current, duration) -> {
      // The progress event carries only the current position, keyed to
      // "replay_controller_component"; the duration is dropped.
      Bundle bundle = BundlePool.obtainPrivate("replay_controller_component", current);
      componentContainer.dispatchPlayEvent(-60003, bundle);
    });

    bjyVideoPlayer.addOnBufferUpdateListener(percent -> {
      //缓存进度监听
    });

    //点播回放的 缓冲
    bjyVideoPlayer.addOnBufferingListener(new OnBufferingListener() {
      @Override
      public void onBufferingStart() {
        // Start and end of buffering are sent as -60006 and -60007 with a null Bundle, so
        // receivers must not read a payload.
        componentContainer.dispatchPlayEvent(-60006, null);
      }

      @Override
      public void onBufferingEnd() {
        componentContainer.dispatchPlayEvent(-60007, null);
      }
    });

    //播放器错误监听
    bjyVideoPlayer.addOnPlayerErrorListener(playerError -> {
      LogUtils.eTag("replay", "播放器出错:"+playerError.getMessage());
      Bundle bundle = BundlePool.obtain();
      bundle.putString("string_data", playerError.getMessage());
      // The player's error code becomes the event code, with the message stored under
      // "string_data".
      componentContainer.dispatchErrorEvent(playerError.getCode(), bundle);
    });

    bjyVideoPlayer.addOnSeekCompleteListener((current, duration) -> {
      LogUtils.eTag("replay", "seek结束:"+current+"/"+duration);
    });

    //字幕变化
    bjyVideoPlayer.addCubChangeListener(cubeList -> {
      LogUtils.eTag("replay", "字幕变化");
    });

  }

  /**
   * 添加view到播放视频的容器
   * @param view 自用view
   * @param layoutParams 属性
   */
  public void addPPTView(View view, FrameLayout.LayoutParams layoutParams) {
    // Replaces any earlier child, so the layer shows one view at a time.
    pptOrVideoContainer.removeAllViews();
    pptOrVideoContainer.addView(view, layoutParams);
  }

  /**
   * 操作播放器
   */

  public void playVideo() {
    bjyVideoPlayer.rePlay();
  }

  public void pauseVideo() {
    bjyVideoPlayer.pause();
  }

  public void seek(int position) {
    // Only positions above the duration are refused: with a duration of 300, seek(300) goes
    // through, while seek(301) shows a toast and returns.
    if (position>getDuration()){
      //播放的进度大于总时长
      ToastUtils.showShort("数据好像出错了~");
      return;
    }
    bjyVideoPlayer.seek(position);
  }

  public void setPlayRate(float rate) {
    bjyVideoPlayer.setPlayRate(rate);
  }

  public BJYVideoInfo getVideoInfo() {
    // Returns whatever the player reports, without a null check on the result.
    return bjyVideoPlayer.getVideoInfo();
  }

  /**
   * 获取播放器状态，和控制器绑定的
   */

  @Override
  public PlayerStatus getPlayerStatus() {
    return bjyVideoPlayer.getPlayerStatus();
  }

  @Override
  public int getCurrentPosition() {
    return bjyVideoPlayer.getCurrentPosition();
  }

  @Override
  public int getDuration() {
    return bjyVideoPlayer.getDuration();
  }

  @Override
  public int getBufferPercentage() {
    return bjyVideoPlayer.getBufferPercentage();
  }

  @Override
  public float getPlayRate() {
    return bjyVideoPlayer.getPlayRate();
  }

  @Override
  public boolean isPlayLocalVideo() {
    return bjyVideoPlayer.isPlayLocalVideo();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Skipped when attachPBRoom never ran, so destroying an unattached view does not throw.
    if (bjyVideoPlayer != null) {
      bjyVideoPlayer.release();
    }
  }
}
