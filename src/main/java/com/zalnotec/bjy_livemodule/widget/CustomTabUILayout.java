/*
 * Composite tab widget: it inflates an icon, a name label and a count badge into this LinearLayout
 * and offers setters that update or hide each part. The two text views are also public, so callers
 * can change them directly.
 */
package com.zalnotec.bjy_livemodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnotec.bjy_livemodule.R;

public class CustomTabUILayout extends LinearLayout {

    private ImageView mIvIcon;
    public TextView mTvName;
    public TextView mTvCount;

    public CustomTabUILayout(Context context) {
        super(context);
        init(context);
    }

    public CustomTabUILayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomTabUILayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as the root attaches the layout's views as children, so the
        // findViewById calls that follow can find them.
        inflate(context, R.layout.live_tab_ui_layout, this);
        mIvIcon = findViewById(R.id.iv_icon);
        mTvName = findViewById(R.id.tv_name);
        mTvCount = findViewById(R.id.tv_count);
    }

    public void setIcon(int iconResId) {
        if (iconResId == 0) {
            mIvIcon.setVisibility(GONE);
        } else {
            mIvIcon.setImageResource(iconResId);
        }
    }

    public void setCount(int count) {
        // Zero hides the badge. Any other value, negatives included, shows it with the number as
        // text, so 3 gives "3".
        if (count == 0) {
            mTvCount.setVisibility(GONE);
        } else {
            mTvCount.setVisibility(VISIBLE);
            mTvCount.setText(String.valueOf(count));
        }
    }

    public ImageView getIcon() {
        return mIvIcon;
    }

    public void setName(String name) {
        mTvName.setText(name);
    }
    public void setNameColor(int color) {
        mTvName.setTextColor(color);
    }
}
