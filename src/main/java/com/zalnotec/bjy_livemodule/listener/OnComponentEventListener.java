/*
 * Single-method callback that receives an event code and an optional Bundle from components.
 */
package com.zalnotec.bjy_livemodule.listener;

import android.os.Bundle;

/**
 * 组件发出的事件
 */
public interface OnComponentEventListener {
    void onReceiveComponentEvent(int eventCode, Bundle bundle);
}
