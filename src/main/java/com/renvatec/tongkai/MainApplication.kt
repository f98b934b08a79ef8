package com.renvatec.tongkai

import android.content.Context
import android.os.Bundle
import com.garrira.module_main.ui.webview.WebViewActivity
import com.ixrovia.common.CommonApplication
import com.ixrovia.common.utils.JumpUtils
import com.renvatec.tongkai.util.WeChatShareUtils
import com.zalnotec.bjy_livemodule.ILiveBridge
import com.zalnotec.bjy_livemodule.LiveBridge

/**
 * 应用的 Application：把直播模块、主模块的桥接到应用的页面
 */
class MainApplication : CommonApplication(), ILiveBridge {

    override fun onCreate() {
        super.onCreate()
        instance = this
        LiveBridge.init(this)
    }

    // 调用方把页面地址放在第二个参数
    override fun jumpWebViewActivity(context: Context?, url: String?, upLoadImage: String?, summary: String?, content: String?) {
        openWeb(context, url)
    }

    override fun jumpWebActivity(context: Context?, data: String?, type: Int) {
        openWeb(context, data)
    }

    // 调用方传入（标题，描述，链接）
    override fun shareWeChatFriend(context: Context?, title: String?, summary: String?, url: String?) {
        WeChatShareUtils.instance().WXSceneSession(title, summary, url)
    }

    override fun shareWeChatCircle(context: Context?, title: String?, summary: String?, url: String?) {
        WeChatShareUtils.instance().WXSceneTimeline(title, summary, url)
    }

    private fun openWeb(context: Context?, url: String?) {
        val bundle = Bundle()
        bundle.putString("Url", url)
        JumpUtils.goNext(context ?: this, WebViewActivity::class.java, "bundle", bundle, false)
    }

    companion object {
        private lateinit var instance: MainApplication

        @JvmStatic
        fun instance(): MainApplication = instance
    }
}
