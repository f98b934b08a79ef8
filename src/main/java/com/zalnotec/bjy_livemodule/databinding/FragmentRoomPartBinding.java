/*
 * Inflates the fragment_room_part layout and binds its RelativeLayout root, two ImageViews, a
 * LinearLayout and one included sub-layout. inflate hands the new root to bind, which finds each
 * view by ID in a fixed order and throws on the first one absent. The ll_rating_bubble view is not
 * kept as a raw View but wrapped by LayoutLiveRatingBubbleBinding.bind, so its children are
 * reached through that nested binding.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;

public final class FragmentRoomPartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivReceiveMaterial;

  @NonNull
  public final ImageView ivShoppingIcon;

  @NonNull
  public final LinearLayout llLiveTools;

  /**
   * Built in bind from the view with ID ll_rating_bubble, not held as a plain View.
   */
  @NonNull
  public final LayoutLiveRatingBubbleBinding llRatingBubble;

  private FragmentRoomPartBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivReceiveMaterial, @NonNull ImageView ivShoppingIcon,
      @NonNull LinearLayout llLiveTools, @NonNull LayoutLiveRatingBubbleBinding llRatingBubble) {
    this.rootView = rootView;
    this.ivReceiveMaterial = ivReceiveMaterial;
    this.ivShoppingIcon = ivShoppingIcon;
    this.llLiveTools = llLiveTools;
    this.llRatingBubble = llRatingBubble;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_room_part, parent, false);
    // Only this branch attaches the root; parent must be non-null when attachToParent is true or
    // addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomPartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_receive_material;
      ImageView ivReceiveMaterial = rootView.findViewById(id);
      if (ivReceiveMaterial == null) {
        break missingId;
      }

      id = R.id.iv_shopping_icon;
      ImageView ivShoppingIcon = rootView.findViewById(id);
      if (ivShoppingIcon == null) {
        break missingId;
      }

      id = R.id.ll_live_tools;
      LinearLayout llLiveTools = rootView.findViewById(id);
      if (llLiveTools == null) {
        break missingId;
      }

      id = R.id.ll_rating_bubble;
      // Typed as a plain View since only its presence is checked here; the nested bind on the next
      // line resolves its inner views.
      View llRatingBubble = rootView.findViewById(id);
      if (llRatingBubble == null) {
        break missingId;
      }
      LayoutLiveRatingBubbleBinding binding_llRatingBubble = LayoutLiveRatingBubbleBinding.bind(llRatingBubble);

      return new FragmentRoomPartBinding((RelativeLayout) rootView, ivReceiveMaterial,
          ivShoppingIcon, llLiveTools, binding_llRatingBubble);
    }
    // Only reached through a break. getResourceName turns the numeric id into text of the form
    // package:id/name, so an absent shopping icon gives a message ending id/iv_shopping_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
