/*
 * Immutable value holding one lesson's ids, title, times and last watch time.
 */
package com.garrira.module_main.bean

data class LastLearnLesson(
        val courseID: Int, val currentTime: Int, val duration: Int,
        val id: Int, val lastWatchTime: String, val mediaID: Int, val title: String
)
