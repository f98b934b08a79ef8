/*
 * Parses a resolution JSON string into width and height.
 */
package org.jaltavia.webrtc.sdk.stats;

import org.json.JSONException;
import org.json.JSONObject;

public class VldStatsResolution {
    public int width;
    public int height;

    public VldStatsResolution(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        // optInt yields 0 for a missing or non-numeric key, so {"width":640} prints as 640x0.
        width = o.optInt("width");
        height = o.optInt("height");
    }

    @Override
    public String toString() {
        return "VldStatsResolution{" + width + "x" + height + "}";
    }
}
