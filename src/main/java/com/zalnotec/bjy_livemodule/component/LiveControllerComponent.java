/*
 * Drives the live-room overlay: a top bar, a bottom bar and a lock icon that fade in and out, plus
 * a homework banner. Single taps reach onSingleTapUp, which either toggles the bars through a 300
 * ms delayed Handler message or, while locked, only toggles the lock icon. Showing the bars starts
 * a 3000 ms auto-hide message, and each button click restarts that timer. Player events set
 * isPlaying, which decides whether the bottom bar may animate, and custom events feed titles,
 * viewer count, orientation and homework data. Button clicks go outward as component events,
 * SettingViewModel calls or a VIEW intent from goRN.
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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.hdl.elog.ELog;
import com.zalnotec.bjy_livemodule.R;
import com.zalnotec.bjy_livemodule.event.BundlePool;
import com.zalnotec.bjy_livemodule.listener.OnTouchGestureListener;
import com.zalnotec.bjy_livemodule.utils.NetworkUtils;
import com.zalnotec.bjy_livemodule.viewmodel.SettingViewModel;
import com.ixrovia.common.entity.LiveHomeWorkInfo;
import com.ixrovia.common.interf.NoDoubleClickListener;
import com.videoplayer.util.PlayerUtils;

public class LiveControllerComponent extends BaseComponent implements OnTouchGestureListener {
    private RelativeLayout mRlLiveTopLayout;
    private RelativeLayout mRlLiveBottomLayout;
    private FrameLayout mInputContainer;
    private LinearLayout mLlTopController;
    private ImageView mIvLiveClose;

    private TextView mTvLiveTitle;

    private ImageView mIvLiveClose2;
    private TextView mTvLiveTitle2;
    private ImageView mIvLivePeople;
    private ImageView mIvLiveFull;

    private TextView mTvPeople;

    private ImageView mIvBarrageControl;
    private ImageView mIvVideoSwitch;
    private ImageView mIvFloatControl;
    private ImageView mIvControllerLock;//锁屏
    private ImageView mIvLiveRefresh;

    private TextView mTvStateStr;
    private LinearLayout mDoExerciseLayout;
    private TextView mTvLiveVideoHomeWorkName;

    private TextView mTvLiveVideoDoExercise;
    private LinearLayout mDoExerciseLayoutChild;

    private SettingViewModel settingViewModel;
    /**
     * The same what code serves two jobs: a message with arg1 equal to MSG_ARG_SINGLE_TAP_WAIT
     * toggles the bars, and any other one (sendEmptyMessageDelayed leaves arg1 at 0) only hides
     * them.
     */
    private final int MSG_CODE_DELAY_HIDDEN_CONTROLLER = 101;//控制器 定时任务
    private final int MSG_ARG_SINGLE_TAP_WAIT = -1;//单击延迟，等待双击
    /**
     * Auto-hide delay in milliseconds after the bars are shown or a button is pressed.
     */
    private final int DELAY_MILLIS = 3000;
    //是否正在播放
    private boolean isPlaying;
    /**
     * Stored by custom event -80063 and read when the do-exercise button builds its route JSON;
     * that event is also the only code here that shows the banner holding the button.
     */
    private LiveHomeWorkInfo liveHomeWorkInfo;//课堂作业

    public LiveControllerComponent(Context context) {
        super(context);
    }

    @Override
    protected void setKey() {
        this.key = "controller_component";
    }

    @Override
    protected View onCreateComponentView(Context context) {
        return View.inflate(context, R.layout.component_live_controller_layout,null);
    }

    @Override
    protected void onInitView() {
        // rootView is looked up but not kept; the fields below must all be bound before
        // updateSwitchPosition runs at the end.
        RelativeLayout rootView = findViewById(R.id.root_view);
        mRlLiveTopLayout = findViewById(R.id.rl_live_top_layout);
        mIvLiveClose = findViewById(R.id.iv_live_close);
        mIvLiveClose2 = findViewById(R.id.iv_live_close2);
        mTvLiveTitle = findViewById(R.id.tv_live_title);
        mTvLiveTitle2 = findViewById(R.id.tv_live_title2);


        mLlTopController = findViewById(R.id.ll_top_controller);
        mIvBarrageControl = findViewById(R.id.iv_barrage_control);
        mIvVideoSwitch = findViewById(R.id.iv_video_switch);
        mIvFloatControl = findViewById(R.id.iv_float_control);

        mDoExerciseLayout = findViewById(R.id.complete_container_layout);
        mDoExerciseLayoutChild = findViewById(R.id.complete_container_child);

        mRlLiveBottomLayout = findViewById(R.id.rl_live_bottom_layout);
        mIvLiveRefresh = findViewById(R.id.iv_live_refresh);
        mIvLivePeople = findViewById(R.id.iv_live_people);
        mTvPeople = findViewById(R.id.tv_people);
        mInputContainer = findViewById(R.id.input_container);
        mTvLiveVideoHomeWorkName = findViewById(R.id.iv_exercise_count);
        mTvLiveVideoDoExercise = findViewById(R.id.do_exercise);
        mTvStateStr = findViewById(R.id.tv_state_str);

        mIvLiveFull = findViewById(R.id.iv_live_full);
        mIvControllerLock = findViewById(R.id.iv_controller_lock);
        settingViewModel = getViewModel();
        // Applies the current orientation once so icons, padding and lock visibility match before
        // any -80006 event arrives.
        updateSwitchPosition(settingViewModel.getIsLandscape());
    }

    /**
     * Reapplies every orientation-dependent detail in one pass; custom event -80006 calls it on
     * each rotation. The homework banner gets 145 dp side padding in landscape and 15 dp in
     * portrait. The lock icon and input container show only in landscape, and the full-screen
     * button only in portrait.
     */
    private void updateSwitchPosition(boolean isLandscape) {
        mIvLiveClose.setImageResource(isLandscape ? R.mipmap.icon_back_l :R.mipmap.icon_back_bjy);
        mIvLiveClose2.setImageResource(isLandscape ? R.mipmap.icon_back_l :R.mipmap.icon_back_bjy);
        mIvVideoSwitch.setBackground(getContext().getDrawable(isLandscape ? R.mipmap.icon_exchange_view_l : R.mipmap.icon_exchange_view));
        mIvFloatControl.setBackground(getContext().getDrawable(isLandscape ? R.mipmap.icon_open_camera_l :R.mipmap.icon_open_camera));
        mIvLiveRefresh.setBackground(getContext().getDrawable(isLandscape ? R.mipmap.icon_refresh_l :R.mipmap.icon_refresh));

        if(isLandscape){
            mDoExerciseLayoutChild.setPadding(PlayerUtils.dp2px(getContext(),145),0,PlayerUtils.dp2px(getContext(),145),0);
        }else {
            mDoExerciseLayoutChild.setPadding(PlayerUtils.dp2px(getContext(),15),0,PlayerUtils.dp2px(getContext(),15),0);
        }


        setLockState(isLandscape);
        mInputContainer.setVisibility(isLandscape ? View.VISIBLE : View.GONE);

        mIvLiveFull.setVisibility(isLandscape ? View.GONE : View.VISIBLE);

    }

    /**
     * Picks the landscape or portrait dp size and converts both to pixels with SizeUtils; the
     * caller must apply the changed params to a view for them to take effect.
     */
    private void setWH(boolean isLandscape,int landW,int portW,int landH,int portH,ViewGroup.LayoutParams layoutParams){
        layoutParams.width = SizeUtils.dp2px(isLandscape?landW:portW);
        layoutParams.height = SizeUtils.dp2px(isLandscape?landH:portH);
    }

    /**
     * Checks the lock icon as well, so in locked mode a visible lock counts as shown. Visibility
     * only flips at animation start or end, so a bar that is still fading out still counts as
     * shown.
     */
    private boolean isControllerShow() {
        return mRlLiveTopLayout.getVisibility() == View.VISIBLE || mIvControllerLock.getVisibility() == View.VISIBLE;
    }

    /**
     * With no network the tap is ignored and the bars stay as they are.
     */
    private void toggleController() {
        if (!NetworkUtils.isNetConnected(getContext())) {
            return;
        }
        // Delays the toggle by 300 ms; the handler then flips visibility and queues a plain hide
        // 3000 ms later.
        int delay = 300;
        Message message = new Message();
        message.what = MSG_CODE_DELAY_HIDDEN_CONTROLLER;
        message.arg1 = MSG_ARG_SINGLE_TAP_WAIT;
        mHandler.sendMessageDelayed(message, delay);
    }

    /**
     * removeMessages drops every pending message with this what code, including a queued tap
     * toggle, before the new hide is queued, so only one hide is ever pending from here.
     */
    private void sendDelayHiddenMessage() {
        removeDelayHiddenMessage();
        mHandler.sendEmptyMessageDelayed(MSG_CODE_DELAY_HIDDEN_CONTROLLER, DELAY_MILLIS);
    }

    private void removeDelayHiddenMessage() {
        mHandler.removeMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER);
    }

    private boolean isClickLock;//是否是被手动点击

    /**
     * Bound to the main looper, so toggles and hides run on the UI thread that owns the views and
     * animators.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CODE_DELAY_HIDDEN_CONTROLLER:
                    if (msg.arg1 == MSG_ARG_SINGLE_TAP_WAIT) {
                        // Reads the state when the message runs, not when the tap happened: two
                        // taps within 300 ms queue two toggles that cancel each other out.
                        boolean visible = !isControllerShow();
                        setControllerState(visible);
                        // When the bars were just hidden this queues a second, harmless hide; when
                        // shown it duplicates the hide that setControllerState already queued.
                        mHandler.sendEmptyMessageDelayed(MSG_CODE_DELAY_HIDDEN_CONTROLLER, DELAY_MILLIS);
                    } else {
                        setControllerState(false);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onNoDoubleClick() {
        // Both close icons send the same event; only one is shown at a time depending on the
        // layout.
        mIvLiveClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                notifyComponentEvent(-80007, null);
                sendDelayHiddenMessage();
            }
        });

        mIvLiveClose2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                notifyComponentEvent(-80007, null);
                sendDelayHiddenMessage();
            }
        });

        mIvBarrageControl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The selected state is the barrage on/off flag: it is flipped first and the new
                // value is sent in the bundle.
                mIvBarrageControl.setSelected(!mIvBarrageControl.isSelected());
                notifyComponentEvent(-80041,
                        BundlePool.obtain(mIvBarrageControl.isSelected()));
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
        // Here the toggled selected state changes only the icon; the event carries no data.
        mIvFloatControl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mIvFloatControl.setSelected(!mIvFloatControl.isSelected());
                notifyComponentEvent(-80036, null);
                sendDelayHiddenMessage();
            }
        });
        mIvLiveRefresh.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
               settingViewModel.changeRefreshLive();
                sendDelayHiddenMessage();
            }
        });
        mIvLiveFull.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
               settingViewModel.changeLandscape();
                sendDelayHiddenMessage();
            }
        });

        // Does not restart the auto-hide timer directly; setLockState's end listener does that
        // once isClickLock is set.
        mIvControllerLock.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                isClickLock = true;
                // isLock is the state before the tap. Unlocking (was selected) shows the bars
                // again; locking hides them. isClickLock keeps the lock icon visible despite that
                // hide, and changeLock runs afterwards.
                boolean isLock = mIvControllerLock.isSelected();
                mIvControllerLock.setSelected(!isLock);
                setControllerState(isLock);
                settingViewModel.changeLock();
            }
        });

        mTvLiveVideoDoExercise.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Needs liveHomeWorkInfo from event -80063; id and subjectID are joined into the
                // JSON text without quotes or escaping.
                goRN(getContext(),
                        "{\"action\":\"openPage\",\"params\":{" +
                                "\"routeName\":\"DoQuestion\",\"routeParams\":{\"id\":" +liveHomeWorkInfo.getId()+ ",\"subjectID\":"+liveHomeWorkInfo.getSubjectID()+",\"entry\":\"ClassHomework\",\"type\":\"4\"}}}");
            }
        });
    }

    @Override
    public void onScroll(MotionEvent downEvent, MotionEvent currentEvent, float distanceX, float distanceY) {

    }

    /**
     * Only the single tap acts here; the other gesture callbacks are left empty.
     */
    @Override
    public void onSingleTapUp(MotionEvent motionEvent) {
        if(settingViewModel.getIsLock()){
            // While locked, a tap shows the lock icon if it is gone and hides it otherwise,
            // without touching the bars. The queued hide later runs setControllerState(false),
            // which also hides the lock.
            setLockState(mIvControllerLock.getVisibility() == View.GONE);
            sendDelayHiddenMessage();
        }else {
            toggleController();
        }

    }

    @Override
    public void onDown(MotionEvent motionEvent) {

    }

    @Override
    public void onDoubleTap(MotionEvent motionEvent) {

    }

    @Override
    public void onEndGesture() {

    }

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {
        super.onCustomEvent(eventCode, bundle);
        switch (eventCode) {
            case -80063:
                // Banner text is name, a space, then answered/total, e.g. a name with 2 of 5
                // answered shows "name 2/5". A null parcelable leaves the banner unchanged.
                liveHomeWorkInfo = bundle.getParcelable("parcelable_data");
                if (liveHomeWorkInfo != null) {
                    mTvLiveVideoHomeWorkName.setText(liveHomeWorkInfo.getName() + " " + liveHomeWorkInfo.getAnsweredQuestionNum() + "/"
                            + liveHomeWorkInfo.getTotalQuestionNum());
                    mDoExerciseLayout.setVisibility(View.VISIBLE);
                    // Raises the banner above its sibling views in the parent.
                    mDoExerciseLayout.bringToFront();
                }
                break;
            case -80046:
                // Lets another component show or hide the bars directly, with the same timer and
                // lock rules as a tap.
                boolean bool = bundle.getBoolean("bool_data");
                setControllerState(bool);
                break;
            case -80039:
                // The count is turned into text first; passing a bare int to setText would be
                // taken as a string resource id.
                mTvPeople.setText(""+bundle.getInt("int_data"));
                break;
            case -80037:
                mTvLiveTitle.setText(bundle.getString("string_data"));
                mTvLiveTitle2.setText(bundle.getString("string_data"));
                break;
            case -80006:
                updateSwitchPosition(bundle.getBoolean("bool_data"));
                break;
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        super.onPlayerEvent(eventCode, bundle);
        // All stop-type codes clear isPlaying and hide the top controller row; only -70001 sets it
        // again and shows the row.
        switch (eventCode) {
            case -70004:
            case -70003:
            case -70000:
                isPlaying = false;
                changeUI(-70000);
                break;
            case -70002:
                isPlaying = false;
                changeUI(-70000);
                liveStateChange(-70002, bundle);
                break;
            case -70001:
                isPlaying = true;
                changeUI(-70001);
                break;
        }
    }

    /**
     * Chooses the status text from int_data: 2 gives the live_state_end text and any other value
     * the has-replay text.
     */
    private void liveStateChange(int what, Bundle bundle) {
        switch (what) {
            case -70002:
                int liveState = bundle.getInt("int_data");
                if (liveState == 2) {
                    //已停播
                    mTvStateStr.setText(getContext().getString(R.string.live_state_end));
                } else {
                    mTvStateStr.setText(getContext().getString(R.string.live_state_end_has_replay));
                }
                break;
        }
    }

    /**
     * One animator per view, kept so a new fade can cancel the one still running.
     */
    private ObjectAnimator mTopAnimator;
    private ObjectAnimator mLockAnimator;
    private ObjectAnimator mBottomAnimator;

    /**
     * Showing queues the 3000 ms hide; hiding cancels any pending one. The lock icon follows only
     * in landscape, and the new state is sent out as event -80034.
     */
    private void setControllerState(boolean visible) {
        if (visible) {
            sendDelayHiddenMessage();
        } else {
            removeDelayHiddenMessage();
        }
        setTopContainerState(visible);
        setBottomContainerState(visible);
        setLockState(settingViewModel.getIsLandscape() && visible);
        notifyComponentEvent(-80034,
                BundlePool.obtain(visible));
    }

    private void setLockState(boolean visible) {
        // clearAnimation stops only view animations; the property animator is stopped by
        // cancelLockAnimation below.
        mIvControllerLock.clearAnimation();
        cancelLockAnimation();
        float startValue, finalValue;
        // A manual lock click forces a fade-in even when a hide was asked for, so the icon stays
        // on screen right after locking or unlocking.
        if (visible || isClickLock) {
            visible = true;
            startValue = 0;
            finalValue = 1.0f;
        } else {
            startValue = 1.0f;
            finalValue = 0;
        }
        final boolean finalVisible = visible;
        // Fades from fully transparent to opaque or back over 300 ms; visibility is set at the
        // start for fade-in and at the end for fade-out, so the view is laid out during the whole
        // fade.
        mLockAnimator = ObjectAnimator.ofFloat(mIvControllerLock, "alpha", startValue, finalValue).setDuration(300);
        mLockAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (finalVisible) {
                    mIvControllerLock.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!finalVisible) {
                    mIvControllerLock.setVisibility(View.GONE);
                }
                // Runs once per manual click: queues the auto-hide and clears the flag so later
                // hides may fade the lock out.
                if (isClickLock) {
                    sendDelayHiddenMessage();
                    isClickLock = false;
                }
            }
        });
        mLockAnimator.start();
    }

    /**
     * cancel on a running animator calls its end listener, so the old fade's visibility change and
     * isClickLock reset happen before the listeners are detached.
     */
    private void cancelLockAnimation() {
        if (mLockAnimator != null) {
            mLockAnimator.cancel();
            mLockAnimator.removeAllListeners();
            mLockAnimator.removeAllUpdateListeners();
        }
    }


    /**
     * Same fade and visibility order as the lock icon, with no manual-click override.
     */
    private void setTopContainerState(boolean visible) {
        mRlLiveTopLayout.clearAnimation();
        cancelTopAnimation();
        float startValue, finalValue;
        if (visible) {
            startValue = 0;
            finalValue = 1.0f;
        } else {
            startValue = 1.0f;
            finalValue = 0;
        }
        final boolean finalVisible = visible;
        mTopAnimator = ObjectAnimator.ofFloat(mRlLiveTopLayout, "alpha", startValue, finalValue).setDuration(300);
        mTopAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (finalVisible) {
                    mRlLiveTopLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!finalVisible) {
                    mRlLiveTopLayout.setVisibility(View.GONE);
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

    /**
     * The early return also skips cancelling a running bottom fade.
     */
    private void setBottomContainerState(boolean visible) {
        //未在播放时不切换底部栏
        if (!isPlaying) {
            return;
        }
        mRlLiveBottomLayout.clearAnimation();
        cancelBottomAnimation();
        float startValue, finalValue;
        if (visible) {
            startValue = 0;
            finalValue = 1.0f;
        } else {
            startValue = 1.0f;
            finalValue = 0;
        }
        final boolean finalVisible = visible;
        mBottomAnimator = ObjectAnimator.ofFloat(mRlLiveBottomLayout, "alpha", startValue, finalValue).setDuration(300);
        mBottomAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (finalVisible) {
                    mRlLiveBottomLayout.setVisibility(View.VISIBLE);
                }

                // The bar ignores clicks during the 300 ms fade and takes them again when it ends
                // or is cancelled.
                mRlLiveBottomLayout.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!finalVisible) {
                    mRlLiveBottomLayout.setVisibility(View.GONE);
                }

                mRlLiveBottomLayout.setClickable(true);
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

    /**
     * Only -70000 and -70001 change the top controller row; other codes do nothing.
     */
    private void changeUI(int what) {
        switch (what) {
            case -70000:
                mLlTopController.setVisibility(View.GONE);
                break;
            case -70001:
                mLlTopController.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onInitListener() {

    }

    /**
     * Opens a page through a VIEW intent whose data is the custom scheme followed by the JSON
     * text. An empty or null argument falls back to a fixed login JSON. FLAG_ACTIVITY_NEW_TASK
     * lets a non-Activity context start the activity.
     */
    public static void goRN(Context mContext,String paramsJson){
        Intent intent  = new  Intent();
        intent.setAction( "android.intent.action.VIEW");
        if(TextUtils.isEmpty(paramsJson)){
            paramsJson = "{\"action\":\"login\",\"params\":{\"resourceValue\":\"login\"}}";
            ELog.e("{\"action\":\"login\",\"params\":{\"resourceValue\":\"login\"}}");
        }
        Uri content_url = Uri.parse("garrira://"+paramsJson);
        ELog.e( paramsJson);
        intent.setData(content_url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

}
