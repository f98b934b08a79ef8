/*
 * Immutable data class bundling a course's access value, classroom, course details, last learned
 * lesson and lessons.
 */
package com.ixrovia.common.entity

data class CourseLessonInfo(
    val access: Int,
    val classroomInfo: ClassroomInfo,
    val courseInfo: CourseInfo,
    val lastLearnLesson: LastLearnLesson,
    val lessonList: List<Lesson>
)
