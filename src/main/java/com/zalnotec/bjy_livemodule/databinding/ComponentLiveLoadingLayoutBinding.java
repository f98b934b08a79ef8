package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;

/**
 * A view binding class for the layout resource {@code component_live_loading_layout.xml}.
 */
public final class ComponentLiveLoadingLayoutBinding implements ViewBinding {
  /**
   * getRoot() returns the FrameLayout root; tvLoadingTips is its only bound view and must exist
   * under tv_loading_tips.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvLoadingTips;

  private ComponentLiveLoadingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvLoadingTips) {
    this.rootView = rootView;
    this.tvLoadingTips = tvLoadingTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy with the given {@link LayoutInflater}.
   */
  @NonNull
  public static ComponentLiveLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy and optionally adds it to a parent view.
   */
  @NonNull
  public static ComponentLiveLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.component_live_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of the layout from the given root {@link View}.
   */
  @NonNull
  public static ComponentLiveLoadingLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported below.
    int id;
    // If rootView is null, findViewById throws a plain NullPointerException before the
    // missing-view message can be built.
    missingId: {
      id = R.id.tv_loading_tips;
      TextView tvLoadingTips = rootView.findViewById(id);
      if (tvLoadingTips == null) {
        break missingId;
      }

      // The cast happens after the lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when the text view was found.
      return new ComponentLiveLoadingLayoutBinding((FrameLayout) rootView, tvLoadingTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
