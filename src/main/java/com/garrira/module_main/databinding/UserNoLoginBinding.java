/*
 * Gives typed access to the login button, placeholder image and hint text in the user_no_login
 * layout. Either inflate overload inflates the layout with attach set to false, adds the root to
 * the parent itself when asked, and then passes the root to bind. bind finds each required view by
 * ID and builds the binding from them. It stops at the first view that is not found and throws
 * with that ID's resource name.
 */
package com.garrira.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrira.module_main.R;
import com.ixrovia.common.view.BorderTextView;

public final class UserNoLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BorderTextView doLogin;

  @NonNull
  public final ImageView ivPlaceholder;

  @NonNull
  public final TextView tvHint;

  private UserNoLoginBinding(@NonNull LinearLayout rootView, @NonNull BorderTextView doLogin,
      @NonNull ImageView ivPlaceholder, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.doLogin = doLogin;
    this.ivPlaceholder = ivPlaceholder;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserNoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the returned root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserNoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the optional addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.user_no_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserNoLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.doLogin;
      BorderTextView doLogin = rootView.findViewById(id);
      if (doLogin == null) {
        break missingId;
      }

      id = R.id.iv_placeholder;
      ImageView ivPlaceholder = rootView.findViewById(id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other view type fails here with
      // ClassCastException.
      return new UserNoLoginBinding((LinearLayout) rootView, doLogin, ivPlaceholder, tvHint);
    }
    // id still holds the last ID that was tried, which is the one whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
