/*
 * Declares the host-app operations the live module calls but does not implement: opening web pages
 * and sharing to a friend or to a feed. An implementation is registered through LiveBridge.init.
 */
package com.zalnotec.bjy_livemodule;

import android.content.Context;

public interface ILiveBridge {

    /**
     * 跳转到H5页面
     */
    void jumpWebViewActivity(Context context, String title, String upLoadImage, String Summary, String content);

    /**
     * 点击链接跳转到WebView
     */
    void jumpWebActivity(Context context, String data, int type);

    /**
     * 分享到微信
     */
    void shareWeChatFriend(Context context, String imgUrl, String title,
                           String shareSummary);

    /**
     * 分享到朋友圈
     */
    void shareWeChatCircle(Context context, String imgUrl, String title,
                           String shareSummary);

}
