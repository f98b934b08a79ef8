/*
 * Binds the fragment_record_qa layout, a RelativeLayout root holding twelve required views, to
 * typed fields: a CustomEditText, two ImageViews, LinearLayouts, RelativeLayouts, TextViews, a
 * RecyclerView and a SmartRefreshLayout. The inflate overloads inflate the layout and pass it to
 * bind, which finds each view by id in a fixed order. The object is built only after all twelve
 * lookups succeed, so no field of a returned instance is null. The first view found missing stops
 * the lookups and is reported by its resource name in a NullPointerException.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;
import com.ixrovia.common.view.CustomEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentRecordQaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomEditText commentEditText;

  @NonNull
  public final ImageView imLike;

  @NonNull
  public final ImageView imUnlike;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final RelativeLayout likeLesson;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final LinearLayout publishView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView submit;

  @NonNull
  public final RelativeLayout unlikeLesson;

  @NonNull
  public final TextView unlikeNum;

  private FragmentRecordQaBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomEditText commentEditText, @NonNull ImageView imLike,
      @NonNull ImageView imUnlike, @NonNull LinearLayout likeLayout,
      @NonNull RelativeLayout likeLesson, @NonNull TextView likeNum,
      @NonNull RecyclerView mRecyclerView, @NonNull LinearLayout publishView,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView submit,
      @NonNull RelativeLayout unlikeLesson, @NonNull TextView unlikeNum) {
    this.rootView = rootView;
    this.commentEditText = commentEditText;
    this.imLike = imLike;
    this.imUnlike = imUnlike;
    this.likeLayout = likeLayout;
    this.likeLesson = likeLesson;
    this.likeNum = likeNum;
    this.mRecyclerView = mRecyclerView;
    this.publishView = publishView;
    this.smartRefresh = smartRefresh;
    this.submit = submit;
    this.unlikeLesson = unlikeLesson;
    this.unlikeNum = unlikeNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added by hand below; passing attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_record_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordQaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from commentEditText to unlikeNum, and id is updated before each one. If im_like
    // and submit are both absent, the break happens at im_like, the second lookup, so only im_like
    // appears in the message and submit is never checked.
    missingId: {
      id = R.id.commentEditText;
      // findViewById returns a generic type, so the assignment casts the found view to the
      // declared type; a view with this id but of another class throws ClassCastException rather
      // than leaving a null.
      CustomEditText commentEditText = rootView.findViewById(id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.im_like;
      ImageView imLike = rootView.findViewById(id);
      if (imLike == null) {
        break missingId;
      }

      id = R.id.im_unlike;
      ImageView imUnlike = rootView.findViewById(id);
      if (imUnlike == null) {
        break missingId;
      }

      id = R.id.likeLayout;
      LinearLayout likeLayout = rootView.findViewById(id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.likeLesson;
      RelativeLayout likeLesson = rootView.findViewById(id);
      if (likeLesson == null) {
        break missingId;
      }

      id = R.id.likeNum;
      TextView likeNum = rootView.findViewById(id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.publishView;
      LinearLayout publishView = rootView.findViewById(id);
      if (publishView == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      // SmartRefreshLayout comes from the scwang refresh library; the view with id smart_refresh
      // has to be that class or a subclass for the cast to succeed.
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.unlikeLesson;
      RelativeLayout unlikeLesson = rootView.findViewById(id);
      if (unlikeLesson == null) {
        break missingId;
      }

      id = R.id.unlikeNum;
      TextView unlikeNum = rootView.findViewById(id);
      if (unlikeNum == null) {
        break missingId;
      }

      // Constructor arguments follow the field order, not the lookup order, and the root must be a
      // RelativeLayout for the cast.
      return new FragmentRecordQaBinding((RelativeLayout) rootView, commentEditText, imLike, imUnlike,
          likeLayout, likeLesson, likeNum, mRecyclerView, publishView, smartRefresh, submit,
          unlikeLesson, unlikeNum);
    }
    // Control reaches here only through a break, and id then holds the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
