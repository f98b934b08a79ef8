/*
 * Holds byte and packet counters and jitter-buffer delay for audio and video, read once from a
 * stats JSON object that may contain "audio" and "video" sub-objects. Each counter is read only
 * when its key is present, so a missing key leaves that field at 0. A value that getLong cannot
 * convert throws JSONException. The exception is printed and ends parsing, and fields already set
 * keep their values. VloudStatsReport builds one from its "statistics" entry, and setters let
 * callers overwrite the counters later.
 */
package org.jaltavia.webrtc.sdk.stats;

import org.json.JSONException;
import org.json.JSONObject;

public class VldStatsStatistics {
    // 音视频字节连接信息
    private long audioBytesReceived;
    private long audioBytesSent;
    private long audioPacketsReceived;
    private long audioPacketsSent;
    /**
     * Comes from the "googJitterBufferMs" key and, like its video counterpart, has a getter but no
     * setter, so only the constructor sets it.
     */
    private long audioJitterBufferMs;
    private long videoBytesReceived;
    private long videoBytesSent;
    private long videoPacketsReceived;
    private long videoPacketsSent;
    private long videoJitterBufferMs;

    /**
     * json must be non-null, because the first has call would throw NullPointerException and only
     * JSONException is caught.
     */
    public VldStatsStatistics(JSONObject json) {
        try {
            // A missing "audio" object leaves all five audio fields at 0, which looks the same as
            // reported zeros.
            if (json.has("audio")) {
                JSONObject audio = json.getJSONObject("audio");
                if (audio.has("bytesReceived")) {
                    this.audioBytesReceived = audio.getLong("bytesReceived");
                }
                if (audio.has("bytesSent")) {
                    this.audioBytesSent = audio.getLong("bytesSent");
                }
                if (audio.has("packetsReceived")) {
                    this.audioPacketsReceived = audio.getLong("packetsReceived");
                }
                if (audio.has("packetsSent")) {
                    this.audioPacketsSent = audio.getLong("packetsSent");
                }
                if (audio.has("googJitterBufferMs")) {
                    // getLong accepts numeric strings and truncates fractions, so 12.7 is stored
                    // as 12.
                    this.audioJitterBufferMs = audio.getLong("googJitterBufferMs");
                }
            }
            if (json.has("video")) {
                JSONObject video = json.getJSONObject("video");
                if (video.has("bytesReceived")) {
                    this.videoBytesReceived = video.getLong("bytesReceived");
                }
                if (video.has("bytesSent")) {
                    this.videoBytesSent = video.getLong("bytesSent");
                }
                if (video.has("packetsReceived")) {
                    this.videoPacketsReceived = video.getLong("packetsReceived");
                }
                if (video.has("packetsSent")) {
                    this.videoPacketsSent = video.getLong("packetsSent");
                }
                if (video.has("googJitterBufferMs")) {
                    this.videoJitterBufferMs = video.getLong("googJitterBufferMs");
                }
            }
        } catch (JSONException e) {
            // Parsing stops at the first bad value, so a non-numeric audio "bytesSent" leaves the
            // later audio fields and all video fields at 0.
            e.printStackTrace();
        }
    }

    public long getAudioBytesReceived() {
        return audioBytesReceived;
    }

    public void setAudioBytesReceived(long audioBytesReceived) {
        this.audioBytesReceived = audioBytesReceived;
    }

    public long getAudioBytesSent() {
        return audioBytesSent;
    }

    public void setAudioBytesSent(long audioBytesSent) {
        this.audioBytesSent = audioBytesSent;
    }

    public long getAudioPacketsReceived() {
        return audioPacketsReceived;
    }

    public void setAudioPacketsReceived(long audioPacketsReceived) {
        this.audioPacketsReceived = audioPacketsReceived;
    }

    public long getAudioPacketsSent() {
        return audioPacketsSent;
    }

    public void setAudioPacketsSent(long audioPacketsSent) {
        this.audioPacketsSent = audioPacketsSent;
    }

    public long getAudioJitterBufferMs() {
        return audioJitterBufferMs;
    }

    public long getVideoJitterBufferMs() {
        return videoJitterBufferMs;
    }

    public long getVideoBytesReceived() {
        return videoBytesReceived;
    }

    public void setVideoBytesReceived(long videoBytesReceived) {
        this.videoBytesReceived = videoBytesReceived;
    }

    public long getVideoBytesSent() {
        return videoBytesSent;
    }

    public void setVideoBytesSent(long videoBytesSent) {
        this.videoBytesSent = videoBytesSent;
    }

    public long getVideoPacketsReceived() {
        return videoPacketsReceived;
    }

    public void setVideoPacketsReceived(long videoPacketsReceived) {
        this.videoPacketsReceived = videoPacketsReceived;
    }

    public long getVideoPacketsSent() {
        return videoPacketsSent;
    }

    public void setVideoPacketsSent(long videoPacketsSent) {
        this.videoPacketsSent = videoPacketsSent;
    }

    @Override
    public String toString() {
        // Only the eight byte and packet counters are printed, so the two jitter values can be
        // read only through their getters.
        return "VldStatsStatistics{" +
                "audioBytesReceived=" + audioBytesReceived +
                ", audioBytesSent=" + audioBytesSent +
                ", audioPacketsReceived=" + audioPacketsReceived +
                ", audioPacketsSent=" + audioPacketsSent +
                ", videoBytesReceived=" + videoBytesReceived +
                ", videoBytesSent=" + videoBytesSent +
                ", videoPacketsReceived=" + videoPacketsReceived +
                ", videoPacketsSent=" + videoPacketsSent +
                '}';
    }
}
