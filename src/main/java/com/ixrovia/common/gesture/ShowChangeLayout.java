/*
 * A self-hiding overlay for swipe gestures: it shows either a level bar with a volume or
 * brightness icon, or a seek panel with a time label and a progress bar. The public show overloads
 * set the bar values and route through the private show. That method rebuilds icon, panel
 * visibility and placement only when the mode differs from the one cached in temp, and it restarts
 * the hide timer on every call. HideRunnable hides the overlay and a sibling view tagged "bg", and
 * it resets temp, so the next show reconfigures the layout. The overlay assumes its parent is a
 * RelativeLayout.
 */
package com.ixrovia.common.gesture;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrovia.common.R;

/**
 * 显示滑动的控制布局
 * 包括亮度、音量、视频快进、视频回退
 */
public class ShowChangeLayout extends RelativeLayout {

    /**
     * These are the mode codes passed as change; the private show caches the last one in temp,
     * where -1 means nothing is currently shown.
     */
    public static final int VOLUME = 0;
    public static final int BRIGHTNESS = 1;
    public static final int VideoProgress = 2;

    private ImageView iv_center;
    private ProgressBar progressPb;
    private ProgressBar pb;

    /**
     * Milliseconds the overlay stays up after the latest show call.
     */
    private int duration = 1000;
    private View llVideo, rlOther;
    private TextView forwardDetailTime;

    private HideRunnable mHideRunnable;


    public ShowChangeLayout(Context context) {
        super(context);
        init(context);
    }

    public ShowChangeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The layout is inflated into this view itself, and the view starts GONE, so nothing appears
     * until the first show call.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.show_change_layout, this);
        iv_center = (ImageView) findViewById(R.id.iv_center);
        progressPb = (ProgressBar) findViewById(R.id.progress_pb);
        pb = (ProgressBar) findViewById(R.id.pb);
        mHideRunnable = new HideRunnable();
        rlOther = findViewById(R.id.rlOther);
        llVideo = findViewById(R.id.llVideo);
        forwardDetailTime = (TextView) findViewById(R.id.tv_forwardDetailTime);
        setVisibility(GONE);
    }

    /**
     * 缓存变化操作的模式
     */
    int temp = -1;

    /**
     * 显示整个layout（）
     *
     * @param change VOLUME为0，BRIGHTNESS为1，VideoProgress为2
     */
    private void show(int change) {
        // Repeated calls in the same mode skip the relayout and only refresh the hide timer. A
        // mode switch, such as VOLUME to BRIGHTNESS, reconfigures the layout immediately.
        if (change != temp) {
            temp = change;
            setVisibility(VISIBLE);
            // The cast requires the parent to be a RelativeLayout; the rules added below depend on
            // that.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
            if (change != VideoProgress) {
                iv_center.setImageResource(change == VOLUME ? R.mipmap.volume : R.mipmap.brightness);
                llVideo.setVisibility(GONE);
                rlOther.setVisibility(VISIBLE);

                //如果是音量或亮度，则布局移到屏幕中上方
                params.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);
                // This margin is in raw pixels, not dp.
                params.topMargin = 100;
                // Passing 0 as the subject removes CENTER_IN_PARENT, so the earlier centered seek
                // placement does not override the top-center position.
                params.addRule(CENTER_IN_PARENT, 0);
            } else {
                llVideo.setVisibility(VISIBLE);
                rlOther.setVisibility(GONE);

                params.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
            }
            // The seek mode shows the shared background; the volume and brightness modes hide it.
            setBgShow(change == VideoProgress);
            setLayoutParams(params);
        }
        //显示若干秒自动隐藏
        removeCallbacks(mHideRunnable);
        // Because any pending hide was removed just before, each call restarts the full countdown,
        // so a continuous gesture keeps the overlay visible until the gesture has been idle for
        // the whole duration.
        postDelayed(mHideRunnable, duration);
    }

    /**
     * 其他功能的显示（亮度、音量）
     *
     * @param change VOLUME为0，BRIGHTNESS为1，VideoProgress为2
     * @param i      进度条的进度
     */
    public void show(int change, int i) {
        // The level bar is updated before the visibility change, so the first frame shown already
        // has the new value.
        pb.setProgress(i);
        show(change);
    }

    /**
     * 视频进度
     */
    public void show(int change, int currentPos, int totalPos) {
        show(change);
        // currentPos and totalPos are in seconds, as displayMMSS formats currentPos as minutes and
        // seconds.
        setVideoProgress(currentPos, totalPos);
    }

    /**
     * 动态修改背景
     */
    public void setBgShow(boolean isShow) {
        // The background is looked up among the parent's views by the tag "bg"; if none exists,
        // the call does nothing, but a parent that is not a RelativeLayout makes the cast fail.
        View bg = ((RelativeLayout) getParent()).findViewWithTag("bg");
        if (bg != null) {
            bg.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    /**
     * 取消显示
     */
    public void dismiss(int changeF) {
        // Only BRIGHTNESS keeps the level panel; any other value, VOLUME included, switches to the
        // seek panel before the quick hide.
        if (changeF == BRIGHTNESS) {
            llVideo.setVisibility(GONE);
            rlOther.setVisibility(VISIBLE);
        } else {
            llVideo.setVisibility(VISIBLE);
            rlOther.setVisibility(GONE);
        }
        removeCallbacks(mHideRunnable);
        // The short 100 ms delay replaces any pending one-second hide.
        postDelayed(mHideRunnable, 100);
    }

    private class HideRunnable implements Runnable {

        @Override
        public void run() {
            setVisibility(GONE);
            setBgShow(false);
            // Resetting the cached mode forces the next show to rebuild placement and panels, even
            // if it uses the same mode as before.
            temp = -1;
        }
    }

    /**
     * 设置视频进度
     *
     * @param currentPosition
     * @param duration
     */
    private void setVideoProgress(int currentPosition, int duration) {
        // A zero total is skipped to avoid dividing by zero, leaving the label and bar unchanged.
        if (duration == 0)
            return;
        // This gives a percentage truncated toward zero; for example, 30 of 120 seconds gives 3000
        // / 120 = 25.
        int progress = currentPosition * 100 / duration;
        forwardDetailTime.setText(displayMMSS(currentPosition));
        progressPb.setProgress(progress);
    }

    /**
     * 格式化时间
     *
     * @param second
     * @return
     */
    private String displayMMSS(int second) {
        // The minutes are not capped at 59: 125 seconds gives 2 and 5, formatted as "02:05", and
        // 6000 seconds gives "100:00".
        int mintute = second / 60;
        int s = second % 60;

        String regex = mintute < 10 ? "0%d" : "%d";
        regex += ":";
        regex += s < 10 ? "0%d" : "%d";
        return String.format(regex, mintute, s);
    }

    /**
     * For example, 3725 seconds gives 1 hour, remainder 125, then 2 minutes and 5 seconds,
     * formatted as "01:02:05". The local temp here is unrelated to the mode field.
     */
    private String displayHHMMSS(int second) {
        int hours = second / 3600;
        int temp = second % 3600;
        int minutes = temp / 60;
        int s = temp % 60;

        String regex = hours < 10 ? "0%d" : "%d";
        regex += ":";
        regex += minutes < 10 ? "0%d" : "%d";
        regex += ":";
        regex += s < 10 ? "0%d" : "%d";
        return String.format(regex, hours, minutes, s);
    }

    private int dp2px(Context context,float value){
        // Converts dp to pixels with the display density and truncates the result; 10 dp at
        // density 2.0 gives 20.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
