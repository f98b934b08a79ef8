/*
 * Wraps the list of selectable lesson entries as one value.
 */
package com.garrira.module_main.bean

data class LessonSelect(
        val list : List<LessonSelectItem>
)
