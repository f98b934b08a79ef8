// Stand-in for the Baijiayun live SDK (com.baijiayun.livecore), which no registry serves: a live-streaming service is
// not rebuilt here; this keeps the room state the app reads and drives it through the calls and observables the app uses.
package com.baijiayun.livecore.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class LPJsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T parseString(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T parseJsonObject(JsonObject json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
