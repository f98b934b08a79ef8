/*
 * Inflates an ad banner layout for a lesson screen and fills it from a list of image entries. The
 * carousel is set to auto-rotate and tied to the activity's lifecycle. The caller gets back the
 * root view and adds it to its own layout.
 */
package com.ixrovia.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.ixrovia.common.R;
import com.ixrovia.common.adapter.BannerImageAdapter;
import com.ixrovia.common.entity.BannerImageInfo;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * 听课广告位管理器
 */
public class BannerManager {
    /**
     * Shared by all callers; each initBannerView call replaces it with the newest banner.
     */
    private static Banner banner;

    public static View initBannerView(Activity activity, List<BannerImageInfo> list){
        // A null parent means the caller must attach the returned view itself.
        View view = View.inflate(activity, R.layout.banner_player_item, null);
        banner = view.findViewById(R.id.banner_player_item_rpv);
        BannerImageAdapter bannerImageAdapter = new BannerImageAdapter(activity,list);
        // The activity must also be a LifecycleOwner or the cast throws. Indicators are 4dp dots
        // that widen to 17dp when selected, and the banner advances every 5 seconds.
        banner.setAdapter(bannerImageAdapter)
                .addBannerLifecycleObserver((LifecycleOwner) activity)
                .setIndicatorWidth((int) BannerUtils.dp2px(4),(int) BannerUtils.dp2px(17))
                .setIndicatorHeight((int) BannerUtils.dp2px(4))
                // 指示器靠左
                .setIndicatorGravity(0)
                .setIndicatorSelectedColor(Color.WHITE)
                .setIndicatorNormalColor(Color.WHITE)
                .setIndicatorSpace((int) BannerUtils.dp2px(6))
                .setIndicatorMargins(new IndicatorConfig.Margins((int) BannerUtils.dp2px(13),0,0,(int) BannerUtils.dp2px(12)))
                .setLoopTime(5000)
                .start();
        return view;
    }
}
