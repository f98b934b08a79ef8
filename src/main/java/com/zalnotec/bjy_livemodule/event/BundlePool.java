/*
 * Creates component-event Bundles, putting each value type under its own fixed key so the receiver
 * knows where to read it. Nothing is pooled: every call returns a new Bundle.
 */
package com.zalnotec.bjy_livemodule.event;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 组件事件的 Bundle：各类型数据放在固定的 key 下
 */
public class BundlePool {
    /** obtainPrivate 的目标组件 key：只有该组件收到此事件 */
    public static final String PRIVATE_KEY = "private_key";

    public static Bundle obtain() {
        return new Bundle();
    }

    public static Bundle obtain(boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("bool_data", value);
        return bundle;
    }

    public static Bundle obtain(int value) {
        Bundle bundle = new Bundle();
        bundle.putInt("int_data", value);
        return bundle;
    }

    public static Bundle obtain(long value) {
        Bundle bundle = new Bundle();
        bundle.putLong("long_data", value);
        return bundle;
    }

    public static Bundle obtain(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("string_data", value);
        return bundle;
    }

    public static Bundle obtain(Parcelable value) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("parcelable_data", value);
        return bundle;
    }

    /**
     * Overloads are picked by static type without boxing first. A boxed Integer is Serializable,
     * so it lands here under "serializable_data", not under "int_data".
     */
    public static Bundle obtain(Serializable value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("serializable_data", value);
        return bundle;
    }

    public static Bundle obtainPrivate(String componentKey, int value) {
        // Example: obtainPrivate("speed", 2) holds int_data = 2 and private_key = "speed".
        Bundle bundle = obtain(value);
        bundle.putString(PRIVATE_KEY, componentKey);
        return bundle;
    }
}
