package com.renvatec.tongkai.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 按 studyapp:// 深链打开页面（微信回调带回的参数）
 */
public class IntentUtils {

    public static void goRN(Context context, String json) {
        if (TextUtils.isEmpty(json)) {
            json = "{\"action\":\"login\",\"params\":{\"resourceValue\":\"login\"}}";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("studyapp://" + json));
        // NEW_TASK allows the start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
