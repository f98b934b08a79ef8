package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * A view binding class for the layout resource {@code component_barrage.xml}.
 */
public final class ComponentBarrageBinding implements ViewBinding {
  /**
   * getRoot() returns the LinearLayout root; barrage is a DanmakuView found by id within it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DanmakuView barrage;

  private ComponentBarrageBinding(@NonNull LinearLayout rootView, @NonNull DanmakuView barrage) {
    this.rootView = rootView;
    this.barrage = barrage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy with the given {@link LayoutInflater}.
   */
  @NonNull
  public static ComponentBarrageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy and optionally adds it to a parent view.
   */
  @NonNull
  public static ComponentBarrageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.component_barrage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of the layout from the given root {@link View}.
   */
  @NonNull
  public static ComponentBarrageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported below.
    int id;
    // A null rootView fails at findViewById with a plain NullPointerException, not the
    // missing-view message.
    missingId: {
      id = R.id.barrage;
      DanmakuView barrage = rootView.findViewById(id);
      if (barrage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when barrage was found.
      return new ComponentBarrageBinding((LinearLayout) rootView, barrage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
