/*
 * Binds the fragment_replay_action layout, a RelativeLayout root holding a LinearLayout and a
 * TextView, to typed fields. The inflate overloads inflate the layout and pass it to bind. bind
 * finds play_location and then tv_location_str, returns an object only when both exist, and
 * otherwise throws with the resource name of the first one missing.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;

public final class FragmentReplayActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout playLocation;

  @NonNull
  public final TextView tvLocationStr;

  private FragmentReplayActionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout playLocation, @NonNull TextView tvLocationStr) {
    this.rootView = rootView;
    this.playLocation = playLocation;
    this.tvLocationStr = tvLocationStr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReplayActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReplayActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout parameters here; the view joins it solely through the addView
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_replay_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReplayActionBinding bind(@NonNull View rootView) {
    int id;
    // play_location is looked up before tv_location_str, so with both absent the error names
    // play_location.
    missingId: {
      id = R.id.play_location;
      LinearLayout playLocation = rootView.findViewById(id);
      if (playLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_str;
      TextView tvLocationStr = rootView.findViewById(id);
      if (tvLocationStr == null) {
        break missingId;
      }

      // A root other than a RelativeLayout makes this cast throw ClassCastException.
      return new FragmentReplayActionBinding((RelativeLayout) rootView, playLocation, tvLocationStr);
    }
    // getResourceName converts the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
