package com.scwang.smart.refresh.footer;

import android.content.Context;
import android.view.View;

/** Stand-in for SmartRefreshLayout's classic footer (see SmartRefreshLayout): a plain view, not drawn. */
public class ClassicsFooter extends View {
    public ClassicsFooter(Context context) {
        super(context);
    }
}
