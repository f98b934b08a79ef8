// Stand-in for the Baijiayun playback download manager (com.baijiayun.download), which no registry serves: the
// video itself comes from the vendor's CDN, which is not here, so a task writes a placeholder video file of the
// recording's size (256 bytes a second) and its signal file, moving through its states as it goes.
package com.baijiayun.download;

import android.content.Context;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.download.constant.TaskStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** Tasks are kept in the target folder (one .task file each) so that loadDownloadInfo finds them again. */
public class DownloadManager {
    private static DownloadManager instance;
    private final List<DownloadTask> tasks = new ArrayList<>();
    private String targetFolder;

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager();
        return instance;
    }

    public String getTargetFolder() { return targetFolder; }

    public void setTargetFolder(String targetFolder) {
        this.targetFolder = targetFolder;
        new File(targetFolder).mkdirs();
    }

    public synchronized void loadDownloadInfo() {
        tasks.clear();
        File[] files = new File(targetFolder).listFiles((dir, name) -> name.endsWith(".task"));
        if (files == null) return;
        for (File f : files) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
                DownloadModel video = (DownloadModel) in.readObject();
                DownloadModel signal = (DownloadModel) in.readObject();
                boolean finished = in.readBoolean();
                tasks.add(newTask(video, signal, finished ? TaskStatus.Finish : TaskStatus.Pause));
            } catch (IOException | ClassNotFoundException e) {
                f.delete();
            }
        }
    }

    public synchronized List<DownloadTask> getAllTasks() {
        return new ArrayList<>(tasks);
    }

    public void deleteTask(DownloadTask task) {
        if (task == null) return;
        try {
            task.cancel();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        synchronized (this) { tasks.remove(task); }
        infoFile(task.getVideoDownloadInfo()).delete();
        task.deleteFiles();
    }

    /** The service answers with the recording's size; a token is needed. */
    public Observable<DownloadTask> newPlaybackDownloadTask(String fileName, long roomId, long sessionId, String token, String extraInfo) {
        return Observable.fromCallable(() -> {
            if (token == null || token.isEmpty()) throw new IOException("token invalid");
            int seconds = BJYPlayerSDK.recording(roomId).seconds;
            DownloadModel video = model(roomId, sessionId, fileName + ".mp4", extraInfo);
            video.videoDuration = seconds;
            video.totalLength = seconds * 256L;
            DownloadModel signal = model(roomId, sessionId, fileName + ".sig", extraInfo);
            DownloadTask task = newTask(video, signal, TaskStatus.New);
            synchronized (this) { tasks.add(task); }
            save(task);
            return task;
        }).subscribeOn(Schedulers.io());
    }

    private DownloadModel model(long roomId, long sessionId, String name, String extraInfo) {
        DownloadModel m = new DownloadModel();
        m.roomId = roomId;
        m.sessionId = sessionId;
        m.targetFolder = targetFolder;
        m.targetName = name;
        m.extraInfo = extraInfo;
        return m;
    }

    private DownloadTask newTask(DownloadModel video, DownloadModel signal, TaskStatus status) {
        DownloadTask[] holder = new DownloadTask[1];
        holder[0] = new DownloadTask(video, signal, status, () -> save(holder[0]));
        return holder[0];
    }

    private File infoFile(DownloadModel video) {
        return new File(video.targetFolder, video.roomId + "_" + video.sessionId + ".task");
    }

    private void save(DownloadTask task) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(infoFile(task.getVideoDownloadInfo())))) {
            out.writeObject(task.getVideoDownloadInfo());
            out.writeObject(task.getSignalDownloadInfo());
            out.writeBoolean(task.getTaskStatus() == TaskStatus.Finish);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
