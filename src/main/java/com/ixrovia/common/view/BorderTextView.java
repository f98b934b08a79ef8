/*
 * TextView with a rounded GradientDrawable background whose fill color is set in code.
 */
package com.ixrovia.common.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 圆角色块文字：setContentColor 设置底色
 */
public class BorderTextView extends AppCompatTextView {
    private final GradientDrawable drawable = new GradientDrawable();

    public BorderTextView(Context context) {
        this(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 20 dp converted to pixels, for example 60 at density 3.
        drawable.setCornerRadius(getResources().getDisplayMetrics().density * 20);
        // A background given in XML is kept until setContentColor replaces it with the drawable.
        if (getBackground() == null) {
            setBackground(drawable);
        }
    }

    public void setContentColor(int color) {
        drawable.setColor(color);
        setBackground(drawable);
    }
}
