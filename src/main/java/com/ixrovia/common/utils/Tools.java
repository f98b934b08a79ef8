/*
 * Offers two UI helpers: building a CharSequence in which every case-insensitive occurrence of a
 * keyword is coloured, and copying text to the clipboard with a confirmation toast.
 */
package com.ixrovia.common.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tools {


    public static CharSequence matcherSearchText(int color ,String original,String keywords) {
        //正则匹配查询,并高亮显示
        String regEx = keywords.toLowerCase();    //匹配的规则
        // Quoting makes the keyword match literally, so characters such as "." or "*" are not
        // treated as regex syntax.
        Pattern p = Pattern.compile(Pattern.quote(regEx));
        Matcher m = p.matcher(original.toLowerCase());
        SpannableString s = new SpannableString(original);

        // Offsets found in the lowercased copy are applied to the original text, and each
        // non-overlapping match gets its own span.
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            s.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return s;
    }

    /**
     * Does nothing for a null activity or a missing clipboard service. The clip has no label, and
     * the confirmation uses the utilcode library's short toast.
     */
    public static void copyLink(Activity activity, String content){
        if (activity != null){

            ClipboardManager myClipboard;
            myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (myClipboard==null) return;
            ClipData myClip;
            String text = content;
            myClip = ClipData.newPlainText(null, text);
            myClipboard.setPrimaryClip(myClip);
            com.blankj.utilcode.util.ToastUtils.showShort("链接复制成功");
        }
    }

}
