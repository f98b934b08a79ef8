/*
 * Builds one shared Gson instance when the class loads. It writes NaN and infinite floating-point
 * values instead of rejecting them. It also writes four BLiveDef enum types as single JSON
 * primitives, taken from each enum's getter instead of the constant name. Only serializers are
 * registered, so reading these types back goes through Gson's default enum handling.
 */
package com.baijiayun.blive.utils;

import com.baijiayun.blive.context.BLiveDef;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class JsonUtils {
    private static final String TAG = JsonUtils.class.getSimpleName();
    /**
     * Gson is thread-safe, so every caller can share this one instance.
     */
    public static Gson gson;

    static {
        GsonBuilder builder = new GsonBuilder();
        // Without this call, Gson throws when it meets a NaN or infinite double or float.
        builder.serializeSpecialFloatingPointValues();
        builder.registerTypeAdapter(BLiveDef.BLiveLayoutMode.class, new BLiveLayoutModeSerializer());
        builder.registerTypeAdapter(BLiveDef.BLiveRoleType.class, new BLiveRoleTypeSerializer());
        builder.registerTypeAdapter(BLiveDef.BLiveFitMode.class, new BLiveFitModeSerializer());
        builder.registerTypeAdapter(BLiveDef.BLiveResolution.class, new BLiveResolutionSerializer());
        gson = builder.create();
    }

    private static class BLiveLayoutModeSerializer implements JsonSerializer<BLiveDef.BLiveLayoutMode> {
        public JsonElement serialize(BLiveDef.BLiveLayoutMode layoutMode, Type type, JsonSerializationContext jsonSerializationContext) {
            // Writes the value from getLayout() in place of the constant name. Gson writes null
            // fields itself before this serializer is reached.
            return new JsonPrimitive(layoutMode.getLayout());
        }
    }

    private static class BLiveRoleTypeSerializer implements JsonSerializer<BLiveDef.BLiveRoleType> {
        public JsonElement serialize(BLiveDef.BLiveRoleType roleType, Type type, JsonSerializationContext jsonSerializationContext) {
            return new JsonPrimitive(roleType.getType());
        }
    }

    private static class BLiveFitModeSerializer implements JsonSerializer<BLiveDef.BLiveFitMode> {
        public JsonElement serialize(BLiveDef.BLiveFitMode fitMode, Type type, JsonSerializationContext jsonSerializationContext) {
            return new JsonPrimitive(fitMode.getMode());
        }
    }

    private static class BLiveResolutionSerializer implements JsonSerializer<BLiveDef.BLiveResolution> {

        @Override
        public JsonElement serialize(BLiveDef.BLiveResolution src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getType());
        }
    }
}
