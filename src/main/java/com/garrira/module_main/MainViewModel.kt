package com.garrira.module_main

import androidx.lifecycle.ViewModel

/**
 * 主页面处理数据类
 *
 */
class MainViewModel : ViewModel() {


}
