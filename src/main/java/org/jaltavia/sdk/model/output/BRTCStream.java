/*
 * State of one stream. userId is fixed at construction, while the stream id and the mute,
 * has-audio, has-video and living flags change through plain setters. All flags start false, so a
 * new instance reports no audio, no video, not muted and not living until a setter says otherwise.
 */
package org.jaltavia.sdk.model.output;

/**
 * 一路流的状态
 */
public class BRTCStream {
    /**
     * final, so this is the one field that no setter can change after construction.
     */
    private final String userId;
    private String streamId;
    private boolean muteVideo;
    private boolean muteAudio;
    private boolean hasVideo;
    private boolean hasAudio;
    private boolean living;

    public BRTCStream(String userId, String streamId) {
        this.userId = userId;
        this.streamId = streamId;
    }

    public String getUserId() { return userId; }
    public String getStreamId() { return streamId; }
    public void setStreamId(String streamId) { this.streamId = streamId; }
    public boolean isMuteVideo() { return muteVideo; }
    public void setMuteVideo(boolean muteVideo) { this.muteVideo = muteVideo; }
    public boolean isMuteAudio() { return muteAudio; }
    public void setMuteAudio(boolean muteAudio) { this.muteAudio = muteAudio; }
    public boolean isHasVideo() { return hasVideo; }
    public void setHasVideo(boolean hasVideo) { this.hasVideo = hasVideo; }
    public boolean isHasAudio() { return hasAudio; }
    public void setHasAudio(boolean hasAudio) { this.hasAudio = hasAudio; }
    public boolean isLiving() { return living; }
    public void setLiving(boolean living) { this.living = living; }
}
