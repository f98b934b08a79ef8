/*
 * Base for overlay components on a player. Each has a key and one view. It receives player,
 * custom, component and error events through the empty hooks, and sends its own events through
 * notifyComponentEvent to the listener set from outside. The constructor fixes the setup order:
 * key, view, view setup, listeners, click handlers.
 */
package com.zalnotec.bjy_livemodule.component;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.zalnotec.bjy_livemodule.listener.IPlayerStateGetter;
import com.zalnotec.bjy_livemodule.listener.OnComponentEventListener;
import com.zalnotec.bjy_livemodule.viewmodel.SettingViewModel;

/**
 * 播放器上层的组件：一个 key、一个 View，收发组件容器的事件
 */
public abstract class BaseComponent {
    protected String key;
    private final Context context;
    private final View view;
    private IPlayerStateGetter stateGetter;
    private OnComponentEventListener componentEventListener;

    public BaseComponent(Context context) {
        this.context = context;
        // These abstract calls run inside the base constructor, before subclass field
        // initializers. Subclass overrides therefore see their own fields at default values.
        setKey();
        view = onCreateComponentView(context);
        onInitView();
        onInitListener();
        onNoDoubleClick();
    }

    protected abstract void setKey();

    protected abstract View onCreateComponentView(Context context);

    protected abstract void onInitView();

    protected abstract void onInitListener();

    protected abstract void onNoDoubleClick();

    public String getKey() {
        return key;
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        return view;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        // Unchecked cast: the type the caller expects must match the view, or a ClassCastException
        // appears at the assignment.
        return (T) view.findViewById(id);
    }

    protected void setComponentVisibility(int visibility) {
        view.setVisibility(visibility);
    }

    /** 宿主页面的设置 ViewModel */
    protected SettingViewModel getViewModel() {
        // The context must be a ViewModelStoreOwner, such as a ComponentActivity, or the cast
        // throws. Repeated calls with the same owner return the same SettingViewModel.
        return new ViewModelProvider((ViewModelStoreOwner) context).get(SettingViewModel.class);
    }

    public void bindStateGetter(IPlayerStateGetter stateGetter) {
        this.stateGetter = stateGetter;
    }

    protected IPlayerStateGetter getStateGetter() {
        return stateGetter;
    }

    public void setOnComponentEventListener(OnComponentEventListener listener) {
        componentEventListener = listener;
    }

    /** 通知其他组件及外部监听 */
    protected void notifyComponentEvent(int eventCode, Bundle bundle) {
        // With no listener set, the event is dropped.
        if (componentEventListener != null) componentEventListener.onReceiveComponentEvent(eventCode, bundle);
    }

    public void onPlayerEvent(int eventCode, Bundle bundle) {
    }

    public void onCustomEvent(int eventCode, Bundle bundle) {
    }

    public void onComponentEvent(int eventCode, Bundle bundle) {
    }

    public void onErrorEvent(int eventCode, Bundle bundle) {
    }
}
