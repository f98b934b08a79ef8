/*
 * Inflates layout_flex_view, whose root is itself a TextView, and exposes it as both the root and
 * the textView field; no child lookups occur.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;

public final class LayoutFlexViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private LayoutFlexViewBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlexViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFlexViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_flex_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlexViewBinding bind(@NonNull View rootView) {
    // A null argument is rejected here with the message "rootView". The casts below then need the
    // root to be a TextView or throw ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textView and rootView end up referencing the same object, so changes through either affect
    // the one view.
    TextView textView = (TextView) rootView;

    return new LayoutFlexViewBinding((TextView) rootView, textView);
  }
}
