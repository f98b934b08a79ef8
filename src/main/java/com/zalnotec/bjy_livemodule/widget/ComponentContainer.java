/*
 * Stacks full-size component views in a FrameLayout according to the play type. It relays player,
 * custom and error events to those components, and passes each component's own events to its
 * siblings and then to one outer listener. A bundle carrying BundlePool.PRIVATE_KEY narrows any of
 * these deliveries to the component whose key matches. Touches feed a GestureDetector whose
 * callbacks fan out to every component implementing OnTouchGestureListener, and UP or CANCEL ends
 * the gesture. The state getter may be bound before or after init, since both paths hand it to
 * each component.
 */
package com.zalnotec.bjy_livemodule.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import com.zalnotec.bjy_livemodule.Constant;
import com.zalnotec.bjy_livemodule.component.BarrageComponent;
import com.zalnotec.bjy_livemodule.component.BaseComponent;
import com.zalnotec.bjy_livemodule.component.ControlGuideContainer;
import com.zalnotec.bjy_livemodule.component.LiveControllerComponent;
import com.zalnotec.bjy_livemodule.component.LiveStateComponent;
import com.zalnotec.bjy_livemodule.component.LoadingComponent;
import com.zalnotec.bjy_livemodule.component.RecordControllerComponent;
import com.zalnotec.bjy_livemodule.component.RecordStateComponent;
import com.zalnotec.bjy_livemodule.component.ReplayControllerComponent;
import com.zalnotec.bjy_livemodule.component.ReplayStateComponent;
import com.zalnotec.bjy_livemodule.component.VideoSpeedComponent;
import com.zalnotec.bjy_livemodule.event.BundlePool;
import com.zalnotec.bjy_livemodule.listener.IPlayerStateGetter;
import com.zalnotec.bjy_livemodule.listener.OnComponentEventListener;
import com.zalnotec.bjy_livemodule.listener.OnTouchGestureListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 组件容器：按播放类型叠放组件，分发播放/自定义/错误事件，组件间转发组件事件，手势交给手势组件
 */
public class ComponentContainer extends FrameLayout {
    /**
     * Insertion order is both the dispatch order and the drawing order, so later components sit on
     * top.
     */
    private final List<BaseComponent> components = new ArrayList<>();
    private OnComponentEventListener onComponentEventListener;
    private IPlayerStateGetter stateGetter;
    private final GestureDetector gestureDetector;

