/*
 * Inflates the fragment_share_layout layout and binds its ConstraintLayout root to eight required
 * children: four LinearLayouts and four TextViews. Their IDs come in ll_ and tv_ pairs sharing the
 * stems link, title, wx_circle and wx_friend. inflate delegates to bind, which checks all eight in
 * a fixed order and throws a NullPointerException naming the first ID not found, so a usable
 * instance always has every field set.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;

public final class FragmentShareLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llLink;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llWxCircle;

  @NonNull
  public final LinearLayout llWxFriend;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWxCircle;

  @NonNull
  public final TextView tvWxFriend;

  private FragmentShareLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llLink, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llWxCircle, @NonNull LinearLayout llWxFriend,
      @NonNull TextView tvLink, @NonNull TextView tvTitle, @NonNull TextView tvWxCircle,
      @NonNull TextView tvWxFriend) {
    this.rootView = rootView;
    this.llLink = llLink;
    this.llTitle = llTitle;
    this.llWxCircle = llWxCircle;
    this.llWxFriend = llWxFriend;
    this.tvLink = tvLink;
    this.tvTitle = tvTitle;
    this.tvWxCircle = tvWxCircle;
    this.tvWxFriend = tvWxFriend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated standalone and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call; attaching happens only in the branch below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run ll_link, ll_title, ll_wx_circle, ll_wx_friend, then the four tv_ IDs. If both
    // ll_title and tv_link were missing, the error would name ll_title because it is checked
    // first.
    missingId: {
      id = R.id.ll_link;
      LinearLayout llLink = rootView.findViewById(id);
      if (llLink == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_wx_circle;
      LinearLayout llWxCircle = rootView.findViewById(id);
      if (llWxCircle == null) {
        break missingId;
      }

      id = R.id.ll_wx_friend;
      LinearLayout llWxFriend = rootView.findViewById(id);
      if (llWxFriend == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = rootView.findViewById(id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wx_circle;
      TextView tvWxCircle = rootView.findViewById(id);
      if (tvWxCircle == null) {
        break missingId;
      }

      id = R.id.tv_wx_friend;
      TextView tvWxFriend = rootView.findViewById(id);
      if (tvWxFriend == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown after all lookups have succeeded.
      return new FragmentShareLayoutBinding((ConstraintLayout) rootView, llLink, llTitle,
          llWxCircle, llWxFriend, tvLink, tvTitle, tvWxCircle, tvWxFriend);
    }
    // getResourceName resolves the stored int ID to its package:id/name string, so the exception
    // text names the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
