/*
 * Holds a video's descriptive fields, all as plain strings, including duration.
 */
package com.ixrovia.common.entity

data class VideoBase(
    val CoverURL: String,
    val CreationTime: String,
    val Duration: String,
    val MediaType: String,
    val Status: String,
    val Title: String,
    val VideoId: String
)
