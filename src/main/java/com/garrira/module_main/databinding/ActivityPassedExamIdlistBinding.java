/*
 * Wraps the activity_passed_exam_idlist layout. inflate creates the tree, and bind finds the
 * RecyclerView and the title bar by id before the private constructor stores them with the
 * ConstraintLayout root.
 */
package com.garrira.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrira.module_main.R;
import com.ixrovia.common.view.CustomerTitleBar;

public final class ActivityPassedExamIdlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final CustomerTitleBar mTitlebar;

  private ActivityPassedExamIdlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull CustomerTitleBar mTitlebar) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.mTitlebar = mTitlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPassedExamIdlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPassedExamIdlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only provides layout params. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_passed_exam_idlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPassedExamIdlistBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so a break leaves the missing one. If mRecyclerView is found
    // but mTitlebar is not, the message ends in id/mTitlebar.
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mTitlebar;
      CustomerTitleBar mTitlebar = rootView.findViewById(id);
      if (mTitlebar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups succeed, so a different root
      // type throws ClassCastException here.
      return new ActivityPassedExamIdlistBinding((ConstraintLayout) rootView, mRecyclerView,
          mTitlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
