/*
 * Describes one playable stream. Gson maps the JSON key PlayURL onto playURL, and other keys match
 * property names.
 */
package com.ixrovia.common.entity

import com.google.gson.annotations.SerializedName

data class PlayInfo(
    val Bitrate: String,
    val Definition: String,
    val Duration: String,
    val Encrypt: Int,
    val Format: String,
    val Fps: String,
    @SerializedName("PlayURL") val playURL: String,
    val Size: Long,
    val jobId: String
)
