/*
 * Callback that receives raw audio bytes together with their sample size, rate, channel count and
 * frame count.
 */
package org.jaltavia.webrtc.sdk.audio;

/**
 * 音频数据接收者
 */
public interface AudioSink {
    void onData(byte[] data, int bitsPerSample, int sampleRate, int channels, int frames);
}
