/*
 * Binds the fragment_rating_scroll_tag layout, a LinearLayout root holding a
 * RatingHorizontalScrollView and an indicator LinearLayout, to typed fields. The inflate overloads
 * inflate that layout and forward the view to bind. bind finds both children by id, builds the
 * object only when both exist, and otherwise throws with the missing view's resource name.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;
import com.zalnotec.bjy_livemodule.widget.RatingHorizontalScrollView;

public final class FragmentRatingScrollTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingHorizontalScrollView horizontal;

  @NonNull
  public final LinearLayout llIndicator;

  private FragmentRatingScrollTagBinding(@NonNull LinearLayout rootView,
      @NonNull RatingHorizontalScrollView horizontal, @NonNull LinearLayout llIndicator) {
    this.rootView = rootView;
    this.horizontal = horizontal;
    this.llIndicator = llIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatingScrollTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatingScrollTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached only by the explicit addView below, and only when attachToParent is
    // true; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rating_scroll_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatingScrollTagBinding bind(@NonNull View rootView) {
    int id;
    // horizontal is checked before ll_indicator, so if both are missing the message names
    // horizontal.
    missingId: {
      id = R.id.horizontal;
      RatingHorizontalScrollView horizontal = rootView.findViewById(id);
      if (horizontal == null) {
        break missingId;
      }

      id = R.id.ll_indicator;
      LinearLayout llIndicator = rootView.findViewById(id);
      if (llIndicator == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentRatingScrollTagBinding((LinearLayout) rootView, horizontal, llIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
