/*
 * Binds the fragment_room_decorate layout, a LinearLayout root holding an ImageView, a
 * LinearLayout, a TabLayout, a TextView and a ViewPager2, to typed fields. The inflate overloads
 * inflate the layout and pass it to bind. bind finds the five views in a fixed order and builds
 * the object only when all are present, so a returned instance has no null field. The first view
 * missing in that order is named in a NullPointerException.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalnotec.bjy_livemodule.R;

public final class FragmentRoomDecorateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentRoomDecorateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAction,
      @NonNull LinearLayout llAction, @NonNull TabLayout tabLayout, @NonNull TextView tvAction,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.llAction = llAction;
    this.tabLayout = tabLayout;
    this.tvAction = tvAction;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomDecorateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomDecorateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters; attaching is done by the addView below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_room_decorate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomDecorateBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is iv_action, ll_action, tab_layout, tv_action, viewpager. If tab_layout and
    // viewpager are both missing, the break at the third lookup reports tab_layout and viewpager
    // is never checked.
    missingId: {
      id = R.id.iv_action;
      ImageView ivAction = rootView.findViewById(id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.ll_action;
      LinearLayout llAction = rootView.findViewById(id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // TabLayout is the Material Components class and ViewPager2 the AndroidX one; the views with
      // these ids must be of those classes, or the typed assignment throws ClassCastException.
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout.
      return new FragmentRoomDecorateBinding((LinearLayout) rootView, ivAction, llAction, tabLayout,
          tvAction, viewpager);
    }
    // id here is the id whose lookup returned null, turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
