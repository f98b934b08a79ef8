/*
 * Handout panel for a live session. On construction it asks the API for the session's file,
 * downloads the returned PDF into the app cache and shows it in a PDFView. If that fails it shows
 * an empty view with a message instead. The download listener passes the finished file to refresh,
 * which loads it, records the current page and sends taps with the file and page to an optional
 * EventListener. refresh and showState only act while the context is an Activity that is not
 * finishing, so results that arrive after the screen closes are dropped.
 */
package com.zalnotec.bjy_livemodule.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.zalnotec.bjy_livemodule.R;
import com.ixrovia.common.CommonApplication;
import com.ixrovia.common.api.CommonEduApiLoader;
import com.ixrovia.common.api.DefaultObserver;
import com.ixrovia.common.bean.LiveFile;
import com.ixrovia.common.http.BaseResponse;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

public class HandoutLayout extends RelativeLayout {

    private Context mContext;
    private LinearLayout pdfContainer;
    private PDFView pdfView;
    private LinearLayout pdfEmpty;
    private TextView mTvErrorHint;
    private int page;
    private EventListener listener;
    private int liveId;

    public HandoutLayout(Context context, int liveId) {
        super(context);
        this.liveId = liveId;
        // The views must be looked up before loadData, because its callbacks write to them.
        init(context);
        initListener();
        loadData();
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_handout, this, true);
        pdfContainer = findViewById(R.id.pdf_container);
        pdfView = findViewById(R.id.pdf_view);
        pdfEmpty = findViewById(R.id.ll_pdf_empty);
        mTvErrorHint = findViewById(R.id.tv_error_hint);
    }

    private void initListener() {
    }

    private void loadData() {
        new CommonEduApiLoader().getLiveFile(liveId).subscribe(new DefaultObserver<BaseResponse<LiveFile>>(mContext, false) {
            @Override
            public void onSuccess(BaseResponse<LiveFile> response) {
                // A download needs an OK response with a non-null result and a non-empty URL. Any
                // other case shows the empty-handout message.
                if (response.isOk() && response.getResult() != null && !StringUtils.isEmpty(response.getResult().getUrl())) {
                    downloadPDF(response.getResult().getUrl());
                } else {
                    showState(false, getResources().getString(R.string.pdf_empty));
                    LogUtils.eTag("live", "讲义接口：" + response.getMsg());
                }
            }

            @Override
            public void onFail(Throwable e) {
                showState(false, "请求数据失败");
            }
        });
    }

    private void downloadPDF(String url) {
        // Cache file named by the MD5 of the URL
        String md5 = EncryptUtils.encryptMD5ToString(url);
        String path = CommonApplication.getAppContext().getCacheDir().getAbsolutePath() + "/" + md5 + ".pdf";
        FileDownloader.getImpl().create(url)
                .setPath(path)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtils.eTag("live", "等待下载");
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        LogUtils.eTag("live", "开始下载文件");
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Only the hint text changes here; showState handles visibility.
                        mTvErrorHint.setText("正在加载中,请稍等...");
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        LogUtils.eTag("live", "下载文件成功");
                        // Passes refresh the same path that was given to setPath, which is the
                        // file the download wrote.
                        refresh(new File(path));
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        LogUtils.eTag("live", "下载文件出错");
                        showState(false,"下载文件出错");
                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                    }


                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                }).start();
    }


    private void refresh(File file) {
        // Without a live Activity the PDF is not loaded at all.
        if (isFinishing() == null) {
            return;
        }
        showState(true, "");
        pdfView.fromFile(file)
                .spacing(10)
                .onLoad(nbPages -> LogUtils.eTag("live", "pdf加载成功"))
                .onPageChange((page, pageCount) -> HandoutLayout.this.page = page)
                .onError(t -> {
                            LogUtils.eTag("live", "pdf加载失败，" + t.getMessage());
                            ToastUtils.showShort("pdf加载失败");
                            showState(false, "pdf加载失败");
                        }
                )
                .onTap(e -> {
                            if (listener != null) {
                                listener.sendEvent(file, page);
                            }
                            // Returning true marks the tap as handled by this callback.
                            return true;
                        }
                )
                .load();
    }

    private void showState(boolean success, String msg) {
        if (isFinishing() == null) {
            return;
        }
        // Success shows the PDF container and hides the empty view, and failure does the opposite.
        // msg goes to the hint in both cases.
        pdfContainer.setVisibility(success ? VISIBLE : GONE);
        pdfEmpty.setVisibility(success ? GONE : VISIBLE);
        mTvErrorHint.setText(msg);
    }

    // Returns the hosting activity, or null if it is finishing or the context is not an activity
    private Activity isFinishing() {
        // A non-Activity context, such as an application context, also returns null, so callers
        // treat it like a finishing screen.
        if (mContext instanceof Activity) {
            Activity activity = ((Activity) mContext);
            if (activity.isFinishing()) {
                return null;
            }
            return activity;
        }
        return null;
    }

    /**
     * The listener can be set after construction or left null. Taps are only forwarded when it is
     * non-null.
     */
    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    public interface EventListener {
        void sendEvent(File file, int page);
    }

}
