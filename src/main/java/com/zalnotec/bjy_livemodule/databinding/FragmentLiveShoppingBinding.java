/*
 * Binds the fragment_live_shopping view tree: a LinearLayout root holding a RoundedImageView, two
 * ImageViews, an inner LinearLayout and four TextViews. inflate creates the tree and hands it to
 * bind. bind looks up each child by id in a fixed order, uses the root itself for llRoot, and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentLiveShoppingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAwardPlaceholder;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundedImageView ivGoods;

  @NonNull
  public final LinearLayout llContent;

  /**
   * llRoot is the root view itself, the same object getRoot() returns, not a separately found
   * child.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsOriginalPrice;

  @NonNull
  public final TextView tvGoodsPrice;

  /**
   * Arguments from bind arrive in declaration order. Four TextView parameters sit side by side, so
   * reordering them would still compile but attach those labels to the wrong fields.
   */
  private FragmentLiveShoppingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAwardPlaceholder, @NonNull ImageView ivClose,
      @NonNull RoundedImageView ivGoods, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llRoot, @NonNull TextView tvEnter, @NonNull TextView tvGoodsName,
      @NonNull TextView tvGoodsOriginalPrice, @NonNull TextView tvGoodsPrice) {
    this.rootView = rootView;
    this.ivAwardPlaceholder = ivAwardPlaceholder;
    this.ivClose = ivClose;
    this.ivGoods = ivGoods;
    this.llContent = llContent;
    this.llRoot = llRoot;
    this.tvEnter = tvEnter;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsOriginalPrice = tvGoodsOriginalPrice;
    this.tvGoodsPrice = tvGoodsPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_shopping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveShoppingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_award_placeholder;
      ImageView ivAwardPlaceholder = rootView.findViewById(id);
      if (ivAwardPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      // RoundedImageView comes from a separate library. The generic findViewById result is cast to
      // it on assignment, so a view of another class under iv_goods throws ClassCastException
      // rather than the missing-view error.
      RoundedImageView ivGoods = rootView.findViewById(id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      // No lookup happens here, so a missing id can never come from llRoot. The cast throws
      // ClassCastException if the inflated root is not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_enter;
      TextView tvEnter = rootView.findViewById(id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_original_price;
      TextView tvGoodsOriginalPrice = rootView.findViewById(id);
      if (tvGoodsOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = rootView.findViewById(id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      return new FragmentLiveShoppingBinding((LinearLayout) rootView, ivAwardPlaceholder, ivClose,
          ivGoods, llContent, llRoot, tvEnter, tvGoodsName, tvGoodsOriginalPrice, tvGoodsPrice);
    }
    // Worked case: if tv_goods_name is absent, the break happens right after id was set to
    // R.id.tv_goods_name. The message becomes "Missing required view with ID: " followed by a name
    // ending in id/tv_goods_name, and tv_goods_original_price and tv_goods_price are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
