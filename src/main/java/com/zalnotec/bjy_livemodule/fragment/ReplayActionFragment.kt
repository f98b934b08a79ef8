/*
 * Replay overlay that shows a notice after playback jumps to the last viewed position. The notice
 * text is built from HTML, with a highlighted phrase, using the API-level overload. The
 * play_location view's visibility follows two setting view model LiveData values. It is shown when
 * replayActionShowLocation emits true and hidden when replayControllerVisibility emits false.
 * Other emissions leave it unchanged. The router's actionNavigateToMain is observed forever
 * through one lazy observer and removed in onDestroyView.
 */
package com.zalnotec.bjy_livemodule.fragment

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.base.LiveRoomBaseFragment

class ReplayActionFragment : LiveRoomBaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_replay_action
    }

    override fun init(view: View) {
        super.init(view)
        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24 (N); older
        // versions fall back to the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requireView().findViewById<TextView>(R.id.tv_location_str).text =
                Html.fromHtml(
                    "已经定位到<font color='#3A74FF'>上次浏览</font>位置",
                    Html.FROM_HTML_MODE_COMPACT
                )
        } else {
            requireView().findViewById<TextView>(R.id.tv_location_str).text =
                Html.fromHtml("已经定位到<font color='#3A74FF'>上次浏览</font>位置")
        }

        getSettingViewModel().replayControllerVisibility.observe(
            this
        ) { visible: Boolean ->
            if (!visible) {
                // Hiding happens only when the controller disappears. Showing the controller again
                // does not restore this view.
                if (requireView().findViewById<View>(R.id.play_location).visibility
                    == View.VISIBLE
                ) {
                    requireView().findViewById<LinearLayout>(R.id.play_location).visibility =
                        View.GONE
                }
            }
        }
        getSettingViewModel().replayActionShowLocation.observe(
            this
        ) { show: Boolean ->
            if (show) {
                if (requireView().findViewById<View>(R.id.play_location).visibility
                    != View.VISIBLE
                ) {
                    requireView().findViewById<LinearLayout>(R.id.play_location).visibility =
                        View.VISIBLE
                }
            }
        }
    }

    private fun initSuccess() {

    }

    /**
     * A single lazy instance is needed so removeObserver in onDestroyView detaches exactly what
     * observeForever registered.
     */
    private val navigateToMainObserver: Observer<Boolean> by lazy {
        Observer { observed ->
            if (observed) initSuccess()
        }
    }

    override fun observeActions() {
        getRouterViewModel().actionNavigateToMain.observeForever(navigateToMainObserver)
    }

    private fun removeObservers() {
        getRouterViewModel().actionNavigateToMain.removeObserver(navigateToMainObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeObservers()
    }

    companion object {
        /**
         * It attaches an empty Bundle, so no arguments are passed to the fragment.
         */
        fun newInstance(): ReplayActionFragment {
            val args = Bundle()
            val fragment = ReplayActionFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
