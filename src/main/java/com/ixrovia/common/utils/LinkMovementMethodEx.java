/*
 * LinkMovementMethod that maps a finger lift to a URLSpan and offers its URL to a listener first.
 */
package com.ixrovia.common.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 文本中的链接点击交给监听处理（返回 true 表示已处理），否则按默认方式打开
 */
public class LinkMovementMethodEx extends LinkMovementMethod {
    public interface OnLinkClickListener {
        boolean onLinkClick(String url);
    }

    private final OnLinkClickListener listener;

    public LinkMovementMethodEx(OnLinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Convert the touch point to layout coordinates by removing padding and adding scroll;
            // for example, x 50 with left padding 10 and no scroll gives 40.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            URLSpan[] links = buffer.getSpans(off, off, URLSpan.class);
            // Only the first span at that offset is offered; if there is none, or the listener
            // returns false, the base class handles the event.
            if (links.length > 0 && listener != null && listener.onLinkClick(links[0].getURL())) return true;
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
