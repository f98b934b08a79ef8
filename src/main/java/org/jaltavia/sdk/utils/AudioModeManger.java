/*
 * Wraps the system AudioManager to turn the speakerphone on or off and to read or set volume as a
 * 0–100 percentage of the active stream's maximum.
 */
package org.jaltavia.sdk.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * 扬声器/听筒与通话音量
 */
public class AudioModeManger {
    private final AudioManager audioManager;

    public AudioModeManger(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setSpeakerPhoneOn(boolean on) {
        audioManager.setSpeakerphoneOn(on);
    }

    public int getSpeakerVolume(boolean speakerOn) {
        // The speaker uses the music stream and the earpiece uses the voice-call stream. For
        // example, level 7 of max 15 gives 7*100/15 = 46, because integer division truncates; a
        // max of 0 returns 0 rather than dividing by zero.
        int stream = speakerOn ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL;
        int max = audioManager.getStreamMaxVolume(stream);
        return max == 0 ? 0 : audioManager.getStreamVolume(stream) * 100 / max;
    }

    public void setSpeakerVolume(int volume) {
        // Picks the stream from the current speakerphone state. For example, 50 with max 15 sets
        // 50*15/100 = 7, and flag 0 asks for no volume UI.
        int stream = audioManager.isSpeakerphoneOn() ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL;
        audioManager.setStreamVolume(stream, volume * audioManager.getStreamMaxVolume(stream) / 100, 0);
    }
}
