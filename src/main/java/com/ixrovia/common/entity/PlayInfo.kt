package com.ixrovia.common.entity

data class PlayInfo(
    val Bitrate: String,
    val Definition: String,
    val Duration: String,
    val Encrypt: Int,
    val Format: String,
    val Fps: String,
    val PlayURL: String,
    val Size: Long,
    val jobId: String
)
