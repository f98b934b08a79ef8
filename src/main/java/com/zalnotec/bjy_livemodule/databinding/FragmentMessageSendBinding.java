/*
 * Binds the fragment_message_send layout, a RelativeLayout root holding a TextEditTextView, two
 * AppCompatImageViews, a FrameLayout and a LinearLayout, to typed fields. Both inflate overloads
 * inflate the layout and pass the result to bind. bind finds the five views in a fixed order and
 * builds the object only when all are present. If any is missing, no object is returned and a
 * NullPointerException names that view's resource.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;
import com.zalnotec.bjy_livemodule.widget.TextEditTextView;

public final class FragmentMessageSendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextEditTextView editMessage;

  @NonNull
  public final AppCompatImageView ivComment;

  @NonNull
  public final AppCompatImageView ivEmoji;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final LinearLayout llContent;

  private FragmentMessageSendBinding(@NonNull RelativeLayout rootView,
      @NonNull TextEditTextView editMessage, @NonNull AppCompatImageView ivComment,
      @NonNull AppCompatImageView ivEmoji, @NonNull FrameLayout layoutBottom,
      @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.editMessage = editMessage;
    this.ivComment = ivComment;
    this.ivEmoji = ivEmoji;
    this.layoutBottom = layoutBottom;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view by hand sizes it against the parent
    // without attaching it early. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_message_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageSendBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, so a break carries the id that failed. If
    // iv_emoji and ll_content are both absent, only iv_emoji is reported, because it is checked
    // third and ll_content fifth.
    missingId: {
      id = R.id.edit_message;
      TextEditTextView editMessage = rootView.findViewById(id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      AppCompatImageView ivComment = rootView.findViewById(id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      AppCompatImageView ivEmoji = rootView.findViewById(id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentMessageSendBinding((RelativeLayout) rootView, editMessage, ivComment,
          ivEmoji, layoutBottom, llContent);
    }
    // getResourceName turns the numeric id into its full resource name for the message; an id
    // unknown to these resources makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
