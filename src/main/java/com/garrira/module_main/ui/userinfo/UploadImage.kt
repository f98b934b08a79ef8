/*
 * Carries the id and url that the image upload response returns.
 */
package com.garrira.module_main.ui.userinfo

data class UploadImage(
    val id: Int,
    val url: String
)
