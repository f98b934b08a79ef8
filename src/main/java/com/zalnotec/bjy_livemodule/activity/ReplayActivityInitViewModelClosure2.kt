package com.zalnotec.bjy_livemodule.activity

import com.zalnotec.bjy_livemodule.viewmodel.SettingViewModel

internal object ReplayActivityInitViewModelClosure2 : () -> SettingViewModel {
    override fun invoke(): SettingViewModel = SettingViewModel()
}
