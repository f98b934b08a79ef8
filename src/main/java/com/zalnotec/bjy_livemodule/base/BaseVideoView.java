/*
 * Frame layout base for players. The constructor calls init, which subclasses override to build
 * componentContainer. Component events pass through internalComponentEventListener to the listener
 * the owner set; that listener is read at call time, so it may be set later.
 * registerNetChangeReceiver turns network loss into an error event for the components, and
 * onDestroy unregisters it.
 */
package com.zalnotec.bjy_livemodule.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zalnotec.bjy_livemodule.listener.OnComponentEventListener;
import com.zalnotec.bjy_livemodule.utils.NetworkUtils;
import com.zalnotec.bjy_livemodule.widget.ComponentContainer;

/**
 * 播放容器基类：子类在 init 里建好 componentContainer，组件事件经 internalComponentEventListener 交给外部监听
 */
public class BaseVideoView extends FrameLayout {
    public ComponentContainer componentContainer;
    protected boolean useDefaultNetworkListener = true;
    private OnComponentEventListener componentEventListener;
    private BroadcastReceiver netChangeReceiver;

    protected final OnComponentEventListener internalComponentEventListener = (eventCode, bundle) -> {
        if (componentEventListener != null) componentEventListener.onReceiveComponentEvent(eventCode, bundle);
    };

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs inside the base constructor, before subclass field initializers. A subclass
        // field assigned in init and also given an initializer is overwritten once the constructor
        // chain returns.
        init(context, attrs, defStyleAttr);
    }

    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
    }

    public ComponentContainer getComponentContainer() {
        return componentContainer;
    }

    public void setComponentEventListener(OnComponentEventListener listener) {
        componentEventListener = listener;
    }

    /** 网络断开时向组件分发错误事件 */
    protected void registerNetChangeReceiver() {
        netChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only disconnection is reported, with code -1 and no bundle; reconnecting does
                // nothing here. The null check covers a subclass whose init did not build the
                // container.
                if (!NetworkUtils.isNetConnected(context) && componentContainer != null) {
                    componentContainer.dispatchErrorEvent(-1, null);
                }
            }
        };
        getContext().registerReceiver(netChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void onDestroy() {
        if (netChangeReceiver != null) {
            // Nulling the field makes a repeated onDestroy harmless. Unregistering a receiver that
            // is not registered throws IllegalArgumentException.
            getContext().unregisterReceiver(netChangeReceiver);
            netChangeReceiver = null;
        }
    }
}
