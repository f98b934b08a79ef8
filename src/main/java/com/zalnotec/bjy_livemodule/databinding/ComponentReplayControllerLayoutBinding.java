/*
 * Collects the views of the replay controller layout into typed final fields, so callers can work
 * with them without searching the tree again. Both inflate overloads inflate
 * R.layout.component_replay_controller_layout and hand the result to bind. bind checks twenty-five
 * child IDs in a fixed order under a RelativeLayout root and only then builds the object through
 * the private constructor. If any ID is absent, the first missing one is named in a
 * NullPointerException and nothing is returned. After construction the fields never change.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;

public final class ComponentReplayControllerLayoutBinding implements ViewBinding {
  /**
   * Outermost view returned by getRoot. It is the same object as the rootView field, since bind
   * casts one argument for both.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout completeContainerChild;

  @NonNull
  public final LinearLayout completeContainerLayout;

  @NonNull
  public final TextView doExercise;

  @NonNull
  public final RelativeLayout doExerciseLayout;

  @NonNull
  public final ImageView ivControllerLock;

  @NonNull
  public final ImageView ivControllerPlayState;

  @NonNull
  public final ImageView ivExercise;

  /**
   * Declared as a TextView, so bind looks it up and casts it as one. A view of another type under
   * iv_exercise_count would fail that cast.
   */
  @NonNull
  public final TextView ivExerciseCount;

  @NonNull
  public final ImageView ivFloatControl;

  @NonNull
  public final ImageView ivLiveFull;

  @NonNull
  public final ImageView ivReplay;

  @NonNull
  public final ImageView ivReplayClose;

  /**
   * A separate view from ivReplayClose, resolved from its own ID iv_replay_close2.
   */
  @NonNull
  public final ImageView ivReplayClose2;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivVideoSwitch;

  @NonNull
  public final LinearLayout llReplayBottomLayout;

  @NonNull
  public final LinearLayout llTopController;

  @NonNull
  public final SeekBar replayControllerSeekBar;

  @NonNull
  public final TextView replayVideoCurrTime;

  @NonNull
  public final TextView replayVideoSpeed;

  @NonNull
  public final TextView replayVideoTotalTime;

  @NonNull
  public final RelativeLayout rlReplayTopLayout;

  /**
   * A different RelativeLayout from rlReplayTopLayout, resolved from rl_replay_top_layout2.
   */
  @NonNull
  public final RelativeLayout rlReplayTopLayout2;

  /**
   * Holds the same instance as root, taken from the local rootView2 in bind.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvReplayTitle;

  /**
   * A separate TextView from tvReplayTitle, resolved from tv_replay_title2.
   */
  @NonNull
  public final TextView tvReplayTitle2;

  /**
   * Private, so the only way to obtain an instance is bind, which passes only views it has already
   * found and cast.
   */
  private ComponentReplayControllerLayoutBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout completeContainerChild, @NonNull LinearLayout completeContainerLayout,
      @NonNull TextView doExercise, @NonNull RelativeLayout doExerciseLayout,
      @NonNull ImageView ivControllerLock, @NonNull ImageView ivControllerPlayState,
      @NonNull ImageView ivExercise, @NonNull TextView ivExerciseCount,
      @NonNull ImageView ivFloatControl, @NonNull ImageView ivLiveFull, @NonNull ImageView ivReplay,
      @NonNull ImageView ivReplayClose, @NonNull ImageView ivReplayClose2,
      @NonNull ImageView ivShare, @NonNull ImageView ivVideoSwitch,
      @NonNull LinearLayout llReplayBottomLayout, @NonNull LinearLayout llTopController,
      @NonNull SeekBar replayControllerSeekBar, @NonNull TextView replayVideoCurrTime,
      @NonNull TextView replayVideoSpeed, @NonNull TextView replayVideoTotalTime,
      @NonNull RelativeLayout rlReplayTopLayout, @NonNull RelativeLayout rlReplayTopLayout2,
      @NonNull RelativeLayout rootView, @NonNull TextView tvReplayTitle,
      @NonNull TextView tvReplayTitle2) {
    this.root = root;
    this.completeContainerChild = completeContainerChild;
    this.completeContainerLayout = completeContainerLayout;
    this.doExercise = doExercise;
    this.doExerciseLayout = doExerciseLayout;
    this.ivControllerLock = ivControllerLock;
    this.ivControllerPlayState = ivControllerPlayState;
    this.ivExercise = ivExercise;
    this.ivExerciseCount = ivExerciseCount;
    this.ivFloatControl = ivFloatControl;
    this.ivLiveFull = ivLiveFull;
    this.ivReplay = ivReplay;
    this.ivReplayClose = ivReplayClose;
    this.ivReplayClose2 = ivReplayClose2;
    this.ivShare = ivShare;
    this.ivVideoSwitch = ivVideoSwitch;
    this.llReplayBottomLayout = llReplayBottomLayout;
    this.llTopController = llTopController;
    this.replayControllerSeekBar = replayControllerSeekBar;
    this.replayVideoCurrTime = replayVideoCurrTime;
    this.replayVideoSpeed = replayVideoSpeed;
    this.replayVideoTotalTime = replayVideoTotalTime;
    this.rlReplayTopLayout = rlReplayTopLayout;
    this.rlReplayTopLayout2 = rlReplayTopLayout2;
    this.rootView = rootView;
    this.tvReplayTitle = tvReplayTitle;
    this.tvReplayTitle2 = tvReplayTitle2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so the root gets no container layout params and is not attached.
   * The caller must add getRoot() to a ViewGroup.
   */
  @NonNull
  public static ComponentReplayControllerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static ComponentReplayControllerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, which bind
    // needs, instead of the parent. Passing parent still lets the root get layout params suited to
    // it.
    View root = inflater.inflate(R.layout.component_replay_controller_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup must succeed for a binding to exist. rootView must be a RelativeLayout, and each
   * found view must match its declared type, or a cast throws ClassCastException.
   */
  @NonNull
  public static ComponentReplayControllerLayoutBinding bind(@NonNull View rootView) {
    // Keeps the ID being searched for, so the error path below can report the exact view that was
    // not found.
    int id;
    // A break from anywhere inside jumps straight to the exception below, skipping every later
    // lookup and the return.
    missingId: {
      id = R.id.complete_container_child;
      LinearLayout completeContainerChild = (LinearLayout) rootView.findViewById(id);
      // With both complete_container_child and iv_share missing, this first check breaks, so only
      // complete_container_child appears in the message.
      if (completeContainerChild == null) {
        break missingId;
      }

      id = R.id.complete_container_layout;
      LinearLayout completeContainerLayout = (LinearLayout) rootView.findViewById(id);
      if (completeContainerLayout == null) {
        break missingId;
      }

      id = R.id.do_exercise;
      TextView doExercise = (TextView) rootView.findViewById(id);
      if (doExercise == null) {
        break missingId;
      }

      id = R.id.do_exercise_layout;
      RelativeLayout doExerciseLayout = (RelativeLayout) rootView.findViewById(id);
      if (doExerciseLayout == null) {
        break missingId;
      }

      id = R.id.iv_controller_lock;
      ImageView ivControllerLock = (ImageView) rootView.findViewById(id);
      if (ivControllerLock == null) {
        break missingId;
      }

      id = R.id.iv_controller_play_state;
      ImageView ivControllerPlayState = (ImageView) rootView.findViewById(id);
      if (ivControllerPlayState == null) {
        break missingId;
      }

      id = R.id.iv_exercise;
      ImageView ivExercise = (ImageView) rootView.findViewById(id);
      if (ivExercise == null) {
        break missingId;
      }

      id = R.id.iv_exercise_count;
      TextView ivExerciseCount = (TextView) rootView.findViewById(id);
      if (ivExerciseCount == null) {
        break missingId;
      }

      id = R.id.iv_float_control;
      ImageView ivFloatControl = (ImageView) rootView.findViewById(id);
      if (ivFloatControl == null) {
        break missingId;
      }

      id = R.id.iv_live_full;
      ImageView ivLiveFull = (ImageView) rootView.findViewById(id);
      if (ivLiveFull == null) {
        break missingId;
      }

      id = R.id.iv_replay;
      ImageView ivReplay = (ImageView) rootView.findViewById(id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.iv_replay_close;
      ImageView ivReplayClose = (ImageView) rootView.findViewById(id);
      if (ivReplayClose == null) {
        break missingId;
      }

      id = R.id.iv_replay_close2;
      ImageView ivReplayClose2 = (ImageView) rootView.findViewById(id);
      if (ivReplayClose2 == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = (ImageView) rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_video_switch;
      ImageView ivVideoSwitch = (ImageView) rootView.findViewById(id);
      if (ivVideoSwitch == null) {
        break missingId;
      }

      id = R.id.ll_replay_bottom_layout;
      LinearLayout llReplayBottomLayout = (LinearLayout) rootView.findViewById(id);
      if (llReplayBottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_top_controller;
      LinearLayout llTopController = (LinearLayout) rootView.findViewById(id);
      if (llTopController == null) {
        break missingId;
      }

      id = R.id.replay_controller_seek_bar;
      SeekBar replayControllerSeekBar = (SeekBar) rootView.findViewById(id);
      if (replayControllerSeekBar == null) {
        break missingId;
      }

      id = R.id.replay_video_curr_time;
      TextView replayVideoCurrTime = (TextView) rootView.findViewById(id);
      if (replayVideoCurrTime == null) {
        break missingId;
      }

      id = R.id.replay_video_speed;
      TextView replayVideoSpeed = (TextView) rootView.findViewById(id);
      if (replayVideoSpeed == null) {
        break missingId;
      }

      id = R.id.replay_video_total_time;
      TextView replayVideoTotalTime = (TextView) rootView.findViewById(id);
      if (replayVideoTotalTime == null) {
        break missingId;
      }

      id = R.id.rl_replay_top_layout;
      RelativeLayout rlReplayTopLayout = (RelativeLayout) rootView.findViewById(id);
      if (rlReplayTopLayout == null) {
        break missingId;
      }

      id = R.id.rl_replay_top_layout2;
      RelativeLayout rlReplayTopLayout2 = (RelativeLayout) rootView.findViewById(id);
      if (rlReplayTopLayout2 == null) {
        break missingId;
      }

      // A plain cast of the root with no lookup, used for the rootView field. id is not updated
      // here.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.tv_replay_title;
      TextView tvReplayTitle = (TextView) rootView.findViewById(id);
      if (tvReplayTitle == null) {
        break missingId;
      }

      id = R.id.tv_replay_title2;
      TextView tvReplayTitle2 = (TextView) rootView.findViewById(id);
      if (tvReplayTitle2 == null) {
        break missingId;
      }

      // The root is cast once more for the root field, so root and rootView refer to one object.
      return new ComponentReplayControllerLayoutBinding((RelativeLayout) rootView,
          completeContainerChild, completeContainerLayout, doExercise, doExerciseLayout,
          ivControllerLock, ivControllerPlayState, ivExercise, ivExerciseCount, ivFloatControl,
          ivLiveFull, ivReplay, ivReplayClose, ivReplayClose2, ivShare, ivVideoSwitch,
          llReplayBottomLayout, llTopController, replayControllerSeekBar, replayVideoCurrTime,
          replayVideoSpeed, replayVideoTotalTime, rlReplayTopLayout, rlReplayTopLayout2, rootView2,
          tvReplayTitle, tvReplayTitle2);
    }
    // getResourceName maps the stored integer to its package:type/entry form, making the message
    // readable, for example ending in id/tv_replay_title2.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no partly bound object reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
