/*
 * Wraps the activity_select_major layout. inflate builds it, and bind looks up the EditText, the
 * RecyclerView and the title bar by id, constructing the binding only when all three exist under
 * the ConstraintLayout root.
 */
package com.garrira.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrira.module_main.R;
import com.ixrovia.common.view.CustomerTitleBar;

public final class ActivitySelectMajorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText mEditText;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final CustomerTitleBar titleBar;

  private ActivitySelectMajorBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText mEditText, @NonNull RecyclerView mRecyclerView,
      @NonNull CustomerTitleBar titleBar) {
    this.rootView = rootView;
    this.mEditText = mEditText;
    this.mRecyclerView = mRecyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectMajorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectMajorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout params. attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_select_major, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectMajorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. If mEditText and mRecyclerView exist but titleBar does not, id
    // holds R.id.titleBar and the message ends in id/titleBar.
    missingId: {
      id = R.id.mEditText;
      EditText mEditText = rootView.findViewById(id);
      if (mEditText == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CustomerTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed, so a different
      // root type throws ClassCastException here.
      return new ActivitySelectMajorBinding((ConstraintLayout) rootView, mEditText, mRecyclerView,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
