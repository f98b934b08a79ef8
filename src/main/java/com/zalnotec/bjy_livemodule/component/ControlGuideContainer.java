/*
 * Shows a guide overlay that consumes touches on its layout until the tv_know view is clicked,
 * which hides the component and sends event -80038 to other components.
 */
package com.zalnotec.bjy_livemodule.component;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnotec.bjy_livemodule.R;
import com.ixrovia.common.interf.NoDoubleClickListener;

public class ControlGuideContainer extends BaseComponent {
    private TextView mTvKnow;
    private RelativeLayout mRlLiveGuide;

    public ControlGuideContainer(Context context) {
        super(context);
    }

    @Override
    protected void setKey() {
        key = "control_guide_Container";
    }

    @Override
    protected View onCreateComponentView(Context context) {
        return View.inflate(context, R.layout.component_controller_guide_layout, null);
    }

    @Override
    protected void onInitView() {
        mTvKnow = (TextView) findViewById(R.id.tv_know);
        mRlLiveGuide = (RelativeLayout) findViewById(R.id.rl_live_guide);
    }

    @Override
    protected void onInitListener() {
        // Returning true consumes each touch, so views beneath the guide don't receive it.
        mRlLiveGuide.setOnTouchListener((v, event) -> true);
    }

    @Override
    protected void onNoDoubleClick() {
        // The click listener is attached here rather than in onInitListener, so the dismiss action
        // works only after onNoDoubleClick has been called.
        mTvKnow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                setComponentVisibility(View.GONE);
                notifyComponentEvent(-80038, null);
            }
        });
    }
}
