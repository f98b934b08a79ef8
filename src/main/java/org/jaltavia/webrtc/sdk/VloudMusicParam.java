/*
 * Mutable holder for an int id, a path and a publish flag, all set by the constructor.
 */
package org.jaltavia.webrtc.sdk;

/**
 * 背景音乐参数
 */
public class VloudMusicParam {
    public int id;
    public String path;
    public boolean publish;

    public VloudMusicParam(int id, String path, boolean publish) {
        this.id = id;
        this.path = path;
        this.publish = publish;
    }
}
