/*
 * Fans each locally captured audio buffer out to every registered AudioSink, and is itself an
 * AudioSink so it can be plugged in as one.
 */
package org.jaltavia.webrtc.sdk.audio;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 本地采集音频分发给各 AudioSink
 */
public class LocalAudioDataPipe implements AudioSink {
    private final List<AudioSink> sinks = new CopyOnWriteArrayList<>();

    public void addSink(AudioSink sink) {
        if (!sinks.contains(sink)) sinks.add(sink);
    }

    public void removeSink(AudioSink sink) {
        sinks.remove(sink);
    }

    @Override
    public void onData(byte[] data, int bitsPerSample, int sampleRate, int channels, int frames) {
        // Every sink gets the same byte array, so a sink that changes it alters what later sinks
        // see; the loop runs on a snapshot of the list.
        for (AudioSink sink : sinks) sink.onData(data, bitsPerSample, sampleRate, channels, frames);
    }
}
