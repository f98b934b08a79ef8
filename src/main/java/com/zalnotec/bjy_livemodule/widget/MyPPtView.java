/*
 * PPTView subclass that only passes the three standard view constructors to the parent, so it can
 * be created in code or inflated from XML.
 */
package com.zalnotec.bjy_livemodule.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baijiayun.livecore.ppt.PPTView;

public class MyPPtView extends PPTView {
    public MyPPtView(Context context) {
        super(context);
    }

    public MyPPtView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPPtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
