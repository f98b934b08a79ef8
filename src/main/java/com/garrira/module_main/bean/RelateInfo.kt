/*
 * Holds one record as immutable values with data-class equality and copying: integer ids, flags
 * and counts, text names, and times kept as strings.
 */
package com.garrira.module_main.bean

data class RelateInfo(
    val access: Int,
    val avatar: String,
    val courseName: String,
    val endTime: String,
    val examId: Int,
    val isSubscribe: Int,
    val lessonId: Int,
    val lessonTitle: String,
    val nickname: String,
    val recordTeacherId: Int,
    val showTime: String,
    val startTime: String,
    val status: Int,
    val subjectId: Int,
    val subscribeNum: Int,
    val teacherName: String,
    val watchNum: Int,
    val webcastId: Int
)
