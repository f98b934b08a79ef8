/*
 * Data class pairing a mutable int id with a nullable name.
 */
package com.ixrovia.common.entity

data class ClassroomInfo(
        var id: Int,
        var name: String?
)
