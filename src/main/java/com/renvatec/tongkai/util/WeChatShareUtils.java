/*
 * Sends WeChat share requests for web pages and images through one lazily created IWXAPI client,
 * to a chat (scene 0) or to moments (scene 1). The public methods choose a scene and pass it to
 * one of three private builders. Each builder sets WXEntryActivity.wxHandleType to 2, fills a
 * WXMediaMessage with a thumbnail, tags the request with a transaction string and calls sendReq.
 * instance() must run before getWeApi or isWxAppInstall, because wxapi is only assigned there.
 */
package com.renvatec.tongkai.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixrovia.common.CommonApplication;
import com.renvatec.tongkai.R;
import com.renvatec.tongkai.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

/**
 * 微信分享
 */

public class WeChatShareUtils {

    private static WeChatShareUtils weChatShareUtils;
    private static IWXAPI wxapi;

    private WeChatShareUtils() {
    }

    /**
     * The singleton and the static client are created together on the first call and reused after
     * that.
     */
    public static WeChatShareUtils instance() {
        if (weChatShareUtils == null) {
            weChatShareUtils = new WeChatShareUtils();
            wxapi = WXAPIFactory.createWXAPI(CommonApplication.getAppContext(),"YOUR_WX_SHARE_APP_ID",true);
        }
        return weChatShareUtils;
    }
    public IWXAPI getWeApi(){
        return wxapi;
    }


    public void WXSceneSession(String title,String description,String url){
        WxShare(title, description, url,0);
    }
    public void WXSceneSessionInvite(String title,String description,String url){
        // The invite variant sends to a chat (scene 0) and drops the description argument.
        WxShareInvite(title, description, url,0);
    }

    public boolean isWxAppInstall() {
        return wxapi.isWXAppInstalled();
    }

    /**
     * 分享网页
     *
     * @param title       标题
     * @param description 描述
     * @param url         链接
     * @param equen       标记 分享到微信好友为0  分享到朋友圈为1
     */
    private void WxShare(String title, String description, String url, int equen) {
        // Setting 2 makes WXEntryActivity skip layout and callback registration when WeChat
        // returns to the app after sharing.
        WXEntryActivity.wxHandleType = 2;
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = url;
        WXMediaMessage wxMsedia = new WXMediaMessage();
        wxMsedia.mediaObject = wxWebpageObject;
        wxMsedia.title = title;
        wxMsedia.description = description;
        // The share thumbnail is always the app icon resource, decoded again on every share.
        Bitmap bmp = BitmapFactory.decodeResource(CommonApplication.getAppContext().getResources(), R.mipmap.app_share_icon);
        wxMsedia.setThumbImage(bmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = wxMsedia;
        req.scene = equen;
        // A random UUID gives each page share a distinct transaction id.
        req.transaction = UUID.randomUUID().toString();
        wxapi.sendReq(req);
    }

    // 邀请分享不带描述
    private void WxShareInvite(String title, String description, String url, int equen) {
        WXEntryActivity.wxHandleType = 2;
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = url;
        WXMediaMessage wxMsedia = new WXMediaMessage();
        wxMsedia.mediaObject = wxWebpageObject;
        wxMsedia.title = title;
        Bitmap bmp = BitmapFactory.decodeResource(CommonApplication.getAppContext().getResources(), R.mipmap.app_share_icon);
        wxMsedia.setThumbImage(bmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = wxMsedia;
        req.scene = equen;
        req.transaction = UUID.randomUUID().toString();
        wxapi.sendReq(req);
    }

    public void WXSceneTimeline(String title,String description,String url){
        WxShare(title, description, url,1);
    }

    public void WXSceneSessionImg(Bitmap bitmap){
        WxShareImg(bitmap, 0);
    }
    /**
     * 分享到朋友圈
     *
     * @param bitmap 图片
     */
    public void WXSceneTimelineImg(Bitmap bitmap) {
        WxShareImg(bitmap, 1);
    }

    private void WxShareImg(Bitmap bitmap, int scene) {
        WXEntryActivity.wxHandleType = 2;
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        //设置缩略图
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
        // The caller's bitmap is recycled here, so the caller must not draw or reuse it after
        // sharing.
        bitmap.recycle();
        // Passing true frees the thumbnail once its PNG bytes have been written.
        msg.thumbData = bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //transaction字段用于唯一标识一个请求
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        wxapi.sendReq(req);
    }

    /**
     * 分享图片消息时调用此方法将图片转换成字节数组
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // 设置位图的压缩格式，质量为100%，并放入字节数组输出流中
        // 将字节数组输出流转化为字节数组byte[]
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        // The bytes are already in the stream, so recycling the bitmap above does not affect the
        // result.
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, and any exception is only printed.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private String buildTransaction(final String type) {
        // A null type gives the bare millisecond count with no prefix.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
