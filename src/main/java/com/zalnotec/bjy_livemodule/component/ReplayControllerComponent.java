/*
 * Drives the replay playback overlay: a top bar with titles and buttons, a bottom bar with seek
 * bar, times and speed, a centre play/pause button, a landscape lock button and a homework prompt.
 * Player events update progress, buffering and play state, custom events update titles, speed,
 * orientation layout and homework, and clicks and gestures are passed on through
 * notifyComponentEvent. setControllerState shows or hides the parts together, fading each one with
 * its own ObjectAnimator. A main-thread Handler uses a single message code for both the 3-second
 * auto-hide and the 300 ms delayed single-tap toggle, so each removal of that code cancels both.
 * SettingViewModel holds the shared orientation, lock and connection state that gates gestures.
 */
package com.zalnotec.bjy_livemodule.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baijiayun.videoplayer.player.PlayerStatus;
import com.blankj.utilcode.util.ToastUtils;
import com.hdl.elog.ELog;
import com.zalnotec.bjy_livemodule.R;
import com.zalnotec.bjy_livemodule.entity.VideoSpeedInfo;
import com.zalnotec.bjy_livemodule.event.BundlePool;
import com.zalnotec.bjy_livemodule.listener.OnTouchGestureListener;
import com.zalnotec.bjy_livemodule.utils.ToolsUtils;
import com.zalnotec.bjy_livemodule.viewmodel.SettingViewModel;
import com.ixrovia.common.entity.LiveHomeWorkInfo;
import com.ixrovia.common.interf.NoDoubleClickListener;
import com.videoplayer.util.PlayerUtils;

/**
 * 回放控制栏
 */
public class ReplayControllerComponent extends BaseComponent implements OnTouchGestureListener {

    /**
     * Its visibility is one of the two signals isControllerShow reads; the other is the lock
     * button.
     */
    private RelativeLayout mRlReplayTopLayout;
    private ImageView mIvReplayClose;
    private ImageView mIvReplayClose2;
    private TextView mTvReplayTitle;
    private TextView mTvReplayTitle2;
    private LinearLayout mLlTopController;
    private ImageView mIvVideoSwitch;
    private ImageView mIvFloatControl;
    private ImageView mIvShare;
    /**
     * Selected state flips on each lock click; in landscape its visibility also counts as the
     * controller being shown.
     */
    private ImageView mIvControllerLock;
    /**
     * Selected means playback is not running: it is set on paused and completed, cleared on
     * started, and flipped by changeVideoState.
     */
    private ImageView mIvControllerPlayState;
    private ImageView mIViReplay;
    /**
     * Shown and brought to front on a -80063 event with homework data; hidden again when the
     * replay button is pressed.
     */
    private LinearLayout mDoExerciseLayout;
    private LinearLayout mDoExerciseLayoutChild;
    private LinearLayout mLlReplayBottomLayout;
    private TextView mTvReplayVideoCurrTime;
    private SeekBar mReplayControllerSeekBar;
    private TextView mTvReplayVideoTotalTime;
    private TextView mTvReplayVideoSpeed;
    private TextView mTvReplayVideoHomeWorkName;
    private TextView mTvReplayVideoDoExercise;
    private ImageView mIvLiveFull;
    /**
     * Shared source of orientation, lock state and replay connection state; it is read after
     * onInitView, so nothing here may use it earlier.
     */
    private SettingViewModel settingViewModel;
    /**
     * Holds the homework from the last -80063 event; the do-exercise click reads its id and
     * subject id.
     */
    private LiveHomeWorkInfo liveHomeWorkInfo;

    /**
     * Each animator is kept so the next show or hide can cancel the running fade on the same view
     * before starting a new one.
     */
    private ObjectAnimator mLockAnimator;
    private ObjectAnimator mVideoPlayAnimator;
    private ObjectAnimator mTopAnimator;
    private ObjectAnimator mBottomAnimator;

    private int mBufferPercentage;

