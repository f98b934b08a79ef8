/*
 * A shared function object whose every invoke() call returns a new SettingViewModel.
 */
package com.zalnotec.bjy_livemodule.activity

import com.zalnotec.bjy_livemodule.viewmodel.SettingViewModel

internal object RecordActivityInitSettingViewModelClosure : () -> SettingViewModel {
    override fun invoke(): SettingViewModel = SettingViewModel()
}
