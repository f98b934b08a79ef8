package com.garrira.module_main.bean

data class RecentLessonItem(
        val CourseId: Int, val CourseTitle: String, val LastLearnLesson: Int, val LastLearnTime: String,
        val LessonTitle: String, val Picture: String, val Progress: Double, val title: String,
        val id: Int
)
