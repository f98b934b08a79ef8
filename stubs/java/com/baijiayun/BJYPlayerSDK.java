// Stand-in for the Baijiayun playback SDK (com.baijiayun.BJYPlayerSDK, playback, videoplayer), which no registry serves:
// decoding and drawing video is a media engine, not rebuilt here; the player keeps its state (status, position,
// duration, rate) and reports it to the listeners the code adds.
package com.baijiayun;

import android.content.Context;

import com.baijiayun.download.DownloadModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.playback.PBRoom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Opens playback rooms. The service's recordings (length in seconds and the chat of the class) are kept per room
 * id; publishRecording puts one there as the service would after a class; unknown rooms have a 45-minute
 * recording without chat.
 */
public class BJYPlayerSDK {
    public static final int DEFAULT_SECONDS = 45 * 60;
    private static final Map<Long, Recording> recordings = new HashMap<>();

    public static final class Recording {
        public final int seconds;
        public final List<IMessageModel> chat;

        Recording(int seconds, List<IMessageModel> chat) {
            this.seconds = seconds;
            this.chat = chat;
        }
    }

    public static synchronized void publishRecording(long roomId, int seconds, List<IMessageModel> chat) {
        recordings.put(roomId, new Recording(seconds, new ArrayList<>(chat)));
    }

    public static synchronized Recording recording(long roomId) {
        Recording r = recordings.get(roomId);
        return r != null ? r : new Recording(DEFAULT_SECONDS, new ArrayList<>());
    }

    public static PBRoom newPlaybackRoom(Context context, long roomId, long sessionId, String token) {
        return new PBRoom(roomId, sessionId, token);
    }

    public static PBRoom newPlaybackRoom(Context context, long roomId, String token) {
        return new PBRoom(roomId, 0, token);
    }

    public static PBRoom newPlaybackRoom(Context context, DownloadModel video, DownloadModel signal) {
        return new PBRoom(video, signal);
    }
}
