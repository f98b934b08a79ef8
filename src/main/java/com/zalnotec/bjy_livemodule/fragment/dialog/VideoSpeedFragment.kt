/*
 * Shows a side panel of playback speeds and reports the chosen one to a host listener. The adapter
 * and the click handler share `mList`, so selection is kept by flipping each item's `select` flag
 * and then redrawing the list. `init` wires the list and the click handling. `setWindowParams`
 * sizes the panel for the current orientation and pins the dialog window to the end edge.
 */
package com.zalnotec.bjy_livemodule.fragment.dialog

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.adapter.VideoSpeedAdapter
import com.zalnotec.bjy_livemodule.base.BaseDialogFragment
import com.zalnotec.bjy_livemodule.entity.VideoSpeedInfo

/**
 * Each access looks the view up again through `requireView()`, so this only works after the
 * fragment's view exists; earlier it throws.
 */
private val VideoSpeedFragment.rv_speed: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rv_speed)
private val VideoSpeedFragment.constraint: android.view.View get() = requireView().findViewById(R.id.constraint)

class VideoSpeedFragment : BaseDialogFragment() {
    // Rows run from fastest to slowest, and 1.0X starts as the selected row. The adapter holds
    // this same list, so flag changes here are what it draws.
    private val mList = listOf(
            VideoSpeedInfo("2.0X", 2.0f, false),
            VideoSpeedInfo("1.75X", 1.75f, false),
            VideoSpeedInfo("1.5X", 1.5f, false),
            VideoSpeedInfo("1.25X", 1.25f, false),
            VideoSpeedInfo("1.0X", 1.0f, true),
            VideoSpeedInfo("0.75X", 0.75f, false)
    )
    private val videoSpeedAdapter = VideoSpeedAdapter(mList)

    override fun getLayoutId(): Int {
        return R.layout.fragment_dialog_video_speed
    }

    override fun init(saveInstanceState: Bundle?, arguments: Bundle?) {
        rv_speed.layoutManager = LinearLayoutManager(context)
        rv_speed.adapter = videoSpeedAdapter

        // Exactly one row ends up selected. For example, tapping position 2 marks 1.5X true,
        // clears the other five, and passes the 1.5X item to the listener. Tapping the row that is
        // already selected still reports it again.
        videoSpeedAdapter.setOnItemClickListener { _, _, position ->
            for (index in 0..mList.size - 1) {
                if (index == position) {
                    mList[index].select = true
                    // With no listener set, the highlight still moves but no speed is reported.
                    adapterOnClickListener?.onSpeedClick(mList[index])
                } else {
                    mList[index].select = false
                }
            }
            // A full refresh is used because both the old and the new selected rows change.
            videoSpeedAdapter.notifyDataSetChanged()
        }
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        val layoutParams = constraint.layoutParams as FrameLayout.LayoutParams
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                //竖屏高度
                layoutParams.height = ScreenUtils.getScreenWidth() * 9 / 16
                layoutParams.width = SizeUtils.dp2px(200f)
                layoutParams.gravity = Gravity.END
                layoutParams.marginEnd = 0
            }
            else -> {
                // In landscape the panel spans the full screen height. The end gravity and margin
                // set for portrait are not changed here.
                layoutParams.height = ScreenUtils.getScreenHeight()
                layoutParams.width = SizeUtils.dp2px(200f)
            }
        }
        constraint.layoutParams = layoutParams

        // The window fills the height and wraps the 200dp panel, so it sits as an undimmed strip
        // on the end side.
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        windowParams.gravity = Gravity.END
        windowParams.verticalMargin = 0f
        windowParams.dimAmount = 0f
        windowParams.windowAnimations = R.style.VideoSpeedDialogAnim
    }

    // This is set by the host through `setAdapterOnClickListener`, and it stays until it is
    // replaced.
    private var adapterOnClickListener: AdapterOnClickListener? = null

    fun setAdapterOnClickListener(listener: AdapterOnClickListener) {
        adapterOnClickListener = listener
    }

    interface AdapterOnClickListener {
        fun onSpeedClick(videoSpeedInfo: VideoSpeedInfo)
    }
}
