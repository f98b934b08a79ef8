/*
 * Holds read-only fields for one lesson, such as ids, URLs, status strings and a nested VideoInfo.
 */
package com.ixrovia.common.entity

/**
 * All fields are val and none has a default.
 */
data class LessonInfo (
    val captionURL: String,
    val content: String,
    val courseID: Int,
    val currentTime: Int,
    val fileId: Int,
    val fileNum: Int,
    val free: Boolean,
    val learnTime: Int,
    val lessonID: Int,
    val mediaID: Int,
    val number: Int,
    val outUrl: String,
    val sourceType: String,
    val status: String,
    val target: String,
    val title: String,
    val url: String,
    val videoInfo: VideoInfo
)
