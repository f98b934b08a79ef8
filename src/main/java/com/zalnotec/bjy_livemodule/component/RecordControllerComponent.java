/*
 * Drives the playback controller overlay: a top bar, a centre play/pause button, a bottom bar with
 * seek bar, time labels, speed and full-screen buttons, and a lock icon. Player events feed
 * progress, buffering and layout state into the views, while button taps and touch gestures become
 * component events for other components or calls on the shared SettingViewModel. Showing and
 * hiding the whole overlay go through setControllerState, which fades each part with its own 300
 * ms alpha animator and keeps one main-thread auto-hide message pending for 3000 ms after the last
 * interaction. Most handlers read settingViewModel, which onInitView assigns.
 */
package com.zalnotec.bjy_livemodule.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalnotec.bjy_livemodule.R;
import com.zalnotec.bjy_livemodule.entity.VideoSpeedInfo;
import com.zalnotec.bjy_livemodule.event.BundlePool;
import com.zalnotec.bjy_livemodule.listener.OnTouchGestureListener;
import com.zalnotec.bjy_livemodule.utils.ToolsUtils;
import com.zalnotec.bjy_livemodule.viewmodel.SettingViewModel;
import com.ixrovia.common.interf.NoDoubleClickListener;

public class RecordControllerComponent extends BaseComponent implements OnTouchGestureListener {
    public RecordControllerComponent(Context context) {
        super(context);
    }

    @Override
    protected void setKey() {
        key="record_controller_component";
    }

    @Override
    protected View onCreateComponentView(Context context) {
        return View.inflate(context, R.layout.component_record_controller_layout,null);
    }

    /**
     * 顶部导航栏
     */
    private RelativeLayout mRlRecordTopLayout;
    private ImageView mIvRecordClose;
    private TextView mTvRecordTitle;
    private LinearLayout mLlTopController;
    private ImageView mIvSubtitleControl;
    private ImageView mIvShare;
    private ImageView mIvControllerLock;

    /**
     * 视频播放暂停
     */
    private LinearLayout mLlVideoControl;
    private ImageView mIvControllerPlayState;

    /**
     * 底部布局
     */
    private LinearLayout mLlRecordBottomLayout;
    private TextView mTvRecordVideoCurrTime;
    private SeekBar mRecordControllerSeekBar;
    private TextView mTvRecordVideoTotalTime;
    private TextView mTvRecordVideoSpeed;

    private ImageView mIvRecordVideoFull;

    @Override
    protected void onInitView() {
        mRlRecordTopLayout=findViewById(R.id.rl_record_top_layout);
        mIvRecordClose=findViewById(R.id.iv_record_close);
        mTvRecordTitle=findViewById(R.id.tv_record_title);
        mLlTopController=findViewById(R.id.ll_top_controller);
        mIvSubtitleControl=findViewById(R.id.iv_subtitle_control);
        mIvShare=findViewById(R.id.iv_share_control);
        mIvControllerLock=findViewById(R.id.iv_controller_lock);
        mLlVideoControl=findViewById(R.id.ll_video_control);
        mIvControllerPlayState=findViewById(R.id.iv_play_state_control);
        mLlRecordBottomLayout=findViewById(R.id.ll_record_bottom_layout);
        mTvRecordVideoCurrTime=findViewById(R.id.record_video_curr_time);
        mRecordControllerSeekBar=findViewById(R.id.record_controller_seek_bar);
        mTvRecordVideoTotalTime=findViewById(R.id.record_video_total_time);
        mTvRecordVideoSpeed=findViewById(R.id.record_video_speed);
        mIvRecordVideoFull=findViewById(R.id.iv_record_video_full);

        // The view model must be assigned here, before updateSwitchPosition and before any
        // listener or event reads it. The first call lays out the bottom bar and lock icon for the
        // current orientation.
        settingViewModel= getViewModel();
        updateSwitchPosition(settingViewModel.getIsLandscape());
    }

