/*
 * A shared function object whose every invoke() call returns a new RouterViewModel.
 */
package com.zalnotec.bjy_livemodule.activity

import com.zalnotec.bjy_livemodule.viewmodel.RouterViewModel

internal object LiveRoomActivityInitRouterViewModelClosure : () -> RouterViewModel {
    override fun invoke(): RouterViewModel = RouterViewModel()
}
