/*
 * Supplies the banner carousel with image pages: each BannerImageInfo becomes one inflated page
 * whose picture is loaded through GlideHelper from its image URL. A position counter is drawn over
 * the picture only when the banner holds more than one page.
 */
package com.ixrovia.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrovia.common.R;
import com.ixrovia.common.entity.BannerImageInfo;
import com.ixrovia.common.utils.GlideHelper;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 轮播图 图片
 */
public class BannerImageAdapter extends BannerAdapter<BannerImageInfo, BannerImageAdapter.BannerViewHolder> {

    /**
     * Used both to inflate pages and as the Glide load context, so every page binds against the
     * context passed to the constructor.
     */
    private Context context;

    public BannerImageAdapter(Context context, List<BannerImageInfo> data) {
        //设置数据，也可以调用banner提供的方法
        super(data);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.banner_image_layout, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerImageInfo data, int position, int size) {
        GlideHelper.loadBitmap(context, data.getImageUrl(), holder.imageView, GlideHelper.getCommonOptions());
        // A single image gets no counter; otherwise position is taken as zero-based, so the second
        // of three pages reads 2/3.
        if (size == 1) {
            holder.tvAd.setVisibility(View.GONE);
        } else {
            holder.tvAd.setVisibility(View.VISIBLE);
            holder.tvAd.setText(position + 1 + "/" + size);
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView tvAd;

        /**
         * Both child views are looked up once per holder, so binding only sets values on them.
         */
        BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);
            tvAd = view.findViewById(R.id.tv_ad);
        }
    }
}
