// Stand-in for the Baijiayun playback download manager (com.baijiayun.download), which no registry serves: the
// video itself comes from the vendor's CDN, which is not here, so a task writes a placeholder video file of the
// recording's size (256 bytes a second) and its signal file, moving through its states as it goes.
package com.baijiayun.download;

import com.baijiahulian.common.networkv2.HttpException;

public interface DownloadListener {
    void onProgress(DownloadTask task);

    void onError(DownloadTask task, HttpException e);

    void onPaused(DownloadTask task);

    void onStarted(DownloadTask task);

    void onFinish(DownloadTask task);

    void onDeleted(DownloadTask task);
}
