/*
 * Holds four mutable counters for discussions, dislikes and likes.
 */
package com.ixrovia.common.entity

data class LessonLikeInfo (
        var discussNum: Int,
        var dislikesNum: Int,
        var likes: Int,
        var likesNum: Int
)
