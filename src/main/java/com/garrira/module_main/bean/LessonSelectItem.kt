/*
 * Entry with a fixed id and title, where only isSelect is var and can be changed in place.
 */
package com.garrira.module_main.bean

data class LessonSelectItem(
        val id : Int,
        val title : String,
        var isSelect : Boolean
)
