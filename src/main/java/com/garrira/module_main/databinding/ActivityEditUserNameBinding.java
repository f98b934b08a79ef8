/*
 * Wraps the edit-user-name layout under a ConstraintLayout root: a plain View with id line, the
 * name EditText and the title bar. bind resolves the three views in that order, stops at the first
 * null and throws with its resource name. inflate is a convenience that inflates the layout and
 * delegates to bind.
 */
package com.garrira.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrira.module_main.R;
import com.ixrovia.common.view.CustomerTitleBar;

@SuppressWarnings("unused")
public final class ActivityEditUserNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final EditText mEditText;

  @NonNull
  public final CustomerTitleBar titleBar;

  private ActivityEditUserNameBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull EditText mEditText, @NonNull CustomerTitleBar titleBar) {
    this.rootView = rootView;
    this.line = line;
    this.mEditText = mEditText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for the root without attaching it.
    View root = inflater.inflate(R.layout.activity_edit_user_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditUserNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.line;
      // line is looked up as a plain View, so a widget of any type with that id passes this check.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mEditText;
      EditText mEditText = rootView.findViewById(id);
      if (mEditText == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CustomerTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when line, mEditText and titleBar were all found.
      return new ActivityEditUserNameBinding((ConstraintLayout) rootView, line, mEditText,
          titleBar);
    }
    // id still holds the id of the lookup that broke out, for example R.id.mEditText when only
    // line was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
