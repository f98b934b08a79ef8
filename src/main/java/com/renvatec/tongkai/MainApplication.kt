/*
 * Application object that implements the bridge interfaces of the live and main modules, so those
 * modules can open this app's screens and reach WeChat. onCreate stores the instance and then
 * initializes both bridges with it. instance() throws if it is read before onCreate has run.
 * Methods that open pages fall back to the application context when the caller passes none.
 */
package com.renvatec.tongkai

import android.content.Context
import android.os.Bundle
import android.content.Intent
import com.garrira.module_main.IMainBridge
import com.garrira.module_main.MainBridge
import com.garrira.module_main.ui.webview.WebViewActivity
import com.ixrovia.common.CommonApplication
import com.ixrovia.common.utils.JumpUtils
import com.renvatec.tongkai.util.WeChatShareUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.zalnotec.bjy_livemodule.ILiveBridge
import com.zalnotec.bjy_livemodule.LiveBridge
import com.zalnotec.bjy_livemodule.activity.RecordActivity

/**
 * 应用的 Application：把直播模块、主模块的桥接到应用的页面
 */
class MainApplication : CommonApplication(), ILiveBridge, IMainBridge {

    override fun onCreate() {
        super.onCreate()
        instance = this
        LiveBridge.init(this)
        MainBridge.init(this)
    }

    // 调用方传入（课时 id，课程 id，0）：带课时 id 时播放这一课时，否则续播上次学习的课时
    override fun jumpRecordActivity(context: Context?, lessonId: Int, useTime: Int, chapterId: Int) {
        // When there is no caller context, the application starts the activity itself, which is
        // why FLAG_ACTIVITY_NEW_TASK is added below for that case.
        val intent = Intent(context ?: this, RecordActivity::class.java)
        intent.putExtra("courseID", useTime)
        intent.putExtra("lessonID", lessonId)
        intent.putExtra("classroomID", chapterId)
        // Example: lessonId 0 gives fromType 0, and lessonId 57 gives fromType 1.
        intent.putExtra("fromType", if (lessonId > 0) 1 else 0)
        if (context == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        (context ?: this).startActivity(intent)
    }

    // 打开微信小程序：type 为小程序原始 id
    override fun openMiniProgram(type: String?, path: String?, miniProgramType: Int) {
        val req = WXLaunchMiniProgram.Req()
        // The type argument becomes the request's userName. The request is sent through the WeChat
        // API held by WeChatShareUtils.
        req.userName = type
        req.path = path
        req.miniprogramType = miniProgramType
        WeChatShareUtils.instance().weApi.sendReq(req)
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

    /**
     * Both web entry points end here. The address goes under "Url" in a bundle, which is passed as
     * the "bundle" extra to WebViewActivity.
     */
    private fun openWeb(context: Context?, url: String?) {
        val bundle = Bundle()
        bundle.putString("Url", url)
        JumpUtils.goNext(context ?: this, WebViewActivity::class.java, "bundle", bundle, false)
    }

    companion object {
        /**
         * lateinit: reading it before onCreate throws UninitializedPropertyAccessException.
         */
        private lateinit var instance: MainApplication

        @JvmStatic
        fun instance(): MainApplication = instance
    }
}
