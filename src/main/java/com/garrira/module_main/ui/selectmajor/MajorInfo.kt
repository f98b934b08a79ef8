/*
 * Wraps the list of majors returned by the major search request.
 */
package com.garrira.module_main.ui.selectmajor

data class MajorInfo(
    val list: List<Major> = mutableListOf()
)
