/*
 * Gives typed access to the live room screen, with its top and bottom bars, draggable card layout,
 * emoji and chat input areas, and the action, decoration, part, PPT and video containers. inflate
 * creates the layout and passes the root to bind. bind resolves each view by id in a fixed order
 * and throws a NullPointerException naming the first one it cannot find. An instance therefore
 * exists only when every required view is present. liveRootView and the private rootView point to
 * the same LinearLayout.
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
import androidx.viewbinding.ViewBinding;

import com.zalnotec.bjy_livemodule.R;
import com.zalnotec.bjy_livemodule.widget.DragFrameLayout;

public final class ActivityLiveRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final FrameLayout chatInputContainer;

  @NonNull
  public final DragFrameLayout dragCardLayout;

  @NonNull
  public final FrameLayout layoutEmoji;

  @NonNull
  public final FrameLayout liveRoomActionContainer;

  @NonNull
  public final FrameLayout liveRoomDecorateContainer;

  @NonNull
  public final FrameLayout liveRoomPartContainer;

  @NonNull
  public final FrameLayout liveRoomPptContainer;

  @NonNull
  public final FrameLayout liveRoomVideoContainer;

  /**
   * The same object as rootView, exposed publicly under the layout root's own id.
   */
  @NonNull
  public final LinearLayout liveRootView;

  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final RelativeLayout topLayout;

  private ActivityLiveRoomBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull FrameLayout chatInputContainer,
      @NonNull DragFrameLayout dragCardLayout, @NonNull FrameLayout layoutEmoji,
      @NonNull FrameLayout liveRoomActionContainer,
      @NonNull FrameLayout liveRoomDecorateContainer, @NonNull FrameLayout liveRoomPartContainer,
      @NonNull FrameLayout liveRoomPptContainer, @NonNull FrameLayout liveRoomVideoContainer,
      @NonNull LinearLayout liveRootView, @NonNull RelativeLayout llRoot,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.chatInputContainer = chatInputContainer;
    this.dragCardLayout = dragCardLayout;
    this.layoutEmoji = layoutEmoji;
    this.liveRoomActionContainer = liveRoomActionContainer;
    this.liveRoomDecorateContainer = liveRoomDecorateContainer;
    this.liveRoomPartContainer = liveRoomPartContainer;
    this.liveRoomPptContainer = liveRoomPptContainer;
    this.liveRoomVideoContainer = liveRoomVideoContainer;
    this.liveRootView = liveRootView;
    this.llRoot = llRoot;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so that addView below is the only attaching step. A true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_live_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveRoomBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order of the fields. When several views are missing, only the first one
    // in this order is reported.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.chat_input_container;
      FrameLayout chatInputContainer = rootView.findViewById(id);
      if (chatInputContainer == null) {
        break missingId;
      }

      id = R.id.drag_card_layout;
      // The draggable card area is a custom DragFrameLayout, so the view with this id must be of
      // that class.
      DragFrameLayout dragCardLayout = rootView.findViewById(id);
      if (dragCardLayout == null) {
        break missingId;
      }

      id = R.id.layout_emoji;
      FrameLayout layoutEmoji = rootView.findViewById(id);
      if (layoutEmoji == null) {
        break missingId;
      }

      id = R.id.live_room_action_container;
      FrameLayout liveRoomActionContainer = rootView.findViewById(id);
      if (liveRoomActionContainer == null) {
        break missingId;
      }

      id = R.id.live_room_decorate_container;
      FrameLayout liveRoomDecorateContainer = rootView.findViewById(id);
      if (liveRoomDecorateContainer == null) {
        break missingId;
      }

      id = R.id.live_room_part_container;
      FrameLayout liveRoomPartContainer = rootView.findViewById(id);
      if (liveRoomPartContainer == null) {
        break missingId;
      }

      id = R.id.live_room_ppt_container;
      FrameLayout liveRoomPptContainer = rootView.findViewById(id);
      if (liveRoomPptContainer == null) {
        break missingId;
      }

      id = R.id.live_room_video_container;
      FrameLayout liveRoomVideoContainer = rootView.findViewById(id);
      if (liveRoomVideoContainer == null) {
        break missingId;
      }

      // Taken from the root itself, not looked up, so this step cannot fail and needs no null
      // check. The cast requires the root to be a LinearLayout.
      LinearLayout liveRootView = (LinearLayout) rootView;

      id = R.id.ll_root;
      RelativeLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // rootView and liveRootView are passed the same view, so getRoot and liveRootView always
      // agree.
      return new ActivityLiveRoomBinding((LinearLayout) rootView, bottomLayout,
          chatInputContainer, dragCardLayout, layoutEmoji, liveRoomActionContainer,
          liveRoomDecorateContainer, liveRoomPartContainer, liveRoomPptContainer,
          liveRoomVideoContainer, liveRootView, llRoot, topLayout);
    }
    // Only a break arrives here. id names the view that was missing when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
