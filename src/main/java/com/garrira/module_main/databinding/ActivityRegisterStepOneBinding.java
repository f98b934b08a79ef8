/*
 * Wraps the activity_register_step_one layout in typed fields for its 12 child views. inflate
 * creates the view tree and passes the root to bind, which looks up each child by id in field
 * order. Only a complete set reaches the private constructor; otherwise the first absent id is
 * reported in a NullPointerException.
 */
package com.garrira.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.garrira.module_main.R;
import com.ixrovia.common.view.CustomerTitleBar;

public final class ActivityRegisterStepOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView forgotPw;

  @NonNull
  public final TextView modeTitle;

  @NonNull
  public final MaterialButton nextStep;

  /**
   * Typed as LinearLayout like the root, but bound to the separate id R.id.privacy.
   */
  @NonNull
  public final LinearLayout privacy;

  @NonNull
  public final CheckBox privacyBtn;

  @NonNull
  public final TextView registered;

  @NonNull
  public final RelativeLayout rlRegistered;

  @NonNull
  public final CustomerTitleBar titleBar;

  @NonNull
  public final TextView userConditions;

  @NonNull
  public final EditText userPhoneNum;

  @NonNull
  public final TextView userPrivacy;

  /**
   * Declared as plain View, so any view type carrying v_phoneNum satisfies the lookup and no
   * subclass cast can fail.
   */
  @NonNull
  public final View vPhoneNum;

  /**
   * Private, so the only route to an instance is bind after all 12 lookups succeed.
   */
  private ActivityRegisterStepOneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView forgotPw, @NonNull TextView modeTitle, @NonNull MaterialButton nextStep,
      @NonNull LinearLayout privacy, @NonNull CheckBox privacyBtn, @NonNull TextView registered,
      @NonNull RelativeLayout rlRegistered, @NonNull CustomerTitleBar titleBar,
      @NonNull TextView userConditions, @NonNull EditText userPhoneNum,
      @NonNull TextView userPrivacy, @NonNull View vPhoneNum) {
    this.rootView = rootView;
    this.forgotPw = forgotPw;
    this.modeTitle = modeTitle;
    this.nextStep = nextStep;
    this.privacy = privacy;
    this.privacyBtn = privacyBtn;
    this.registered = registered;
    this.rlRegistered = rlRegistered;
    this.titleBar = titleBar;
    this.userConditions = userConditions;
    this.userPhoneNum = userPhoneNum;
    this.userPrivacy = userPrivacy;
    this.vPhoneNum = vPhoneNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, leaving the returned root detached with
    // unresolved layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching in this method's hands. parent must be non-null when
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_register_step_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterStepOneBinding bind(@NonNull View rootView) {
    // Updated before every findViewById, so after a break it names the first view that was not
    // found rather than a later one.
    int id;
    missingId: {
      id = R.id.forgotPw;
      TextView forgotPw = rootView.findViewById(id);
      if (forgotPw == null) {
        break missingId;
      }

      id = R.id.modeTitle;
      TextView modeTitle = rootView.findViewById(id);
      if (modeTitle == null) {
        break missingId;
      }

      id = R.id.nextStep;
      MaterialButton nextStep = rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.privacy;
      LinearLayout privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.privacyBtn;
      CheckBox privacyBtn = rootView.findViewById(id);
      if (privacyBtn == null) {
        break missingId;
      }

      id = R.id.registered;
      TextView registered = rootView.findViewById(id);
      if (registered == null) {
        break missingId;
      }

      id = R.id.rl_registered;
      RelativeLayout rlRegistered = rootView.findViewById(id);
      if (rlRegistered == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CustomerTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.user_conditions;
      TextView userConditions = rootView.findViewById(id);
      if (userConditions == null) {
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

      // This is the last lookup. When only v_phoneNum is absent, the eleven earlier views were all
      // found, yet the message still ends in id/v_phoneNum.
      id = R.id.v_phoneNum;
      View vPhoneNum = rootView.findViewById(id);
      if (vPhoneNum == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after every lookup, so a root of another type throws
      // ClassCastException here, not earlier.
      return new ActivityRegisterStepOneBinding((LinearLayout) rootView, forgotPw, modeTitle,
          nextStep, privacy, privacyBtn, registered, rlRegistered, titleBar, userConditions,
          userPhoneNum, userPrivacy, vPhoneNum);
    }
    // getResourceName gives the package:id/name form of the stored id, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
