package com.zalnotec.bjy_livemodule.activity

import com.zalnotec.bjy_livemodule.fragment.dialog.VideoSpeedFragment

internal object ReplayActivityVideoSpeedFragmentClosure2 : () -> VideoSpeedFragment {
    override fun invoke(): VideoSpeedFragment = VideoSpeedFragment()
}
