package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;

/**
 * A view binding class for the layout resource {@code component_controller_guide_layout.xml}.
 */
public final class ComponentControllerGuideLayoutBinding implements ViewBinding {
  /**
   * rootView and rlLiveGuide are the same RelativeLayout, because the guide layout is the root
   * itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlLiveGuide;

  @NonNull
  public final TextView tvKnow;

  private ComponentControllerGuideLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlLiveGuide, @NonNull TextView tvKnow) {
    this.rootView = rootView;
    this.rlLiveGuide = rlLiveGuide;
    this.tvKnow = tvKnow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy with the given {@link LayoutInflater}.
   */
  @NonNull
  public static ComponentControllerGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy and optionally adds it to a parent view.
   */
  @NonNull
  public static ComponentControllerGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.component_controller_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of the layout from the given root {@link View}.
   */
  @NonNull
  public static ComponentControllerGuideLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported below.
    int id;
    missingId: {
      // The root is taken directly as rlLiveGuide without a lookup, so only tv_know can be
      // reported missing. A root that is not a RelativeLayout throws ClassCastException here,
      // before any id check.
      RelativeLayout rlLiveGuide = (RelativeLayout) rootView;

      // id must be set before the lookup so that a break reports this view's name.
      id = R.id.tv_know;
      TextView tvKnow = rootView.findViewById(id);
      if (tvKnow == null) {
        break missingId;
      }

      return new ComponentControllerGuideLayoutBinding((RelativeLayout) rootView, rlLiveGuide,
          tvKnow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
