/*
 * Mutable audio sending settings: four processing switches are on by default, two are off, bitrate
 * is 32 and OPUS is the only codec. toString produces the text for logging.
 */
package org.jaltavia.sdk.model.input;

/**
 * 音频发送配置
 */
public class BRTCSendAudioConfig {
    public boolean enableNs = true;
    public boolean enableHighpassFilter = true;
    public boolean enableAec = true;
    public boolean enableAgc = true;
    public boolean enableDaAec;
    public boolean enableAecDumpFile;
    public int bitrate = 32;
    public AudioCodec codec = AudioCodec.OPUS;

    public enum AudioCodec { OPUS }

    @Override
    public String toString() {
        // enableAecDumpFile is not part of this text.
        return "BRTCSendAudioConfig{ns=" + enableNs + ", highpass=" + enableHighpassFilter + ", aec=" + enableAec
                + ", agc=" + enableAgc + ", daAec=" + enableDaAec + ", bitrate=" + bitrate + ", codec=" + codec + "}";
    }
}
