/*
 * Binds the fragment_room_action layout, a RelativeLayout root containing an included block with
 * id ll_land_rating_bubble. The inflate overloads inflate the layout and pass it to bind. bind
 * finds that block and wraps it in a LayoutLiveRatingBubbleBinding, so callers reach its views
 * through the nested object. A missing block ends in a NullPointerException with its resource
 * name.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;

public final class FragmentRoomActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutLiveRatingBubbleBinding llLandRatingBubble;

  private FragmentRoomActionBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutLiveRatingBubbleBinding llLandRatingBubble) {
    this.rootView = rootView;
    this.llLandRatingBubble = llLandRatingBubble;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to a non-null parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_room_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_land_rating_bubble;
      // The included block is fetched as a plain View because its own binding, not this class,
      // resolves the views inside it.
      View llLandRatingBubble = rootView.findViewById(id);
      if (llLandRatingBubble == null) {
        break missingId;
      }
      // Errors raised while binding the inner views come from LayoutLiveRatingBubbleBinding.bind
      // and bypass the missingId handling of this method.
      LayoutLiveRatingBubbleBinding binding_llLandRatingBubble = LayoutLiveRatingBubbleBinding.bind(llLandRatingBubble);

      // The cast needs a RelativeLayout root.
      return new FragmentRoomActionBinding((RelativeLayout) rootView,
          binding_llLandRatingBubble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