    /**
     * One code for two kinds of message, told apart by arg1: 0 from sendEmptyMessageDelayed means
     * hide, MSG_ARG_SINGLE_TAP_WAIT means toggle.
     */
    private final int MSG_CODE_DELAY_HIDDEN_CONTROLLER = 101;

    private final int MSG_ARG_SINGLE_TAP_WAIT = -1;

    /**
     * Auto-hide delay in milliseconds, used by sendDelayHiddenMessage and by the handler after a
     * toggle.
     */
    private final int DELAY_MILLIS = 3000;

    /**
     * Set just before a lock click so setLockState keeps the lock visible even when the controller
     * hides; cleared when that lock fade ends.
     */
    private boolean isClickLock = false;

    /**
     * True while the user drags the seek bar, so player time updates do not move the thumb under
     * the finger.
     */
    private boolean scrollFromUser = false;

    public ReplayControllerComponent(Context context) {
        super(context);
    }

    @Override
    protected void setKey() {
        key = "replay_controller_component";
    }

    @Override
    protected View onCreateComponentView(Context context) {
        return View.inflate(context, R.layout.component_replay_controller_layout, null);
    }

    @Override
    protected void onInitView() {
        mRlReplayTopLayout = findViewById(R.id.rl_replay_top_layout);
        mIvReplayClose = findViewById(R.id.iv_replay_close);
        mIvReplayClose2 = findViewById(R.id.iv_replay_close2);
        mTvReplayTitle = findViewById(R.id.tv_replay_title);
        mTvReplayTitle2 = findViewById(R.id.tv_replay_title2);
        mLlTopController = findViewById(R.id.ll_top_controller);
        mIvVideoSwitch = findViewById(R.id.iv_video_switch);
        mIvFloatControl = findViewById(R.id.iv_float_control);
        mIvShare = findViewById(R.id.iv_share);
        mIvControllerLock = findViewById(R.id.iv_controller_lock);
        mIvControllerPlayState = findViewById(R.id.iv_controller_play_state);
        mIViReplay = findViewById(R.id.iv_replay);
        mDoExerciseLayout = findViewById(R.id.complete_container_layout);
        mDoExerciseLayoutChild = findViewById(R.id.complete_container_child);
        mLlReplayBottomLayout = findViewById(R.id.ll_replay_bottom_layout);
        mTvReplayVideoCurrTime = findViewById(R.id.replay_video_curr_time);
        mReplayControllerSeekBar = findViewById(R.id.replay_controller_seek_bar);
        mTvReplayVideoTotalTime = findViewById(R.id.replay_video_total_time);
        mTvReplayVideoSpeed = findViewById(R.id.replay_video_speed);
        mTvReplayVideoHomeWorkName = findViewById(R.id.iv_exercise_count);
        mTvReplayVideoDoExercise = findViewById(R.id.do_exercise);
        mIvLiveFull = findViewById(R.id.iv_live_full);
        settingViewModel = getViewModel();
        // Applies the orientation layout once at start; later changes arrive through the -80006
        // custom event.
        updateSwitchPosition(settingViewModel.getIsLandscape());
    }

