/*
 * Gives typed access to the back icon, the title text and the WebView of the lesson web page
 * layout, rooted in a LinearLayout. inflate creates the layout and hands the root to bind. bind
 * finds each view by id in a fixed order and throws on the first that is absent, so an instance
 * always holds all three views.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;

public final class ActivityLessonWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView mTitle;

  @NonNull
  public final WebView mWebView;

  private ActivityLessonWebViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView mTitle, @NonNull WebView mWebView) {
    this.rootView = rootView;
    this.back = back;
    this.mTitle = mTitle;
    this.mWebView = mWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand afterwards. attachToParent set to true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_lesson_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonWebViewBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.mTitle;
      TextView mTitle = rootView.findViewById(id);
      if (mTitle == null) {
        break missingId;
      }

      id = R.id.mWebView;
      WebView mWebView = rootView.findViewById(id);
      if (mWebView == null) {
        break missingId;
      }

      // A layout whose root is not a LinearLayout fails here with a ClassCastException, not with
      // the missing-view message.
      return new ActivityLessonWebViewBinding((LinearLayout) rootView, back, mTitle, mWebView);
    }
    // id is left at the first id whose lookup returned null, so the exception names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
