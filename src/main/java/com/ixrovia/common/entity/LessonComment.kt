/*
 * Pairs a count with a replaceable list of lesson comment entries.
 */
package com.ixrovia.common.entity

data class LessonComment(
    val count: Int,
    var list: List<LessonCommentInfo>
)
