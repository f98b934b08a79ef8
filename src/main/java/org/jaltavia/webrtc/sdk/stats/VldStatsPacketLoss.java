/*
 * Parses a packet-loss stats JSON string into audio and video upload and download loss values plus
 * a total, each read independently from the object.
 */
package org.jaltavia.webrtc.sdk.stats;

import org.json.JSONException;
import org.json.JSONObject;

public class VldStatsPacketLoss {
    public double audioUpload;
    public double videoUpload;
    public double audioDownload;
    public double videoDownload;
    public double total;

    /**
     * Invalid JSON throws, but any missing or non-numeric key just becomes 0; for example
     * {"total":2.5} gives a total of 2.5 and 0 for the other four.
     */
    public VldStatsPacketLoss(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        audioUpload = o.optDouble("audioUpload", 0);
        videoUpload = o.optDouble("videoUpload", 0);
        audioDownload = o.optDouble("audioDownload", 0);
        videoDownload = o.optDouble("videoDownload", 0);
        total = o.optDouble("total", 0);
    }

    @Override
    public String toString() {
        return "VldStatsPacketLoss{audioUpload=" + audioUpload + ", videoUpload=" + videoUpload
                + ", audioDownload=" + audioDownload + ", videoDownload=" + videoDownload + ", total=" + total + "}";
    }
}
