/*
 * Holds the dashboard label text as read-only LiveData, starting from a fixed string set at
 * creation.
 */
package com.garrira.module_main.ui.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DashboardViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is 计划 Fragment"
    }
    val text: LiveData<String> = _text
}
