package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Stand-in for SmartRefreshLayout's refresh listener (see SmartRefreshLayout). */
public interface OnRefreshListener {
    void onRefresh(SmartRefreshLayout refreshLayout);
}
