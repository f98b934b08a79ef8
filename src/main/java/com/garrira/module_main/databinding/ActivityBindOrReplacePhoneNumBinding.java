/*
 * Typed handle to the views of the bind-or-replace phone number layout, with one final field per
 * view it looks up. A screen gets an instance either through inflate, which inflates the layout
 * and then calls bind, or by passing an already inflated root to bind. bind looks up all eight
 * views and fails fast if any is absent, so no field of a constructed binding is null.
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

@SuppressWarnings("unused")
public final class ActivityBindOrReplacePhoneNumBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a LinearLayout, because bind casts the root to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bindedSub;

  @NonNull
  public final MaterialButton doBind;

  @NonNull
  public final BorderTextView getVerifyNumBtn;

  @NonNull
  public final TextView loginModeTitle;

  @NonNull
  public final CustomerTitleBar titleBar;

  @NonNull
  public final EditText userPhoneNum;

  @NonNull
  public final RelativeLayout verifyLayout;

  @NonNull
  public final EditText verifyNum;

  private ActivityBindOrReplacePhoneNumBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bindedSub, @NonNull MaterialButton doBind,
      @NonNull BorderTextView getVerifyNumBtn, @NonNull TextView loginModeTitle,
      @NonNull CustomerTitleBar titleBar, @NonNull EditText userPhoneNum,
      @NonNull RelativeLayout verifyLayout, @NonNull EditText verifyNum) {
    this.rootView = rootView;
    this.bindedSub = bindedSub;
    this.doBind = doBind;
    this.getVerifyNumBtn = getVerifyNumBtn;
    this.loginModeTitle = loginModeTitle;
    this.titleBar = titleBar;
    this.userPhoneNum = userPhoneNum;
    this.verifyLayout = verifyLayout;
    this.verifyNum = verifyNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityBindOrReplacePhoneNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindOrReplacePhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout's own root rather than the parent,
    // so bind receives the view it expects; attaching is done separately by addView.
    View root = inflater.inflate(R.layout.activity_bind_or_replace_phone_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindOrReplacePhoneNumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still names the view that
      // failed; for example, if doBind is absent, id holds R.id.doBind when control reaches the
      // throw below.
      id = R.id.binded_Sub;
      TextView bindedSub = rootView.findViewById(id);
      if (bindedSub == null) {
        break missingId;
      }

      id = R.id.doBind;
      MaterialButton doBind = rootView.findViewById(id);
      if (doBind == null) {
        break missingId;
      }

      id = R.id.get_verifyNum_btn;
      BorderTextView getVerifyNumBtn = rootView.findViewById(id);
      if (getVerifyNumBtn == null) {
        break missingId;
      }

      id = R.id.loginModeTitle;
      TextView loginModeTitle = rootView.findViewById(id);
      if (loginModeTitle == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CustomerTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.userPhoneNum;
      EditText userPhoneNum = rootView.findViewById(id);
      if (userPhoneNum == null) {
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

      // Reached only when all eight lookups succeed; the cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityBindOrReplacePhoneNumBinding((LinearLayout) rootView, bindedSub, doBind,
          getVerifyNumBtn, loginModeTitle, titleBar, userPhoneNum, verifyLayout, verifyNum);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
