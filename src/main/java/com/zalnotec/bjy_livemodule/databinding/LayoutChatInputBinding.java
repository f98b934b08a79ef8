/*
 * Inflates the layout_chat_input layout and binds its LinearLayout root to nine required children:
 * a TextEditTextView from this module's widget package, five AppCompatImageViews, two LinearLayout
 * containers and a TextView. Every view goes through bind, which finds them by ID in a fixed order
 * and throws on the first one absent. The layout must therefore declare both ll_chat_input and
 * ll_landscape_chat_input; dropping either from the XML makes binding fail rather than leaving a
 * null field.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;
import com.zalnotec.bjy_livemodule.widget.TextEditTextView;

public final class LayoutChatInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextEditTextView, so the edit_message view must be that class or a subclass, or the
   * implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final TextEditTextView editMessage;

  @NonNull
  public final AppCompatImageView ivEmoji;

  @NonNull
  public final AppCompatImageView ivLandscapeEmoji;

  @NonNull
  public final AppCompatImageView ivRating;

  @NonNull
  public final AppCompatImageView ivSendOne;

  @NonNull
  public final AppCompatImageView ivSendTwo;

  @NonNull
  public final LinearLayout llChatInput;

  @NonNull
  public final LinearLayout llLandscapeChatInput;

  @NonNull
  public final TextView tvMessage;

  private LayoutChatInputBinding(@NonNull LinearLayout rootView,
      @NonNull TextEditTextView editMessage, @NonNull AppCompatImageView ivEmoji,
      @NonNull AppCompatImageView ivLandscapeEmoji, @NonNull AppCompatImageView ivRating,
      @NonNull AppCompatImageView ivSendOne, @NonNull AppCompatImageView ivSendTwo,
      @NonNull LinearLayout llChatInput, @NonNull LinearLayout llLandscapeChatInput,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.editMessage = editMessage;
    this.ivEmoji = ivEmoji;
    this.ivLandscapeEmoji = ivLandscapeEmoji;
    this.ivRating = ivRating;
    this.ivSendOne = ivSendOne;
    this.ivSendTwo = ivSendTwo;
    this.llChatInput = llChatInput;
    this.llLandscapeChatInput = llLandscapeChatInput;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; when attachToParent is true, the branch below adds the root
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_chat_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order of checks: edit_message, the five image IDs, the two containers, then tv_message. The
    // first null breaks out with id pointing at that view.
    missingId: {
      id = R.id.edit_message;
      TextEditTextView editMessage = rootView.findViewById(id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      AppCompatImageView ivEmoji = rootView.findViewById(id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.iv_landscape_emoji;
      AppCompatImageView ivLandscapeEmoji = rootView.findViewById(id);
      if (ivLandscapeEmoji == null) {
        break missingId;
      }

      id = R.id.iv_rating;
      AppCompatImageView ivRating = rootView.findViewById(id);
      if (ivRating == null) {
        break missingId;
      }

      id = R.id.iv_send_one;
      AppCompatImageView ivSendOne = rootView.findViewById(id);
      if (ivSendOne == null) {
        break missingId;
      }

      id = R.id.iv_send_two;
      AppCompatImageView ivSendTwo = rootView.findViewById(id);
      if (ivSendTwo == null) {
        break missingId;
      }

      id = R.id.ll_chat_input;
      LinearLayout llChatInput = rootView.findViewById(id);
      if (llChatInput == null) {
        break missingId;
      }

      id = R.id.ll_landscape_chat_input;
      LinearLayout llLandscapeChatInput = rootView.findViewById(id);
      if (llLandscapeChatInput == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout root to be one; otherwise ClassCastException
      // replaces the missing-view error.
      return new LayoutChatInputBinding((LinearLayout) rootView, editMessage, ivEmoji,
          ivLandscapeEmoji, ivRating, ivSendOne, ivSendTwo, llChatInput, llLandscapeChatInput,
          tvMessage);
    }
    // Turns the numeric id into its package:id/name form for the message, for example one ending
    // id/iv_rating when that image view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
