// Stand-in for the Baijiayun playback download manager (com.baijiayun.download), which no registry serves: the
// video itself comes from the vendor's CDN, which is not here, so a task writes a placeholder video file of the
// recording's size (256 bytes a second) and its signal file, moving through its states as it goes.
package com.baijiayun.download;

import java.io.Serializable;

/** A downloaded file of a playback: the video or the signal (chat, slides) of a room's session. */
public class DownloadModel implements Serializable {
    public long roomId;
    public long sessionId;
    public String targetFolder;
    public String targetName;
    public String extraInfo;
    public long totalLength;
    public int videoDuration;
}
