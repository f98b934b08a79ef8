/*
 * Immutable data class carrying a single needRemind flag.
 */
package com.ixrovia.common.entity

data class ClockRemindInfo(
        val needRemind: Boolean
)
