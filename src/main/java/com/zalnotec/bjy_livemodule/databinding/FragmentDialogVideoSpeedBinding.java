/*
 * Typed access to the fragment_dialog_video_speed view tree: a ConstraintLayout root and the
 * rv_speed RecyclerView inside it. The inflate overloads create the tree and pass it to bind. bind
 * checks that the list exists and builds the binding, throwing with the resource name if it does
 * not.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;

public final class FragmentDialogVideoSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final RecyclerView rvSpeed;

  /**
   * constraint is always the same object as rootView, because bind passes the root for both.
   */
  private FragmentDialogVideoSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull RecyclerView rvSpeed) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.rvSpeed = rvSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogVideoSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogVideoSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_video_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogVideoSpeedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The root serves as constraint directly, with no id lookup, so the missing-view error can
      // only name rv_speed. Nothing can break out before id is assigned below.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

      id = R.id.rv_speed;
      RecyclerView rvSpeed = rootView.findViewById(id);
      if (rvSpeed == null) {
        break missingId;
      }

      return new FragmentDialogVideoSpeedBinding((ConstraintLayout) rootView, constraint, rvSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