    @Override
    protected void onInitListener() {
        mReplayControllerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change updates this flag, so a programmatic change resets it to
                // false.
                scrollFromUser = fromUser;
                if (fromUser) {
                    removeDelayHiddenMessage();
                    // While dragging, auto-hide is cancelled and the time labels follow the thumb;
                    // the seek itself is requested only when the drag ends.
                    updateSeekBarUI(progress, seekBar.getMax());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                scrollFromUser = false;
                sendDelayHiddenMessage();
                // Sends -80058 with the final thumb position, in the same units as the max set
                // from the player duration.
                notifyComponentEvent(-80058, BundlePool.obtain(seekBar.getProgress()));
            }
        });
    }

    @Override
    protected void onNoDoubleClick() {
        mIvReplayClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                notifyComponentEvent(-80007, null);
                sendDelayHiddenMessage();
            }
        });
        mIvReplayClose2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                notifyComponentEvent(-80007, null);
                sendDelayHiddenMessage();
            }
        });
        mIvVideoSwitch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                notifyComponentEvent(-80035, null);
                sendDelayHiddenMessage();
            }
        });
        mIvFloatControl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The float button keeps its own selected state and flips it before the event goes
                // out.
                mIvFloatControl.setSelected(!mIvFloatControl.isSelected());
                notifyComponentEvent(-80036, null);
                sendDelayHiddenMessage();
            }
        });
        mIvShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                notifyComponentEvent(-80048, null);
                sendDelayHiddenMessage();
            }
        });
        mTvReplayVideoSpeed.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                notifyComponentEvent(-80049, null);
                // Unlike the other buttons, the speed button hides the controller at once instead
                // of restarting the auto-hide timer.
                setControllerState(false);
            }
        });
        mIvLiveFull.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                settingViewModel.changeLandscape();
                sendDelayHiddenMessage();
            }
        });
        mIvControllerLock.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Must be set before setControllerState, because that call reaches setLockState,
                // which reads this flag to keep the lock icon visible.
                isClickLock = true;
                boolean selected = mIvControllerLock.isSelected();
                mIvControllerLock.setSelected(!selected);
                //设置控制器状态 如果锁定，则隐藏，解锁，则显示
                setControllerState(selected);
                // The view model's lock state changes only after the controller has been shown or
                // hidden for the new lock state.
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
        mIViReplay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The homework prompt is dismissed before playback state is toggled.
                mDoExerciseLayout.setVisibility(View.GONE);
                changeVideoState();
                sendDelayHiddenMessage();
            }
        });
        mTvReplayVideoDoExercise.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // Builds a JSON route from the current homework's id and subject id and opens it
                // through goRN; it depends on a prior -80063 event having set liveHomeWorkInfo.
                goRN(getContext(), "{\"action\":\"openPage\",\"params\":{\"routeName\":\"DoQuestion\",\"routeParams\":{\"id\":"+liveHomeWorkInfo.getId()+",\"subjectID\":"+liveHomeWorkInfo.getSubjectID()+",\"entry\":\"ClassHomework\",\"type\":\"4\"}}}");
            }
        });
    }

    /**
     * Runs on the main looper so the animations and view changes it triggers happen on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CODE_DELAY_HIDDEN_CONTROLLER:
                    int arg1 = msg.arg1;
                    // Toggle case: it comes from toggleController 300 ms after a single tap,
                    // unless a double tap or any sendDelayHiddenMessage removed it first.
                    if (arg1 == MSG_ARG_SINGLE_TAP_WAIT) {
                        //切换控制器显示状态，并发送延迟隐藏的消息
                        setControllerState(!isControllerShow());
                        // Queues a hide after DELAY_MILLIS whichever way the toggle went; on a
                        // controller that is already hidden this just runs the fade-out again.
                        mHandler.sendEmptyMessageDelayed(MSG_CODE_DELAY_HIDDEN_CONTROLLER, DELAY_MILLIS);

                    } else {

                        // Plain auto-hide message (arg1 0): hides everything and removes other
                        // pending messages of this code.
                        setControllerState(false);

                    }
                    break;
            }
        }
    };


    /**
     * Opens a route by firing an ACTION_VIEW intent whose data is a fixed scheme prefix followed
     * by the route string, which is not URL-encoded. A null or empty route is replaced by a fixed
     * login route.
     */
    public static void goRN(Context context, String route) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (TextUtils.isEmpty(route)) {
            route = "{\"action\":\"login\",\"params\":{\"resourceValue\":\"login\"}}";
            ELog.e("{\"action\":\"login\",\"params\":{\"resourceValue\":\"login\"}}");
        }
        Uri uri_url = Uri.parse("garrira://" + route);
        ELog.e(route);
        intent.setData(uri_url);
        // NEW_TASK is required when the given context is not an Activity, and it is harmless when
        // it is one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {
        super.onCustomEvent(eventCode, bundle);
        switch (eventCode) {
            case -80006:
                // Orientation changed: re-applies margins, padding, lock visibility and the
                // full-screen button from the view model.
                updateSwitchPosition(settingViewModel.getIsLandscape());
                break;

            case -80037:
                // Both title views get the same string, one for each top-bar layout.
                mTvReplayTitle.setText(bundle.getString("string_data"));
                mTvReplayTitle2.setText(bundle.getString("string_data"));
                break;

            case -80046:
                // Shows or hides the controller as the boolean in the bundle says, including the
                // fades and auto-hide timer.
                setControllerState(bundle.getBoolean("bool_data"));
                break;

            case -80059:
                VideoSpeedInfo speedInfo = bundle.getParcelable("parcelable_data");
                if (speedInfo != null) {
                    mTvReplayVideoSpeed.setText(speedInfo.getSpeedDescription());
                }
                break;
            case -80063:
                // A null parcelable still overwrites the stored homework, but leaves the prompt's
                // visibility and text unchanged.
                liveHomeWorkInfo = bundle.getParcelable("parcelable_data");

                if(liveHomeWorkInfo != null){
                    // Label is name, space, answered over total, e.g. name "Unit 1", 3 answered of
                    // 10 gives "Unit 1 3/10".
                    mTvReplayVideoHomeWorkName.setText(liveHomeWorkInfo.getName()+" "+liveHomeWorkInfo.getAnsweredQuestionNum()+"/"+liveHomeWorkInfo.getTotalQuestionNum());

                    mDoExerciseLayout.setVisibility(View.VISIBLE);
                    // bringToFront makes the prompt draw over its sibling views.
                    mDoExerciseLayout.bringToFront();

                }

                break;


        }

    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        super.onPlayerEvent(eventCode, bundle);
        switch (eventCode) {
            case -60000:
            case -60002:
                // Both codes map to the same minimal layout, where only the top bar shows and the
                // controls are hidden.
                changeUI(-60000);
                break;
            case -60001:
                changeUI(-60001);
                // Full controls appear and the auto-hide timer starts.
                sendDelayHiddenMessage();
                break;
            case -60004:
                setSecondProgress(bundle.getInt("int_data"));
                break;
            case -60003:
                //当不是用户操作进度条造成的时间更新时，更新seekbar进度
                if (scrollFromUser) {
                    break;
                }
                // The position is passed on to other components before the seek bar and labels are
                // redrawn against the current duration.
                int position = bundle.getInt("int_data");
                notifyComponentEvent(-60003, BundlePool.obtain(position));
                updateSeekBarUI(position, getStateGetter().getDuration());
                break;
            case -60005:
                PlayerStatus status = (PlayerStatus) bundle.getSerializable("serializable_data");
                if (status == null) {
                    // Returns from the whole method, so no status event is passed on when the
                    // bundle carries no status.
                    return;
                }
                notifyComponentEvent(-60005, BundlePool.obtain(status));
                switch (status) {
                    // Initialized sends -40001 with true but leaves the play button's selected
                    // state alone.
                    case STATE_INITIALIZED:

                        notifyComponentEvent(-40001, BundlePool.obtain(true));
                        break;
                    case STATE_PAUSED:
                        mIvControllerPlayState.setSelected(true);
                        notifyComponentEvent(-40001, BundlePool.obtain(true));
                        break;
                    case STATE_STARTED:
                        mIvControllerPlayState.setSelected(false);
                        notifyComponentEvent(-40001, BundlePool.obtain(false));
                        break;
                    case STATE_PLAYBACK_COMPLETED:
                        mIvControllerPlayState.setSelected(true);
                        // On completion the controller is shown and the play button is set to its
                        // selected state, so the next press toggles playback from there.
                        setControllerState(true);
                        notifyComponentEvent(-40001, BundlePool.obtain(true));
                        break;
                    case STATE_ERROR:
                        notifyComponentEvent(-40001, BundlePool.obtain(true));
                        ToastUtils.showShort("播放器出错");
                        break;
                }
                break;
        }
    }

    @Override
    public void onComponentEvent(int eventCode, Bundle bundle) {
        super.onComponentEvent(eventCode, bundle);
        //如果控制栏显示则隐藏
        if (eventCode == -80060) {
            if (isControllerShow()) {
                setControllerState(false);
            }
        }
    }

    /**
     * 设置控制器显示或隐藏
     *
     * @param isShow
     */
    private void setControllerState(boolean isShow) {
        if (isShow) {
            //开启延迟消失
            sendDelayHiddenMessage();
        } else {
            //移除延迟消失
            removeDelayHiddenMessage();
        }
        // The top bar, bottom bar and play button always follow isShow, while the lock follows it
        // only in landscape, unless a lock click is in progress.
        setTopContainerState(isShow);
        setBottomContainerState(isShow);
        setLockState(settingViewModel.getIsLandscape()&&isShow);
        setVideoState(isShow);
        // Sends -80034 with the new visibility after the fades have started.
        notifyComponentEvent(-80034, BundlePool.obtain(isShow));
    }


    public void onDown(MotionEvent e) {

    }


    @Override
    public void onSingleTapUp(MotionEvent e) {
        // Taps are ignored until the view model reports the replay connection as successful.
        if (!settingViewModel.replayConnectionSuccess()) {
            return;
        }
        //如果锁定中，则需要对锁点击
        if (settingViewModel.getIsLock()) {
            // While locked, a tap only fades the lock icon in or out, based on whether it is GONE
            // now, then restarts the auto-hide.
            setLockState(mIvControllerLock.getVisibility() == View.GONE);
            sendDelayHiddenMessage();
        } else {
            //切换控制器显示或隐藏
            toggleController();
        }
    }


    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

    }


    @Override
    public void onDoubleTap(MotionEvent e) {
        // Same gate as single tap: no action before the replay connection succeeds.
        if (!settingViewModel.replayConnectionSuccess()) {
            return;
        }
        //当触发了双击事件的时候，播放或暂停，并且移除单机隐藏事件的发送，防止误隐藏
        if (settingViewModel.getIsLock()) {
            return;
        }
        // Both branches below remove pending messages, which cancels the delayed toggle queued by
        // the first tap of this double tap.
        changeVideoState();
        if (!isControllerShow()) {
            setControllerState(true);
        } else {
            sendDelayHiddenMessage();
        }
    }


    @Override
    public void onEndGesture() {

    }


    /**
     * Switches the bottom-bar spacing between orientations. setMargins takes raw pixels, while the
     * exercise child padding is converted from dp (145 dp each side in landscape, 15 dp in
     * portrait).
     */
    private void updateSwitchPosition(boolean isLandscape) {
        LinearLayout.LayoutParams leftTimeParams = (LinearLayout.LayoutParams) mTvReplayVideoCurrTime.getLayoutParams();
        LinearLayout.LayoutParams rightTimeParams = (LinearLayout.LayoutParams) mTvReplayVideoTotalTime.getLayoutParams();
        LinearLayout.LayoutParams videoSpeedParams = (LinearLayout.LayoutParams) mTvReplayVideoSpeed.getLayoutParams();
        if (isLandscape) {
            leftTimeParams.setMargins(3, 0, 0, 0);
            rightTimeParams.setMargins(12, 0, 0, 0);
            videoSpeedParams.setMargins(36, 0, 39, 0);
            mDoExerciseLayoutChild.setPadding(PlayerUtils.dp2px(getContext(),145),0,PlayerUtils.dp2px(getContext(),145),0);
        } else {
            leftTimeParams.setMargins(0, 0, 0, 0);
            rightTimeParams.setMargins(10, 0, 0, 0);
            videoSpeedParams.setMargins(16, 0, 0, 0);
            mDoExerciseLayoutChild.setPadding(PlayerUtils.dp2px(getContext(),15),0,PlayerUtils.dp2px(getContext(),15),0);

        }
        mTvReplayVideoCurrTime.setLayoutParams(leftTimeParams);
        mTvReplayVideoTotalTime.setLayoutParams(rightTimeParams);
        mTvReplayVideoSpeed.setLayoutParams(videoSpeedParams);

        // The lock is faded in for landscape and out for portrait, and the full-screen button
        // shows only in portrait.
        setLockState(isLandscape);
        mIvLiveFull.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
    }

    private boolean isControllerShow() {
        // The lock icon counts too, so a locked landscape screen showing only the lock is treated
        // as shown.
        return mRlReplayTopLayout.getVisibility() == View.VISIBLE || mIvControllerLock.getVisibility() == View.VISIBLE;
    }

    /**
     * 点击控制器，会根据 控制器显示情况 切换控制器 显示或隐藏
     */
    private void toggleController() {
        // Waits 300 ms so a second tap, whose double-tap handling removes this code, can cancel
        // the toggle before it runs.
        Message message = new Message();
        message.what = MSG_CODE_DELAY_HIDDEN_CONTROLLER;
        message.arg1 = MSG_ARG_SINGLE_TAP_WAIT;
        mHandler.sendMessageDelayed(message, 300);
    }

    /**
     * 发送延迟控制器隐藏的消息
     */
    private void sendDelayHiddenMessage() {
        //移除之前发送的message，防止消息累积
        removeDelayHiddenMessage();
        // An empty message has arg1 0, so the handler treats it as a hide, not a toggle.
        mHandler.sendEmptyMessageDelayed(MSG_CODE_DELAY_HIDDEN_CONTROLLER, DELAY_MILLIS);
    }

    /**
     * 移除延迟隐藏controller的消息
     */
    private void removeDelayHiddenMessage() {
        // Removes both pending hides and pending single-tap toggles, since they share this code.
        mHandler.removeMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER);
    }


    /**
     * Only the codes listed below are handled; any other code leaves the views as they are.
     */
    private void changeUI(int eventCode) {
        switch (eventCode) {
            case -60000:
            case -60002:
                mRlReplayTopLayout.setVisibility(View.VISIBLE);
                mLlTopController.setVisibility(View.GONE);
                mLlReplayBottomLayout.setVisibility(View.GONE);
                mIvControllerPlayState.setVisibility(View.GONE);
                break;
            case -60001:
                mRlReplayTopLayout.setVisibility(View.VISIBLE);
                mLlTopController.setVisibility(View.VISIBLE);
                mLlReplayBottomLayout.setVisibility(View.VISIBLE);
                mIvControllerPlayState.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * 更新控制条UI
     *
     * @param position
     * @param duration
     */
    private void updateSeekBarUI(int position, int duration) {
        setSeekProgress(position, duration);
        setCurrTime(position, duration);
        setTotalTime(duration);
    }

    /**
     * 设置seekBar进度
     *
     * @param position
     * @param duration
     */
    private void setSeekProgress(int position, int duration) {
        // Max is reset on each update, so progress and secondary progress stay in the player's
        // duration units.
        mReplayControllerSeekBar.setMax(duration);
        mReplayControllerSeekBar.setProgress(position);
    }

    /**
     * 设置当前时间
     *
     * @param position
     * @param duration
     */
    private void setCurrTime(int position, int duration) {
        // Only the position is formatted; duration is not used here.
        mTvReplayVideoCurrTime.setText(ToolsUtils.getMins(position));
    }

    /**
     * 设置总时间
     *
     * @param duration
     */
    private void setTotalTime(int duration) {
        mTvReplayVideoTotalTime.setText(ToolsUtils.getMins(duration));
    }

    /**
     * 设置缓冲进度
     *
     * @param percent
     */
    private void setSecondProgress(int percent) {
        mBufferPercentage = percent;
        // Turns a buffer percent into seek-bar units, e.g. 40 percent with max 600 gives 0.4 × 600
        // = 240; a max of 0 gives 0.
        float progress = percent * 1.0f / 100 * mReplayControllerSeekBar.getMax();
        mReplayControllerSeekBar.setSecondaryProgress((int) progress);
    }

    /**
     * 设置播放状态
     */
    private void changeVideoState() {
        // The button state is read before flipping: not selected means it was playing, so the view
        // model is told false and -80051 is sent; otherwise true and -80050.
        boolean state = mIvControllerPlayState.isSelected();
        settingViewModel.changeVideoState(!state);
        mIvControllerPlayState.setSelected(!state);
        if(!state) {

            notifyComponentEvent(-80051, null);
        } else {
            notifyComponentEvent(-80050, null);
        }
    }


    /**
     * 设置锁定状态
     *
     * @param state
     */
    private void setLockState(boolean state) {
        // Clearing and cancelling first stops an earlier fade from overriding this one; cancel on
        // a running animator still calls its end callback before the listeners are removed.
        mIvControllerLock.clearAnimation();
        cancelLockAnimation();
        // A lock click in progress forces the show direction whatever was asked.
        state = state || isClickLock;
        final boolean finalState = state;
        // The fade always starts from 0 or 1 rather than the current alpha, so showing an already
        // visible lock fades it in again from 0.
        mLockAnimator = ObjectAnimator.ofFloat(mIvControllerLock,
                "alpha", state ? 0f : 1f, state ? 1f : 0f).setDuration(300);
        mLockAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (finalState) {
                    mIvControllerLock.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!finalState) {
                    mIvControllerLock.setVisibility(View.GONE);
                }
                // After a lock click's fade finishes, auto-hide is queued and the flag is cleared,
                // so the next hide can remove the lock.
                if (isClickLock) {
                    sendDelayHiddenMessage();
                    isClickLock = false;
                }
            }
        });
        mLockAnimator.start();
    }

    private void cancelLockAnimation() {
        if (mLockAnimator != null) {
            mLockAnimator.cancel();
            mLockAnimator.removeAllListeners();
            mLockAnimator.removeAllUpdateListeners();
        }
    }


    /**
     * 设置播放器状态
     *
     * @param state
     */
    private void setVideoState(boolean state) {
        // Same cancel-then-fade pattern as the lock: VISIBLE is set when a show starts and GONE
        // when a hide ends, so the view stays laid out during the fade.
        mIvControllerPlayState.clearAnimation();
        cancelVideoAnimation();
        final boolean finalState = state;
        mVideoPlayAnimator = ObjectAnimator.ofFloat(mIvControllerPlayState,
                "alpha", state ? 0f : 1f, state ? 1f : 0f).setDuration(300);
        mVideoPlayAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (finalState) {
                    mIvControllerPlayState.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!finalState) {
                    mIvControllerPlayState.setVisibility(View.GONE);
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

    private void setTopContainerState(boolean state) {
        mRlReplayTopLayout.clearAnimation();
        cancelTopAnimation();
        final boolean finalState = state;
        // Top-bar fade: when it ends as GONE, isControllerShow reports hidden unless the lock is
        // visible.
        mTopAnimator = ObjectAnimator.ofFloat(mRlReplayTopLayout,
                "alpha", state ? 0f : 1f, state ? 1f : 0f).setDuration(300);
        mTopAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (finalState) {
                    mRlReplayTopLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!finalState) {
                    mRlReplayTopLayout.setVisibility(View.GONE);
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

    private void setBottomContainerState(boolean state) {
        mLlReplayBottomLayout.clearAnimation();
        cancelBottomAnimation();
        final boolean finalState = state;
        // Bottom-bar fade follows the same visibility pattern as the top bar.
        mBottomAnimator = ObjectAnimator.ofFloat(mLlReplayBottomLayout,
                "alpha", state ? 0f : 1f, state ? 1f : 0f).setDuration(300);
        mBottomAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (finalState) {
                    mLlReplayBottomLayout.setVisibility(View.VISIBLE);
                }
                // The bar is made non-clickable while it fades.
                mLlReplayBottomLayout.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!finalState) {
                    mLlReplayBottomLayout.setVisibility(View.GONE);
                }
                // It becomes clickable again when the fade ends, in both directions.
                mLlReplayBottomLayout.setClickable(true);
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
