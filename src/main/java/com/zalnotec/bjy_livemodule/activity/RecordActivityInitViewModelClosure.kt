package com.zalnotec.bjy_livemodule.activity

import com.zalnotec.bjy_livemodule.viewmodel.RecordViewModel

internal object RecordActivityInitViewModelClosure : () -> RecordViewModel {
    override fun invoke(): RecordViewModel = RecordViewModel()
}
