/* Stand-in for the DKPlayer fork's prepare view (com.videocontroller, not served): the cover image before playing. */
package com.videocontroller.component;

import android.content.Context;
import android.widget.ImageView;

public class PrepareView extends ControlComponent {
    private final ImageView thumb;

    public PrepareView(Context context) {
        super(context);
        thumb = new ImageView(context);
        addView(thumb);
    }

    public ImageView getmThumb() {
        return thumb;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == 0 ? VISIBLE : GONE);
    }
}
