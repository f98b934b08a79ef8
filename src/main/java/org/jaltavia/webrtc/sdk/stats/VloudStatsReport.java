/*
 * Parses one statistics report, given as JSON text, into public fields: a counters object, four
 * sub-reports, frame rate, two audio levels and an array of per-stream transport records. Every
 * key is optional. When a key is absent, its object field stays null, framerate stays 0 and the
 * Double levels stay null, so callers must null-check before using them. Any JSONException,
 * including one from invalid text, is printed and stops parsing, and values already set are kept.
 */
package org.jaltavia.webrtc.sdk.stats;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VloudStatsReport {
    /**
     * Built from the nested "statistics" object, while the next four fields are built from the
     * text returned by getString.
     */
    public VldStatsStatistics statsStatistics;//交换的音视频字节数
    /**
     * getString turns a nested object or number into its string form, so each of these
     * constructors receives text that it must parse itself.
     */
    public VldStatsBandWidth bandwidth;//带宽
    public VldStatsBitrate bitrate;//码率
    public VldStatsPacketLoss packetLoss;//丢包率
    public VldStatsResolution resolution;//分辨率
    public int framerate;// 帧率
    /**
     * Boxed as Double so that a missing level stays null instead of reading as 0.0.
     */
    public Double avgAudioLevel;//平均音量
    public Double audioLevel;//当前音量
    public VldStatsNewTransport[] transport_new;// 下行多码流信息

    public VloudStatsReport(String content) {
        try {
            JSONObject json = new JSONObject(content);
            if (json.has("statistics")) {
                this.statsStatistics = new VldStatsStatistics(json.getJSONObject("statistics"));
            }
            if (json.has("bandwidth")) {
                this.bandwidth = new VldStatsBandWidth(json.getString("bandwidth"));
            }
            if (json.has("bitrate")) {
                this.bitrate = new VldStatsBitrate(json.getString("bitrate"));
            }
            if (json.has("packetLoss")) {
                this.packetLoss = new VldStatsPacketLoss(json.getString("packetLoss"));
            }
            if (json.has("resolution")) {
                this.resolution = new VldStatsResolution(json.getString("resolution"));
            }
            if (json.has("framerate")) {
                // getInt truncates a fractional rate, so 29.97 is stored as 29.
                this.framerate = json.getInt("framerate");
            }
            if (json.has("avgAudioLevel")) {
                this.avgAudioLevel = json.getDouble("avgAudioLevel");
            }
            if (json.has("audioLevel")) {
                this.audioLevel = json.getDouble("audioLevel");
            }
            if (json.has("transport")) {
                JSONArray transportJsonArray = json.getJSONArray("transport");
                // The array is sized to the JSON array, so an empty "transport" gives a
                // zero-length array, not null.
                this.transport_new = new VldStatsNewTransport[transportJsonArray.length()];
                for (int k = 0; k < transportJsonArray.length(); k++) {
                    // getJSONObject throws when an element is not an object, and the catch then
                    // leaves the remaining slots null; for example [obj, 5, obj] gives [t0, null,
                    // null].
                    this.transport_new[k] = new VldStatsNewTransport(transportJsonArray.getJSONObject(k));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public VldStatsStatistics getStatsStatistics() {
        return statsStatistics;
    }

    public void setStatsStatistics(VldStatsStatistics statsStatistics) {
        this.statsStatistics = statsStatistics;
    }

    public VldStatsBandWidth getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(VldStatsBandWidth bandwidth) {
        this.bandwidth = bandwidth;
    }

    public VldStatsBitrate getBitrate() {
        return bitrate;
    }

    public void setBitrate(VldStatsBitrate bitrate) {
        this.bitrate = bitrate;
    }

    public VldStatsPacketLoss getPacketLoss() {
        return packetLoss;
    }

    public void setPacketLoss(VldStatsPacketLoss packetLoss) {
        this.packetLoss = packetLoss;
    }

    public VldStatsResolution getResolution() {
        return resolution;
    }

    public void setResolution(VldStatsResolution resolution) {
        this.resolution = resolution;
    }

    public int getFramerate() {
        return framerate;
    }

    public void setFramerate(int framerate) {
        this.framerate = framerate;
    }

    public Double getAvgAudioLevel() {
        return avgAudioLevel;
    }

    public void setAvgAudioLevel(Double avgAudioLevel) {
        this.avgAudioLevel = avgAudioLevel;
    }

    public Double getAudioLevel() {
        return audioLevel;
    }

    public void setAudioLevel(Double audioLevel) {
        this.audioLevel = audioLevel;
    }

    /**
     * Returns the report's own array, so changes the caller makes to its elements show up in this
     * report.
     */
    public VldStatsNewTransport[] getTransport_new() {
        return transport_new;
    }

    public void setTransport_new(VldStatsNewTransport[] transport_new) {
        this.transport_new = transport_new;
    }

    @Override
    public String toString() {
        // Transport records are printed through Arrays.toString, which prints "null" when the
        // array is absent, and each nested object prints through its own toString.
        return "VloudStatsReport{" +
                "bandwidth=" + bandwidth +
                ", bitrate=" + bitrate +
                ", packetLoss=" + packetLoss +
                ", resolution=" + resolution +
                ", framerate=" + framerate +
                ", avgAudioLevel=" + avgAudioLevel +
                ", audioLevel=" + audioLevel +
                ", transport_new=" + Arrays.toString(transport_new) +
                ", statsStatistics=" + statsStatistics +
                '}';
    }
}