    public ComponentContainer(Context context) {
        super(context);
        // Built once. Its callbacks look up gesture listeners again on each event, so components
        // added or removed later are covered.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                for (OnTouchGestureListener l : gestureListeners()) l.onDown(e);
                // Returning true from onDown lets the detector keep receiving the rest of the
                // sequence, which tap, double-tap and scroll detection depend on.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (OnTouchGestureListener l : gestureListeners()) l.onSingleTapUp(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                for (OnTouchGestureListener l : gestureListeners()) l.onDoubleTap(e);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                for (OnTouchGestureListener l : gestureListeners()) l.onScroll(e1, e2, distanceX, distanceY);
                return true;
            }
        });
    }

    /** type：Constant.TYPE_LIVE / TYPE_REPLAY / TYPE_RECORD */
    public void init(int type, Lifecycle lifecycle) {
        // An unknown type adds nothing. Live adds five components, replay four and record three;
        // each call appends to whatever is already there.
        if (type == Constant.TYPE_LIVE) {
            addComponent(new LiveStateComponent(getContext(), lifecycle));
            addComponent(new LoadingComponent(getContext()));
            BarrageComponent barrage = new BarrageComponent(getContext());
            // Only the barrage component is registered as a lifecycle observer here;
            // LiveStateComponent receives the lifecycle through its constructor instead.
            lifecycle.addObserver(barrage);
            addComponent(barrage);
            addComponent(new LiveControllerComponent(getContext()));
            addComponent(new ControlGuideContainer(getContext()));
        } else if (type == Constant.TYPE_REPLAY) {
            addComponent(new ReplayStateComponent(getContext()));
            addComponent(new LoadingComponent(getContext()));
            addComponent(new ReplayControllerComponent(getContext()));
            addComponent(new VideoSpeedComponent(getContext()));
        } else if (type == Constant.TYPE_RECORD) {
            addComponent(new RecordStateComponent(getContext()));
            addComponent(new RecordControllerComponent(getContext()));
            addComponent(new VideoSpeedComponent(getContext()));
        }
    }

    private void addComponent(BaseComponent component) {
        // stateGetter may still be null at this point; bindStateGetter later rebinds every
        // component already added.
        component.bindStateGetter(stateGetter);
        // The listener captures this component so it can skip itself. An event goes to every other
        // component the bundle reaches, then to the outer listener whether or not any component
        // handled it.
        component.setOnComponentEventListener((eventCode, bundle) -> {
            // Iterating over a copy keeps the loop valid if a handler adds or removes components.
            for (BaseComponent other : new ArrayList<>(components)) {
                if (other != component && reaches(other, bundle)) other.onComponentEvent(eventCode, bundle);
            }
            // The outer listener is read when the event fires, so setting it after init still
            // takes effect.
            if (onComponentEventListener != null) onComponentEventListener.onReceiveComponentEvent(eventCode, bundle);
        });
        components.add(component);
        addView(component.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Removes every component with this key, both from dispatch and from the view tree; a key with
     * no match changes nothing.
     */
    public void removeComponent(String key) {
        for (BaseComponent component : new ArrayList<>(components)) {
            if (component.getKey().equals(key)) {
                components.remove(component);
                removeView(component.getView());
            }
        }
    }

    public void setOnComponentEventListener(OnComponentEventListener listener) {
        onComponentEventListener = listener;
    }

    public void bindStateGetter(IPlayerStateGetter stateGetter) {
        this.stateGetter = stateGetter;
        for (BaseComponent component : components) component.bindStateGetter(stateGetter);
    }

    /**
     * The three dispatchers differ only in the callback they invoke, and each walks a snapshot so
     * handlers may change the list.
     */
    public void dispatchPlayEvent(int eventCode, Bundle bundle) {
        for (BaseComponent component : new ArrayList<>(components)) {
            if (reaches(component, bundle)) component.onPlayerEvent(eventCode, bundle);
        }
    }

    public void dispatchCustomEvent(int eventCode, Bundle bundle) {
        for (BaseComponent component : new ArrayList<>(components)) {
            if (reaches(component, bundle)) component.onCustomEvent(eventCode, bundle);
        }
    }

    public void dispatchErrorEvent(int eventCode, Bundle bundle) {
        for (BaseComponent component : new ArrayList<>(components)) {
            if (reaches(component, bundle)) component.onErrorEvent(eventCode, bundle);
        }
    }

    private static boolean reaches(BaseComponent component, Bundle bundle) {
        // A null bundle, or one without PRIVATE_KEY, is a broadcast. For example, with PRIVATE_KEY
        // "x" only components whose getKey() is "x" are reached, while with no bundle every
        // component is.
        String target = bundle == null ? null : bundle.getString(BundlePool.PRIVATE_KEY);
        return target == null || target.equals(component.getKey());
    }

    /**
     * Rebuilt in insertion order on every gesture callback, so listener order always matches
     * component order.
     */
    private List<OnTouchGestureListener> gestureListeners() {
        List<OnTouchGestureListener> list = new ArrayList<>();
        for (BaseComponent component : components) {
            if (component instanceof OnTouchGestureListener) list.add((OnTouchGestureListener) component);
        }
        return list;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so child views see touches first; onTouchEvent here only runs for
        // touches that no child consumed.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector reports true for a down because onDown returns true, which keeps the rest
        // of the gesture coming to this view.
        boolean handled = gestureDetector.onTouchEvent(event);
        // onEndGesture fires only after the detector has processed the final event, so an UP still
        // produces onSingleTapUp first.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            for (OnTouchGestureListener l : gestureListeners()) l.onEndGesture();
        }
        return handled;
    }
}
