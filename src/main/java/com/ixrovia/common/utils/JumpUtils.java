/*
 * Starts an activity for a class, copying an optional Bundle into the Intent and optionally
 * finishing the caller.
 */
package com.ixrovia.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转：bundle 里的参数直接作为 Intent 的 extras
 */
public class JumpUtils {
    public static void goNext(Context context, Class<?> cls, boolean finish) {
        goNext(context, cls, null, null, finish);
    }

    public static void goNext(Context context, Class<?> cls, String name, Bundle bundle, boolean finish) {
        if (context == null) return;
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // Only an Activity can be finished, and it finishes after the new activity has been
        // requested.
        if (finish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
