/*
 * Binds the live-player controller overlay, whose RelativeLayout root contains top and bottom
 * bars, an exercise entry, an input container and many image and text controls, each stored in a
 * final public field. Both inflate overloads inflate the layout detached, optionally add it to a
 * parent, then delegate to bind. bind performs twenty-five id lookups in a fixed order and fails
 * fast with a NullPointerException naming the first id it cannot find. The root is held twice: the
 * private rootLayout returned by getRoot and the public rootView field refer to the same view.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;

/**
 * A view binding class for the layout resource {@code component_live_controller_layout.xml}.
 */
public final class ComponentLiveControllerLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same object as the public rootView field, since bind passes
   * the cast root into both constructor slots.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout completeContainerChild;

  @NonNull
  public final LinearLayout completeContainerLayout;

  @NonNull
  public final TextView definition;

  @NonNull
  public final TextView doExercise;

  @NonNull
  public final RelativeLayout doExerciseLayout;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final ImageView ivBarrageControl;

  @NonNull
  public final ImageView ivControllerLock;

  @NonNull
  public final ImageView ivExercise;

  @NonNull
  public final TextView ivExerciseCount;

  @NonNull
  public final ImageView ivFloatControl;

  @NonNull
  public final ImageView ivLiveClose;

  @NonNull
  public final ImageView ivLiveClose2;

  @NonNull
  public final ImageView ivLiveFull;

  @NonNull
  public final ImageView ivLivePeople;

  @NonNull
  public final ImageView ivLiveRefresh;

  @NonNull
  public final ImageView ivVideoSwitch;

  @NonNull
  public final LinearLayout llTopController;

  @NonNull
  public final RelativeLayout rlLiveBottomLayout;

  @NonNull
  public final RelativeLayout rlLiveTopLayout;

  @NonNull
  public final RelativeLayout rlLiveTopLayout2;

  /**
   * Public handle to the root, filled from rootLayout2 in bind; it is never looked up by id, so it
   * cannot differ from what getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvLiveTitle2;

  @NonNull
  public final TextView tvPeople;

  @NonNull
  public final TextView tvStateStr;

  /**
   * Argument order must match the positional call at the end of bind; many neighbours share a
   * type, such as the run of ImageViews, so a swapped pair would still compile but put views into
   * the wrong fields.
   */
  private ComponentLiveControllerLayoutBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout completeContainerChild, @NonNull LinearLayout completeContainerLayout,
      @NonNull TextView definition, @NonNull TextView doExercise,
      @NonNull RelativeLayout doExerciseLayout, @NonNull FrameLayout inputContainer,
      @NonNull ImageView ivBarrageControl, @NonNull ImageView ivControllerLock,
      @NonNull ImageView ivExercise, @NonNull TextView ivExerciseCount,
      @NonNull ImageView ivFloatControl, @NonNull ImageView ivLiveClose,
      @NonNull ImageView ivLiveClose2, @NonNull ImageView ivLiveFull,
      @NonNull ImageView ivLivePeople, @NonNull ImageView ivLiveRefresh,
      @NonNull ImageView ivVideoSwitch, @NonNull LinearLayout llTopController,
      @NonNull RelativeLayout rlLiveBottomLayout, @NonNull RelativeLayout rlLiveTopLayout,
      @NonNull RelativeLayout rlLiveTopLayout2, @NonNull RelativeLayout rootView,
      @NonNull TextView tvLiveTitle, @NonNull TextView tvLiveTitle2, @NonNull TextView tvPeople,
      @NonNull TextView tvStateStr) {
    this.rootLayout = rootLayout;
    this.completeContainerChild = completeContainerChild;
    this.completeContainerLayout = completeContainerLayout;
    this.definition = definition;
    this.doExercise = doExercise;
    this.doExerciseLayout = doExerciseLayout;
    this.inputContainer = inputContainer;
    this.ivBarrageControl = ivBarrageControl;
    this.ivControllerLock = ivControllerLock;
    this.ivExercise = ivExercise;
    this.ivExerciseCount = ivExerciseCount;
    this.ivFloatControl = ivFloatControl;
    this.ivLiveClose = ivLiveClose;
    this.ivLiveClose2 = ivLiveClose2;
    this.ivLiveFull = ivLiveFull;
    this.ivLivePeople = ivLivePeople;
    this.ivLiveRefresh = ivLiveRefresh;
    this.ivVideoSwitch = ivVideoSwitch;
    this.llTopController = llTopController;
    this.rlLiveBottomLayout = rlLiveBottomLayout;
    this.rlLiveTopLayout = rlLiveTopLayout;
    this.rlLiveTopLayout2 = rlLiveTopLayout2;
    this.rootView = rootView;
    this.tvLiveTitle = tvLiveTitle;
    this.tvLiveTitle2 = tvLiveTitle2;
    this.tvPeople = tvPeople;
    this.tvStateStr = tvStateStr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates a new view hierarchy with the given {@link LayoutInflater}.
   */
  @NonNull
  public static ComponentLiveControllerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy and optionally adds it to a parent view.
   */
  @NonNull
  public static ComponentLiveControllerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to inflate as false so the returned view is the layout root rather
    // than the parent; here the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.component_live_controller_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null; adding after inflation keeps the
      // layout root as the view that bind receives.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of the layout from the given root {@link View}.
   */
  @NonNull
  public static ComponentLiveControllerLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported below.
    int id;
    // Each step stores the next id before its lookup, so on a null result the break leaves id
    // naming exactly that view. findViewById searches the root and all its descendants, and the
    // first absent view in this order is the one reported. For example, a layout lacking both
    // iv_live_close2 and tv_people reports iv_live_close2.
    missingId: {
      id = R.id.complete_container_child;
      LinearLayout completeContainerChild = rootView.findViewById(id);
      if (completeContainerChild == null) {
        break missingId;
      }

      id = R.id.complete_container_layout;
      LinearLayout completeContainerLayout = rootView.findViewById(id);
      if (completeContainerLayout == null) {
        break missingId;
      }

      id = R.id.definition;
      TextView definition = rootView.findViewById(id);
      if (definition == null) {
        break missingId;
      }

      id = R.id.do_exercise;
      TextView doExercise = rootView.findViewById(id);
      if (doExercise == null) {
        break missingId;
      }

      id = R.id.do_exercise_layout;
      RelativeLayout doExerciseLayout = rootView.findViewById(id);
      if (doExerciseLayout == null) {
        break missingId;
      }

      id = R.id.input_container;
      FrameLayout inputContainer = rootView.findViewById(id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.iv_barrage_control;
      ImageView ivBarrageControl = rootView.findViewById(id);
      if (ivBarrageControl == null) {
        break missingId;
      }

      id = R.id.iv_controller_lock;
      ImageView ivControllerLock = rootView.findViewById(id);
      if (ivControllerLock == null) {
        break missingId;
      }

      id = R.id.iv_exercise;
      ImageView ivExercise = rootView.findViewById(id);
      if (ivExercise == null) {
        break missingId;
      }

      id = R.id.iv_exercise_count;
      TextView ivExerciseCount = rootView.findViewById(id);
      if (ivExerciseCount == null) {
        break missingId;
      }

      id = R.id.iv_float_control;
      ImageView ivFloatControl = rootView.findViewById(id);
      if (ivFloatControl == null) {
        break missingId;
      }

      id = R.id.iv_live_close;
      ImageView ivLiveClose = rootView.findViewById(id);
      if (ivLiveClose == null) {
        break missingId;
      }

      id = R.id.iv_live_close2;
      ImageView ivLiveClose2 = rootView.findViewById(id);
      if (ivLiveClose2 == null) {
        break missingId;
      }

      id = R.id.iv_live_full;
      ImageView ivLiveFull = rootView.findViewById(id);
      if (ivLiveFull == null) {
        break missingId;
      }

      id = R.id.iv_live_people;
      ImageView ivLivePeople = rootView.findViewById(id);
      if (ivLivePeople == null) {
        break missingId;
      }

      id = R.id.iv_live_refresh;
      ImageView ivLiveRefresh = rootView.findViewById(id);
      if (ivLiveRefresh == null) {
        break missingId;
      }

      id = R.id.iv_video_switch;
      ImageView ivVideoSwitch = rootView.findViewById(id);
      if (ivVideoSwitch == null) {
        break missingId;
      }

      id = R.id.ll_top_controller;
      LinearLayout llTopController = rootView.findViewById(id);
      if (llTopController == null) {
        break missingId;
      }

      id = R.id.rl_live_bottom_layout;
      RelativeLayout rlLiveBottomLayout = rootView.findViewById(id);
      if (rlLiveBottomLayout == null) {
        break missingId;
      }

      id = R.id.rl_live_top_layout;
      RelativeLayout rlLiveTopLayout = rootView.findViewById(id);
      if (rlLiveTopLayout == null) {
        break missingId;
      }

      id = R.id.rl_live_top_layout2;
      RelativeLayout rlLiveTopLayout2 = rootView.findViewById(id);
      if (rlLiveTopLayout2 == null) {
        break missingId;
      }

      // Not a lookup: the root is cast directly, making rootView and rootLayout one object. A root
      // that is not a RelativeLayout throws ClassCastException here, before the title, people and
      // state lookups run.
      RelativeLayout rootLayout2 = (RelativeLayout) rootView;

      id = R.id.tv_live_title;
      TextView tvLiveTitle = rootView.findViewById(id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_live_title2;
      TextView tvLiveTitle2 = rootView.findViewById(id);
      if (tvLiveTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_people;
      TextView tvPeople = rootView.findViewById(id);
      if (tvPeople == null) {
        break missingId;
      }

      id = R.id.tv_state_str;
      TextView tvStateStr = rootView.findViewById(id);
      if (tvStateStr == null) {
        break missingId;
      }

      // The first argument fills rootLayout and rootLayout2 fills the public rootView, both the
      // same cast root; every other argument is a non-null lookup result placed in constructor
      // order.
      return new ComponentLiveControllerLayoutBinding((RelativeLayout) rootView,
          completeContainerChild, completeContainerLayout, definition, doExercise, doExerciseLayout,
          inputContainer, ivBarrageControl, ivControllerLock, ivExercise, ivExerciseCount,
          ivFloatControl, ivLiveClose, ivLiveClose2, ivLiveFull, ivLivePeople, ivLiveRefresh,
          ivVideoSwitch, llTopController, rlLiveBottomLayout, rlLiveTopLayout, rlLiveTopLayout2,
          rootLayout2, tvLiveTitle, tvLiveTitle2, tvPeople, tvStateStr);
    }
    // Only reached via break, so id holds the missing view's id; getResourceName converts it into
    // a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
