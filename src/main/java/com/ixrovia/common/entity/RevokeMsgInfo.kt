/*
 * Data class holding one mutable, nullable message key.
 */
package com.ixrovia.common.entity

data class RevokeMsgInfo(
        var msgKey: String?
)