    @Override
    protected void onInitListener() {
        mRecordControllerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Tracks whether a drag is in progress, so -50003 progress updates in
                // onPlayerEvent neither move the thumb nor overwrite the time label under the
                // user's finger.
                scrollFromUser = fromUser;
                if (fromUser) {
                    // Dragging keeps the controller up: the pending auto-hide is cancelled and
                    // only restarted in onStopTrackingTouch, while the labels follow the thumb.
                    removeDelayHiddenMessage();
                    updateSeekBarUI(progress,seekBar.getMax());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                scrollFromUser = false;
                sendDelayHiddenMessage();
                // The seek target is sent only once, on release, as a progress value on the same
                // scale as the player's duration, because setSeekProgress sets the max to that
                // duration.
                notifyComponentEvent(-80058,BundlePool.obtain(seekBar.getProgress()));
            }
        });
    }

    @Override
    protected void onNoDoubleClick() {
        mIvRecordClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Each top-bar button posts its own event code with no payload and then restarts
                // the 3000 ms auto-hide countdown.
                notifyComponentEvent(-80007,null);
                sendDelayHiddenMessage();
            }
        });

        mIvSubtitleControl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                notifyComponentEvent(-80035,null);
                sendDelayHiddenMessage();
            }
        });

        mIvShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                notifyComponentEvent(-80048,null);
                sendDelayHiddenMessage();
            }
        });

        mTvRecordVideoSpeed.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Unlike the other buttons, speed hides the whole controller at once instead of
                // restarting the countdown.
                notifyComponentEvent(-80049,null);
                setControllerState(false);
            }
        });

        mIvRecordVideoFull.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only the view model is flipped here; this component re-lays out its bottom bar
                // when a -80006 custom event arrives.
                settingViewModel.changeLandscape();
                sendDelayHiddenMessage();
            }
        });

        mIvControllerLock.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Set first so setLockState keeps the lock icon visible while the rest of the
                // controller hides. Example: from unlocked, isSelected is false, so the icon
                // becomes selected and setControllerState(false) fades the bars out while the lock
                // fades in. When that fade ends, isClickLock schedules a fresh auto-hide and is
                // cleared, so 3000 ms later the icon fades out too. From locked,
                // setControllerState(true) brings the full controller back.
                isClickLock=true;
                boolean lockState = mIvControllerLock.isSelected();
                mIvControllerLock.setSelected(!lockState);
                setControllerState(lockState);
                settingViewModel.changeLock();
            }
        });

        mIvControllerPlayState.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                changeVideoState();
                sendDelayHiddenMessage();
            }
        });
    }

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {
        super.onCustomEvent(eventCode, bundle);
        switch (eventCode){
            case -80037://直播回放标题
                String title = bundle.getString("string_data");
                mTvRecordTitle.setText(title);
                break;
            case -80059://直播回放倍速状态
                VideoSpeedInfo info = bundle.getParcelable("parcelable_data");
                if(null!=info){
                    mTvRecordVideoSpeed.setText(info.getSpeedDescription());
                }

                break;
            case -80046://控制器显示状态
                // Lets another component show or hide the overlay; going through
                // setControllerState also restarts or cancels auto-hide and re-broadcasts -80034.
                setControllerState(bundle.getBoolean("bool_data"));
                break;
            case -80006://屏幕旋转
                // Orientation is re-read from the view model, not from the bundle.
                updateSwitchPosition(settingViewModel.getIsLandscape());
                break;
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        super.onPlayerEvent(eventCode, bundle);
        switch (eventCode){
            case -50000:
                // -50000 and -50002 leave only the top bar without its button row, while -50001
                // restores every part and starts the auto-hide countdown.
                changeUI(eventCode);
                break;
            case -50001:
                changeUI(eventCode);
                sendDelayHiddenMessage();
                break;
            case -50002:
                changeUI(eventCode);
                break;
            case -50003://当前播放进度
                int currentPosition = bundle.getInt("int_data");
                // While the user drags, player progress is neither forwarded nor drawn, so the
                // thumb stays under the finger.
                if(!scrollFromUser){
                    notifyComponentEvent(-50003,BundlePool.obtain(currentPosition));
                    // The seek bar max is reset to the current duration on each update, so
                    // progress and buffering use the player's units rather than the default 0 to
                    // 100.
                    updateSeekBarUI(currentPosition,getStateGetter().getDuration());
                }
                break;
            case -50004://播放缓冲进度
                // setSecondProgress treats this value as a percentage of the seek bar max.
                setSecondProgress(bundle.getInt("int_data"));
                break;
        }
    }

    /**
     * Source of the landscape, lock and play flags; assigned in onInitView.
     */
    private SettingViewModel settingViewModel;

    @Override
    public void onComponentEvent(int eventCode, Bundle bundle) {
        super.onComponentEvent(eventCode, bundle);
        switch (eventCode){
            case -80060:
                // A hide request is ignored when nothing is shown, so no fade-out or -80034 event
                // fires without need.
                if(isControllerShow()){
                    setControllerState(false);
                }
                break;
        }
    }

    /**
     * Single entry for showing or hiding the overlay. Showing restarts the 3000 ms auto-hide;
     * hiding cancels it so a stale timer cannot fire. The lock icon is faded in only when in
     * landscape and showing, though setLockState keeps it while a lock tap is in progress.
     * Listeners learn the final state from -80034 with the boolean.
     */
    private void setControllerState(boolean isVisible) {
        if (isVisible) {
            sendDelayHiddenMessage();
        } else {
            removeDelayHiddenMessage();
        }
        setTopContainerState(isVisible);
        setBottomContainerState(isVisible);
        setLockState(settingViewModel.getIsLandscape()&&isVisible);
        setVideoState(isVisible);
        notifyComponentEvent(-80034,BundlePool.obtain(isVisible));
    }

    private void updateSwitchPosition(boolean isHover){
        // isHover receives the landscape flag. The casts assume the three labels sit directly
        // inside a LinearLayout.
        LinearLayout.LayoutParams currTimeParams = (LinearLayout.LayoutParams)mTvRecordVideoCurrTime.getLayoutParams();
        LinearLayout.LayoutParams totalTimeParams = (LinearLayout.LayoutParams)mTvRecordVideoTotalTime.getLayoutParams();
        LinearLayout.LayoutParams speedParams = (LinearLayout.LayoutParams)mTvRecordVideoSpeed.getLayoutParams();
        if(isHover){
            // setMargins takes pixels; landscape adds extra space around the speed label,
            // including a right margin.
            currTimeParams.setMargins(3,0,0,0);
            totalTimeParams.setMargins(12,0,0,0);
            speedParams.setMargins(36,0,39,0);
        }else{
            currTimeParams.setMargins(0,0,0,0);
            totalTimeParams.setMargins(10,0,0,0);
            speedParams.setMargins(16,0,0,0);
        }
        // The params are set back so each view requests a new layout with the changed margins.
        mTvRecordVideoCurrTime.setLayoutParams(currTimeParams);
        mTvRecordVideoTotalTime.setLayoutParams(totalTimeParams);
        mTvRecordVideoSpeed.setLayoutParams(speedParams);
        // The lock icon is offered only in landscape, and the full-screen button only in portrait.
        setLockState(isHover);
        mIvRecordVideoFull.setVisibility(isHover?View.GONE:View.VISIBLE);
    }

    private boolean isControllerShow() {
        // The lock icon counts as shown by itself, because in locked mode a tap reveals only that
        // icon while the bars stay hidden.
        return mRlRecordTopLayout.getVisibility() == View.VISIBLE||
                mIvControllerLock.getVisibility()==View.VISIBLE;
    }

    @Override
    public void onSingleTapUp(MotionEvent e) {
        // When locked, a tap fades the lock icon in if it is gone, or out if it is visible, and
        // restarts the countdown; the bars stay hidden.
        if (settingViewModel.getIsLock()){
            setLockState(mIvControllerLock.getVisibility() == View.GONE);
            sendDelayHiddenMessage();
        }else{
            // The unlocked toggle is delayed 300 ms by toggleController so a following double tap
            // can cancel it.
            toggleController();
        }
    }

    @Override
    public void onDoubleTap(MotionEvent e) {
        if(settingViewModel.getIsLock()){
            return;
        }
        // Otherwise the play state flips and the controller is either shown or, if already up, its
        // countdown restarted. Both paths remove every MSG_CODE_DELAY_HIDDEN_CONTROLLER message,
        // the pending single-tap toggle included.
        changeVideoState();
        if(!isControllerShow()){
            setControllerState(true);
        }else{
            sendDelayHiddenMessage();
        }
    }

    @Override
    public void onScroll(MotionEvent firstEvent, MotionEvent currentEvent, float distanceX, float distanceY) {

    }

    @Override
    public void onDown(MotionEvent e) {

    }

    @Override
    public void onEndGesture() {

    }

    private void toggleController() {
        // arg1 set to MSG_ARG_SINGLE_TAP_WAIT marks this as a tap toggle; because it shares the
        // auto-hide what code, removeMessages on that code drops it too.
        final Message message = new Message();
        message.what = MSG_CODE_DELAY_HIDDEN_CONTROLLER;
        message.arg1 = MSG_ARG_SINGLE_TAP_WAIT;
        mHandler.sendMessageDelayed(message, 300);
    }

    /**
     * Message what code shared by the delayed tap toggle and the auto-hide, so one removeMessages
     * call clears both.
     */
    private final int MSG_CODE_DELAY_HIDDEN_CONTROLLER = 101;
    private final int MSG_ARG_SINGLE_TAP_WAIT = -1;
    /**
     * Auto-hide delay in milliseconds after the last interaction.
     */
    private final int DELAY_MILLIS = 3000;
    /**
     * True from a lock-button tap until the resulting lock fade ends; while set, setLockState will
     * not fade the lock icon out.
     */
    private boolean isClickLock=false;

    /**
     * Bound to the main looper so delayed messages change views on the UI thread whatever thread
     * sent them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_CODE_DELAY_HIDDEN_CONTROLLER) {
                if (msg.arg1 == MSG_ARG_SINGLE_TAP_WAIT) {
                    //如果是点击屏幕产生的message，则直接切换显示/隐藏
                    setControllerState(!isControllerShow());
                    //延迟自动隐藏
                    mHandler.sendEmptyMessageDelayed(MSG_CODE_DELAY_HIDDEN_CONTROLLER, DELAY_MILLIS);
                } else {
                    // Any other message with this code is the plain auto-hide, whose arg1 is 0,
                    // and hides everything.
                    setControllerState(false);
                }
            }
        }
    };

    private void sendDelayHiddenMessage() {
        // Removing first means each call restarts the full 3000 ms instead of leaving an older
        // timer to fire early.
        removeDelayHiddenMessage();
        mHandler.sendEmptyMessageDelayed(MSG_CODE_DELAY_HIDDEN_CONTROLLER, DELAY_MILLIS);
    }

    private void removeDelayHiddenMessage() {
        // Removes all messages with this what, pending tap toggles included.
        mHandler.removeMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER);
    }

    /**
     * True while the thumb is being dragged; set in onProgressChanged and cleared in
     * onStopTrackingTouch.
     */
    private boolean scrollFromUser = false;

    /**
     * Sets visibility directly, without the fade animators or any change to auto-hide.
     */
    private void changeUI(int state){
        switch (state){
            case -50000:
            case -50002:
                mRlRecordTopLayout.setVisibility(View.VISIBLE);
                mLlTopController.setVisibility(View.GONE);
                mLlRecordBottomLayout.setVisibility(View.GONE);
                mLlVideoControl.setVisibility(View.GONE);
                break;
            case -50001:
                mRlRecordTopLayout.setVisibility(View.VISIBLE);
                mLlTopController.setVisibility(View.VISIBLE);
                mLlRecordBottomLayout.setVisibility(View.VISIBLE);
                mLlVideoControl.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void updateSeekBarUI( int currTime,int totalTime){
        setSeekProgress(currTime,totalTime);
        setCurrTime(currTime,totalTime);
        setTotalTime(totalTime);
    }

    private void setSeekProgress( int currTime,int totalTime) {
        // Max is set first because setProgress clamps to the current max, so a position past the
        // old max would otherwise be cut off.
        mRecordControllerSeekBar.setMax(totalTime);
        mRecordControllerSeekBar.setProgress(currTime);

    }

    private void setCurrTime(int currTime,int totalTime) {
        mTvRecordVideoCurrTime.setText(ToolsUtils.getMins(currTime));
    }

    private void setTotalTime(int totalTime) {
        mTvRecordVideoTotalTime.setText(ToolsUtils.getMins(totalTime));
    }

    private int mBufferPercentage;

    private void setSecondProgress(int percent) {
        mBufferPercentage = percent;
        // Example: 40 percent with a max of 600000 gives 240000. The max comes from the last
        // progress update, so before one arrives the default max of 100 applies.
        float secondProgress = percent * 1.0f / 100 * mRecordControllerSeekBar.getMax();
        mRecordControllerSeekBar.setSecondaryProgress((int) secondProgress);
    }

    private void changeVideoState(){
        // The play button's selected flag holds the local play state; the new value goes to the
        // view model, and -80051 is sent when it becomes selected, otherwise -80050.
        boolean isVideoState=mIvControllerPlayState.isSelected();
        settingViewModel.changeVideoState(!isVideoState);
        mIvControllerPlayState.setSelected(!isVideoState);
        if(!isVideoState){
            notifyComponentEvent(-80051,null);
        }else{
            notifyComponentEvent(-80050,null);
        }
    }

    private ObjectAnimator mLockAnimator;
    private void setLockState(boolean isShow) {
        mIvControllerLock.clearAnimation();
        // Cancelling a running fade runs its end callback, so a half-faded icon is settled before
        // the new fade starts.
        cancelLockAnimation();
        if(!isShow){
            // A hide request becomes a show while a lock tap is pending, keeping the icon on
            // screen after the user locks.
            isShow=isClickLock;
        }
        // isShow is reassigned above, so the listener needs this final copy to capture.
        final boolean finalIsShow = isShow;
        // Fades alpha 0 to 1 when showing and 1 to 0 when hiding over 300 ms; VISIBLE is set at
        // start and GONE at end so the whole fade is seen.
        mLockAnimator = ObjectAnimator.ofFloat(mIvControllerLock, "alpha", isShow ? 0f : 1.0f, isShow ? 1.0f : 0).setDuration(300);
        mLockAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (finalIsShow) {
                    mIvControllerLock.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!finalIsShow) {
                    mIvControllerLock.setVisibility(View.GONE);
                }
                // Only the fade started by a lock tap schedules the follow-up auto-hide, then
                // clears the flag so later fades behave normally.
                if(isClickLock){
                    sendDelayHiddenMessage();
                    isClickLock=false;
                }
            }
        });
        mLockAnimator.start();
    }

    private void cancelLockAnimation() {
        if (mLockAnimator != null) {
            mLockAnimator.cancel();
            // Listeners are removed after cancel so a replaced animator cannot later change
            // visibility or touch isClickLock.
            mLockAnimator.removeAllListeners();
            mLockAnimator.removeAllUpdateListeners();
        }
    }

    private ObjectAnimator mVideoPlayAnimator;
    /**
     * Same fade pattern as setLockState for the centre play control, without the lock-tap
     * override.
     */
    private void setVideoState(boolean isShow) {
        mLlVideoControl.clearAnimation();
        cancelVideoAnimation();
        mVideoPlayAnimator = ObjectAnimator.ofFloat(mLlVideoControl, "alpha", isShow ? 0f : 1.0f, isShow ? 1.0f : 0).setDuration(300);
        mVideoPlayAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (isShow) {
                    mLlVideoControl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!isShow) {
                    mLlVideoControl.setVisibility(View.GONE);
                }
            }
        });
        mVideoPlayAnimator.start();
    }

    private void cancelVideoAnimation() {
        if (mVideoPlayAnimator != null) {
            mVideoPlayAnimator.cancel();
            mVideoPlayAnimator.removeAllListeners();
            mVideoPlayAnimator.removeAllUpdateListeners();
        }
    }

    private ObjectAnimator mTopAnimator;

    private void setTopContainerState(boolean isShow) {
        mRlRecordTopLayout.clearAnimation();
        cancelTopAnimation();
        // Each part has its own animator, so top, bottom, centre and lock fades run in parallel
        // and cancelling one leaves the others running.
        mTopAnimator = ObjectAnimator.ofFloat(mRlRecordTopLayout, "alpha", isShow ? 0f : 1.0f, isShow ? 1.0f : 0).setDuration(300);
        mTopAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (isShow) {
                    mRlRecordTopLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!isShow) {
                    mRlRecordTopLayout.setVisibility(View.GONE);
                }
            }
        });
        mTopAnimator.start();
    }

    private void cancelTopAnimation() {
        if (mTopAnimator != null) {
            mTopAnimator.cancel();
            mTopAnimator.removeAllListeners();
            mTopAnimator.removeAllUpdateListeners();
        }
    }

    private ObjectAnimator mBottomAnimator;

    private void setBottomContainerState(boolean isShow) {
        mLlRecordBottomLayout.clearAnimation();
        cancelBottomAnimation();
        mBottomAnimator = ObjectAnimator.ofFloat(mLlRecordBottomLayout, "alpha", isShow ? 0f : 1.0f, isShow ? 1.0f : 0).setDuration(300);
        mBottomAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (isShow) {
                    mLlRecordBottomLayout.setVisibility(View.VISIBLE);
                }
                // The bottom bar is not clickable during the 300 ms fade and becomes clickable
                // again at its end, which also runs after a cancel.
                mLlRecordBottomLayout.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!isShow) {
                    mLlRecordBottomLayout.setVisibility(View.GONE);
                }
                mLlRecordBottomLayout.setClickable(true);
            }
        });
        mBottomAnimator.start();
    }

    private void cancelBottomAnimation() {
        if (mBottomAnimator != null) {
            mBottomAnimator.cancel();
            mBottomAnimator.removeAllListeners();
            mBottomAnimator.removeAllUpdateListeners();
        }
    }
}
