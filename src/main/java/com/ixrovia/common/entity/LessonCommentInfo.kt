/*
 * Holds one lesson comment, its nested Children replies and a local unfold flag that defaults to
 * false.
 */
package com.ixrovia.common.entity

import java.util.ArrayList

/**
 * Only children and unfold have defaults, and each instance gets its own empty list.
 */
data class LessonCommentInfo(
        var avatar: String,
        var children: MutableList<Children> = ArrayList(),
        var content: String,
        var createdAt: String,
        var dealBy: String,
        var dealTime: String,
        var device: Int,
        var display: Int,
        var id: Long,
        var isDeal: Boolean,
        var isTeacher: Int,
        var isVip: Boolean,
        var like: Int,
        var likeNum: Int,
        var nickname: String,
        var type: Int,
        var userID: Int,
        var username: String,
        var unfold: Boolean = false
)
