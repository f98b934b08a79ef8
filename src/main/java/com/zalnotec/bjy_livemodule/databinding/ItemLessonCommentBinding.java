/*
 * Inflates the item_lesson_comment layout and binds its LinearLayout root to fourteen required
 * child views: a NoScrollRecyclerView, a CircleImageView, and several ImageViews, LinearLayouts
 * and TextViews. inflate delegates to bind, which looks each ID up in a fixed order and stops at
 * the first one absent, throwing a NullPointerException that names it. The private constructor
 * therefore only receives views that were found, and the public final fields give callers typed
 * access without further lookups.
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

import com.zalnotec.bjy_livemodule.R;
import com.ixrovia.common.view.CircleImageView;
import com.ixrovia.common.view.NoScrollRecyclerView;

public final class ItemLessonCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as NoScrollRecyclerView rather than RecyclerView, so the view with ID
   * item_comment_list must be that class or a subclass. Any other class fails the implicit cast in
   * bind with a ClassCastException.
   */
  @NonNull
  public final NoScrollRecyclerView itemCommentList;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCreateNoticeTime;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView unfold;

  /**
   * Fifteen arguments in the same order as the fields. bind passes them positionally, so
   * reordering parameters here without matching the call in bind would swap views of equal type
   * with no compile error.
   */
  private ItemLessonCommentBinding(@NonNull LinearLayout rootView,
      @NonNull NoScrollRecyclerView itemCommentList, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivComment, @NonNull ImageView ivLike, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llLike, @NonNull TextView tvComment,
      @NonNull TextView tvContent, @NonNull TextView tvCreateNoticeTime, @NonNull TextView tvLike,
      @NonNull TextView tvTag, @NonNull TextView tvUserName, @NonNull TextView unfold) {
    this.rootView = rootView;
    this.itemCommentList = itemCommentList;
    this.ivAvatar = ivAvatar;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.llComment = llComment;
    this.llHeader = llHeader;
    this.llLike = llLike;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvCreateNoticeTime = tvCreateNoticeTime;
    this.tvLike = tvLike;
    this.tvTag = tvTag;
    this.tvUserName = tvUserName;
    this.unfold = unfold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater for layout parameters only; attachment is left to the
    // addView branch below.
    View root = inflater.inflate(R.layout.item_lesson_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order decides which ID the exception reports when several are missing:
    // item_comment_list is checked first and unfold last.
    missingId: {
      id = R.id.item_comment_list;
      NoScrollRecyclerView itemCommentList = rootView.findViewById(id);
      if (itemCommentList == null) {
        break missingId;
      }

      // This ID is camelCase (ivAvatar), unlike most others here, so the R.id name must match that
      // spelling exactly; tvUserName below is the same.
      id = R.id.ivAvatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = rootView.findViewById(id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = rootView.findViewById(id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_create_notice_time;
      TextView tvCreateNoticeTime = rootView.findViewById(id);
      if (tvCreateNoticeTime == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.unfold;
      TextView unfold = rootView.findViewById(id);
      if (unfold == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root class throws ClassCastException here
      // even though every child was found.
      return new ItemLessonCommentBinding((LinearLayout) rootView, itemCommentList, ivAvatar,
          ivComment, ivLike, llComment, llHeader, llLike, tvComment, tvContent, tvCreateNoticeTime,
          tvLike, tvTag, tvUserName, unfold);
    }
    // id still holds the ID checked at the failed step, so getResourceName yields a
    // package:id/name string. For example, it ends in id/tv_tag if tv_tag was the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
