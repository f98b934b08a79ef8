/*
 * Inflates layout_input_flower and binds a RelativeLayout root that is also the rlSendFlower view,
 * plus two required TextViews. bind takes the root itself for rlSendFlower and looks up only the
 * two text views, throwing a NullPointerException naming the first missing one.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;

public final class LayoutInputFlowerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, so getRoot() and rlSendFlower are interchangeable.
   */
  @NonNull
  public final RelativeLayout rlSendFlower;

  @NonNull
  public final TextView tvFlowerNumber;

  @NonNull
  public final TextView tvFlowerTime;

  private LayoutInputFlowerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlSendFlower, @NonNull TextView tvFlowerNumber,
      @NonNull TextView tvFlowerTime) {
    this.rootView = rootView;
    this.rlSendFlower = rlSendFlower;
    this.tvFlowerNumber = tvFlowerNumber;
    this.tvFlowerTime = tvFlowerTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputFlowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputFlowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_input_flower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputFlowerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // rlSendFlower is taken as the root itself rather than looked up. The cast therefore runs
      // first, and a root that is not a RelativeLayout throws ClassCastException before any child
      // is checked.
      RelativeLayout rlSendFlower = (RelativeLayout) rootView;

      id = R.id.tv_flower_number;
      TextView tvFlowerNumber = rootView.findViewById(id);
      if (tvFlowerNumber == null) {
        break missingId;
      }

      // If tv_flower_number was found but this lookup fails, id now holds tv_flower_time, which is
      // what the message names.
      id = R.id.tv_flower_time;
      TextView tvFlowerTime = rootView.findViewById(id);
      if (tvFlowerTime == null) {
        break missingId;
      }

      return new LayoutInputFlowerBinding((RelativeLayout) rootView, rlSendFlower, tvFlowerNumber,
          tvFlowerTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
