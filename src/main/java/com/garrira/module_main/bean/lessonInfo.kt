/*
 * Pairs a hasMore flag with a LessonItem list whose contents stay mutable.
 */
package com.garrira.module_main.bean

data class lessonInfo(
    val hasMore: Boolean,
    val list: MutableList<LessonItem>
)
