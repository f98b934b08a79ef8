/*
 * Binds the fragment_rating_tag layout, a LinearLayout root with a single RecyclerView, to a typed
 * field. The inflate overloads inflate the layout and pass it to bind. bind fails with a
 * NullPointerException naming rating_tag_rv when that view is absent.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;

public final class FragmentRatingTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView ratingTagRv;

  private FragmentRatingTagBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView ratingTagRv) {
    this.rootView = rootView;
    this.ratingTagRv = ratingTagRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatingTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatingTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens in the addView call, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rating_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatingTagBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, a break here can only mean rating_tag_rv was not found.
    missingId: {
      id = R.id.rating_tag_rv;
      RecyclerView ratingTagRv = rootView.findViewById(id);
      if (ratingTagRv == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new FragmentRatingTagBinding((LinearLayout) rootView, ratingTagRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
