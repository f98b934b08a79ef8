package com.zalnotec.bjy_livemodule.activity

import com.zalnotec.bjy_livemodule.viewmodel.SettingViewModel

internal object RecordActivityInitViewModelClosure2 : () -> SettingViewModel {
    override fun invoke(): SettingViewModel = SettingViewModel()
}
