/*
 * Holds the settings for one media stream and builds them through the nested Builder. The settings
 * cover audio and video presence and enable flags, codecs, bandwidths, frame rate, a list of
 * resolutions with bitrates, audio switches and a degradation preference. The Builder gathers
 * values through chained setters. Its getConfig adds the deprecated single width and height to the
 * resolution list, sorts the list by pixel area and sums the per-resolution bitrates into the
 * video bandwidth when each one is set. It then logs itself and passes everything to the private
 * constructor. After building, the stream id and stream count are fixed, while the other settings
 * change through setters, and only the config's codec setters normalize codec names.
 */
package org.jaltavia.webrtc.sdk.bean;

import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VloudStreamConfig {
    public enum VideoStreamType {
        SUB, BIG;

        /**
         * Indexes 0 and 1 map by ordinal, 0 to SUB and 1 to BIG; any other value, such as -1 or 2,
         * falls back to BIG.
         */
        static VideoStreamType fromNativeIndex(int nativeIndex) {
            switch (nativeIndex) {
                case 0:
                case 1:
                    return values()[nativeIndex];
                default:
                    return values()[BIG.ordinal()];
            }
        }
    }

    public enum VloudDegradationPreference {
        DISABLED, MAINTAIN_FRAMERATE, MAINTAIN_RESOLUTION,
        BALANCED;

        /**
         * Any index outside the ordinal range 0 to 3 falls back to BALANCED; for example 7 gives
         * BALANCED, while 2 gives MAINTAIN_RESOLUTION.
         */
        static VloudDegradationPreference fromNativeIndex(int nativeIndex) {
            if ((nativeIndex < DISABLED.ordinal()) || (nativeIndex > BALANCED.ordinal())) {
                return values()[BALANCED.ordinal()];
            }
            return values()[nativeIndex];
        }
    }

    public enum VideoLevel {
        MAIN, MID, LOW, TINY, NONE;

        /**
         * No range check is made, so an index outside 0 to 4 throws
         * ArrayIndexOutOfBoundsException.
         */
        static VideoLevel fromNativeIndex(int nativeIndex) {
            return values()[nativeIndex];
        }
    }

    /**
     * One resolution with its bitrate; the Builder stores -1 as the bitrate when none is given.
     */
    public static class VideoInfo implements Comparable<VideoInfo> {
        private int width;
        private int height;
        private int bitrate;

        public VideoInfo(int width, int height, int bitrate) {
            this.width = width;
            this.height = height;
            this.bitrate = bitrate;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getBitrate() {
            return bitrate;
        }

        @Override
        public int compareTo(VideoInfo videoInfo) {
            // Orders by pixel area alone, so 640x360 (230400) sorts before 1280x720 (921600), and
            // two sizes with equal area, such as 640x360 and 360x640, compare as equal.
            return this.width * this.height - videoInfo.width * videoInfo.height;
        }
    }

    /**
     * Log tag for the Builder's state dump in getConfig.
     */
    private static final String TAG = "VloudStreamConfig";
    private final String streamId;
    /**
     * Audio processing option names; callers can pass them as keys to
     * Builder.setAudioProcessConfig.
     */
    public static final String AUDIO_EXTENDED_FILTER_AEC = "extended_filter_aec";
    public static final String AUDIO_DELAY_AGNOSTIC_AEC = "delay_agnostic_aec";
    public static final String AUDIO_EXPERIMENTAL_NS = "experimental_ns";
    public static final String AUDIO_EXPERIMENTAL_AGC = "experimental_agc";
    public static final String AUDIO_HIGHPASS_FILTER = "highpass_filter";
    public static final String AUDIO_TYPING_DETECTION = "typing_detection";

    public static final String AUDIO_ECHO_CANCELLATION = "echo_cancellation";
    public static final String AUDIO_AUTO_GAIN_CONTROL = "auto_gain_control";
    public static final String AUDIO_NOISE_SUPPRESSION = "noise_suppression";
    public static final String AUDIO_STEREO_SWAPPING = "stereo_swapping";
    public static final String AUDIO_AUDIO_NETWORK_ADAPTOR = "audio_network_adaptor";

    public static final String AUDIO_AEC_DUMPFILE = "aec_dump_file_enable";
    public static final String AUDIO_RESIDUAL_ECHO_DETECTOR = "residual_echo_detector";

    // audio processing option name -> "true"/"false"
    private Map<String, String> audioProcessConfig;
    private boolean hasVideo;
    private boolean hasAudio;
    private boolean videoEnable;
    private boolean audioEnable;
    /**
     * Both codec strings stay empty unless a codec is set; the Builder passes its own values
     * through unchanged.
     */
    private String audioCodec = "";
    private String videoCodec = "";
    private int audioBandWidth;
    private int videoBandWidth;
    private int fps;
    /**
     * Fixed at build time to the number of resolutions then in the list; later calls to
     * addVideoResolution do not change it.
     */
    private final int videoStreamCount;
    private VideoStreamType videoStreamType;
    private boolean audioProcessing;
    // enable or disable audio packet lost resend
    private boolean audioNack;
    // enable or disable audio packet loss redundancy
    private boolean audioRedundancy;
    private VideoLevel videoLevel;
    /**
     * Empty rather than null when built, because getConfig replaces a null analysis with "",
     * though setAnalysis can still store null afterwards.
     */
    private String analysis = "";
    private VloudDegradationPreference degradationPreference;

    /**
     * Sorted ascending by area when built; entries appended later go at the end without
     * re-sorting.
     */
    private ArrayList<VideoInfo> videoInfos;

    private VloudStreamConfig(
            String streamId,
            boolean hasVideo,
            boolean hasAudio,
            boolean videoEnable,
            boolean audioEnable,
            String audioCodec,
            String videoCodec,
            int fps,
            int audioBandWidth,
            int videoBandWidth,
            VideoInfo[] videoInfos,
            int videoStreamCount,
            VideoStreamType videoStreamType,
            boolean audioProcessing,
            boolean audioNack,
            boolean audioRedundancy,
            VideoLevel videoLevel,
            String analysis,
            Map<String, String> audioProcessConfig,
            VloudDegradationPreference degradationPreference) {
        this.streamId = streamId;
        this.hasVideo = hasVideo;
        this.hasAudio = hasAudio;
        this.videoEnable = videoEnable;
        this.audioEnable = audioEnable;
        this.audioCodec = audioCodec;
        this.videoCodec = videoCodec;
        this.audioBandWidth = audioBandWidth;
        this.videoBandWidth = videoBandWidth;
        this.fps = fps;
        this.videoStreamCount = videoStreamCount;
        this.videoStreamType = videoStreamType;
        this.audioProcessing = audioProcessing;
        this.audioNack = audioNack;
        this.audioRedundancy = audioRedundancy;
        this.videoLevel = videoLevel;
        this.analysis = analysis;
        // Arrays.asList returns a fixed-size view, so the new ArrayList is what lets
        // addVideoResolution grow the list; it also keeps the array and the list separate.
        this.videoInfos = new ArrayList<>(Arrays.asList(videoInfos));
        // Stored by reference, so this is the same HashMap the Builder filled, and entries the
        // Builder adds later also appear here.
        this.audioProcessConfig = audioProcessConfig;
        this.degradationPreference = degradationPreference;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public boolean getHasVideo() {
        return hasVideo;
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public boolean getHasAudio() {
        return hasAudio;
    }

    public void setVideoEnable(boolean enable) {
        this.videoEnable = enable;
    }

    public boolean getVideoEnable() {
        return this.videoEnable;
    }

    public void setAudioEnable(boolean enable) {
        this.audioEnable = enable;
    }

    public boolean getAudioEnable() {
        return this.audioEnable;
    }

    public void setAudioCodec(String audioCodec) {
        // Matches names regardless of case, so "opus" becomes OPUS. "aac", "mpeg4-generic" and any
        // unknown name such as "G722" all become MPEG4-GENERIC. A null argument throws
        // NullPointerException from toUpperCase.
        switch (audioCodec.toUpperCase()) {
            case "OPUS":
                this.audioCodec = "OPUS";
                break;
            case "ISAC":
                this.audioCodec = "ISAC";
                break;
            case "PCMU":
                this.audioCodec = "PCMU";
                break;
            case "AAC":
            case "MPEG4-GENERIC":
                this.audioCodec = "MPEG4-GENERIC";
                break;
            default:
                this.audioCodec = "MPEG4-GENERIC";
                break;
        }
    }

    public String getAudioCodec() {
        return audioCodec;
    }

    public void setVideoCodec(String videoCodec) {
        // Matches names regardless of case, so "vp8" becomes VP8, and any unknown name such as
        // "AV1" falls back to H264; a null argument throws NullPointerException.
        switch (videoCodec.toUpperCase()) {
            case "H264":
                this.videoCodec = "H264";
                break;
            case "VP8":
                this.videoCodec = "VP8";
                break;
            case "VP9":
                this.videoCodec = "VP9";
                break;
            default:
                this.videoCodec = "H264";
                break;
        }
    }

    public String getVideoCodec() {
        return videoCodec;
    }

    public void setAudioBandWidth(int audioBandWidth) {
        this.audioBandWidth = audioBandWidth;
    }

    public int getAudioBandWidth() {
        return audioBandWidth;
    }

    public void setVideoBandWidth(int videoBandWidth) {
        this.videoBandWidth = videoBandWidth;
    }

    public int getVideoBandWidth() {
        return videoBandWidth;
    }

    /**
     * Appends without re-sorting by area and without updating videoStreamCount.
     */
    public void addVideoResolution(VideoInfo videoInfo) {
        this.videoInfos.add(videoInfo);
    }

    /**
     * Returns the live list, so changes a caller makes to it change this config.
     */
    public ArrayList<VideoInfo> getVideoInfos() {
        return videoInfos;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public String getStreamId() {
        return streamId;
    }

    public int getFps() {
        return fps;
    }

    public int getVideoStreamCount() {
        return videoStreamCount;
    }

    public void setVideoStreamType(VideoStreamType type) {
        videoStreamType = type;
    }

    public VideoStreamType getVideoStreamType() {
        return videoStreamType;
    }

    /**
     * enable or disable StreamOutput AudioProcessing
     */
    public void setAudioProcessing(boolean enable) {
        this.audioProcessing = enable;
    }

    public boolean getAudioProcessing() {
        return audioProcessing;
    }

    /**
     * enable or disable StreamOutput audio network loss resend
     */
    public void setAudioNack(boolean enable) {
        this.audioNack = enable;
    }

    public boolean getAudioNack() {
        return audioNack;
    }

    /**
     * enable or disable StreamOutput audio network loss packet redundancy
     */
    public void setAudioRedundancy(boolean enable) {
        this.audioRedundancy = enable;
    }

    public boolean getAudioRedundancy() {
        return audioRedundancy;
    }

    public void setVideoLevel(VideoLevel videoLevel) {
        this.videoLevel = videoLevel;
    }

    public VideoLevel getVideoLevel() {
        return videoLevel;
    }


    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String stream) {
        this.analysis = stream;
    }

    private Map<String, String> getAudioProcessConfig() {
        return audioProcessConfig;
    }

    public void setDegradationPreference(VloudDegradationPreference degradationPreference) {
        this.degradationPreference = degradationPreference;
    }

    public VloudDegradationPreference getDegradationPreference() {
        return degradationPreference;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("streamId: ").append(streamId).append("; ");
        builder.append("hasVideo: ").append(hasVideo).append("; ");
        builder.append("hasAudio: ").append(hasAudio).append("; ");
        builder.append("videoEnable: ").append(videoEnable).append("; ");
        builder.append("audioEnable: ").append(audioEnable).append("; ");
        builder.append("audioCodec: ").append(audioCodec).append("; ");
        builder.append("videoCodec: ").append(videoCodec).append("; ");
        builder.append("audioBandWidth: ").append(audioBandWidth).append("; ");
        builder.append("videoBandWidth: ").append(videoBandWidth).append("; ");
        builder.append("fps: ").append(fps).append("; ");
        builder.append("resolutions: ");
        for (VideoInfo info : videoInfos) {
            builder.append("[").append(info.getWidth()).append("x").append(info.getHeight()).append("]");
        }
        builder.append("; ");
        builder.append("videoStreamCount: ").append(videoInfos.size()).append("; ");
        builder.append("videoStreamType: ").append(this.videoStreamType).append("; ");
        builder.append("audioProcessing: ").append(this.audioProcessing).append("; ");
        builder.append("audioNack: ").append(this.audioNack).append("; ");
        builder.append("analysis: ").append(this.analysis).append("; ");
        builder.append("audioRedundancy: ").append(this.audioRedundancy).append("; ");
        builder.append("degradationPreference: ").append(this.degradationPreference).append("; ");
        return builder.toString();
    }

    /**
     * Gathers settings through chained setters and is obtained only through create(). It defaults
     * to video and audio present and enabled, audio processing on, NACK and redundancy off, the
     * BIG stream type and MAINTAIN_FRAMERATE.
     */
    public static class Builder {
        private String audioCodec = "";
        private String videoCodec = "";
        private int audioBandWidth;
        private int videoBandWidth;
        private int fps;
        private String streamId;
        /**
         * Set back to BIG by getConfig if a caller sets it to null.
         */
        private VideoStreamType videoStreamType = VideoStreamType.BIG;
        private boolean audioProcessing = true;
        private boolean audioNack = false;
        private boolean audioRedundancy = false;
        private VloudDegradationPreference degradationPreference = VloudDegradationPreference.MAINTAIN_FRAMERATE;
        /**
         * Left null unless set; getConfig passes "" in that case.
         */
        private String analysis;

        private boolean hasVideo = true;
        private boolean hasAudio = true;
        private boolean videoEnable = true;
        private boolean audioEnable = true;


        /**
         * Set only by the deprecated setters; getConfig turns them into a resolution with bitrate
         * -1 only when both are nonzero.
         */
        private int width = 0;
        private int height = 0;
        private ArrayList<VideoInfo> videoInfos = new ArrayList<>();
        /**
         * Values are kept as the strings "true" or "false", converted from the Booleans given to
         * setAudioProcessConfig.
         */
        private Map<String, String> audioProcessConfig = new HashMap<>();

        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        public Builder setHasVideo(boolean hasVideo) {
            this.hasVideo = hasVideo;
            return this;
        }

        public Builder setHasAudio(boolean hasAudio) {
            this.hasAudio = hasAudio;
            return this;
        }

        public Builder setAudioEnable(boolean audioEnable) {
            this.audioEnable = audioEnable;
            return this;
        }

        public Builder setVideoEnable(boolean videoEnable) {
            this.videoEnable = videoEnable;
            return this;
        }

        public Builder setAudioCodec(String codec) {
            audioCodec = codec;
            return this;
        }

        public Builder setVideoCodec(String codec) {
            videoCodec = codec;
            return this;
        }

        public Builder setAudioBandWidth(int bandWidth) {
            audioBandWidth = bandWidth;
            return this;
        }

        /**
         * @param videoBandWidth this info is deprecated
         * @return Builder
         */
        @Deprecated
        public Builder setVideoBandWidth(int videoBandWidth) {
            this.videoBandWidth = videoBandWidth;
            return this;
        }

        @Deprecated
        public Builder addVideoResolution(int width, int height) {
            // The -1 bitrate marks the entry as unset, which keeps getConfig from replacing the
            // video bandwidth with a bitrate sum.
            addVideoInfo(width, height, -1);
            return this;
        }

        /**
         * Entries may be added in any order, since getConfig sorts them by area.
         */
        public Builder addVideoInfo(int width, int height, int bitrate) {
            videoInfos.add(new VideoInfo(width, height, bitrate));
            return this;
        }

        @Deprecated
        public Builder setVideoWidth(int width) {
            this.width = width;
            return this;
        }

        @Deprecated
        public Builder setVideoHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFps(int fps) {
            this.fps = fps;
            return this;
        }

        public Builder setStreamId(String streamId) {
            this.streamId = streamId;
            return this;
        }

        public Builder setVideoStreamType(VideoStreamType type) {
            videoStreamType = type;
            return this;
        }

        /**
         * set stream Audio process enable or disable, default:true
         */
        public Builder setAudioProcessing(boolean enable) {
            this.audioProcessing = enable;
            return this;
        }

        /**
         * set stream Audio network loss resend enable or disable, default:false
         */
        public Builder setAudioNack(boolean enable) {
            this.audioNack = enable;
            return this;
        }

        /**
         * set stream Audio network loss packet redundancy enable or disable, default:false
         */
        public Builder setAudioRedundancy(boolean enable) {
            this.audioRedundancy = enable;
            return this;
        }

        public Builder setAnalysis(String analysis) {
            this.analysis = analysis;
            return this;
        }

        public Builder setAudioProcessConfig(Map<String, Boolean> audioProcessConfig) {
            for (Map.Entry<String, Boolean> entry : audioProcessConfig.entrySet()) {
                // Merges into the existing map rather than replacing it, so a repeated key
                // overwrites the earlier value; Boolean.toString stores "true" or "false", and a
                // null value throws NullPointerException.
                this.audioProcessConfig.put(entry.getKey(), entry.getValue().toString());
            }
            return this;
        }

        public Builder setVloudDegradationPreference(VloudDegradationPreference degradationPreference) {
            this.degradationPreference = degradationPreference;
            return this;
        }

        /**
         * Changes the Builder's own state. Each call appends the width and height entry again,
         * sorts the list in place and overwrites videoBandWidth, so build once per Builder.
         */
        public VloudStreamConfig getConfig() {
            if (height != 0 && width != 0) {
                // For example, setVideoWidth(640) and setVideoHeight(360) add a 640x360 entry with
                // bitrate -1, while a width with height 0 adds nothing.
                videoInfos.add(new VideoInfo(width, height, -1));
            }
            // After sorting, index 0 is the smallest resolution and the last index the largest,
            // and the array copy below keeps this order.
            Collections.sort(videoInfos);
            boolean allBitrateConfigured = true;

            int count = videoInfos.size();
            VideoInfo[] videoInfoArray = new VideoInfo[count];
            int totalBst = 0;
            videoInfos.toArray(videoInfoArray);
            // Take 320x180 at 200 and 1280x720 at 1200: totalBst is 1400 and becomes the video
            // bandwidth. If either bitrate is -1, the flag turns false and the value from
            // setVideoBandWidth is kept. With no resolutions the loop never runs, the flag stays
            // true and the bandwidth becomes 0.
            for (int i = 0; i < count; i++) {
                VideoInfo videoInfo = videoInfoArray[i];
                if (videoInfo.getBitrate() == -1) {
                    allBitrateConfigured = false;
                }
                totalBst += videoInfo.getBitrate();
            }
            // the per-stream sum replaces the explicit bandwidth only when every stream has a bitrate
            videoBandWidth = allBitrateConfigured ? totalBst : videoBandWidth;
            // Guards against setVideoStreamType(null), so a built config always has a stream type.
            if (videoStreamType == null) {
                videoStreamType = VideoStreamType.BIG;
            }

            // Logs after the derivations above, so the output shows the sorted list and the final
            // video bandwidth.
            LogUtil.i(TAG, this.toString());
            // The count passed is the sorted list's size at this moment. videoLevel always starts
            // as NONE, and a null analysis becomes "".
            return new VloudStreamConfig(
                    streamId,
                    hasVideo,
                    hasAudio,
                    videoEnable,
                    audioEnable,
                    audioCodec,
                    videoCodec,
                    fps,
                    audioBandWidth,
                    videoBandWidth,
                    videoInfoArray,
                    count,
                    videoStreamType,
                    audioProcessing,
                    audioNack,
                    audioRedundancy,
                    VideoLevel.NONE,
                    analysis != null ? analysis : "",
                    audioProcessConfig,
                    degradationPreference);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("streamId: ").append(streamId).append("; ");
            builder.append("hasVideo: ").append(hasVideo).append("; ");
            builder.append("hasAudio: ").append(hasAudio).append("; ");
            builder.append("videoEnable: ").append(videoEnable).append("; ");
            builder.append("audioEnable: ").append(audioEnable).append("; ");
            builder.append("audioCodec: ").append(audioCodec).append("; ");
            builder.append("videoCodec: ").append(videoCodec).append("; ");
            builder.append("audioBandWidth: ").append(audioBandWidth).append("; ");
            builder.append("videoBandWidth: ").append(videoBandWidth).append("; ");
            builder.append("fps: ").append(fps).append("; ");
            builder.append("resolutions: ");
            for (VideoInfo info : videoInfos) {
                builder.append("[").append(info.getWidth()).append("x").append(info.getHeight()).append("]");
            }
            builder.append("; ");
            builder.append("videoStreamCount: ").append(videoInfos.size()).append("; ");
            builder.append("videoStreamType: ").append(this.videoStreamType).append("; ");
            builder.append("audioProcessing: ").append(this.audioProcessing).append("; ");
            builder.append("audioNack: ").append(this.audioNack).append("; ");
            builder.append("analysis: ").append(this.analysis).append("; ");
            builder.append("audioRedundancy: ").append(this.audioRedundancy).append("; ");
            builder.append("degradationPreference: ").append(this.degradationPreference).append("; ");
            return builder.toString();
        }
    }
}
