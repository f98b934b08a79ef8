/*
 * A tip entry whose only mutable field, isSelect, starts false.
 */
package com.ixrovia.common.entity

data class LessonUnLikeTipsItem(
    val content: String,
    val id: Int,
    val number: Int,
    val type: Int,
    var isSelect: Boolean = false
)
