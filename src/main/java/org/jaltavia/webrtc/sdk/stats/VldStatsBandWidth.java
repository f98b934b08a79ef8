/*
 * Parses a bandwidth stats JSON string and keeps the whole object, exposing it only through
 * toString; malformed JSON throws JSONException from the constructor.
 */
package org.jaltavia.webrtc.sdk.stats;

import org.json.JSONException;
import org.json.JSONObject;

public class VldStatsBandWidth {
    private final JSONObject json;

    public VldStatsBandWidth(String json) throws JSONException {
        this.json = new JSONObject(json);
    }

    @Override
    public String toString() {
        return "VldStatsBandWidth" + json;
    }
}
