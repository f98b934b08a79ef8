/*
 * Reads rtt from an already parsed JSON object; an absent or non-numeric value becomes 0.
 */
package org.jaltavia.webrtc.sdk.stats;

import org.json.JSONObject;

public class VldStatsNewTransport {
    public double rtt;

    public VldStatsNewTransport(JSONObject json) {
        rtt = json.optDouble("rtt", 0);
    }

    @Override
    public String toString() {
        return "VldStatsNewTransport{rtt=" + rtt + "}";
    }
}
