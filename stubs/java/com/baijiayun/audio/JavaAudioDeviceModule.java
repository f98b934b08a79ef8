// Stand-in for Baijiayun's WebRTC fork audio device module (native media engine, not served): called members only;
// no audio is recorded or played, and no built-in effect is reported.
package com.baijiayun.audio;

public class JavaAudioDeviceModule {
    public enum AudioRecordStartErrorCode { AUDIO_RECORD_START_EXCEPTION, AUDIO_RECORD_START_STATE_MISMATCH }
    public enum AudioTrackStartErrorCode { AUDIO_TRACK_START_EXCEPTION, AUDIO_TRACK_START_STATE_MISMATCH }

    public interface AudioRecordErrorCallback {
        void onWebRtcAudioRecordInitError(String errorMessage);
        void onWebRtcAudioRecordStartError(AudioRecordStartErrorCode errorCode, String errorMessage);
        void onWebRtcAudioRecordError(String errorMessage);
    }

    public interface AudioTrackErrorCallback {
        void onWebRtcAudioTrackInitError(String errorMessage);
        void onWebRtcAudioTrackStartError(AudioTrackStartErrorCode errorCode, String errorMessage);
        void onWebRtcAudioTrackError(String errorMessage);
        void onWebRtcAudioTrackRun();
    }

    public interface AudioRecordStateCallback {
        void onWebRtcAudioRecordStart();
        void onWebRtcAudioRecordStop();
        void onWebRtcAudioRecordMicConflict();
    }

    public interface AudioTrackStateCallback {
        void onWebRtcAudioTrackStart();
        void onWebRtcAudioTrackStop();
    }

    /**
     * These report false on every device, whereas WebRTC's JavaAudioDeviceModule asks Android's
     * audio effects whether built-in echo cancellation or noise suppression is available.
     */
    public static boolean isBuiltInAcousticEchoCancelerSupported() { return false; }
    public static boolean isBuiltInNoiseSuppressorSupported() { return false; }
    public static boolean isBuiltInAutomaticGainControlSupported() { return false; }
}
