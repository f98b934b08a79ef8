package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;

/**
 * A view binding class for the layout resource {@code adapter_video_speed.xml}.
 */
public final class AdapterVideoSpeedBinding implements ViewBinding {
  /**
   * The root is the lone TextView, so getRoot() and tvSpeedStr return the same object.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSpeedStr;

  private AdapterVideoSpeedBinding(@NonNull TextView rootView, @NonNull TextView tvSpeedStr) {
    this.rootView = rootView;
    this.tvSpeedStr = tvSpeedStr;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy with the given {@link LayoutInflater}.
   */
  @NonNull
  public static AdapterVideoSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy and optionally adds it to a parent view.
   */
  @NonNull
  public static AdapterVideoSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_video_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of the layout from the given root {@link View}.
   */
  @NonNull
  public static AdapterVideoSpeedBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so a null root fails here with a named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvSpeedStr = (TextView) rootView;

    return new AdapterVideoSpeedBinding((TextView) rootView, tvSpeedStr);
  }
}
