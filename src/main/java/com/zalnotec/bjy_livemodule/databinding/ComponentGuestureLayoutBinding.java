/*
 * Wraps an inflated gesture overlay whose RelativeLayout root holds brightness, volume and forward
 * boxes with their icons, progress bars and a time text, and exposes each child as a final field.
 * Callers either inflate the layout through one of the two inflate methods or hand an existing
 * root to bind. Both inflate paths end in bind, which finds every child by id and then builds the
 * instance through the private constructor. If a child is missing, bind throws a
 * NullPointerException naming that id, so a returned binding has every field set.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;

/**
 * A view binding class for the layout resource {@code component_guesture_layout.xml}.
 */
public final class ComponentGuestureLayoutBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; rlRoot refers to this same object because bind
   * passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGestureOperationBrightness;

  @NonNull
  public final ImageView ivGestureOperationVolume;

  @NonNull
  public final LinearLayout llGestureOperationBrightnessBox;

  @NonNull
  public final LinearLayout llGestureOperationForwardBox;

  @NonNull
  public final LinearLayout llGestureOperationVolumeBox;

  @NonNull
  public final ProgressBar pbGestureOperationBrightness;

  @NonNull
  public final ProgressBar pbGestureOperationForward;

  @NonNull
  public final ProgressBar pbGestureOperationVolume;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvForwardDetailTime;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument arrives as
   * null.
   */
  private ComponentGuestureLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivGestureOperationBrightness, @NonNull ImageView ivGestureOperationVolume,
      @NonNull LinearLayout llGestureOperationBrightnessBox,
      @NonNull LinearLayout llGestureOperationForwardBox,
      @NonNull LinearLayout llGestureOperationVolumeBox,
      @NonNull ProgressBar pbGestureOperationBrightness,
      @NonNull ProgressBar pbGestureOperationForward,
      @NonNull ProgressBar pbGestureOperationVolume, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvForwardDetailTime) {
    this.rootView = rootView;
    this.ivGestureOperationBrightness = ivGestureOperationBrightness;
    this.ivGestureOperationVolume = ivGestureOperationVolume;
    this.llGestureOperationBrightnessBox = llGestureOperationBrightnessBox;
    this.llGestureOperationForwardBox = llGestureOperationForwardBox;
    this.llGestureOperationVolumeBox = llGestureOperationVolumeBox;
    this.pbGestureOperationBrightness = pbGestureOperationBrightness;
    this.pbGestureOperationForward = pbGestureOperationForward;
    this.pbGestureOperationVolume = pbGestureOperationVolume;
    this.rlRoot = rlRoot;
    this.tvForwardDetailTime = tvForwardDetailTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy with the given {@link LayoutInflater}.
   */
  @NonNull
  public static ComponentGuestureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout parameters from any container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy and optionally adds it to a parent view.
   */
  @NonNull
  public static ComponentGuestureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so that inflate returns the layout's own root rather
    // than the parent, which is the view bind needs; the parent still supplies the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.component_guesture_layout, parent, false);
    if (attachToParent) {
      // Attaching happens here instead; when attachToParent is true the parent must be non-null or
      // this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of the layout from the given root {@link View}.
   */
  @NonNull
  public static ComponentGuestureLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported below.
    int id;
    // Lookups run in the order below and stop at the first null, leaving id set to that view's id.
    // For example, if ll_gesture_operation_forward_box is absent, the later progress bar and time
    // text lookups are skipped and the message names the forward box.
    missingId: {
      id = R.id.iv_gesture_operation_brightness;
      ImageView ivGestureOperationBrightness = rootView.findViewById(id);
      if (ivGestureOperationBrightness == null) {
        break missingId;
      }

      id = R.id.iv_gesture_operation_volume;
      ImageView ivGestureOperationVolume = rootView.findViewById(id);
      if (ivGestureOperationVolume == null) {
        break missingId;
      }

      id = R.id.ll_gesture_operation_brightness_box;
      LinearLayout llGestureOperationBrightnessBox = rootView.findViewById(id);
      if (llGestureOperationBrightnessBox == null) {
        break missingId;
      }

      id = R.id.ll_gesture_operation_forward_box;
      LinearLayout llGestureOperationForwardBox = rootView.findViewById(id);
      if (llGestureOperationForwardBox == null) {
        break missingId;
      }

      id = R.id.ll_gesture_operation_volume_box;
      LinearLayout llGestureOperationVolumeBox = rootView.findViewById(id);
      if (llGestureOperationVolumeBox == null) {
        break missingId;
      }

      id = R.id.pb_gesture_operation_brightness;
      ProgressBar pbGestureOperationBrightness = rootView.findViewById(id);
      if (pbGestureOperationBrightness == null) {
        break missingId;
      }

      id = R.id.pb_gesture_operation_forward;
      ProgressBar pbGestureOperationForward = rootView.findViewById(id);
      if (pbGestureOperationForward == null) {
        break missingId;
      }

      id = R.id.pb_gesture_operation_volume;
      ProgressBar pbGestureOperationVolume = rootView.findViewById(id);
      if (pbGestureOperationVolume == null) {
        break missingId;
      }

      // No lookup here: rlRoot is the root itself cast to RelativeLayout, so a root of another
      // type fails with a ClassCastException instead of the missing-id message.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_forward_detail_time;
      TextView tvForwardDetailTime = rootView.findViewById(id);
      if (tvForwardDetailTime == null) {
        break missingId;
      }

      return new ComponentGuestureLayoutBinding((RelativeLayout) rootView,
          ivGestureOperationBrightness, ivGestureOperationVolume, llGestureOperationBrightnessBox,
          llGestureOperationForwardBox, llGestureOperationVolumeBox, pbGestureOperationBrightness,
          pbGestureOperationForward, pbGestureOperationVolume, rlRoot, tvForwardDetailTime);
    }
    // Reached only through a break, so id is always assigned; getResourceName turns the int id
    // into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
