/*
 * Shows live-class content as two full-size layers: a FrameLayout holding the shared PPTView or a
 * caller's view, with a ComponentContainer drawn above it that forwards its events to the base
 * class listener. The lifecycle constructor builds both layers through the chained constructors
 * before it hands the lifecycle to the component container. attachLiveRoom and addPPTView both
 * clear the lower layer first, so it holds one child at most.
 */
package com.zalnotec.bjy_livemodule.widget.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.ppt.PPTView;
import com.zalnotec.bjy_livemodule.R;
import com.zalnotec.bjy_livemodule.base.BaseVideoView;
import com.zalnotec.bjy_livemodule.listener.IRetryEnterRoomCallback;
import com.zalnotec.bjy_livemodule.widget.ComponentContainer;
import com.ixrovia.common.CommonApplication;

/**
 * 直播PPT容器
 */
public class LivePPTContainer extends BaseVideoView {

  private FrameLayout pptOrVideoContainer;
  private Lifecycle mLifecycle;

  public LivePPTContainer(Context context, Lifecycle lifecycle) {
    //构造方法传生命周期
    this(context, (AttributeSet) null);
    // Set after the chained call because Java allows no statement before this(...); the next line
    // reads it, so these two lines must stay in this order.
    this.mLifecycle = lifecycle;
    componentContainer.init(0, mLifecycle);
  }

  public LivePPTContainer(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LivePPTContainer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
    super.init(context, attrs, defStyleAttr);
    //把ppt容器添加到自容器，先添加的是在下面的，后添加的覆盖在上面
    //所以顺序很重要
    /*
     * def:0 pptOrVideoContainer
     * def:1  componentContainer
     * 第二个半透明的componentContainer是控制布局，
     * 如果需要让ppt覆盖半透明的componentContainer，需要切换顺序，pptOrVideoContainer放在上面，就是后添加
     */

    pptOrVideoContainer = new FrameLayout(getContext());
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    addView(pptOrVideoContainer, params);

    //控制container
    componentContainer = new ComponentContainer(getContext());
    componentContainer.setOnComponentEventListener(internalComponentEventListener);
    // Because it is added last, it also receives touch events before the lower layer, since a
    // ViewGroup dispatches touches from its topmost child down.
    addView(componentContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    /*
     * boolean useDefaultNetworkListener
     * 注册网络变化广播
     */
    if (useDefaultNetworkListener) {
      registerNetChangeReceiver();
    }
  }


  /**
   * 连接直播的room
   */
  public void attachLiveRoom(LiveRoom liveRoom) {
    // The PPTView comes from an application-wide getter and is not built here; Android's addView
    // throws if the view still has another parent, so it must be detached from any other container
    // first.
    PPTView pptView = CommonApplication.getPPTView();
    pptView.attachLiveRoom(liveRoom);
    //直播的room连接后设置ppt容器的颜色
    pptView.setPPTBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
    // Clearing first makes a second attach, or an earlier addPPTView, replace the content instead
    // of stacking on it.
    pptOrVideoContainer.removeAllViews();
    pptOrVideoContainer.addView(pptView);
  }

  /**
   * 添加view到ppt容器
   *
   * @param view 需要展示的view
   */
  public void addPPTView(View view) {
    // Replaces whatever is shown, including the PPTView placed by attachLiveRoom.
    pptOrVideoContainer.removeAllViews();
    pptOrVideoContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
  }

  public void removePPTView() {
    pptOrVideoContainer.removeAllViews();
  }

  /**
   * 进入失败，意味想要进入需要重新操作，或者是点击，或者不操作
   */
  private IRetryEnterRoomCallback retryEnterRoomCallback;

  public void setRetryEnterRoomCallback(IRetryEnterRoomCallback retryEnterRoomCallback) {
    this.retryEnterRoomCallback = retryEnterRoomCallback;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops the callback on destroy so this view no longer holds a reference to it.
    this.retryEnterRoomCallback = null;
  }
}
