// Stand-in for the Baijiayun playback SDK (com.baijiayun.BJYPlayerSDK, playback, videoplayer), which no registry serves:
// decoding and drawing video is a media engine, not rebuilt here; the player keeps its state (status, position,
// duration, rate) and reports it to the listeners the code adds.
package com.baijiayun.playback;

import android.os.Handler;
import android.os.Looper;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.download.DownloadModel;
import com.baijiayun.livecore.context.LPError;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.viewmodels.ChatVM;
import com.baijiayun.videoplayer.BJYVideoPlayerImpl;
import com.baijiayun.videoplayer.IBJYVideoPlayer;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * A playback room: online it needs the room's token; from a download it needs the finished video file and the
 * signal file. Once entered, the chat of the class is in the chat VM and the bound player plays the recording.
 */
public class PBRoom {
    public static final int ERROR_TOKEN = -1, ERROR_LOCAL_FILE = -2;

    public interface LaunchListener {
        void onLaunchSuccess(PBRoom room);

        void onLaunchError(LPError error);
    }

    private final long roomId;
    private final long sessionId;
    private final String token;
    private final DownloadModel video, signal;
    private final ChatVM chatVM = new ChatVM(null);
    private IBJYVideoPlayer player;
    private boolean quit;

    public PBRoom(long roomId, long sessionId, String token) {
        this.roomId = roomId;
        this.sessionId = sessionId;
        this.token = token;
        this.video = null;
        this.signal = null;
    }

    public PBRoom(DownloadModel video, DownloadModel signal) {
        this.roomId = video.roomId;
        this.sessionId = video.sessionId;
        this.token = null;
        this.video = video;
        this.signal = signal;
    }

    public void bindPlayer(IBJYVideoPlayer player) {
        this.player = player;
    }

    public IBJYVideoPlayer getPlayer() {
        return player;
    }

    public ChatVM getChatVM() {
        return chatVM;
    }

    public long getRoomId() {
        return roomId;
    }

    public boolean isQuit() {
        return quit;
    }

    public void enterRoom(LaunchListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            int seconds;
            List<IMessageModel> chat;
            if (video == null) {
                if (token == null || token.isEmpty()) {
                    listener.onLaunchError(new LPError(ERROR_TOKEN, "token invalid"));
                    return;
                }
                BJYPlayerSDK.Recording recording = BJYPlayerSDK.recording(roomId);
                seconds = recording.seconds;
                chat = recording.chat;
            } else {
                File file = new File(video.targetFolder, video.targetName);
                if (!file.isFile() || file.length() != video.totalLength || signal == null
                        || !new File(signal.targetFolder, signal.targetName).isFile()) {
                    listener.onLaunchError(new LPError(ERROR_LOCAL_FILE, "local file missing"));
                    return;
                }
                seconds = video.videoDuration;
                chat = Collections.emptyList();
            }
            listener.onLaunchSuccess(this);
            for (IMessageModel message : chat) chatVM.receive(message);
            if (player instanceof BJYVideoPlayerImpl) ((BJYVideoPlayerImpl) player).playVideo(seconds, video != null);
        });
    }

    public void quitRoom() {
        quit = true;
        if (player != null) player.pause();
    }
}
