/*
 * Lays rating tags out in pages of six. Each page is a wrapping FlexboxLayout as wide as this
 * view, and the pages sit in one horizontal row. Tapping a tag toggles it in the selected list and
 * reports the selected names. setData rebuilds everything, clears the selection and reports the
 * page count, while scrolling reports the page nearest the current offset.
 */
package com.zalnotec.bjy_livemodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.ixrovia.common.bean.RatTag;
import com.zalnotec.bjy_livemodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 评分标签：每页 6 个，横向翻页；点击选中/取消，getData 返回选中的标签
 */
public class RatingHorizontalScrollView extends HorizontalScrollView {
    private static final int PAGE_SIZE = 6;
    private final LinearLayout pages;
    private final List<RatTag> selected = new ArrayList<>();
    private boolean isLandscape;
    private OnCompleteCallback callback;

    public interface OnCompleteCallback {
        void onScroll(int index);

        void onComplete(int count);

        void onItemClick(List<String> data);
    }

    public RatingHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        pages = new LinearLayout(context);
        addView(pages);
    }

    /**
     * Call this before setData, which reads the flag while building items; a null argument counts
     * as portrait.
     */
    public void setType(Boolean isLandscape) {
        this.isLandscape = isLandscape != null && isLandscape;
    }

    public void setData(List<RatTag> data, OnCompleteCallback callback) {
        this.callback = callback;
        selected.clear();
        pages.removeAllViews();
        // Before the first layout getWidth() is 0, so the screen width is used as the page width.
        int pageWidth = getWidth() > 0 ? getWidth() : ScreenUtils.getScreenWidth();
        FlexboxLayout page = null;
        for (int i = 0; i < data.size(); i++) {
            // Indices 0, 6, 12 and so on start new pages, so 13 tags give pages of 6, 6 and 1, and
            // onComplete receives 3.
            if (i % PAGE_SIZE == 0) {
                page = new FlexboxLayout(getContext());
                page.setFlexWrap(FlexWrap.WRAP);
                pages.addView(page, new LinearLayout.LayoutParams(pageWidth, LayoutParams.WRAP_CONTENT));
            }
            RatTag tag = data.get(i);
            // The landscape flag is written into each tag object itself, not only into its view.
            tag.setLand(isLandscape);
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_flex_view, page, false);
            item.setText(tag.getName());
            item.setBackgroundResource(isLandscape ? R.drawable.border_b7b7b7_24 : R.drawable.circle_f6f9fe_24_border_dededf);
            item.setOnClickListener(v -> {
                // Selection order follows tap order. Each tap sends the full list of selected
                // names, so an empty list means nothing is selected.
                v.setSelected(!v.isSelected());
                if (v.isSelected()) selected.add(tag);
                else selected.remove(tag);
                List<String> names = new ArrayList<>();
                for (RatTag t : selected) names.add(t.getName());
                callback.onItemClick(names);
            });
            page.addView(item);
        }
        // An empty data list builds no pages and reports 0.
        callback.onComplete(pages.getChildCount());
    }

    /**
     * Returns the live selection list, which later taps change and setData clears.
     */
    public List<RatTag> getData() {
        return selected;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Rounds to the nearest page. With width 1000, a scrollX of 1499 gives (1499+500)/1000 =
        // 1, and 1500 gives 2.
        if (callback != null && getWidth() > 0) callback.onScroll((l + getWidth() / 2) / getWidth());
    }
}
