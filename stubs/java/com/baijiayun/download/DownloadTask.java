// Stand-in for the Baijiayun playback download manager (com.baijiayun.download), which no registry serves: the
// video itself comes from the vendor's CDN, which is not here, so a task writes a placeholder video file of the
// recording's size (256 bytes a second) and its signal file, moving through its states as it goes.
package com.baijiayun.download;

import android.os.Handler;
import android.os.Looper;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiayun.download.constant.TaskStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DownloadTask {
    /** the line's speed: a chunk every 250 ms */
    private static final int CHUNK = 64 * 1024;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final DownloadModel video, signal;
    private final Runnable onChange;
    private volatile TaskStatus status;
    private volatile boolean pausing;
    private DownloadListener listener;
    private Thread worker;

    DownloadTask(DownloadModel video, DownloadModel signal, TaskStatus status, Runnable onChange) {
        this.video = video;
        this.signal = signal;
        this.status = status;
        this.onChange = onChange;
    }

    public DownloadModel getVideoDownloadInfo() { return video; }

    public DownloadModel getSignalDownloadInfo() { return signal; }

    public TaskStatus getTaskStatus() { return status; }

    public long getTotalLength() { return video.totalLength; }

    public long getDownloadedLength() { return new File(video.targetFolder, video.targetName).length(); }

    public DownloadListener getDownloadListener() { return listener; }

    public void setDownloadListener(DownloadListener listener) { this.listener = listener; }

    public synchronized void start() {
        if (status == TaskStatus.Finish || status == TaskStatus.Downloading) return;
        status = TaskStatus.Downloading;
        pausing = false;
        main.post(() -> { if (listener != null) listener.onStarted(this); });
        worker = new Thread(this::download, "download-" + video.roomId);
        worker.start();
    }

    public synchronized void pause() {
        if (status != TaskStatus.Downloading) return;
        pausing = true;
    }

    void cancel() throws InterruptedException {
        pausing = true;
        Thread t = worker;
        if (t != null) t.join();
    }

    private void download() {
        File file = new File(video.targetFolder, video.targetName);
        try {
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file, true)) {
                byte[] chunk = new byte[CHUNK];
                long done = file.length();
                while (done < video.totalLength) {
                    if (pausing) {
                        status = TaskStatus.Pause;
                        main.post(() -> { if (listener != null) listener.onPaused(this); });
                        return;
                    }
                    int n = (int) Math.min(CHUNK, video.totalLength - done);
                    out.write(chunk, 0, n);
                    done += n;
                    main.post(() -> { if (listener != null) listener.onProgress(this); });
                    Thread.sleep(250);
                }
            }
            try (FileOutputStream out = new FileOutputStream(new File(signal.targetFolder, signal.targetName))) {
                out.write(("room " + signal.roomId + " session " + signal.sessionId).getBytes("UTF-8"));
            }
            status = TaskStatus.Finish;
            onChange.run();
            main.post(() -> { if (listener != null) listener.onFinish(this); });
        } catch (IOException | InterruptedException e) {
            status = TaskStatus.Error;
            main.post(() -> { if (listener != null) listener.onError(this, new HttpException(e.getMessage())); });
        }
    }

    void deleteFiles() {
        new File(video.targetFolder, video.targetName).delete();
        new File(signal.targetFolder, signal.targetName).delete();
        main.post(() -> { if (listener != null) listener.onDeleted(this); });
    }
}
