/*
 * Wraps the activity_login layout in typed final fields. inflate builds the view tree and hands
 * its root to bind. bind looks up 24 child views in a fixed order and constructs the binding only
 * when every one is found. The first absent id stops the search and becomes the message of a
 * NullPointerException, so a partly bound instance is never returned.
 */
package com.garrira.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reached through getRoot. The cast to LinearLayout happens only at
   * construction time.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView forget;

  @NonNull
  public final BorderTextView getVerifyNumBtn;

  @NonNull
  public final MaterialButton login;

  @NonNull
  public final TextView loginModeTitle;

  @NonNull
  public final RelativeLayout oneKeyLogin;

  /**
   * Bound to R.id.oneKey_login, an id separate from R.id.oneKeyLogin, which backs the
   * RelativeLayout field above. pwLogin1, smsLogin1 and weChatLogin1 follow the same pattern.
   */
  @NonNull
  public final ImageView oneKeyLogin1;

  @NonNull
  public final CheckBox privacyBtn;

  @NonNull
  public final RelativeLayout pwLayout;

  @NonNull
  public final RelativeLayout pwLogin;

  @NonNull
  public final ImageView pwLogin1;

  @NonNull
  public final TextView register;

  @NonNull
  public final RelativeLayout registerOrForget;

  @NonNull
  public final RelativeLayout smsLogin;

  @NonNull
  public final ImageView smsLogin1;

  @NonNull
  public final TextView smsLoginSub;

  @NonNull
  public final CustomerTitleBar titleBar;

  @NonNull
  public final TextView userConditions;

  @NonNull
  public final EditText userPassWord;

  @NonNull
  public final EditText userPhoneNum;

  @NonNull
  public final TextView userPrivacy;

  @NonNull
  public final RelativeLayout verifyLayout;

  @NonNull
  public final EditText verifyNum;

  @NonNull
  public final RelativeLayout weChatLogin;

  @NonNull
  public final ImageView weChatLogin1;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null. It only
   * stores the references.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView forget,
      @NonNull BorderTextView getVerifyNumBtn, @NonNull MaterialButton login,
      @NonNull TextView loginModeTitle, @NonNull RelativeLayout oneKeyLogin,
      @NonNull ImageView oneKeyLogin1, @NonNull CheckBox privacyBtn,
      @NonNull RelativeLayout pwLayout, @NonNull RelativeLayout pwLogin,
      @NonNull ImageView pwLogin1, @NonNull TextView register,
      @NonNull RelativeLayout registerOrForget, @NonNull RelativeLayout smsLogin,
      @NonNull ImageView smsLogin1, @NonNull TextView smsLoginSub,
      @NonNull CustomerTitleBar titleBar, @NonNull TextView userConditions,
      @NonNull EditText userPassWord, @NonNull EditText userPhoneNum,
      @NonNull TextView userPrivacy, @NonNull RelativeLayout verifyLayout,
      @NonNull EditText verifyNum, @NonNull RelativeLayout weChatLogin,
      @NonNull ImageView weChatLogin1) {
    this.rootView = rootView;
    this.forget = forget;
    this.getVerifyNumBtn = getVerifyNumBtn;
    this.login = login;
    this.loginModeTitle = loginModeTitle;
    this.oneKeyLogin = oneKeyLogin;
    this.oneKeyLogin1 = oneKeyLogin1;
    this.privacyBtn = privacyBtn;
    this.pwLayout = pwLayout;
    this.pwLogin = pwLogin;
    this.pwLogin1 = pwLogin1;
    this.register = register;
    this.registerOrForget = registerOrForget;
    this.smsLogin = smsLogin;
    this.smsLogin1 = smsLogin1;
    this.smsLoginSub = smsLoginSub;
    this.titleBar = titleBar;
    this.userConditions = userConditions;
    this.userPassWord = userPassWord;
    this.userPhoneNum = userPhoneNum;
    this.userPrivacy = userPrivacy;
    this.verifyLayout = verifyLayout;
    this.verifyNum = verifyNum;
    this.weChatLogin = weChatLogin;
    this.weChatLogin1 = weChatLogin1;
  }

  /**
   * Returns the LinearLayout handed to the constructor, the same view that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the parent, when given, only supplies
    // layout params. The root is then added explicitly, and a null parent with attachToParent true
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the view is already inside the parent if a lookup then fails.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Written before each findViewById, so a break out of the labelled block leaves it naming the
    // first missing view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. With both forget and login absent,
      // only forget is reported.
      id = R.id.forget;
      TextView forget = rootView.findViewById(id);
      if (forget == null) {
        break missingId;
      }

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

      id = R.id.oneKeyLogin;
      RelativeLayout oneKeyLogin = rootView.findViewById(id);
      if (oneKeyLogin == null) {
        break missingId;
      }

      id = R.id.oneKey_login;
      ImageView oneKeyLogin1 = rootView.findViewById(id);
      if (oneKeyLogin1 == null) {
        break missingId;
      }

      id = R.id.privacyBtn;
      CheckBox privacyBtn = rootView.findViewById(id);
      if (privacyBtn == null) {
        break missingId;
      }

      id = R.id.pw_layout;
      RelativeLayout pwLayout = rootView.findViewById(id);
      if (pwLayout == null) {
        break missingId;
      }

      id = R.id.pwLogin;
      RelativeLayout pwLogin = rootView.findViewById(id);
      if (pwLogin == null) {
        break missingId;
      }

      id = R.id.pw_login;
      ImageView pwLogin1 = rootView.findViewById(id);
      if (pwLogin1 == null) {
        break missingId;
      }

      id = R.id.register;
      TextView register = rootView.findViewById(id);
      if (register == null) {
        break missingId;
      }

      id = R.id.register_or_forget;
      RelativeLayout registerOrForget = rootView.findViewById(id);
      if (registerOrForget == null) {
        break missingId;
      }

      id = R.id.smsLogin;
      RelativeLayout smsLogin = rootView.findViewById(id);
      if (smsLogin == null) {
        break missingId;
      }

      id = R.id.sms_login;
      ImageView smsLogin1 = rootView.findViewById(id);
      if (smsLogin1 == null) {
        break missingId;
      }

      id = R.id.smsLogin_Sub;
      TextView smsLoginSub = rootView.findViewById(id);
      if (smsLoginSub == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The findViewById assignment casts to CustomerTitleBar, so a view of another type under
      // this id throws ClassCastException rather than the missing-view error.
      CustomerTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.user_conditions;
      TextView userConditions = rootView.findViewById(id);
      if (userConditions == null) {
        break missingId;
      }

      id = R.id.userPassWord;
      EditText userPassWord = rootView.findViewById(id);
      if (userPassWord == null) {
        break missingId;
      }

      id = R.id.userPhoneNum;
      EditText userPhoneNum = rootView.findViewById(id);
      if (userPhoneNum == null) {
        break missingId;
      }

      id = R.id.user_privacy;
      TextView userPrivacy = rootView.findViewById(id);
      if (userPrivacy == null) {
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

      id = R.id.weChatLogin;
      RelativeLayout weChatLogin = rootView.findViewById(id);
      if (weChatLogin == null) {
        break missingId;
      }

      id = R.id.weChat_login;
      ImageView weChatLogin1 = rootView.findViewById(id);
      if (weChatLogin1 == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all 24 lookups, so a wrong root type
      // surfaces as ClassCastException only once every child is found.
      return new ActivityLoginBinding((LinearLayout) rootView, forget, getVerifyNumBtn, login,
          loginModeTitle, oneKeyLogin, oneKeyLogin1, privacyBtn, pwLayout, pwLogin, pwLogin1,
          register, registerOrForget, smsLogin, smsLogin1, smsLoginSub, titleBar, userConditions,
          userPassWord, userPhoneNum, userPrivacy, verifyLayout, verifyNum, weChatLogin,
          weChatLogin1);
    }
    // getResourceName turns the numeric id into its package:id/name form. A layout without
    // weChat_login therefore reports a name ending in id/weChat_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
