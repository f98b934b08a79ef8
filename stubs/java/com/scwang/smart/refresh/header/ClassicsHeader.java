package com.scwang.smart.refresh.header;

import android.content.Context;
import android.view.View;

/** Stand-in for SmartRefreshLayout's classic header (see SmartRefreshLayout): a plain view, not drawn. */
public class ClassicsHeader extends View {
    public ClassicsHeader(Context context) {
        super(context);
    }
}
