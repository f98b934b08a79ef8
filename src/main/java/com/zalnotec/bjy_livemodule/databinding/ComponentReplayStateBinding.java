/*
 * Binds the replay state layout by holding its image and its text view in typed fields. Either
 * inflate overload inflates R.layout.component_replay_state and calls bind. bind requires a
 * ConstraintLayout root containing iv_state and tv_state_str, checked in that order, and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;

public final class ComponentReplayStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvStateStr;

  private ComponentReplayStateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivState,
      @NonNull TextView tvStateStr) {
    this.rootView = rootView;
    this.ivState = ivState;
    this.tvStateStr = tvStateStr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentReplayStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentReplayStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_replay_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentReplayStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_state;
      ImageView ivState = (ImageView) rootView.findViewById(id);
      if (ivState == null) {
        break missingId;
      }

      // Only reached after iv_state was found, so a failure here always reports tv_state_str.
      id = R.id.tv_state_str;
      TextView tvStateStr = (TextView) rootView.findViewById(id);
      if (tvStateStr == null) {
        break missingId;
      }

      return new ComponentReplayStateBinding((ConstraintLayout) rootView, ivState, tvStateStr);
    }
    // If iv_state is present but tv_state_str is not, id still holds tv_state_str here and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
