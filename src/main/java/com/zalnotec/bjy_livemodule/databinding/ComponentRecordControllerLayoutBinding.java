/*
 * Looks up the views of the record controller layout once and keeps them in typed final fields, so
 * callers reach them without repeated findViewById calls. Both inflate overloads turn
 * R.layout.component_record_controller_layout into a view tree and end in bind, the single place
 * where every child ID is resolved. bind needs a RelativeLayout root that holds all seventeen
 * listed IDs. The first ID it cannot find stops the lookup and is named in a NullPointerException.
 * Once built, the object only holds references and does no further work.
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

public final class ComponentRecordControllerLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it was given and passes
   * that same object here and to rootView, so both fields name one view.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivAdvanceControl;

  @NonNull
  public final ImageView ivControllerLock;

  @NonNull
  public final ImageView ivPlayStateControl;

  @NonNull
  public final ImageView ivRecordClose;

  @NonNull
  public final ImageView ivRecordVideoFull;

  @NonNull
  public final ImageView ivRetreatControl;

  @NonNull
  public final ImageView ivShareControl;

  @NonNull
  public final ImageView ivSubtitleControl;

  @NonNull
  public final LinearLayout llRecordBottomLayout;

  @NonNull
  public final LinearLayout llTopController;

  @NonNull
  public final LinearLayout llVideoControl;

  @NonNull
  public final SeekBar recordControllerSeekBar;

  @NonNull
  public final TextView recordVideoCurrTime;

  @NonNull
  public final TextView recordVideoSpeed;

  @NonNull
  public final TextView recordVideoTotalTime;

  @NonNull
  public final RelativeLayout rlRecordTopLayout;

  /**
   * Same RelativeLayout instance as root. It comes from the local rootView2, which bind casts from
   * its argument without any ID lookup.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvRecordTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores them.
   */
  private ComponentRecordControllerLayoutBinding(@NonNull RelativeLayout root,
      @NonNull ImageView ivAdvanceControl, @NonNull ImageView ivControllerLock,
      @NonNull ImageView ivPlayStateControl, @NonNull ImageView ivRecordClose,
      @NonNull ImageView ivRecordVideoFull, @NonNull ImageView ivRetreatControl,
      @NonNull ImageView ivShareControl, @NonNull ImageView ivSubtitleControl,
      @NonNull LinearLayout llRecordBottomLayout, @NonNull LinearLayout llTopController,
      @NonNull LinearLayout llVideoControl, @NonNull SeekBar recordControllerSeekBar,
      @NonNull TextView recordVideoCurrTime, @NonNull TextView recordVideoSpeed,
      @NonNull TextView recordVideoTotalTime, @NonNull RelativeLayout rlRecordTopLayout,
      @NonNull RelativeLayout rootView, @NonNull TextView tvRecordTitle) {
    this.root = root;
    this.ivAdvanceControl = ivAdvanceControl;
    this.ivControllerLock = ivControllerLock;
    this.ivPlayStateControl = ivPlayStateControl;
    this.ivRecordClose = ivRecordClose;
    this.ivRecordVideoFull = ivRecordVideoFull;
    this.ivRetreatControl = ivRetreatControl;
    this.ivShareControl = ivShareControl;
    this.ivSubtitleControl = ivSubtitleControl;
    this.llRecordBottomLayout = llRecordBottomLayout;
    this.llTopController = llTopController;
    this.llVideoControl = llVideoControl;
    this.recordControllerSeekBar = recordControllerSeekBar;
    this.recordVideoCurrTime = recordVideoCurrTime;
    this.recordVideoSpeed = recordVideoSpeed;
    this.recordVideoTotalTime = recordVideoTotalTime;
    this.rlRecordTopLayout = rlRecordTopLayout;
    this.rootView = rootView;
    this.tvRecordTitle = tvRecordTitle;
  }

  /**
   * Satisfies ViewBinding by handing back the outermost view, which is what a caller adds to a
   * screen or container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Shortcut that inflates with no parent. The tree gets no layout params from a container and is
   * not attached anywhere, so the caller must add getRoot() to a ViewGroup itself.
   */
  @NonNull
  public static ComponentRecordControllerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ComponentRecordControllerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling LayoutInflater not to attach lets the root receive layout
    // params built for that parent. Attaching is then done by hand below, so bind always gets the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.component_record_controller_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child by ID under rootView in a fixed order and hands them all to the
   * constructor. rootView must be a RelativeLayout and each found view must be its declared widget
   * type, otherwise a cast throws ClassCastException.
   */
  @NonNull
  public static ComponentRecordControllerLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. Reaching the
    // return inside it means all seventeen views were found.
    missingId: {
      id = R.id.iv_advance_control;
      ImageView ivAdvanceControl = (ImageView) rootView.findViewById(id);
      // Lookups after the first null are skipped. If both iv_advance_control and iv_record_close
      // are absent, only iv_advance_control is reported.
      if (ivAdvanceControl == null) {
        break missingId;
      }

      id = R.id.iv_controller_lock;
      ImageView ivControllerLock = (ImageView) rootView.findViewById(id);
      if (ivControllerLock == null) {
        break missingId;
      }

      id = R.id.iv_play_state_control;
      ImageView ivPlayStateControl = (ImageView) rootView.findViewById(id);
      if (ivPlayStateControl == null) {
        break missingId;
      }

      id = R.id.iv_record_close;
      ImageView ivRecordClose = (ImageView) rootView.findViewById(id);
      if (ivRecordClose == null) {
        break missingId;
      }

      id = R.id.iv_record_video_full;
      ImageView ivRecordVideoFull = (ImageView) rootView.findViewById(id);
      if (ivRecordVideoFull == null) {
        break missingId;
      }

      id = R.id.iv_retreat_control;
      ImageView ivRetreatControl = (ImageView) rootView.findViewById(id);
      if (ivRetreatControl == null) {
        break missingId;
      }

      id = R.id.iv_share_control;
      ImageView ivShareControl = (ImageView) rootView.findViewById(id);
      if (ivShareControl == null) {
        break missingId;
      }

      id = R.id.iv_subtitle_control;
      ImageView ivSubtitleControl = (ImageView) rootView.findViewById(id);
      if (ivSubtitleControl == null) {
        break missingId;
      }

      id = R.id.ll_record_bottom_layout;
      LinearLayout llRecordBottomLayout = (LinearLayout) rootView.findViewById(id);
      if (llRecordBottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_top_controller;
      LinearLayout llTopController = (LinearLayout) rootView.findViewById(id);
      if (llTopController == null) {
        break missingId;
      }

      id = R.id.ll_video_control;
      LinearLayout llVideoControl = (LinearLayout) rootView.findViewById(id);
      if (llVideoControl == null) {
        break missingId;
      }

      id = R.id.record_controller_seek_bar;
      SeekBar recordControllerSeekBar = (SeekBar) rootView.findViewById(id);
      if (recordControllerSeekBar == null) {
        break missingId;
      }

      id = R.id.record_video_curr_time;
      TextView recordVideoCurrTime = (TextView) rootView.findViewById(id);
      if (recordVideoCurrTime == null) {
        break missingId;
      }

      id = R.id.record_video_speed;
      TextView recordVideoSpeed = (TextView) rootView.findViewById(id);
      if (recordVideoSpeed == null) {
        break missingId;
      }

      id = R.id.record_video_total_time;
      TextView recordVideoTotalTime = (TextView) rootView.findViewById(id);
      if (recordVideoTotalTime == null) {
        break missingId;
      }

      id = R.id.rl_record_top_layout;
      RelativeLayout rlRecordTopLayout = (RelativeLayout) rootView.findViewById(id);
      if (rlRecordTopLayout == null) {
        break missingId;
      }

      // This cast only re-types the root for the rootView field. It does no lookup, so id is not
      // changed here.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.tv_record_title;
      TextView tvRecordTitle = (TextView) rootView.findViewById(id);
      if (tvRecordTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the root field, so root and rootView end up as the same
      // object.
      return new ComponentRecordControllerLayoutBinding((RelativeLayout) rootView, ivAdvanceControl,
          ivControllerLock, ivPlayStateControl, ivRecordClose, ivRecordVideoFull,
          ivRetreatControl, ivShareControl, ivSubtitleControl, llRecordBottomLayout,
          llTopController, llVideoControl, recordControllerSeekBar, recordVideoCurrTime,
          recordVideoSpeed, recordVideoTotalTime, rlRecordTopLayout, rootView2, tvRecordTitle);
    }
    // getResourceName turns the saved integer ID into its full package:type/entry name, so the
    // message shows a readable entry such as id/iv_record_close instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind and inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
