/*
 * Pairs a count with the list of recent lesson items.
 */
package com.garrira.module_main.bean

data class RecentLesson(val count: Int, val list: List<RecentLessonItem>)
