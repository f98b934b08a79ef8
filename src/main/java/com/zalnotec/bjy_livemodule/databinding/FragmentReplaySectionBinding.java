/*
 * Binds the fragment_replay_section layout, a RelativeLayout root holding a single RecyclerView,
 * to a typed field. The inflate overloads inflate the layout and hand it to bind. bind throws a
 * NullPointerException naming rv_section when that view is absent.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;

public final class FragmentReplaySectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvSection;

  private FragmentReplaySectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvSection) {
    this.rootView = rootView;
    this.rvSection = rvSection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReplaySectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReplaySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.fragment_replay_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReplaySectionBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, a break can only come from rv_section being absent.
    missingId: {
      id = R.id.rv_section;
      RecyclerView rvSection = rootView.findViewById(id);
      if (rvSection == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root.
      return new FragmentReplaySectionBinding((RelativeLayout) rootView, rvSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
