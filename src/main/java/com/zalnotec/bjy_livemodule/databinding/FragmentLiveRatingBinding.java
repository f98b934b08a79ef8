/*
 * Binds the fragment_live_rating view tree: a LinearLayout root holding text views, image views, a
 * RatingBar, an EditText, a Button, FrameLayouts and nested layouts. inflate creates the tree and
 * passes it to bind. bind fetches each widget by id one after another and stops at the first
 * absent one with a NullPointerException naming it. The finished binding keeps a final reference
 * to each widget, so callers reach views through its fields instead of repeating lookups.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;
import com.ixrovia.common.view.CircleImageView;

public final class FragmentLiveRatingBinding implements ViewBinding {
  /**
   * getRoot() returns this view, and the root field below refers to the same LinearLayout object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bgRating;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivDismiss;

  /**
   * This is a view type from outside the Android framework. bind still finds it with a plain
   * findViewById and casts it on assignment.
   */
  @NonNull
  public final CircleImageView ivTeacherAvatar;

  @NonNull
  public final LinearLayout llLiveDesc;

  @NonNull
  public final LinearLayout llMarkSuccess;

  @NonNull
  public final LinearLayout llNoMark;

  @NonNull
  public final LinearLayout llNoRating;

  @NonNull
  public final LinearLayout llRatingSuccess;

  @NonNull
  public final TextView lookRating;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * placeholder is typed as plain View, so bind accepts a view of any class under that id without
   * a cast failure.
   */
  @NonNull
  public final View placeholder;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView ratingDesc;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * root is not looked up by id. bind assigns the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout successTagContainer;

  @NonNull
  public final FrameLayout tagContainer;

  @NonNull
  public final TextView tvLandRatingDesc;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvLiveMessage;

  @NonNull
  public final TextView tvLookRatingDesc;

  @NonNull
  public final TextView tvMyRatingStr;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeStr;

  /**
   * The parameter order must match the argument order in bind exactly. Many neighbouring
   * parameters share a type, such as the TextViews and LinearLayouts, so swapping two would still
   * compile but bind the wrong widget to a field.
   */
  private FragmentLiveRatingBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgRating,
      @NonNull Button btSubmit, @NonNull EditText editText, @NonNull ImageView ivDismiss,
      @NonNull CircleImageView ivTeacherAvatar, @NonNull LinearLayout llLiveDesc,
      @NonNull LinearLayout llMarkSuccess, @NonNull LinearLayout llNoMark,
      @NonNull LinearLayout llNoRating, @NonNull LinearLayout llRatingSuccess,
      @NonNull TextView lookRating, @NonNull NestedScrollView nestedScrollView,
      @NonNull View placeholder, @NonNull RatingBar ratingBar, @NonNull TextView ratingDesc,
      @NonNull RelativeLayout rlTitle, @NonNull LinearLayout root,
      @NonNull FrameLayout successTagContainer, @NonNull FrameLayout tagContainer,
      @NonNull TextView tvLandRatingDesc, @NonNull TextView tvLine, @NonNull TextView tvLiveMessage,
      @NonNull TextView tvLookRatingDesc, @NonNull TextView tvMyRatingStr,
      @NonNull TextView tvTeacherName, @NonNull TextView tvTitle, @NonNull TextView tvTypeStr) {
    this.rootView = rootView;
    this.bgRating = bgRating;
    this.btSubmit = btSubmit;
    this.editText = editText;
    this.ivDismiss = ivDismiss;
    this.ivTeacherAvatar = ivTeacherAvatar;
    this.llLiveDesc = llLiveDesc;
    this.llMarkSuccess = llMarkSuccess;
    this.llNoMark = llNoMark;
    this.llNoRating = llNoRating;
    this.llRatingSuccess = llRatingSuccess;
    this.lookRating = lookRating;
    this.nestedScrollView = nestedScrollView;
    this.placeholder = placeholder;
    this.ratingBar = ratingBar;
    this.ratingDesc = ratingDesc;
    this.rlTitle = rlTitle;
    this.root = root;
    this.successTagContainer = successTagContainer;
    this.tagContainer = tagContainer;
    this.tvLandRatingDesc = tvLandRatingDesc;
    this.tvLine = tvLine;
    this.tvLiveMessage = tvLiveMessage;
    this.tvLookRatingDesc = tvLookRatingDesc;
    this.tvMyRatingStr = tvMyRatingStr;
    this.tvTeacherName = tvTeacherName;
    this.tvTitle = tvTitle;
    this.tvTypeStr = tvTypeStr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns this layout's own LinearLayout root, which bind
    // casts. When attachToParent is true, the root is added to parent afterwards, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_live_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveRatingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out, id names
    // exactly the missing view. For example, if ll_no_mark is absent, the lookups after it never
    // run, and the error names ll_no_mark even if later views are missing too.
    missingId: {
      id = R.id.bg_rating;
      ImageView bgRating = rootView.findViewById(id);
      if (bgRating == null) {
        break missingId;
      }

      id = R.id.bt_submit;
      Button btSubmit = rootView.findViewById(id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = rootView.findViewById(id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_teacher_avatar;
      // As with every lookup here, the result is cast to the declared type on assignment. An
      // existing view of another class under this id therefore throws ClassCastException instead
      // of reaching the null check.
      CircleImageView ivTeacherAvatar = rootView.findViewById(id);
      if (ivTeacherAvatar == null) {
        break missingId;
      }

      id = R.id.ll_live_desc;
      LinearLayout llLiveDesc = rootView.findViewById(id);
      if (llLiveDesc == null) {
        break missingId;
      }

      id = R.id.ll_mark_success;
      LinearLayout llMarkSuccess = rootView.findViewById(id);
      if (llMarkSuccess == null) {
        break missingId;
      }

      id = R.id.ll_no_mark;
      LinearLayout llNoMark = rootView.findViewById(id);
      if (llNoMark == null) {
        break missingId;
      }

      id = R.id.ll_no_rating;
      LinearLayout llNoRating = rootView.findViewById(id);
      if (llNoRating == null) {
        break missingId;
      }

      id = R.id.ll_rating_success;
      LinearLayout llRatingSuccess = rootView.findViewById(id);
      if (llRatingSuccess == null) {
        break missingId;
      }

      id = R.id.look_rating;
      TextView lookRating = rootView.findViewById(id);
      if (lookRating == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_desc;
      TextView ratingDesc = rootView.findViewById(id);
      if (ratingDesc == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      // This step sits between rl_title and success_tag_container, does no lookup and cannot break
      // out. It throws ClassCastException if the layout's outermost view is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.success_tag_container;
      FrameLayout successTagContainer = rootView.findViewById(id);
      if (successTagContainer == null) {
        break missingId;
      }

      id = R.id.tag_container;
      FrameLayout tagContainer = rootView.findViewById(id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.tv_land_rating_desc;
      TextView tvLandRatingDesc = rootView.findViewById(id);
      if (tvLandRatingDesc == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = rootView.findViewById(id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_live_message;
      TextView tvLiveMessage = rootView.findViewById(id);
      if (tvLiveMessage == null) {
        break missingId;
      }

      id = R.id.tv_look_rating_desc;
      TextView tvLookRatingDesc = rootView.findViewById(id);
      if (tvLookRatingDesc == null) {
        break missingId;
      }

      id = R.id.tv_my_rating_str;
      TextView tvMyRatingStr = rootView.findViewById(id);
      if (tvMyRatingStr == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = rootView.findViewById(id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_str;
      TextView tvTypeStr = rootView.findViewById(id);
      if (tvTypeStr == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every field of the new binding is non-null as
      // annotated.
      return new FragmentLiveRatingBinding((LinearLayout) rootView, bgRating, btSubmit, editText,
          ivDismiss, ivTeacherAvatar, llLiveDesc, llMarkSuccess, llNoMark, llNoRating, llRatingSuccess,
          lookRating, nestedScrollView, placeholder, ratingBar, ratingDesc, rlTitle, root,
          successTagContainer, tagContainer, tvLandRatingDesc, tvLine, tvLiveMessage,
          tvLookRatingDesc, tvMyRatingStr, tvTeacherName, tvTitle, tvTypeStr);
    }
    // getResourceName turns the stored integer id into a readable package:type/name string. It
    // throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
