// Stand-in for the Baijiayun SDK's repackaged Glide (com.baijiayun.glide), which no registry serves: a resource
// image is set on the view at once.
package com.baijiayun.glide;

import android.view.View;
import android.widget.ImageView;

public class Glide {
    public static Glide with(View view) {
        return new Glide();
    }

    private int resId;

    public Glide load(int resId) {
        this.resId = resId;
        return this;
    }

    public void into(ImageView view) {
        view.setImageResource(resId);
    }
}
