/*
 * Shows lesson HTML in a WebView under a title bar. The content does not come from the "fileUrl"
 * extra. It is the lessonInfo string held by CommonSPUtils, placed after a fixed head that fits
 * images to the width and sets a 20px body font. All setup runs in onResume, so the title, content
 * and listeners are applied again each time the screen returns to the foreground.
 */
package com.zalnotec.bjy_livemodule.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.base.BaseActivity
import com.ixrovia.common.utils.CommonSPUtils
import com.ixrovia.common.utils.PhoneBarUtils

class LessonWebViewActivity: BaseActivity() {

    /**
     * Prepended by plain string joining, so lessonInfo is placed right after this head. img
     * max-width:100% stops wide images from overflowing the view.
     */
    var htmlHead : String = "<head>\n" +
            "    <meta charset=\"UTF-8\">\n" +
            "    <style type=\"text/css\">\n" +
            "        img{max-width:100%; height:auto }\n" +
            "        body {font-size:20px;padding:0px;margin:0px}\n"+
            "    </style>\n" +
            "</head>"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson_web_view)
    }

    override fun onResume() {
        super.onResume()

        // The intent extras are read on every resume, not just once in onCreate.
        val filePath = intent.getStringExtra("fileUrl")
        val fileTitle = intent.getStringExtra("fileTitle")

        settingBar()
        findViewById<TextView>(R.id.mTitle).text = fileTitle
        initData(filePath)
    }

    override fun settingBar() {
        PhoneBarUtils.setStatusBarColor(this,R.color.white);
        PhoneBarUtils.setAndroidNativeLightStatusBar(this, true)

    }

    private fun initData(fileUrl : String){
        findViewById<WebView>(R.id.mWebView).getSettings().setSupportZoom(true); //支持缩放
        findViewById<WebView>(R.id.mWebView).getSettings().setBuiltInZoomControls(true); //支持内置缩放控件
        findViewById<WebView>(R.id.mWebView).getSettings().setDisplayZoomControls(false);  //不显示缩放控件
        findViewById<WebView>(R.id.mWebView).getSettings().setDefaultTextEncodingName("utf-8")

        // No base URL is given, so relative links or image paths in the lesson HTML have no origin
        // to resolve against. Both the MIME type and the encoding are passed explicitly.
        findViewById<WebView>(R.id.mWebView).loadDataWithBaseURL(null, htmlHead+CommonSPUtils.getInstance().lessonInfo,"text/html", "utf-8",null)
        //设置不调用系统浏览器
        val webClient = object : WebViewClient() {
            // Returning false lets this WebView load the clicked address itself, so the link is
            // not handed to an outside app.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return false
            }
        }
        findViewById<WebView>(R.id.mWebView).setWebViewClient(webClient)

        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
    }

    override fun onBackPressed() {
        finish()
    }
}
