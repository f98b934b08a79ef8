/*
 * Binds the video speed layout, whose FrameLayout root holds a LinearLayout and a RecyclerView,
 * and exposes the two children as typed fields. Both inflate overloads inflate
 * R.layout.component_video_speed_layout and pass the root to bind. bind looks up ll_root and then
 * rv_speed, and throws a NullPointerException naming the first ID it cannot find. A root that is
 * not a FrameLayout fails the cast in bind.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;

public final class ComponentVideoSpeedLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvSpeed;

  private ComponentVideoSpeedLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull RecyclerView rvSpeed) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.rvSpeed = rvSpeed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentVideoSpeedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentVideoSpeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's FrameLayout root. Attaching
    // to a non-null parent is done by hand next.
    View root = inflater.inflate(R.layout.component_video_speed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentVideoSpeedLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_root;
      LinearLayout llRoot = (LinearLayout) rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.rv_speed;
      // bind only finds the RecyclerView and sets no adapter, so the caller must supply one before
      // any rows appear.
      RecyclerView rvSpeed = (RecyclerView) rootView.findViewById(id);
      if (rvSpeed == null) {
        break missingId;
      }

      // Both children were checked for null above, so a constructed binding never holds a null
      // field.
      return new ComponentVideoSpeedLayoutBinding((FrameLayout) rootView, llRoot, rvSpeed);
    }
    // The saved id is the one whose lookup failed. A missing ll_root is reported before rv_speed
    // is ever searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
