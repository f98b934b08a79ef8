/* Stand-in for the DKPlayer fork's title bar (com.videocontroller, not served): back, title, share, subtitle toggle. */
package com.videocontroller.component;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class RecordTitleView extends ControlComponent {
    public interface OnClickGoBackListener {
        void onClickGoBack();
    }

    private OnClickGoBackListener goBackListener;
    private final TextView title;
    private final TextView share;
    private final TextView subtitle;

    public RecordTitleView(Context context) {
        super(context);
        button("返回", v -> {
            if (goBackListener != null) goBackListener.onClickGoBack();
        });
        title = button("", null);
        share = button("分享", null);
        subtitle = button("字幕", null);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public View getShare() {
        return share;
    }

    public View getSubtitle() {
        return subtitle;
    }

    public void setOnClickGoBackListener(OnClickGoBackListener listener) {
        this.goBackListener = listener;
    }
}
