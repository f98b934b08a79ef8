/*
 * Downloads a URL into a local file asynchronously with OkHttp. Results are reported through a
 * listener with three callbacks: progress, success with the absolute path, or failure with a
 * message. The request is queued and the body is streamed in 2048-byte chunks into the target
 * file. All listener calls run on OkHttp's background thread, so a listener that updates UI must
 * switch threads itself.
 */
package com.ixrovia.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 接口回调下载功能
 **/
public class DownloadUtil {
    /**
     * 先把文件下载到本地
     */

    public static void download(String url, final String saveFile, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        // Each download builds its own OkHttpClient.
        Call call = new OkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network-level failures, such as an unreachable host, pass only the exception
                // message, which may be null.
                listener.onDownloadFailed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream inputStream = null;
                byte[] buf = new byte[2048];
                FileOutputStream fileOutputStream = null;
                try {
                    // Any non-2xx status closes the body and reports, for example, "HTTP 404"; no
                    // file is created in that case.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        listener.onDownloadFailed("HTTP " + response.code());
                        return;
                    }
                    inputStream = response.body().byteStream();
                    final long total = response.body().contentLength();
                    File file = new File(saveFile);
                    // An existing file at this path is overwritten from the start.
                    fileOutputStream = new FileOutputStream(file);
                    long sum = 0;
                    while (true) {
                        int len = inputStream.read(buf);
                        if (len == -1) {
                            break;
                        }
                        fileOutputStream.write(buf, 0, len);
                        sum += len;
                        // Percentage of bytes received so far against the declared length; after
                        // 1024 of 4096 bytes it reports 25. It is reported once per chunk read.
                        int progress = (int) (sum * 1.0f / total * 100);
                        listener.onDownloading(progress);
                    }

                    fileOutputStream.flush();

                    // Reported only after the whole stream has been read and flushed.
                    listener.onDownloadSuccess(file.getAbsolutePath());  //下载完成
                } catch (Exception e) {
                    // Read or write errors after the file is opened end up here, and the streams
                    // are still closed in finally.
                    listener.onDownloadFailed(e.getMessage());
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Implemented by callers of download; its methods are invoked off the main thread.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(String path);

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(String msg);
    }
}
