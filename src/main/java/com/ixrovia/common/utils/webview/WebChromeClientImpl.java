/*
 * Mirrors WebView load progress into a ProgressBar.
 */
package com.ixrovia.common.utils.webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 用 ProgressBar 显示网页加载进度，加载完隐藏
 */
public class WebChromeClientImpl extends WebChromeClient {
    private final ProgressBar progressBar;

    public WebChromeClientImpl(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // A null bar turns progress updates into no-ops.
        if (progressBar == null) return;
        progressBar.setProgress(newProgress);
        // Progress runs from 0 to 100; at 100 the bar is gone, and any lower value shows it again.
        progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }
}
