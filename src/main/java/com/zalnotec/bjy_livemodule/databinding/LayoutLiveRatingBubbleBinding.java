/*
 * View binding for the rating bubble layout: a LinearLayout root holding a close icon. inflate
 * builds the layout and passes it to bind. bind looks up the close icon and throws if the layout
 * lacks it.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;

public final class LayoutLiveRatingBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseRating;

  private LayoutLiveRatingBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseRating) {
    this.rootView = rootView;
    this.ivCloseRating = ivCloseRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRatingBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRatingBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the returned view is the layout root, not the
    // parent. It is added to the parent below only when requested, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.layout_live_rating_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRatingBubbleBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left by break when the view is missing. The code after it runs only in
    // that case and reports the resource name of the missing id.
    missingId: {
      id = R.id.iv_close_rating;
      ImageView ivCloseRating = rootView.findViewById(id);
      if (ivCloseRating == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new LayoutLiveRatingBubbleBinding((LinearLayout) rootView, ivCloseRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
