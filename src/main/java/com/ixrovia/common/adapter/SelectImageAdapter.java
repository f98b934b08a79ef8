/*
 * Drives a grid of picked photos that ends in an add tile while fewer than selectMax photos are
 * held. Item count and view type both derive from the list size, so the add tile always sits at
 * index list.size(). Tapping it calls the add-picture listener, tapping a photo calls the item
 * listener, and the delete badge removes the photo from the held list and sends the notifications
 * that keep the add tile in step. Each photo's path is chosen from its LocalMedia crop and
 * compress flags.
 */
package com.ixrovia.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrovia.common.R;
import com.ixrovia.common.utils.GlideHelper;
import com.ixrovia.common.utils.Utils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 增删图片
 */

public class SelectImageAdapter extends RecyclerView.Adapter<SelectImageAdapter.ViewHolder> {
    /**
     * Both types inflate the same layout; the type only decides how onBindViewHolder fills it.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    protected OnItemClickListener mItemClickListener;
    private Context context;
    private onAddPicClickListener mOnAddPicClickListener;

    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper bound on photos; once the list reaches it the add tile drops out of the item count.
     */
    private int selectMax = 9;


    public SelectImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {

        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {

        this.selectMax = selectMax;
    }

    /**
     * Keeps the caller's list itself, so badge deletions also remove entries from that list; no
     * notify is sent here, so views refresh only when one follows.
     */
    public void setList(List<LocalMedia> list) {

        this.list = list;
    }


    @Override
    public int getItemCount() {
        // Example with selectMax 9: four photos give five items, the fifth being the add tile;
        // nine photos give nine items and no add tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {

        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.adapter_select_img_item,
                parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 判断index 添加
     *
     * @param position
     * @return
     */
    private boolean isShowAddItem(int position) {
        // True only for the slot just past the last photo, which exists only while the count
        // includes the add tile.
        return position == list.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_CAMERA) {
            //默认图片
            holder.mImg.setImageResource(Utils.isDarkMode(context)
                    ? R.mipmap.exam_report_img_add_dark : R.mipmap.exam_report_img_add);
            holder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            // INVISIBLE rather than GONE keeps the badge's space, so the add tile keeps the same
            // layout as photo tiles.
            holder.mDelIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.mDelIcon.setVisibility(View.VISIBLE);
            holder.mDelIcon.setOnClickListener(v -> {
                // The position is read at click time because earlier deletions shift items and the
                // position captured at bind time may be stale.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Example with selectMax 9: deleting one of nine photos leaves eight, so the
                    // add tile, absent from the count before, must be announced as inserted at
                    // index 8.
                    if (list.size() == selectMax - 1) {
                        //删除前已选满，添加按钮重新出现
                        notifyItemInserted(list.size());
                    }
                    // Rebinds the items from the removed index on, so their contents match the
                    // shifted list.
                    notifyItemRangeChanged(index, list.size());
                }
            });

            //图片
            GlideHelper.loadBitmap(context, getPathUrl(list.get(position)), holder.mImg, GlideHelper.getCommonOptions());
            // The item listener is attached only if it was already set when the tile was bound; a
            // listener set later reaches only tiles bound after that.
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(adapterPosition, v);
                });
            }
        }
    }

    /**
     * 相册图片的类型
     *
     * @param media
     * @return
     */
    public String getPathUrl(LocalMedia media) {

        String path = "";
        // Cropped but not compressed uses the crop path; any compressed image uses the compress
        // path whether cropped or not; everything else uses the original path.
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut()
                && media.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图
            path = media.getPath();
        }
        return path;
    }


    /**
     * 整个Item监听事件
     */
    public interface OnItemClickListener {

        void onItemClick(int position, View v);
    }

    /**
     * onAddPicClick监听事件
     */
    public interface onAddPicClickListener {

        void onAddPicClick();
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {

        this.mItemClickListener = mItemClickListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        View mDelIcon;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.exam_report_img_item);
            mDelIcon = view.findViewById(R.id.exam_report_img_item_del);
        }
    }
}
