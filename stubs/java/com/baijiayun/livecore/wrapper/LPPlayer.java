// Stand-in for the Baijiayun live SDK (com.baijiayun.livecore), which no registry serves: a live-streaming service is
// not rebuilt here; this keeps the room state the app reads and drives it through the calls and observables the app uses.
package com.baijiayun.livecore.wrapper;

import android.view.View;

import com.baijiayun.livecore.context.LPConstants;

/** Keeps what is played; no media is decoded. */
public class LPPlayer {
    private String videoMediaId;
    private String audioMediaId;
    private boolean remoteAudioMuted;
    private LPConstants.VideoDefinition definition = LPConstants.VideoDefinition.STD;

    public void playVideo(String mediaId, View view) {
        videoMediaId = mediaId;
        audioMediaId = mediaId;
    }

    public void playAudio(String mediaId) {
        audioMediaId = mediaId;
    }

    public void playAVClose(String mediaId) {
        if (mediaId != null && mediaId.equals(videoMediaId)) videoMediaId = null;
        if (mediaId != null && mediaId.equals(audioMediaId)) audioMediaId = null;
    }

    public void muteAllRemoteAudio(boolean mute) {
        remoteAudioMuted = mute;
    }

    public void changeVideoDefinition(String mediaId, LPConstants.VideoDefinition definition) {
        this.definition = definition;
    }

    public String getVideoMediaId() { return videoMediaId; }

    public String getAudioMediaId() { return audioMediaId; }

    public boolean isRemoteAudioMuted() { return remoteAudioMuted; }

    public LPConstants.VideoDefinition getDefinition() { return definition; }
}
