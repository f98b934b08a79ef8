/*
 * A mutable record of content, a createdAt string, user identity fields and a target nickname;
 * flags such as isVip are Ints.
 */
package com.ixrovia.common.entity

data class Children(
        var avatar: String,
        var content: String,
        var createdAt: String,
        var display: Int,
        var id: Long,
        var isTeacher: Int,
        var isVip: Int,
        var nickname: String,
        var targetNickname: String,
        var userID: Int,
        var username: String
)
