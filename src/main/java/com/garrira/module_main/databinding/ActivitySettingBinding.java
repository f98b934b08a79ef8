/*
 * Holds typed references to the views of the activity_setting layout so callers can reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated root to bind. Both routes end in bind, which looks up each
 * of the nineteen child views by id and passes them, with the root, to the private constructor.
 * Every field is final and set once. If any id is absent from the tree, bind throws instead of
 * returning a partly filled binding, so a constructed instance always holds all of its views.
 */
package com.garrira.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrira.module_main.R;
import com.ixrovia.common.view.CustomerTitleBar;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and assigned once in the constructor, and bind null-checks
   * every one first, so none is null on a constructed instance.
   */
  @NonNull
  public final RelativeLayout appVersion;

  @NonNull
  public final ImageView iconRightConditions;

  @NonNull
  public final ImageView iconRightLogout;

  @NonNull
  public final ImageView iconRightPrivacy;

  @NonNull
  public final AppCompatButton loginOut;

  @NonNull
  public final TextView logout;

  @NonNull
  public final CustomerTitleBar mTitlebar;

  @NonNull
  public final LinearLayout settingList;

  @NonNull
  public final Switch toolSwitch;

  @NonNull
  public final TextView tvCanUpdate;

  @NonNull
  public final TextView tvConditions;

  @NonNull
  public final TextView tvEq;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final RelativeLayout userConditions;

  @NonNull
  public final RelativeLayout userEq;

  @NonNull
  public final RelativeLayout userLogout;

  @NonNull
  public final RelativeLayout userPrivacy;

  /**
   * Private so that bind is the only way to build an instance, which keeps the all-views-non-null
   * rule. Several parameters share a type, so a swapped pair in the call from bind would still
   * compile; the argument order there must match this list.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout appVersion, @NonNull ImageView iconRightConditions,
      @NonNull ImageView iconRightLogout, @NonNull ImageView iconRightPrivacy,
      @NonNull AppCompatButton loginOut, @NonNull TextView logout,
      @NonNull CustomerTitleBar mTitlebar, @NonNull LinearLayout settingList,
      @NonNull Switch toolSwitch, @NonNull TextView tvCanUpdate, @NonNull TextView tvConditions,
      @NonNull TextView tvEq, @NonNull TextView tvLogout, @NonNull TextView tvPrivacy,
      @NonNull TextView tvVersion, @NonNull RelativeLayout userConditions,
      @NonNull RelativeLayout userEq, @NonNull RelativeLayout userLogout,
      @NonNull RelativeLayout userPrivacy) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.iconRightConditions = iconRightConditions;
    this.iconRightLogout = iconRightLogout;
    this.iconRightPrivacy = iconRightPrivacy;
    this.loginOut = loginOut;
    this.logout = logout;
    this.mTitlebar = mTitlebar;
    this.settingList = settingList;
    this.toolSwitch = toolSwitch;
    this.tvCanUpdate = tvCanUpdate;
    this.tvConditions = tvConditions;
    this.tvEq = tvEq;
    this.tvLogout = tvLogout;
    this.tvPrivacy = tvPrivacy;
    this.tvVersion = tvVersion;
    this.userConditions = userConditions;
    this.userEq = userEq;
    this.userLogout = userLogout;
    this.userPrivacy = userPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attaching, the root gets no layout params from a parent; the caller must
   * attach it itself, for example through setContentView.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than parent, which is what
    // bind needs, while parent is still used to resolve the root's layout params. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so freshly inflated layouts get the same missing-view check.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets a failed lookup jump past the return. id is declared outside the
    // block so it still holds the failing resource id after the break.
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so when several views are absent
      // only the earliest in this sequence is reported. findViewById searches rootView and all its
      // descendants.
      id = R.id.app_version;
      RelativeLayout appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.icon_right_conditions;
      ImageView iconRightConditions = rootView.findViewById(id);
      if (iconRightConditions == null) {
        break missingId;
      }

      id = R.id.icon_right_logout;
      ImageView iconRightLogout = rootView.findViewById(id);
      if (iconRightLogout == null) {
        break missingId;
      }

      id = R.id.icon_right_privacy;
      ImageView iconRightPrivacy = rootView.findViewById(id);
      if (iconRightPrivacy == null) {
        break missingId;
      }

      id = R.id.login_out;
      AppCompatButton loginOut = rootView.findViewById(id);
      if (loginOut == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.mTitlebar;
      CustomerTitleBar mTitlebar = rootView.findViewById(id);
      if (mTitlebar == null) {
        break missingId;
      }

      id = R.id.setting_list;
      LinearLayout settingList = rootView.findViewById(id);
      if (settingList == null) {
        break missingId;
      }

      id = R.id.tool_switch;
      // The variable's type makes the generic findViewById cast its result, so a non-Switch view
      // with this id throws ClassCastException here rather than the missing-view exception.
      Switch toolSwitch = rootView.findViewById(id);
      if (toolSwitch == null) {
        break missingId;
      }

      id = R.id.tv_can_update;
      TextView tvCanUpdate = rootView.findViewById(id);
      if (tvCanUpdate == null) {
        break missingId;
      }

      id = R.id.tv_conditions;
      TextView tvConditions = rootView.findViewById(id);
      if (tvConditions == null) {
        break missingId;
      }

      id = R.id.tv_eq;
      TextView tvEq = rootView.findViewById(id);
      if (tvEq == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.user_conditions;
      RelativeLayout userConditions = rootView.findViewById(id);
      if (userConditions == null) {
        break missingId;
      }

      id = R.id.user_eq;
      RelativeLayout userEq = rootView.findViewById(id);
      if (userEq == null) {
        break missingId;
      }

      id = R.id.user_logout;
      RelativeLayout userLogout = rootView.findViewById(id);
      if (userLogout == null) {
        break missingId;
      }

      id = R.id.user_privacy;
      RelativeLayout userPrivacy = rootView.findViewById(id);
      if (userPrivacy == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The cast throws ClassCastException if the
      // view given to bind is not a ConstraintLayout.
      return new ActivitySettingBinding((ConstraintLayout) rootView, appVersion,
          iconRightConditions, iconRightLogout, iconRightPrivacy, loginOut, logout, mTitlebar,
          settingList, toolSwitch, tvCanUpdate, tvConditions, tvEq, tvLogout, tvPrivacy, tvVersion,
          userConditions, userEq, userLogout, userPrivacy);
    }
    // Turns the int id into its full package:type/entry name. For example, a layout without tv_eq
    // yields a name ending in id/tv_eq, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; the caller gets this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
