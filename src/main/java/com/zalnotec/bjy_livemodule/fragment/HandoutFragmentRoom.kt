/*
 * Adds a HandoutLayout to the root view once routerViewModel or replayViewModel emits true on
 * actionNavigateToMain. The layout is given the media id from settingViewModel.liveInfo, or 0 when
 * none is set. Handout selections are posted on the default EventBus as EventPdfMessage. One
 * observer is attached to both sources and removed from both in onDestroyView.
 */
package com.zalnotec.bjy_livemodule.fragment

import android.view.View
import android.widget.RelativeLayout

import androidx.lifecycle.Observer

import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.base.LiveRoomBaseFragment
import com.zalnotec.bjy_livemodule.widget.HandoutLayout
import com.ixrovia.common.entity.EventPdfMessage
import com.ixrovia.common.entity.NativeMapInfo

import org.greenrobot.eventbus.EventBus

class HandoutFragmentRoom : LiveRoomBaseFragment() {
    private lateinit var handoutLayout: HandoutLayout
    private var liveInfo: NativeMapInfo.LiveInfo? = null

    /**
     * One lazy instance is shared by both LiveData sources, so removeObservers can detach it from
     * each.
     */
    private val navigateToMainObserver: Observer<Boolean> by lazy {
        Observer {
            if (it) initSuccess()
        }
    }

    private fun initSuccess() {
        // Reads the value at the moment of the signal and does not track later changes to
        // liveInfo.
        liveInfo = settingViewModel.liveInfo.value

        handoutLayout = HandoutLayout(activity, liveInfo?.mediaId ?: 0)

        handoutLayout.setListener { file, position ->
            val eventPdfMessage = EventPdfMessage(file, position)
            // The file and position from the layout go unchanged into the event for EventBus
            // subscribers.
            EventBus.getDefault().post(eventPdfMessage)
        }

        requireView().findViewById<RelativeLayout>(R.id.rl_root).addView(handoutLayout)
    }

    override fun getLayoutId(): Int = R.layout.fragment_handout

    override fun observeActions() {
        // The handout is set up by whichever source signals, in live or replay mode.
        routerViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
        replayViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
    }

    private fun removeObservers() {
        routerViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
        replayViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeObservers()
    }
}
