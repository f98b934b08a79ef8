/*
 * A shared function object whose every invoke() call returns a new ReplayViewModel.
 */
package com.zalnotec.bjy_livemodule.activity

import com.zalnotec.bjy_livemodule.viewmodel.ReplayViewModel

internal object ReplayActivityInitReplayViewModelClosure : () -> ReplayViewModel {
    override fun invoke(): ReplayViewModel = ReplayViewModel()
}
