package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;

/**
 * A view binding class for the layout resource {@code component_live_state.xml}.
 */
public final class ComponentLiveStateBinding implements ViewBinding {
  /**
   * ConstraintLayout root. All four public views are required descendants, and none is the root
   * itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final TextView tvLiveTimeRemaining;

  @NonNull
  public final TextView tvStateStr;

  private ComponentLiveStateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivState,
      @NonNull LinearLayout llState, @NonNull TextView tvLiveTimeRemaining,
      @NonNull TextView tvStateStr) {
    this.rootView = rootView;
    this.ivState = ivState;
    this.llState = llState;
    this.tvLiveTimeRemaining = tvLiveTimeRemaining;
    this.tvStateStr = tvStateStr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy with the given {@link LayoutInflater}.
   */
  @NonNull
  public static ComponentLiveStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy and optionally adds it to a parent view.
   */
  @NonNull
  public static ComponentLiveStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.component_live_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of the layout from the given root {@link View}.
   */
  @NonNull
  public static ComponentLiveStateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported below.
    int id;
    // Views are checked in the order iv_state, ll_state, tv_live_time_remaining, tv_state_str, and
    // the first absent one is named in the error.
    missingId: {
      id = R.id.iv_state;
      ImageView ivState = rootView.findViewById(id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.ll_state;
      LinearLayout llState = rootView.findViewById(id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.tv_live_time_remaining;
      TextView tvLiveTimeRemaining = rootView.findViewById(id);
      if (tvLiveTimeRemaining == null) {
        break missingId;
      }

      // tv_state_str is searched only under this root, so its use in another layout does not
      // interfere.
      id = R.id.tv_state_str;
      TextView tvStateStr = rootView.findViewById(id);
      if (tvStateStr == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last. It throws ClassCastException on a different root
      // type, after all four lookups have passed.
      return new ComponentLiveStateBinding((ConstraintLayout) rootView, ivState, llState,
          tvLiveTimeRemaining, tvStateStr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
