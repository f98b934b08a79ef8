/*
 * Data class pairing a mutable int id with a nullable name.
 */
package com.ixrovia.common.entity

data class FastChatClassifyInfo(
        var id: Int,
        var name: String?
)
