/*
 * Recent course entry that Gson fills from the keys CourseId and LastLearnLesson through
 * @SerializedName; other fields use their exact names as keys, and lastLearnLesson is an Int here.
 */
package com.garrira.module_main.bean

import com.google.gson.annotations.SerializedName

data class RecentLessonItem(
        @SerializedName("CourseId") val courseId: Int, val CourseTitle: String,
        @SerializedName("LastLearnLesson") val lastLearnLesson: Int, val LastLearnTime: String,
        val LessonTitle: String, val Picture: String, val Progress: Double, val title: String,
        val id: Int
)
