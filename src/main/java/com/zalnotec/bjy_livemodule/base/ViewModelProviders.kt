package com.zalnotec.bjy_livemodule.base

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 取宿主 Activity 中的 ViewModel，没有时用 creator 创建
 */
inline fun <reified T : ViewModel> FragmentActivity.viewModelProvider(noinline creator: () -> T): T =
    ViewModelProvider(this, BaseViewModelFactory(creator)).get(T::class.java)
