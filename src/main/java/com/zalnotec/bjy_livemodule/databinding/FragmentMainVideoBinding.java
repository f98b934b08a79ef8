/*
 * Holds typed references to the root RelativeLayout of the fragment_main_video layout and to its
 * two FrameLayouts, frame_placeholder and video_container. Callers either inflate the layout
 * through an inflate overload, which ends in bind, or pass an already inflated view straight to
 * bind. bind finds each child by id and throws if one is absent, so a returned object has every
 * field set.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;

public final class FragmentMainVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout framePlaceholder;

  @NonNull
  public final FrameLayout videoContainer;

  private FragmentMainVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout framePlaceholder, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.framePlaceholder = framePlaceholder;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added only below, so the parent is used just for layout
    // parameters; if attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_main_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainVideoBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so leaving this block reports the first missing view in lookup
    // order; with both absent, frame_placeholder is named.
    missingId: {
      id = R.id.frame_placeholder;
      FrameLayout framePlaceholder = rootView.findViewById(id);
      if (framePlaceholder == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = rootView.findViewById(id);
      if (videoContainer == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMainVideoBinding((RelativeLayout) rootView, framePlaceholder,
          videoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
