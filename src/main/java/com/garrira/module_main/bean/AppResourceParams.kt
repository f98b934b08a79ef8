/*
 * Describes an in-app target: action, native page flag, login requirement and parameters.
 */
package com.garrira.module_main.bean

data class AppResourceParams(
    val action: String,
    val is_native_page: Int,
    val native_params: NativeParams,
    val need_login: Int,
    val params: Any
)
