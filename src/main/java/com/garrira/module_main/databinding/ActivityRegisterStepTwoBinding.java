/*
 * Wraps the activity_register_step_two layout: nine child views under a LinearLayout root. inflate
 * builds the tree and hands its root to bind, which looks the children up by id one after another.
 * It builds the binding only when all nine are present; otherwise it throws a NullPointerException
 * naming the first id it could not find.
 */
package com.garrira.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.garrira.module_main.R;
import com.ixrovia.common.view.BorderTextView;
import com.ixrovia.common.view.CustomerTitleBar;

public final class ActivityRegisterStepTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The findViewById assignment casts to BorderTextView, so a view of another type under
   * get_verifyNum_btn throws ClassCastException.
   */
  @NonNull
  public final BorderTextView getVerifyNumBtn;

  @NonNull
  public final MaterialButton login;

  @NonNull
  public final TextView loginModeTitle;

  @NonNull
  public final RelativeLayout pwLayout;

  @NonNull
  public final TextView smsLoginSub;

  @NonNull
  public final CustomerTitleBar titleBar;

  @NonNull
  public final EditText userPassWord;

  @NonNull
  public final RelativeLayout verifyLayout;

  @NonNull
  public final EditText verifyNum;

  /**
   * Private, so instances exist only after bind has found every view; it stores the references
   * unchanged.
   */
  private ActivityRegisterStepTwoBinding(@NonNull LinearLayout rootView,
      @NonNull BorderTextView getVerifyNumBtn, @NonNull MaterialButton login,
      @NonNull TextView loginModeTitle, @NonNull RelativeLayout pwLayout,
      @NonNull TextView smsLoginSub, @NonNull CustomerTitleBar titleBar,
      @NonNull EditText userPassWord, @NonNull RelativeLayout verifyLayout,
      @NonNull EditText verifyNum) {
    this.rootView = rootView;
    this.getVerifyNumBtn = getVerifyNumBtn;
    this.login = login;
    this.loginModeTitle = loginModeTitle;
    this.pwLayout = pwLayout;
    this.smsLoginSub = smsLoginSub;
    this.titleBar = titleBar;
    this.userPassWord = userPassWord;
    this.verifyLayout = verifyLayout;
    this.verifyNum = verifyNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and attaching is done below by addView. That call
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_register_step_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterStepTwoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the first missing id. For example, with
    // login absent, the lookup stops there and id/login is reported even if later views are also
    // missing.
    int id;
    missingId: {
      id = R.id.get_verifyNum_btn;
      BorderTextView getVerifyNumBtn = rootView.findViewById(id);
      if (getVerifyNumBtn == null) {
        break missingId;
      }

      id = R.id.login;
      MaterialButton login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.loginModeTitle;
      TextView loginModeTitle = rootView.findViewById(id);
      if (loginModeTitle == null) {
        break missingId;
      }

      id = R.id.pw_layout;
      RelativeLayout pwLayout = rootView.findViewById(id);
      if (pwLayout == null) {
        break missingId;
      }

      id = R.id.smsLogin_Sub;
      TextView smsLoginSub = rootView.findViewById(id);
      if (smsLoginSub == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CustomerTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.userPassWord;
      EditText userPassWord = rootView.findViewById(id);
      if (userPassWord == null) {
        break missingId;
      }

      id = R.id.verify_layout;
      RelativeLayout verifyLayout = rootView.findViewById(id);
      if (verifyLayout == null) {
        break missingId;
      }

      id = R.id.verifyNum;
      EditText verifyNum = rootView.findViewById(id);
      if (verifyNum == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only once all nine lookups succeed.
      return new ActivityRegisterStepTwoBinding((LinearLayout) rootView, getVerifyNumBtn, login,
          loginModeTitle, pwLayout, smsLoginSub, titleBar, userPassWord, verifyLayout, verifyNum);
    }
    // Turns the stored id into its package:id/name resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
