/*
 * Builds any requested ViewModel by calling creator and casting its result unchecked, ignoring
 * modelClass.
 */
package com.zalnotec.bjy_livemodule.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BaseViewModelFactory<T>(val creator: () -> T) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return creator() as T
    }
}
