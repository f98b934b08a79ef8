package com.garrira.module_main.bean

/**
 * 路由参数
 */
data class NativeParams(val module_fun : String, val native_module_name : String, val route_params : Any)
