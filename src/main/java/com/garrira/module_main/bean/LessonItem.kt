/*
 * Immutable course entry that combines ids, titles, teacher and subject text, counts and a picture
 * string with a nested LastLearnLesson record.
 */
package com.garrira.module_main.bean

data class LessonItem(
        val examID: Int, val id: Int, val lastLearnLesson: LastLearnLesson, val lessonID: Int,
        val lessonTitle: String, val picture: String, val studentNum: Int, val lessonNum: Int,
        val subTitle: String, val subjectName: String, val teacherDesc: String, val teacherNickname: String,
        val title: String
)
