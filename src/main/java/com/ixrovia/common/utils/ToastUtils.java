/*
 * Shows short messages as Android toasts, either through inflated custom layouts or the system
 * default toast. makeTextTop, makeTextCenter and the two-argument makeText all delegate to the
 * three-argument makeText. toastOnUiThread hops to the main looper when called from another
 * thread. The two "WithSecond" variants share one static timestamp, so at most one of their toasts
 * appears per five seconds. A null context makes each public method return without showing
 * anything.
 */
package com.ixrovia.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrovia.common.R;

import java.lang.reflect.Field;

public class ToastUtils {


    /**
     * 具体描述：Toast封装
     *
     * @param context
     * @param text
     */
    public static void makeTextTop(Context context, String text) {
        makeText(context, text, "top");
    }

    public static void makeTextCenter(Context context, String text) {
        makeText(context, text, "center");
    }

    public static void makeText(Context context, String text) {
        makeText(context, text, null);
    }

    /**
     * Builds the toast from toast_view with the text placed in R.id.text, centred on screen with
     * zero offset and the default duration of a new Toast.
     */
    public static void makeText(Context context, String text, String position) {
        if (context == null)
            return;
        Toast toast = new Toast(context);
        View layout = View.inflate(context, R.layout.toast_view, null);
        TextView toastTextView = (TextView) layout
                .findViewById(R.id.text);
        toastTextView.setText(text);

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Works like makeText but inflates popup_toast_layout, writes into R.id.tv_text and sets
     * LENGTH_SHORT explicitly.
     */
    public static void makeImgText(Context context, String text) {
        if (context == null) {
            return;
        }
        Toast toast = new Toast(context);
        View layout = View.inflate(context, R.layout.popup_toast_layout, null);
        TextView toastTextView = layout.findViewById(R.id.tv_text);
        toastTextView.setText(text);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Reads a field declared on the object's own runtime class, not an inherited one, after making
     * it accessible. A name that is not declared there throws NoSuchFieldException.
     */
    private static Object getField(Object obj, String name) throws NoSuchFieldException, IllegalAccessException {
        Field field = obj.getClass().getDeclaredField(name);
        if (field != null) {
            field.setAccessible(true);
            Object tn = field.get(obj);
            return tn;
        }
        return null;
    }

    /**
     * Uses layout_toast with its icon hidden, so only the text shows. Returns early if the
     * inflater service is unavailable.
     */
    public static void show(Context context, String text) {
        if (context == null)
            return;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        View view = inflater.inflate(R.layout.layout_toast, null);
        TextView msg = view.findViewById(R.id.toast_text);
        ImageView pic = view.findViewById(R.id.toast_icon);
        pic.setVisibility(View.GONE);
        msg.setText(text);
        Toast toastStart = new Toast(context);
        toastStart.setView(view);
        toastStart.show();
    }


    public static void showToast(final String msg, final Context context) {
        // Empty or null messages are dropped before the context check, so nothing is shown for
        // them.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (context == null)
            return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void toastOnUiThread(final String msg, final Context context) {
        // A Toast needs a thread with a Looper, and posting to the main looper lets background
        // threads call this method.
        if (!checkOnMainThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(msg, context);
                }
            });
        } else {
            showToast(msg, context);
        }
    }

    /**
     * Epoch milliseconds at which a throttled toast was last let through. It starts at 0, so the
     * first call always passes. toastOnUiThreadWithSecond and showToastWithSecond both read and
     * write it, so a call to one also silences the other for five seconds.
     */
    private static long preTime;

    /**
     * 5秒内只弹一次
     *
     * @param msg
     * @param context
     */
    public static void toastOnUiThreadWithSecond(final String msg, final Context context) {
        if (System.currentTimeMillis() - preTime < 5 * 1000) {
            return;
        }
        // The time is recorded before showToast checks the message, so even an empty message
        // starts a new five-second window.
        preTime = System.currentTimeMillis();
        if (!checkOnMainThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(msg, context);
                }
            });
        } else {
            showToast(msg, context);
        }
    }

    /**
     * Uses the same five-second throttle but shows the toast on the calling thread, so it must run
     * where a toast can be created.
     */
    public static void showToastWithSecond(final String msg, final Context context) {
        if (System.currentTimeMillis() - preTime < 5 * 1000) {
            return;
        }
        preTime = System.currentTimeMillis();
        showToast(msg, context);
    }
    protected static boolean checkOnMainThread() {
        // getMainLooper()：获得主线程的looper
        // Looper.myLooper()：获得的是当前线程的looper
        return Looper.myLooper() == Looper.getMainLooper();
    }

}
