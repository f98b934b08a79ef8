/*
 * Provides static string helpers: converting text character by character through the Pinyin
 * library, finding substring offsets, splitting text around a delimiter, trimming a file-URL
 * prefix, masking phone numbers and colouring a tag inside a TextView. The methods keep no shared
 * state and work only on their arguments.
 */
package com.ixrovia.common.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.List;

public class StringUtil {


    /**
     * Each character is converted on its own, and the results are joined with no separator.
     */
    public static String getPingYin( String inputString) {
        char[] input =inputString.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (char anInput : input) {
            sb.append(Pinyin.toPinyin(anInput));
        }
        return sb.toString();
    }

     /**
      * Returns the start offsets of non-overlapping matches in the original src. For src "abcab"
      * and str "ab", the first pass adds 0 and leaves "cab", and the second pass adds 3, giving
      * [0, 3].
      */
     public static List<Integer> getIndex(String src ,String str){
        List<Integer> list = new ArrayList<>() ;
        int index = 0 ;
        while (src.contains(str)){
            int count = (src.substring(0,src.indexOf(str) + str.length())).length();
            // index adds up the length consumed so far, so subtracting str.length() turns it back
            // into an offset in the untrimmed string.
            index += count ;
            list.add(index - str.length()) ;
            src = src.substring(src.indexOf(str) + str.length()) ;
        }
        return list ;
    }

    /**
     * The first occurrence of pick is dropped and each later one is kept on a line of its own, so
     * "a,b,c" with "," yields "a\nb\n,\nc". Text without pick comes back unchanged.
     */
    public static String getTransformStr(String text,String pick) {
        StringBuilder sb = new StringBuilder() ;
        if (!text.contains(pick)) {
            return text ;
        }
        boolean isFirst = true ;
        while (text.contains(pick)){
            String subString = text.substring(0,text.indexOf(pick) + pick.length()) ;
            String startStr = subString.substring(0,subString.length() - pick.length()) ;
            String endStr = subString.substring(subString.length() - pick.length()) ;
            sb.append(startStr) ;
            if (!endStr.startsWith("\n") && !"".equals(startStr)){
                sb.append("\n") ;
            }
            if (isFirst) {
                isFirst = false;
            }else {
                sb.append(endStr) ;
                if (!endStr.endsWith("\n")) {
                    sb.append("\n") ;
                }
            }
            text = text.substring(text.indexOf(pick) + pick.length()) ;
            if (!text.contains(pick)) {
                sb.append(text) ;
            }
        }
        return sb.toString() ;
    }

    public static String filterPro(String path){
        if (path != null && path.length() > 0 && path.startsWith("file:")) {
            path = path.substring(7, path.length());
        }
        return path ;
    }


    public static String mobileNum(String mobile) {
        // The greedy middle run keeps three leading and four trailing digits, so "13812345678"
        // becomes "138****5678". Digit runs shorter than seven are left as they are.
        return mobile.replaceAll("(\\d{3})\\d*(\\d{4})", "$1****$2");
    }

    /**
     * Only the first occurrence is coloured. An exact-case match is preferred, otherwise the
     * case-insensitive position is used, and the span always covers tag.length() characters. Empty
     * content or tag leaves the TextView untouched.
     */
    public static void setHighLineText(String content ,String tag,int color, TextView tv) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(content)) {
            return;
        }

        //忽略大小写
        if (content.toLowerCase().contains(tag.toLowerCase())) {
            int start = 0;
            if (content.contains(tag)) {
                start = content.indexOf(tag);
            } else {
                start = content.toLowerCase().indexOf(tag.toLowerCase());
            }
            SpannableStringBuilder spannable = new SpannableStringBuilder(content);
            CharacterStyle span = new ForegroundColorSpan(color);
            spannable.setSpan(span, start, start + tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spannable);
        } else {
            tv.setText(content);
        }
    }

}
