/*
 * Stand-in for the subtitle view (com.avery.subtitle, a local module no registry serves): a TextView that keeps
 * the subtitle file's URL; loading and timing the cues is left to the renderer it stands for.
 */
package com.avery.subtitle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SimpleSubtitleView extends TextView {
    private String subtitleUrl;

    public SimpleSubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSubtitleUrl(String url) {
        subtitleUrl = url;
    }

    public String getSubtitleUrl() {
        return subtitleUrl;
    }
}
