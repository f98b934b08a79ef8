/*
 * Turns bracketed emoji codes in text into inline images: a regex finds every "[...]" token, and
 * tokens that are in the fixed code list are loaded as mipmap resources named "emoji_" plus the
 * inner name and covered by an ImageSpan. The static block also splits the code list into pages of
 * 21 entries.
 */
package com.zalrerex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmotionHelper {
    private static Pattern pattern;
    private static String[] emojiCodes = new String[]{"[aha]", "[hard]", "[good]",
            "[love]", "[flower]", "[cool]","[why]","[pitiful]","[amaz]","[bye]"};
    public static List<List<String>> emojiGroups;

    private static final int ONE_PAGE_SIZE = 21;

    static {
        // 先计算出多少组
        int groupCount = emojiCodes.length / ONE_PAGE_SIZE + (emojiCodes.length % ONE_PAGE_SIZE == 0 ? 0 : 1);
        emojiGroups = new ArrayList<>();
        for (int i = 0; i < groupCount; i++) {
            List<String> emotions = new ArrayList<>();
            // Each page takes indices from 21*i up to the smaller of 21*(i+1) and the array
            // length, so only the last page can be short; with the 10 codes listed there is one
            // page of 10.
            for (int j = ONE_PAGE_SIZE * i; j < Math.min(ONE_PAGE_SIZE * (i + 1), emojiCodes.length); j++) {
                emotions.add(emojiCodes[j]);
            }
            emojiGroups.add(emotions);
        }
        pattern = Pattern.compile("\\[[^\\]]+\\]"); // 正则匹配 "[" + 至少一个非"]"的字符 + "]"
    }

    /**
     * Linear scan with an exact, case-sensitive match; a null input returns false, while a null
     * entry in codes would throw.
     */
    public static boolean contain(String[] codes, String input) {
        for (String s : codes) {
            if (s.equals(input)) {
                return true;
            }
        }

        return false;
    }

    public static Bitmap getDrawableByName(Context ctx, String name) {
        int shrink = 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize /= shrink;
        return BitmapFactory.decodeResource(ctx.getResources(), ctx.getResources().getIdentifier(name, "mipmap",
                ctx.getPackageName()), options);
    }

    public static Bitmap getEmojiDrawable(Context ctx, String name) {
        return getDrawableByName(ctx, "emoji_" + name);
    }


    public static CharSequence replace(Context context, String content) {
        if (TextUtils.isEmpty(content)) {
            // Null or empty input is returned unchanged, as the same object.
            return content;
        }
        SpannableString spannableString = new SpannableString(content);
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {

            String group = matcher.group();
            // Strips the brackets, so "[good]" becomes "good" and the resource looked up is
            // emoji_good.
            String emojiName = group.substring(1, group.length() - 1);

            // Tokens not in emojiCodes, such as "[hello]", stay as plain text.
            if (contain(emojiCodes, group)) {
                Bitmap bitmap = getEmojiDrawable(context, emojiName);
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside the
                // image span.
                spannableString.setSpan(new ImageSpan(context, bitmap), matcher.start(),
                        matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }
}
