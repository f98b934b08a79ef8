/*
 * Binds the five looked-up views of the cancel-account layout to final fields, so a screen can
 * reach them without repeated lookups. inflate builds the layout and hands its root to bind. bind
 * checks that each view exists, in field order, and throws NullPointerException naming the first
 * missing id. A constructed binding therefore has every field set.
 */
package com.garrira.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrira.module_main.R;
import com.ixrovia.common.view.CustomerTitleBar;

@SuppressWarnings("unused")
public final class ActivityCancelAccountBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the passed root to it; a root of any other type
   * fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final AppCompatButton cancelAccount;

  @NonNull
  public final RelativeLayout eeee;

  @NonNull
  public final CustomerTitleBar mTitlebar;

  private ActivityCancelAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreement, @NonNull LinearLayout agreementLayout,
      @NonNull AppCompatButton cancelAccount, @NonNull RelativeLayout eeee,
      @NonNull CustomerTitleBar mTitlebar) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.agreementLayout = agreementLayout;
    this.cancelAccount = cancelAccount;
    this.eeee = eeee;
    this.mTitlebar = mTitlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the inflated view is added to it here.
   */
  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cancel_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets each failed lookup break out to one shared throw instead of
    // repeating it; control leaves the block only by break, because success returns inside it.
    missingId: {
      id = R.id.agreement;
      TextView agreement = rootView.findViewById(id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.agreement_layout;
      LinearLayout agreementLayout = rootView.findViewById(id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.cancel_account;
      AppCompatButton cancelAccount = rootView.findViewById(id);
      if (cancelAccount == null) {
        break missingId;
      }

      id = R.id.eeee;
      RelativeLayout eeee = rootView.findViewById(id);
      if (eeee == null) {
        break missingId;
      }

      id = R.id.mTitlebar;
      CustomerTitleBar mTitlebar = rootView.findViewById(id);
      if (mTitlebar == null) {
        break missingId;
      }

      return new ActivityCancelAccountBinding((ConstraintLayout) rootView, agreement,
          agreementLayout, cancelAccount, eeee, mTitlebar);
    }
    // Example: if cancel_account is absent, the first two lookups pass, id is left at
    // R.id.cancel_account, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
