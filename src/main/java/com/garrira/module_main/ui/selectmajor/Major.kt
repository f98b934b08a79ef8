/*
 * Data class holding a major's name; equality and hashing compare only that name.
 */
package com.garrira.module_main.ui.selectmajor

data class Major(
    val name: String
)
