/*
 * Wraps the activity_home layout in typed fields. inflate builds the view tree, then bind finds
 * the bottom navigation view and the ViewPager2 by id. It passes them to the private constructor
 * only when both exist.
 */
package com.garrira.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garrira.module_main.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final BottomNavigationView mainBnv;

  @NonNull
  public final ViewPager2 mainVp2;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull BottomNavigationView mainBnv,
      @NonNull ViewPager2 mainVp2) {
    this.rootView = rootView;
    this.container = container;
    this.mainBnv = mainBnv;
    this.mainVp2 = mainVp2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only supplies layout params and the attach
    // happens below. That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException first. container is the root itself.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    // id is set before each lookup, so a break leaves the first missing id. For example, a layout
    // without main_vp2 gives a message ending in id/main_vp2.
    missingId: {
      id = R.id.mainBnv;
      BottomNavigationView mainBnv = rootView.findViewById(id);
      if (mainBnv == null) {
        break missingId;
      }

      id = R.id.main_vp2;
      ViewPager2 mainVp2 = rootView.findViewById(id);
      if (mainVp2 == null) {
        break missingId;
      }

      return new ActivityHomeBinding((ConstraintLayout) rootView, container, mainBnv, mainVp2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
