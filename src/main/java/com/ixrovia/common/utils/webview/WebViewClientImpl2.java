/*
 * WebViewClient that keeps navigation inside the same WebView and tells a listener when a page
 * finishes.
 */
package com.ixrovia.common.utils.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面在本 WebView 内打开，加载完成时通知 WebViewFinishListener
 */
public class WebViewClientImpl2 extends WebViewClient {
    private final WebViewFinishListener listener;

    public WebViewClientImpl2(WebViewFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loadUrl tells the WebView the app has handled the URL, so no
        // outside browser opens.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            listener.onPageFinished();
        }
    }

    public interface WebViewFinishListener {
        void onPageFinished();
    }
}
