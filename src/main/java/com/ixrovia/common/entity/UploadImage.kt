/*
 * Holds an uploaded image's integer id and its url string.
 */
package com.ixrovia.common.entity

data class UploadImage(
    val id: Int,
    val url: String
)
