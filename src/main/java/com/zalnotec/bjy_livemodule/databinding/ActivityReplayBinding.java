/*
 * Gives typed access to the replay screen: the top and bottom bars, a draggable card layout, the
 * PPT and decoration containers, and an action container whose id is shared with the live room
 * layout. The root is a RelativeLayout. inflate builds the layout and calls bind. bind finds each
 * view by id in order and throws a NullPointerException naming the first one that is absent, so an
 * instance always holds every view.
 */
package com.zalnotec.bjy_livemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;
import com.zalnotec.bjy_livemodule.widget.DragFrameLayout;

public final class ActivityReplayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under the live_room_action_container id even though this is the replay layout.
   */
  @NonNull
  public final FrameLayout liveRoomActionContainer;

  @NonNull
  public final RelativeLayout replayBottomLayout;

  @NonNull
  public final DragFrameLayout replayDragCardLayout;

  @NonNull
  public final FrameLayout replayPptContainer;

  @NonNull
  public final FrameLayout replayRoomDecorateContainer;

  @NonNull
  public final RelativeLayout replayTopLayout;

  private ActivityReplayBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout liveRoomActionContainer,
      @NonNull RelativeLayout replayBottomLayout,
      @NonNull DragFrameLayout replayDragCardLayout,
      @NonNull FrameLayout replayPptContainer,
      @NonNull FrameLayout replayRoomDecorateContainer,
      @NonNull RelativeLayout replayTopLayout) {
    this.rootView = rootView;
    this.liveRoomActionContainer = liveRoomActionContainer;
    this.replayBottomLayout = replayBottomLayout;
    this.replayDragCardLayout = replayDragCardLayout;
    this.replayPptContainer = replayPptContainer;
    this.replayRoomDecorateContainer = replayRoomDecorateContainer;
    this.replayTopLayout = replayTopLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and addView does the attaching only when asked. A
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Fields are resolved in declaration order. The first failed lookup ends the block, and the
    // later lookups are never made.
    missingId: {
      id = R.id.live_room_action_container;
      FrameLayout liveRoomActionContainer = rootView.findViewById(id);
      if (liveRoomActionContainer == null) {
        break missingId;
      }

      id = R.id.replay_bottom_layout;
      RelativeLayout replayBottomLayout = rootView.findViewById(id);
      if (replayBottomLayout == null) {
        break missingId;
      }

      id = R.id.replay_drag_card_layout;
      // The card area must be the custom DragFrameLayout for the assignment to succeed.
      DragFrameLayout replayDragCardLayout = rootView.findViewById(id);
      if (replayDragCardLayout == null) {
        break missingId;
      }

      id = R.id.replay_ppt_container;
      FrameLayout replayPptContainer = rootView.findViewById(id);
      if (replayPptContainer == null) {
        break missingId;
      }

      id = R.id.replay_room_decorate_container;
      FrameLayout replayRoomDecorateContainer = rootView.findViewById(id);
      if (replayRoomDecorateContainer == null) {
        break missingId;
      }

      id = R.id.replay_top_layout;
      RelativeLayout replayTopLayout = rootView.findViewById(id);
      if (replayTopLayout == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout throws a ClassCastException here.
      return new ActivityReplayBinding((RelativeLayout) rootView, liveRoomActionContainer,
          replayBottomLayout, replayDragCardLayout, replayPptContainer, replayRoomDecorateContainer,
          replayTopLayout);
    }
    // id holds the lookup that failed, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
