/*
 * Callbacks for opening a URL in a browser and for opening a listed attachment.
 */
package com.ixrovia.common.interf;

import android.content.Context;

public interface OnLinkWebListener {
    //  打开浏览器
    void onLinkWeb(Context context, String url);
    //列表中查看附件的时候打开
    void onOpenFile(Context activity,String fileName,String url,String fileTyep,String mimeType,String size);
}
