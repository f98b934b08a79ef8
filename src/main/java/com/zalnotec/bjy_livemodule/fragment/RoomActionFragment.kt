/*
 * Shows the landscape rating bubble only when the screen is landscape and
 * routerViewModel.ratingBubbleState is true, and clears that state when the bubble is tapped.
 * After actionNavigateToMain reports true, initSuccess observes both values. Each observer reads
 * the other's current value, so a change to either one applies the same rule. Tapping sets the
 * state to false, which the state observer turns into GONE. The navigation observer is registered
 * forever in observeActions and removed in onDestroyView.
 */
package com.zalnotec.bjy_livemodule.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.base.LiveRoomBaseFragment
import com.ixrovia.common.interf.NoDoubleClickListener

class RoomActionFragment : LiveRoomBaseFragment() {
    private val ll_land_rating_bubble: View get() = requireView().findViewById(R.id.ll_land_rating_bubble)

    companion object {
        fun newInstance(): RoomActionFragment {
            // An empty argument bundle is attached; nothing here reads from it.
            val bundle = Bundle()
            val fragment = RoomActionFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_room_action
    }

    override fun init(view: View) {
        super.init(view)

        ll_land_rating_bubble.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // This only clears the shared state; the ratingBubbleState observer in initSuccess
                // does the hiding.
                routerViewModel.ratingBubbleState.value = false
            }

        })
    }

    override fun observeActions() {
        routerViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
    }

    /**
     * Stored once so the same instance can be passed to removeObserver later.
     */
    private val navigateToMainObserver: Observer<Boolean> by lazy {
        Observer<Boolean> { isLogin ->
            if (isLogin) {
                initSuccess()
            }
        }
    }

    private fun initSuccess() {
        // Landscape with a state of true shows the bubble; landscape with a state of false or
        // null, or portrait, hides it.
        settingViewModel.isLandscape.observe(this, Observer<Boolean> { isLand ->
            if (isLand) {
                if (routerViewModel.ratingBubbleState.value == true) {
                    ll_land_rating_bubble.visibility = View.VISIBLE
                } else {
                    ll_land_rating_bubble.visibility = View.GONE
                }
            } else {
                ll_land_rating_bubble.visibility = View.GONE
            }
        })

        routerViewModel.ratingBubbleState.observe(this) { isShow ->
            if (isShow) {
                // A null orientation counts as not landscape, so the bubble stays hidden until
                // isLandscape holds true.
                if (settingViewModel.isLandscape.value == true) {
                    ll_land_rating_bubble.visibility = View.VISIBLE
                } else {
                    ll_land_rating_bubble.visibility = View.GONE
                }
            } else {
                ll_land_rating_bubble.visibility = View.GONE
            }
        }
    }

    private fun removeObservers() {
        routerViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this the forever observer would keep calling initSuccess after the view is gone.
        removeObservers()
    }
}
