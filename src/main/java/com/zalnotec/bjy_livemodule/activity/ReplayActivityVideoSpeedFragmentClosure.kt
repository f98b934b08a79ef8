/*
 * A shared function object whose every invoke() call returns a new VideoSpeedFragment.
 */
package com.zalnotec.bjy_livemodule.activity

import com.zalnotec.bjy_livemodule.fragment.dialog.VideoSpeedFragment

internal object ReplayActivityVideoSpeedFragmentClosure : () -> VideoSpeedFragment {
    override fun invoke(): VideoSpeedFragment = VideoSpeedFragment()
}
