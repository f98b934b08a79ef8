/*
 * Shows a single web page inside the app under a header with back and close icons. onCreate
 * inflates the layout, adds the translucent status flag and styles the status bar, binds the
 * views, reads the "Url" extra and adds a timestamp to it, then configures the WebView and loads
 * that address. WebViewClientImpl2 calls back onPageFinished, and the header then shows a
 * shortened page title. The chrome client sends page file inputs to a system image picker, whose
 * result comes back through onActivityResult. Every call to finish posts a "webViewGoBackEvent" on
 * the default EventBus.
 */
package com.garrira.module_main.ui.webview;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.garrira.module_main.R;
import com.ixrovia.common.base.BaseAutoActivity;
import com.ixrovia.common.entity.EventBackMessage;
import com.ixrovia.common.utils.webview.WebChromeClientImpl;
import com.ixrovia.common.utils.webview.WebViewClientImpl2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 内置feedWebView
 */
public class WebViewActivity extends BaseAutoActivity implements WebViewClientImpl2.WebViewFinishListener, View.OnClickListener {
    /**
     * Request code that links the picker started by openImageChooserActivity to the matching
     * branch in onActivityResult.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;
    ImageView mIvBack;
    ImageView mIvClose;
    TextView mTvWebTitle;
    WebView mWebView;
    ProgressBar mWebViewProgress;

    private ValueCallback<Uri> uploadMessage;
    /**
     * Set by onShowFileChooser and answered once in onActivityResultAboveL, then cleared. While it
     * is non-null, onActivityResult sends the picker result to it.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private String webUrl;
    private String jsCode = null;
    private List<String> cookie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initStatusBarWhiteColor();
        initView();
        // Must run before initWebView, because initWebView loads webUrl.
        getIntentData();
        initWebView();
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mIvClose = findViewById(R.id.iv_close);
        mTvWebTitle = findViewById(R.id.tv_web_title);
        mWebView = findViewById(R.id.pro_web_view);
        mWebViewProgress = findViewById(R.id.web_view_progress);

        mIvBack.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
    }

    /**
     * Reads the "Url" extra and adds a currentDate query parameter holding the current time in
     * milliseconds, so each opening asks for a different address. An absent or empty URL is left
     * as it is, and a missing extra leaves webUrl null.
     */
    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            webUrl = getIntent().getExtras().getString("Url");
        }
        if (!TextUtils.isEmpty(webUrl)) {
            long currentTimeNum = System.currentTimeMillis();
            if (webUrl.contains("?")) {
                webUrl = webUrl + "&currentDate=" + currentTimeNum;
            } else {
                webUrl = webUrl + "?currentDate=" + currentTimeNum;
            }
        }
        LogUtils.e("webUrl>>" + webUrl);
    }

    /**
     * Applies the settings, attaches the page-load client, the chrome client and the script
     * bridge, and only then calls loadUrl, so the first page already loads with this setup.
     */
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 设置和加载正常的缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);// 是否支持缩放功能，默认为true
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(true);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // 设置DOM storage的启用
        webSettings.setDomStorageEnabled(true);
        // Mixed content mode is set only on API levels above 21 (LOLLIPOP). Compatibility mode
        // lets an HTTPS page load some HTTP resources, such as images.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 不阻止加载网络图片
        webSettings.setBlockNetworkImage(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);

        mWebView.setWebViewClient(new WebViewClientImpl2(this));
        // Keeps the progress handling of WebChromeClientImpl and takes over file inputs. It stores
        // the callback and returns true, which tells the WebView that the callback will be
        // answered later.
        mWebView.setWebChromeClient(new WebChromeClientImpl(mWebViewProgress) {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }
        });
        // Exposes an object named nativeHost to page scripts. Calling its onJsCallback only writes
        // a log entry.
        mWebView.addJavascriptInterface(new JsCallback() {
            @Override
            @JavascriptInterface
            public void onJsCallback() {
                LogUtils.eTag("Js调用Android");
            }
        }, "nativeHost"); // js 中访问的对象名

        // 加载网页
        mWebView.loadUrl(webUrl);
    }

    public interface JsCallback {
        void onJsCallback();
    }

    /**
     * Called by WebViewClientImpl2 when a page finishes loading. Passes the page title through the
     * shortening rules in setTitle.
     */
    @Override
    public void onPageFinished() {
        setTitle(mWebView.getTitle());
    }

    /**
     * The close icon, and back when there is no history, both end up here. The event is posted
     * after the base finish, once per call.
     */
    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().post(new EventBackMessage("webViewGoBackEvent", ""));
    }

    /**
     * Handles only FILE_CHOOSER_RESULT_CODE and returns early when no file callback is pending. A
     * cancelled pick or a missing intent gives a null result. The array callback takes precedence
     * and is answered in onActivityResultAboveL.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == uploadMessage && null == uploadMessageAboveL) {
                return;
            }
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                    : intent.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    /**
     * On RESULT_OK with an intent, each ClipData item becomes one entry of the array. A non-null
     * data string then replaces that array with a single Uri. A cancelled pick sends null, which
     * the WebView treats as no file chosen.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        // Cleared after answering, so a later picker result cannot reach the same callback twice.
        uploadMessageAboveL = null;
    }

    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "选择图片"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Null or empty titles leave the header unchanged. Titles of 8 characters or fewer show as
     * they are. Longer titles starting with "http:" are replaced by the app name; any other long
     * title shows its first 7 characters plus "...". For example, "Lesson schedule" becomes
     * "Lesson ...".
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            if (title.length() > 8) {
                if (title.startsWith("http:")) {
                    mTvWebTitle.setText(getString(R.string.app_name));
                } else {
                    String temp = title.substring(0, 7) + "...";
                    mTvWebTitle.setText(temp);
                }
            } else {
                mTvWebTitle.setText(title);
            }
        }
    }

    /**
     * Steps back through the WebView history while there is some. The screen closes only when no
     * earlier page exists.
     */
    public void goBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            goBack();
        } else if (id == R.id.iv_close) {
            finish();
        }
    }

    /**
     * Makes the status bar white with dark icons and keeps content below it. 0.2f is the status
     * bar alpha that the library uses on devices that cannot darken the icons.
     */
    @Override
    public void initStatusBarWhiteColor() {
        ImmersionBar
                .with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }
}
