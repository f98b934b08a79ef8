/*
 * Data class holding one mutable, nullable token string.
 */
package com.ixrovia.common.entity

data class LoginInfo(
        var token: String?
)
