/*
 * Builds a title bar in code: a back-style icon at the start, a centred 18sp title taken from the
 * layout's android:text attribute, and an end-aligned text button that starts hidden. Both
 * tappable children forward clicks to one CustomerTitleBarClick listener. The listener is read on
 * each tap, so it can be set or replaced at any time after construction.
 */
package com.ixrovia.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏：左侧返回、居中标题（布局里的 android:text）、右侧文字按钮（默认隐藏）
 */
public class CustomerTitleBar extends RelativeLayout {
    public ImageView ivLeft;
    public TextView tvTitle;
    public TextView tvRight;
    private CustomerTitleBarClick customerTitleBarClick;

    public CustomerTitleBar(Context context) {
        this(context, null);
    }

    public CustomerTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 15dp converted to pixels for the screen density, e.g. 45px at density 3.0. It is used as
        // horizontal padding on the icon and on the right button.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());

        ivLeft = new ImageView(context);
        ivLeft.setImageResource(android.R.drawable.ic_media_previous);
        ivLeft.setPadding(padding, 0, padding, 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_START);
        addView(ivLeft, leftParams);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(18);
        tvTitle.setGravity(Gravity.CENTER);
        // Reads android:text from the XML attributes. If the attribute is absent or attrs is null,
        // getText(0) returns null and the title stays empty. recycle() must follow to hand the
        // TypedArray back.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        tvTitle.setText(a.getText(0));
        a.recycle();
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleParams);

        tvRight = new TextView(context);
        tvRight.setGravity(Gravity.CENTER);
        tvRight.setPadding(padding, 0, padding, 0);
        // GONE takes no space, so the button stays out of the layout until a caller makes tvRight
        // visible and gives it text.
        tvRight.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_END);
        addView(tvRight, rightParams);

        // Taps that arrive before setCustomerTitleBarClick are ignored instead of throwing.
        ivLeft.setOnClickListener(v -> {
            if (customerTitleBarClick != null) customerTitleBarClick.onLefClick(v);
        });
        tvRight.setOnClickListener(v -> {
            if (customerTitleBarClick != null) customerTitleBarClick.onRightClick(v);
        });
    }

    public void setCustomerTitleBarClick(CustomerTitleBarClick customerTitleBarClick) {
        this.customerTitleBarClick = customerTitleBarClick;
    }

    public interface CustomerTitleBarClick {
        void onLefClick(android.view.View v);

        void onRightClick(android.view.View v);
    }
}
