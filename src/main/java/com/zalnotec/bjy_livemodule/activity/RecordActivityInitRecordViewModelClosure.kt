/*
 * A shared function object whose every invoke() call returns a new RecordViewModel.
 */
package com.zalnotec.bjy_livemodule.activity

import com.zalnotec.bjy_livemodule.viewmodel.RecordViewModel

internal object RecordActivityInitRecordViewModelClosure : () -> RecordViewModel {
    override fun invoke(): RecordViewModel = RecordViewModel()
}
