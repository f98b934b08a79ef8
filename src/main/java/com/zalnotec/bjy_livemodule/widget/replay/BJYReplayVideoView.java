/*
 * Plays on-demand video in a BJYPlayerView with a full-size image on top that covers the picture
 * when only audio plays. initPlayer binds an external player to the view, applies the render type
 * and aspect ratio, and records each status change. updateAudioCoverStatus uses that recorded
 * status and the player's video info to show or hide the cover, so initPlayer must come first.
 */
package com.zalnotec.bjy_livemodule.widget.replay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.glide.Glide;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.render.AspectRatio;
import com.baijiayun.videoplayer.widget.BJYPlayerView;
import com.blankj.utilcode.util.LogUtils;
import com.zalnotec.bjy_livemodule.R;
import com.zalnotec.bjy_livemodule.base.BaseVideoView;

/**
 * 点播view
 */
public class BJYReplayVideoView extends BaseVideoView {

  private IBJYVideoPlayer bjyVideoPlayer;
  private BJYPlayerView bjyPlayerView;
  private long videoId;
  private String token;


  /**
   * Stored as an enum ordinal and turned back into an AspectRatio with values()[...] in
   * initPlayer.
   */
  private int mAspectRatio = AspectRatio.AspectRatio_FILL_PARENT.ordinal();

  public BJYReplayVideoView(Context context) {
    this(context, null);
  }

  public BJYReplayVideoView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BJYReplayVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
    bjyPlayerView = new BJYPlayerView(context,attrs);
    // Added first so the cover image, added after it, draws above the video.
    addView(bjyPlayerView);
    audioCoverIv = new ImageView(context);
    audioCoverIv.setScaleType(ImageView.ScaleType.FIT_XY);
    // Hidden until updateAudioCoverStatus shows it.
    audioCoverIv.setVisibility(GONE);
    Glide.with(this).load(R.mipmap.ic_audio_only).into(audioCoverIv);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    audioCoverIv.setLayoutParams(params);
    addView(audioCoverIv);
  }

  /**
   * 初始化播放器、配合Manager
   */
  public void initPlayer(IBJYVideoPlayer bjyVideoPlayer) {
    this.bjyVideoPlayer = bjyVideoPlayer;
    this.bjyVideoPlayer.bindPlayerView(bjyPlayerView);
    //渲染类型
    bjyPlayerView.setRenderType(0);
    //屏幕显示比例
    bjyPlayerView.setAspectRatio(AspectRatio.values()[mAspectRatio]);
    //视频宽高变化监听
    bjyPlayerView.setOnVideoSizeListener((width, height) -> LogUtils.eTag("replay", "onVideoSizeChange:"+width+", "+height));
    this.bjyVideoPlayer.addOnPlayerStatusChangeListener(playerStatus -> {
      // Kept so updateAudioCoverStatus can test for completion; it stays null until the first
      // status callback, and null never equals STATE_PLAYBACK_COMPLETED, so the check passes
      // before then.
      videoStatus = playerStatus;
    });

  }

  private PlayerStatus videoStatus;
  /**
   * 纯音频的封面
   */
  private ImageView audioCoverIv;

  /**
   * 音频封面的显示或者隐藏
   *
   */
  public void updateAudioCoverStatus(boolean isAudio) {
    //视频播放结束 或 没有视频信息 直接跳出
    if (videoStatus == PlayerStatus.STATE_PLAYBACK_COMPLETED || bjyVideoPlayer.getVideoInfo() == null) return;
     // The cover is hidden only when both sources say video, as with a non-Audio definition and
     // isAudio false; an Audio definition or isAudio true shows it.
     if (bjyVideoPlayer.getVideoInfo().getDefinition() != VideoDefinition.Audio && !isAudio) {
      //非纯音频 不显示
        audioCoverIv.setVisibility(GONE);
      } else {
        //纯音频
      audioCoverIv.setVisibility(VISIBLE);
      }
    }
  }
