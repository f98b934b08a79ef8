/*
 * Shows a slide-out list of playback speeds (2.0X down to 0.75X, with 1.0X selected at first) and
 * reports the chosen speed to other components. The constructor binds an adapter to a fixed
 * in-memory list. A component event with code -80049 slides the panel in, and a single tap while
 * it is visible slides it out. Picking a row marks that row alone as selected, sends event -80059
 * carrying the row, redraws the list and hides the panel. showContainer and
 * cancelContainerAnimation share mContainerAnimator, so only one show or hide animation drives the
 * panel at a time.
 */
package com.zalnotec.bjy_livemodule.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotec.bjy_livemodule.R;
import com.zalnotec.bjy_livemodule.adapter.VideoSpeedAdapter;
import com.zalnotec.bjy_livemodule.entity.VideoSpeedInfo;
import com.zalnotec.bjy_livemodule.event.BundlePool;
import com.zalnotec.bjy_livemodule.listener.OnTouchGestureListener;

import java.util.ArrayList;

/**
 * 视频倍速组件
 */
public class VideoSpeedComponent extends BaseComponent implements OnTouchGestureListener
{
    private LinearLayout mLlRootView;

    private RecyclerView mRvSpeed;
    private VideoSpeedAdapter videoSpeedAdapter;
    /**
     * Rows in display order. The adapter is built over this same list object, so selection flags
     * changed in the click handler appear after notifyDataSetChanged. Exactly one entry starts
     * selected.
     */
    private ArrayList<VideoSpeedInfo> mList = new ArrayList<VideoSpeedInfo>()
    {
        {
            add(new VideoSpeedInfo("2.0X", 2.0f, false));
            add(new VideoSpeedInfo("1.75X", 1.75f, false));
            add(new VideoSpeedInfo("1.5X", 1.5f, false));
            add(new VideoSpeedInfo("1.25X", 1.25f, false));
            add(new VideoSpeedInfo("1.0X", 1.0f, true));
            add(new VideoSpeedInfo("0.75X", 0.75f, false));
        }
    };

    /**
     * Holds the most recent show or hide animator so that the next call can cancel it before
     * starting its own.
     */
    private ObjectAnimator mContainerAnimator;

    private Context mContext;
    public VideoSpeedComponent(@NonNull Context context) {
        super(context);
        mContext = context;
        // Field initializers have already run here, so mList and mContext are set. mRvSpeed,
        // however, must already have been assigned by onInitView, or initAdapter throws a
        // NullPointerException.
        initAdapter();
    }

    @Override
    protected void setKey() {
        this.key = "video_speed_component";
    }

    @Override
    protected View onCreateComponentView(@NonNull Context context) {
        return View.inflate(context, R.layout.component_video_speed_layout, null);
    }

    @Override
    protected void onInitView() {
        mLlRootView = (LinearLayout) findViewById(R.id.ll_root);
        mRvSpeed = (RecyclerView)findViewById(R.id.rv_speed);
    }

    @Override
    protected void onInitListener() {

    }

    @Override
    public void onComponentEvent(int eventCode, Bundle args) {
        if (eventCode == -80049) {
            showContainer(true);
        }
    }

    @Override
    protected void onNoDoubleClick() {

    }

    @Override
    public void onDown(MotionEvent e) {

    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

    }

    @Override
    public void onSingleTapUp(MotionEvent e) {
        // A tap only closes the panel; when the panel is already gone, no hide animation is
        // started.
        if (mLlRootView.getVisibility() == View.VISIBLE) {
            showContainer(false);
        }
    }

    @Override
    public void onDoubleTap(MotionEvent e) {

    }

    @Override
    public void onEndGesture() {

    }

    private void initAdapter() {
        videoSpeedAdapter = new VideoSpeedAdapter(mList);
        mRvSpeed.setLayoutManager(new LinearLayoutManager(mContext));
        mRvSpeed.setAdapter(videoSpeedAdapter);
        videoSpeedAdapter.setOnItemClickListener((adapter, view, position) -> {

            // One pass over the whole list sets the tapped row and clears the previous one. A
            // position outside 0..5 leaves every row unselected and sends no event.
            for (int i = 0; i < mList.size(); i++) {
                if (i == position) {
                    mList.get(i).setSelect(true);
                    // Sent once per click, carrying only the tapped row.
                    notifyComponentEvent(-80059, BundlePool.obtain(mList.get(i)));
                }else {
                    mList.get(i).setSelect(false);
                }
            }
            videoSpeedAdapter.notifyDataSetChanged();
            showContainer(false);
        });
    }


    /**
     * 设置隐藏或显示容器
     * @param show true 显示，false 隐藏
     */
    private void showContainer(final boolean show) {
        mLlRootView.clearAnimation();
        // The previous animator is cancelled before its listeners are removed. Cancel still fires
        // its end callback, so a hide that is cut short still sets GONE and makes the panel
        // clickable again before the new animation attaches.
        cancelContainerAnimation();
        mContainerAnimator = ObjectAnimator.ofFloat(mLlRootView, "translationX", show ? 0 : 1, show ? 1 : 0).setDuration(300);
        mContainerAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // When showing, the panel becomes visible as soon as the animation starts. When
                // hiding, it goes GONE only at the end. Clicks on the root stay disabled until the
                // animation finishes.
                if (show) {
                    mLlRootView.setVisibility(View.VISIBLE);
                }
                mLlRootView.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!show) {
                    mLlRootView.setVisibility(View.GONE);
                }
                mLlRootView.setClickable(true);
            }
        });
        mContainerAnimator.start();
    }

    private void cancelContainerAnimation() {
        // Null only before the first show or hide. Afterwards the old animator is kept, but with
        // no listeners left, so it can no longer act on the panel.
        if (mContainerAnimator != null) {
            mContainerAnimator.cancel();
            mContainerAnimator.removeAllListeners();
            mContainerAnimator.removeAllUpdateListeners();
        }
    }
}
