/*
 * Gives typed access to the recorded-lesson player screen: the video view, two subtitle views, the
 * title and tag texts, the last-learned prompt, and the top, bottom and decoration containers, all
 * under a RelativeLayout. inflate creates the layout and calls bind. bind resolves the views by id
 * one after another and stops at the first missing one, throwing with its resource name. Every
 * field is therefore non-null on a built instance.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.avery.subtitle.widget.SimpleSubtitleView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.zalnotec.bjy_livemodule.R;
import com.videoplayer.player.VideoView;

public final class ActivityRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lastLearn;

  @NonNull
  public final RelativeLayout lastLearnLayout;

  @NonNull
  public final TextView lessonTag;

  @NonNull
  public final TextView lessonTitle;

  @NonNull
  public final VideoView mVideoView;

  @NonNull
  public final RelativeLayout recordBottomLayout;

  @NonNull
  public final FrameLayout recordDecorateContainer;

  @NonNull
  public final FrameLayout recordTopLayout;

  /**
   * Subtitle view from the avery subtitle library, kept apart from the ExoPlayer SubtitleView
   * below. Both must exist in the layout for bind to succeed.
   */
  @NonNull
  public final SimpleSubtitleView subtitleView;

  /**
   * ExoPlayer's own subtitle rendering view.
   */
  @NonNull
  public final SubtitleView subtitles;

  private ActivityRecordBinding(@NonNull RelativeLayout rootView, @NonNull TextView lastLearn,
      @NonNull RelativeLayout lastLearnLayout, @NonNull TextView lessonTag,
      @NonNull TextView lessonTitle, @NonNull VideoView mVideoView,
      @NonNull RelativeLayout recordBottomLayout, @NonNull FrameLayout recordDecorateContainer,
      @NonNull FrameLayout recordTopLayout, @NonNull SimpleSubtitleView subtitleView,
      @NonNull SubtitleView subtitles) {
    this.rootView = rootView;
    this.lastLearn = lastLearn;
    this.lastLearnLayout = lastLearnLayout;
    this.lessonTag = lessonTag;
    this.lessonTitle = lessonTitle;
    this.mVideoView = mVideoView;
    this.recordBottomLayout = recordBottomLayout;
    this.recordDecorateContainer = recordDecorateContainer;
    this.recordTopLayout = recordTopLayout;
    this.subtitleView = subtitleView;
    this.subtitles = subtitles;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Plain inflation with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand when asked to. A null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are checked in field order, so with several ids absent the error names the earliest
    // one in this list.
    missingId: {
      id = R.id.last_learn;
      TextView lastLearn = rootView.findViewById(id);
      if (lastLearn == null) {
        break missingId;
      }

      id = R.id.last_learn_layout;
      RelativeLayout lastLearnLayout = rootView.findViewById(id);
      if (lastLearnLayout == null) {
        break missingId;
      }

      id = R.id.lesson_tag;
      TextView lessonTag = rootView.findViewById(id);
      if (lessonTag == null) {
        break missingId;
      }

      id = R.id.lesson_title;
      TextView lessonTitle = rootView.findViewById(id);
      if (lessonTitle == null) {
        break missingId;
      }

      id = R.id.mVideoView;
      // The view with this id must be the player library's VideoView, or the assignment fails with
      // a ClassCastException.
      VideoView mVideoView = rootView.findViewById(id);
      if (mVideoView == null) {
        break missingId;
      }

      id = R.id.record_bottom_layout;
      RelativeLayout recordBottomLayout = rootView.findViewById(id);
      if (recordBottomLayout == null) {
        break missingId;
      }

      id = R.id.record_decorate_container;
      FrameLayout recordDecorateContainer = rootView.findViewById(id);
      if (recordDecorateContainer == null) {
        break missingId;
      }

      id = R.id.record_top_layout;
      FrameLayout recordTopLayout = rootView.findViewById(id);
      if (recordTopLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      SimpleSubtitleView subtitleView = rootView.findViewById(id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.subtitles;
      SubtitleView subtitles = rootView.findViewById(id);
      if (subtitles == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Any other root type throws a ClassCastException,
      // not the missing-view error.
      return new ActivityRecordBinding((RelativeLayout) rootView, lastLearn, lastLearnLayout,
          lessonTag, lessonTitle, mVideoView, recordBottomLayout, recordDecorateContainer,
          recordTopLayout, subtitleView, subtitles);
    }
    // Only a break leads here, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
