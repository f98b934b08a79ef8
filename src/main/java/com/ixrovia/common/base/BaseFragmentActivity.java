/*
 * Adds EventBus registration tied to onCreate and onDestroy, a main-thread event hook, and a click
 * listener that routes filtered taps to onDelayClick.
 */
package com.ixrovia.common.base;

import android.os.Bundle;
import android.view.View;

import com.ixrovia.common.interf.NoDoubleClickListener;
import com.ixrovia.common.utils.EventBusUtils;
import com.ixrovia.common.utils.EventMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration and unregistration both test isRegisteredEventBus, so an override must
        // return the same value for the whole lifetime.
        if (isRegisteredEventBus())
            EventBusUtils.register(this);
    }


    public String getClassName() {
        try {
            return getClass().getName();
        } catch (Exception e) {
            return "BaseFragmentActivity";
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegisteredEventBus())
            EventBusUtils.unregister(this);
    }

    /**
     * 子类重写，添加Event事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage eventMessage) {

    }

    protected boolean isRegisteredEventBus() {
        return false;
    }


    /**
     * 处理单击事件
     *
     * @param view
     */
    protected void onDelayClick(View view) {

    }



    /**
     * As a non-static inner class it holds its activity and forwards each onNoDoubleClick to
     * onDelayClick.
     */
    public class ClickListener extends NoDoubleClickListener {
        @Override
        public void onNoDoubleClick(View v) {
            onDelayClick(v);

        }
    }


}
