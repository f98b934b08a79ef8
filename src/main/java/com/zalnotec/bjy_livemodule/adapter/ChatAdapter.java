/*
 * Shows chat messages in a list with several item types. Text and emoji messages share one text
 * layout, and image messages have their own. Each row shows the sender, or a fixed placeholder
 * name when it is empty, with the send time and a default avatar. Bracketed tokens that appear in
 * the table set by changeExpressions are drawn as inline images. Link taps go through
 * LiveBridge.bridge, so a bridge must be registered before text rows are bound.
 */
package com.zalnotec.bjy_livemodule.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnotec.bjy_livemodule.Constant;
import com.zalnotec.bjy_livemodule.LiveBridge;
import com.zalnotec.bjy_livemodule.R;
import com.zalnotec.bjy_livemodule.entity.ChatInfo;
import com.zalnotec.bjy_livemodule.widget.CenterImageSpan;
import com.zalnotec.bjy_livemodule.widget.URLImageParser;
import com.ixrovia.common.utils.GlideHelper;
import com.ixrovia.common.utils.LinkMovementMethodEx;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天列表适配器
 */

public class ChatAdapter extends BaseMultiItemQuickAdapter<ChatInfo, BaseViewHolder> {

    /**
     * Maps a bracketed token such as "[smile]" to the image address drawn in its place.
     * changeExpressions replaces the whole table.
     */
    private HashMap<String, String> expressionsMap = new HashMap<>();

    /**
     * Matches "[" followed by one or more ASCII letters, digits or CJK ideographs and then "]",
     * for example "[smile]" or "[ok2]". Spaces or punctuation inside the brackets prevent a match.
     */
    private Pattern MIX_PATTERN = Pattern.compile("\\[[a-zA-Z0-9\u4e00-\u9fa5]+]");

    public ChatAdapter(List<ChatInfo> data) {
        super(data);
        // Registers view types by their Constant codes, so each message's item type must be one of
        // these three.
        addItemType(Constant.LIVE_MESSAGE_TEXT, R.layout.adapter_chat_text);
        addItemType(Constant.LIVE_MESSAGE_IMAGE, R.layout.adapter_chat_image);
        addItemType(Constant.LIVE_MESSAGE_EMOJI, R.layout.adapter_chat_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatInfo item) {
        String userName = StringUtils.isEmpty(item.getUsername()) ? "考呀呀学员" : item.getUsername();
        helper.setText(R.id.tv_name, userName + "  " + item.getSendTime())
                .setImageResource(R.id.iv_avatar, R.mipmap.icon_defaule_avatar);
        switch (helper.getItemViewType()) {
            case Constant.LIVE_MESSAGE_TEXT:
            case Constant.LIVE_MESSAGE_EMOJI:
                TextView tvContent = (TextView) helper.getView(R.id.tv_content);
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                spannableString.append(getMixText(item.getContent(),tvContent));
                tvContent.setText(spannableString);
                // Each link tap is passed to the bridge's jumpWebActivity with type 0.
                tvContent.setMovementMethod(new LinkMovementMethodEx(url -> {
                    LiveBridge.bridge.jumpWebActivity(getContext(),url,0);
                    return true;
                }));
                break;
            case Constant.LIVE_MESSAGE_IMAGE:
                ImageView ivContent = helper.getView(R.id.iv_content);
                // The image view is sized to the width and height stored in the message before the
                // image is loaded.
                ViewGroup.LayoutParams layoutParams = ivContent.getLayoutParams();
                layoutParams.width = item.getImageWidth();
                layoutParams.height = item.getImageHeight();
                ivContent.setLayoutParams(layoutParams);
                GlideHelper.loadBitmap(getContext(), item.getImgUrl(), ivContent, GlideHelper.getCommonOptions());
                break;
        }
    }

    /**
     * 解析文本 替换表情
     *
     * @return 处理后的文本
     */
    private SpannableStringBuilder getMixText(String message, TextView textView) {
        // message like "sdsd[emoji1]asdasad[emoji1]asdad[emoji1]asd[emoji1]"
        Matcher matcher = MIX_PATTERN.matcher(message);
        // Starts from the plain message and lays image spans over it. For "hi[smile]" with
        // "[smile]" in the table, characters 2 to 9 are covered by one span. Unknown tokens stay
        // as plain text.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(message);
        while (matcher.find()) {
            String key = matcher.group();
            if (expressionsMap.containsKey(key)) {
                // A new parser is made for each match and given the view and its current text
                // size.
                URLImageParser p = new URLImageParser(textView, textView.getTextSize());
                Drawable drawable = p.getDrawable(expressionsMap.get(key));
                CenterImageSpan span = new CenterImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                spannableString.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.removeSpan(key);
            }
        }

        return spannableString;
    }

    /**
     * Replaces the table with the given entries. Rows already drawn keep their old spans until
     * they are bound again.
     */
    public void changeExpressions(HashMap<String, String> emojiESSS) {
        expressionsMap.clear();
        expressionsMap.putAll(emojiESSS);
    }
}
