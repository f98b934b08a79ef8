/*
 * Shows a status layer for live-session states that arrive as player events, switching its icon,
 * message and a countdown row. onPlayerEvent forwards six recognised codes to liveStateChange.
 * That method sets the icon, the text, the row's visibility and the component's visibility, and it
 * either cancels or starts the countdown. The only timer state is countDownTimer: createTimer
 * replaces it and cancelTimer stops it. When the countdown runs out, it moves the layer to the
 * waiting state by itself. The views must be bound in onInitView before any event arrives, because
 * liveStateChange uses them directly.
 */
package com.zalnotec.bjy_livemodule.component;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.zalnotec.bjy_livemodule.R;
import com.zalnotec.bjy_livemodule.widget.MyCountDownTimer;

/**
 * @Description 直播状态层
 */
public class LiveStateComponent extends BaseComponent {

    /**
     * Icon and message for the current state; every branch that shows the layer rewrites both.
     */
    private ImageView mIvState;
    private TextView mTvStateStr;
    private Context mContext;
    /**
     * Row holding the countdown text; it is visible only in the not-started state (-70003), and
     * every other branch that shows the layer hides it.
     */
    private LinearLayout mLlState;
    private TextView mTvLiveTimeRemaining;
    /**
     * Passed to each MyCountDownTimer this component creates.
     */
    private Lifecycle mLifecycle;
    /**
     * Current countdown; it is null before the first one is created and after one finishes, and
     * cancelTimer leaves it set after cancelling.
     */
    private CountDownTimer countDownTimer;

    public LiveStateComponent(Context context, Lifecycle lifecycle) {
        super(context);
        this.mContext = context;
        mLifecycle = lifecycle;
    }

    @Override
    protected void setKey() {
        key = "live_state_component";
    }

    @Override
    protected View onCreateComponentView(Context context) {
        return View.inflate(context, R.layout.component_live_state, null);
    }

    @Override
    protected void onInitView() {
        mIvState = (ImageView) findViewById(R.id.iv_state);
        mTvStateStr = (TextView) findViewById(R.id.tv_state_str);
        mLlState = (LinearLayout) findViewById(R.id.ll_state);
        mTvLiveTimeRemaining = (TextView) findViewById(R.id.tv_live_time_remaining);
    }

    @Override
    protected void onInitListener() {

    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        super.onPlayerEvent(eventCode, bundle);
        // Only these six codes reach liveStateChange; any other code gets only the superclass call
        // above.
        switch (eventCode) {
            case -70000: {//直播在线观看用户登陆中事件
                liveStateChange(-70000, bundle);
                break;
            }
            case -70002: {//直播结束事件
                liveStateChange(-70002, bundle);
                break;
            }
            case -70005: {//失败直播事件
                liveStateChange(-70005, bundle);
                break;
            }
            case -70004: {//直播等待进入事件
                liveStateChange(-70004, bundle);
                break;
            }
            case -70003: {//直播未开始事件（带倒计时）
                liveStateChange(-70003, bundle);
                break;
            }
            case -70001: {//进入直播事件
                liveStateChange(-70001, bundle);
                break;
            }
        }
    }

    /**
     * 根据事件的分类来作不同的UI变更
     *
     * @param eventCode
     * @param bundle
     */
    private void liveStateChange(int eventCode, Bundle bundle) {
        // Every branch that shows the layer, except -70003, hides the countdown row and cancels
        // any running timer, so no later tick can overwrite the countdown text.
        if (eventCode == -70000) {
            mIvState.setImageResource(R.mipmap.icon_live_state_connecting);
            mTvStateStr.setText(mContext.getString(R.string.live_state_connecting));
            mLlState.setVisibility(View.GONE);
            setComponentVisibility(View.VISIBLE);
            cancelTimer();
        } else if (eventCode == -70001) {
            // Entering the live session hides the whole layer; the icon and text stay as they were
            // until the layer is next shown.
            setComponentVisibility(View.GONE);
            cancelTimer();
        } else if (eventCode == -70004) {
            mIvState.setImageResource(R.mipmap.icon_live_state_connecting);
            mTvStateStr.setText(mContext.getString(R.string.live_state_prepare));
            mLlState.setVisibility(View.GONE);
            setComponentVisibility(View.VISIBLE);
            cancelTimer();
        } else if (eventCode == -70002) {
            // A missing int_data reads as 0, so only an explicit 2 selects live_state_end; every
            // other value shows the message that mentions a replay.
            int types = bundle.getInt("int_data");
            mIvState.setImageResource(R.mipmap.icon_live_state_end);
            if (types == 2) {
                mTvStateStr.setText(mContext.getString(R.string.live_state_end));
            } else {
                mTvStateStr.setText(mContext.getString(R.string.live_state_end_has_replay));
            }
            mLlState.setVisibility(View.GONE);
            setComponentVisibility(View.VISIBLE);
            cancelTimer();
        } else if (eventCode == -70003) {
            mIvState.setImageResource(R.mipmap.icon_live_state_no_start);
            mTvStateStr.setText(mContext.getString(R.string.live_state_no_start));
            mLlState.setVisibility(View.VISIBLE);
            setComponentVisibility(View.VISIBLE);
            // long_data is the remaining time in milliseconds, and a missing value reads as 0;
            // repeating this event restarts the countdown from the new value, because createTimer
            // cancels the old timer first.
            createTimer(bundle.getLong("long_data"));
        } else if (eventCode == -70005) {
            mIvState.setImageResource(R.mipmap.icon_live_state_fail);
            mTvStateStr.setText(mContext.getString(R.string.live_state_fail));
            mLlState.setVisibility(View.GONE);
            setComponentVisibility(View.VISIBLE);
            cancelTimer();
        }
    }

    /**
     * 创建/更新直播等待倒计时
     *
     * @param time
     */
    private void createTimer(long time) {
        // Stops any earlier countdown so that two timers never write into the same TextView.
        cancelTimer();
        // Ticks every 1000 ms until time milliseconds have passed.
        countDownTimer = new MyCountDownTimer(time, 1000, mLifecycle) {
            @Override
            public void onTick(long millisUntilFinished) {
                /**
                 * 总秒数
                 */
                long allSeconds = millisUntilFinished / 1000;
                /**
                 * 天数
                 */
                long day = allSeconds / 3600 / 24;
                long hour = (allSeconds / 3600) % 24;
                long minute = (allSeconds / 60) % 60;
                long second = allSeconds % 60;
                mTvLiveTimeRemaining.setText("距离直播：" + day + "天" + hour + "小时" + minute + "分" + second + "秒");
            }

            @Override
            public void onFinish() {
                // When the countdown reaches zero, the layer moves to the waiting state; an empty
                // Bundle is enough because that branch reads no extras.
                liveStateChange(-70004, new Bundle());
                // Cleared after liveStateChange, whose cancelTimer call still sees this finished
                // timer; after this, cancelTimer has nothing to stop.
                countDownTimer = null;
            }
        };
        countDownTimer.start();
    }

    /**
     * 取消直播等待倒计时
     */
    private void cancelTimer() {
        // Skips the cancel when no countdown has been created or the last one has finished.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onNoDoubleClick() {

    }
}
